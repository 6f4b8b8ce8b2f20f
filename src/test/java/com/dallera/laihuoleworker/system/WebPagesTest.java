/*
 * Drives the bridge object that the comment screen's WebView gives page scripts as JSInterface,
 * calling each bridge method as a page script would and checking what the app then does: which
 * screen it starts, with which extras or request code, what it toasts, and whether the screen
 * finishes. All calls go to one CommentActivity. Each check takes the next started activity from
 * that screen's shadow, so the calls must stay in the same order as the checks.
 */
package com.dallera.laihuoleworker.system;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CommentActivity;
import com.dallera.laihuoleworker.activity.GameActivity;
import com.dallera.laihuoleworker.activity.TCVideoRecordActivity;
import com.dallera.laihuoleworker.interactive.JavaScriptInterface;
import com.dallera.laihuoleworker.video.TCVideoPreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens load their pages from the server; the pages call the app through window.JSInterface. */
public class WebPagesTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The page the screen's WebView loaded, once its loading thread has handed the url over. */
    private static String loaded(Activity screen) throws Exception {
        WebView web = (WebView) screen.findViewById(R.id.wb_answer);
        // Polls until a url is reported. Reading it at once could give null, because the url is
        // handed over from a loading thread.
        Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void thePagesCallsReachTheApp() throws Exception {
        Activity comment = Screens.start(new Intent(app, CommentActivity.class));
        // The bridge is fetched under the name the pages use, and the test calls it directly.
        JavaScriptInterface js = (JavaScriptInterface) shadowOf((WebView) comment.findViewById(R.id.wb_answer))
                .getJavascriptInterface("JSInterface");
        ShadowActivity shadow = shadowOf(comment);
        // The bridge reports the server's base url to the page.
        assertEquals(Screens.server().url(), js.getWebUrl());

        js.toVideoActivity();
        // The recording screen is started for a result, so it shows up in the for-result queue
        // rather than among plain starts.
        ShadowActivity.IntentForResult record = shadow.getNextStartedActivityForResult();
        assertEquals(TCVideoRecordActivity.class.getName(), record.intent.getComponent().getClassName());
        assertEquals(162, record.requestCode);

        js.showVideo("files/v.mp4", "files/v.png");
        Intent preview = shadow.getNextStartedActivity();
        assertEquals(TCVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("files/v.mp4", preview.getStringExtra("path"));
        // The preview gets the video path, and type 3 is what showVideo sets.
        assertEquals(3, preview.getIntExtra("type", 0));

        js.toGame("报名", Screens.server().url() + "api/Page/SignUp");
        // The started intent is launched for real, so the game screen's title and WebView can be
        // checked.
        Activity game = Screens.start(shadow.getNextStartedActivity());
        assertEquals(GameActivity.class, game.getClass());
        assertTrue(Screens.texts(game).contains("报名"));
        // The game screen loads exactly the url that toGame was given.
        assertEquals(Screens.server().url() + "api/Page/SignUp", loaded(game));

        js.toDetail();
        assertEquals(CommentActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        js.prompt("回答正确");
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        js.tofinish();
        assertTrue(comment.isFinishing());
    }
}
