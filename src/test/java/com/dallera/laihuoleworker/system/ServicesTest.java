/*
 * Tests two background services. InterstitialADService records in the adServer preferences that it
 * has run today and posts a task two minutes ahead, but posts nothing on a second start the same
 * day. NoticeService adds one to the team count in messageSP when an upTeamUI broadcast arrives.
 */
package com.dallera.laihuoleworker.system;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.WidgetGuidActivity;
import com.dallera.laihuoleworker.service.InterstitialADService;
import com.dallera.laihuoleworker.service.NoticeService;
import com.dallera.laihuoleworker.util.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theInterstitialAdIsFetchedOnceADayAndNothingIsShownWhenNoNetworkFillsIt() throws Exception {
        Screens.start(new Intent(app, WidgetGuidActivity.class));
        Robolectric.buildService(InterstitialADService.class).create();
        SharedPreferences ad = app.getSharedPreferences("adServer", 0);
        // The first creation clears isFirstUse and stores today's date in the same form DateUtils
        // gives.
        assertFalse(ad.getBoolean("isFirstUse", true));
        assertEquals(DateUtils.getCurrentDateStyle(), ad.getString("oldDate", ""));
        // The next main-looper task is due 120000 ms from now; idling two minutes runs it, and no
        // dialog is shown afterwards.
        assertEquals(SystemClock.uptimeMillis() + 120000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(ShadowDialog.getLatestDialog());

        Robolectric.buildService(InterstitialADService.class).create();
        // A second creation on the same day posts nothing, so the looper reports no next task
        // time.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theNoticeServiceCountsTeamMessagesOnTheStoredCount() {
        // The stored count "1000=2" is the starting value; the broadcast adds one to the number
        // after "=", giving "=3".
        app.getSharedPreferences("messageSP", 0).edit().putString("team", "1000=2").commit();
        Robolectric.buildService(NoticeService.class).create();
        app.sendBroadcast(new Intent("upTeamUI"));
        Screens.idle();
        assertTrue(app.getSharedPreferences("messageSP", 0).getString("team", "").endsWith("=3"));
    }
}
