/*
 * Follows the splash screen, with no ads, to the login screen under Robolectric. The intent the
 * splash starts must name the login activity, and the started login screen must show its phone
 * field, code button and login button.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.content.Intent;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashToLoginTest extends ScreenTest {

    @Test
    public void withNoAdsTheSplashGoesToTheLoginScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash's queued work first, so the intent it starts exists by the time it is
        // read.
        Screens.idle();
        Intent next = Screens.next(splash);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Screens.start(next);
        assertTrue(login.findViewById(R.id.et_login_phonenumber).isShown());
        assertTrue(login.findViewById(R.id.tv_login_code).isShown());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }
}
