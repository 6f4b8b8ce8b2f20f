/*
 * Drives NewLoginActivity against the test server. A new user's SMS-code sign-in leads to skill
 * selection and stores the user ID. A wrong code or a short phone number is refused with a toast.
 * The QQ and WeChat buttons, without those apps installed, change nothing. A code that arrives by
 * SMS fills the code field.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

import com.dallera.laihuoleworker.OneRowProvider;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.LoginPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ScreenTest {

    @Test
    public void aNewUserSignsInWithTheSmsCodeAndChoosesSkillsFirst() throws Exception {
        Intent next = Screens.login("13800000001");
        assertEquals(NewFirstSkillSelectActivity.class.getName(), next.getComponent().getClassName());
        // The stored value starts with the user ID followed by a comma, so the part before the
        // first comma must be a key of the server's users.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("userID", 0).getString("userID", "");
        assertTrue(Screens.server().users.containsKey(stored.substring(0, stored.indexOf(','))));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_phonenumber)).setText("13800000002");
        login.findViewById(R.id.tv_login_code).performClick();
        Screens.waitFor(() -> Screens.server().group(LoginPaths.class).captchas.containsKey("13800000002"));
        ((EditText) login.findViewById(R.id.et_login_code)).setText("000000x");
        login.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> "验证码错误。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Screens.next(login));
    }

    @Test
    public void anInvalidPhoneGetsNoCode() throws Exception {
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_phonenumber)).setText("1380000");
        login.findViewById(R.id.tv_login_code).performClick();
        Screens.idle();
        assertEquals("您输入的电话号码有误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.server().group(LoginPaths.class).captchas.containsKey("1380000"));
    }

    @Test
    public void qqAndWeChatSignInWithoutTheirAppsStayOnTheLoginScreen() throws Exception {
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        // Counting the users before the clicks shows that neither button created an account on the
        // server.
        int users = Screens.server().users.size();
        login.findViewById(R.id.qq_login).performClick();
        login.findViewById(R.id.weixin_login).performClick();
        Screens.idle();
        assertEquals(null, Screens.next(login));
        assertFalse(login.isFinishing());
        assertEquals(users, Screens.server().users.size());
    }

    @Test
    public void theCodeIsTakenFromAnSmsThatAlsoGivesItsMinutes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        Robolectric.setupContentProvider(Inbox.class, "sms");
        NewLoginActivity login = (NewLoginActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        login.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_SMS}, new int[]{PackageManager.PERMISSION_GRANTED});
        login.getContentResolver().notifyChange(Uri.parse("content://sms"), null);
        Screens.idle();
        // The message holds both 482913 and the 5 of its validity minutes; only the six-digit code
        // may land in the field.
        assertEquals("482913", ((EditText) login.findViewById(R.id.et_login_code)).getText().toString());
    }

    /** The phone's SMS inbox, holding the code's message. */
    public static class Inbox extends OneRowProvider {
        @Override
        protected Object[] row() {
            return new Object[]{"【来活了】您的验证码是482913，5分钟内有效"};
        }
    }
}
