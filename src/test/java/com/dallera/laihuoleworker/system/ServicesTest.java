package com.dallera.laihuoleworker.system;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;

import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.WidgetGuidActivity;
import com.dallera.laihuoleworker.service.DownLoadService;
import com.dallera.laihuoleworker.service.InterstitialADService;
import com.dallera.laihuoleworker.service.NoticeService;
import com.dallera.laihuoleworker.util.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    @Test
    public void theInterstitialAdIsFetchedOnceADayAndNothingIsShownWhenNoNetworkFillsIt() throws Exception {
        Screens.start(new Intent(app, WidgetGuidActivity.class));
        Robolectric.buildService(InterstitialADService.class).create();
        SharedPreferences ad = app.getSharedPreferences("adServer", 0);
        assertFalse(ad.getBoolean("isFirstUse", true));
        assertEquals(DateUtils.getCurrentDateStyle(), ad.getString("oldDate", ""));
        assertEquals(SystemClock.uptimeMillis() + 120000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(ShadowDialog.getLatestDialog());

        Robolectric.buildService(InterstitialADService.class).create();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theNoticeServiceCountsTeamMessagesOnTheStoredCount() {
        app.getSharedPreferences("messageSP", 0).edit().putString("team", "1000=2").commit();
        Robolectric.buildService(NoticeService.class).create();
        app.sendBroadcast(new Intent("upTeamUI"));
        Screens.idle();
        assertTrue(app.getSharedPreferences("messageSP", 0).getString("team", "").endsWith("=3"));
    }

    @Test
    public void theNewVersionIsDownloadedFromTheServerAndOpenedForInstalling() throws Exception {
        // FileProvider keeps the first app's directories for the process; each test has its own
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        app.getSharedPreferences("newVersion", 0).edit().putString("newVersion", "1.1.0").commit();
        Robolectric.buildService(DownLoadService.class).create().startCommand(0, 1);
        final Intent[] install = new Intent[1];
        Screens.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        java.io.File apk = new java.io.File(app.getCacheDir(), "laihuoleworker1.1.0.apk");
        assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8").contains("laihuoleworker1.1.0"));
        // through the client the app set up (its connection stays in that client's pool)
        assertEquals(1, OkHttpUtils.getOkHttpClient().connectionPool().connectionCount());
    }
}
