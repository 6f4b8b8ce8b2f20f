/*
 * Sends JPush actions to the app's own package with a title and a fixed message, as the push SDK
 * would. Checks what the app's receiver does in response: the toast, the per-kind counts kept in
 * the messageSP preferences, the UI-update broadcasts it sends, and the activity it opens when a
 * notification is tapped. Each push is followed by Screens.idle, so the receiver has run before
 * the next push or check.
 */
package com.dallera.laihuoleworker.system;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.NoticeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JPush delivers its broadcasts to the app's receiver. */
public class PushTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String action, String title) {
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, "城南木工"));
        Screens.idle();
    }

    /**
     * Collects the actions of every broadcast the app has sent, so the receiver's UI-update
     * broadcasts can be looked up.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void aPushedJobIsCountedShownAndOpensTheNotices() {
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "有新岗位发布");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "有新岗位发布");
        assertEquals("有新岗位发布", ShadowToast.getTextOfLatestToast());
        SharedPreferences counts = app.getSharedPreferences("messageSP", 0);
        // The job count is stored as text ending in "=" and the number, so two pushes give "=2".
        // The stored value is the assertion's message if the check fails.
        assertTrue(counts.getString("job", ""), counts.getString("job", "").endsWith("=2"));
        assertTrue(broadcasts().contains("upJobUI"));
        // The latest title is also kept on its own in the "title" preferences.
        assertEquals("有新岗位发布", app.getSharedPreferences("title", 0).getString("title", ""));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "有新岗位发布");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), opened.getComponent().getClassName());
        // The notices are started from a receiver rather than an activity, and the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void eachKindOfMessageHasItsOwnCountAndSecretsAreNotToasted() {
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "有新的爆秘信息发布");
        // Unlike the job title, the secret-message title raises no toast.
        assertNull(ShadowToast.getLatestToast());
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "邀请用户成功");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "您的认证已通过");
        SharedPreferences counts = app.getSharedPreferences("messageSP", 0);
        assertTrue(counts.getString("secret", "").endsWith("=1"));
        assertTrue(counts.getString("team", "").endsWith("=1"));
        assertTrue(counts.getString("check", "").endsWith("=1"));
        // Each title raises only its own kind's count. job was never written, so the default ""
        // comes back.
        assertEquals("", counts.getString("job", ""));
        assertTrue(broadcasts().containsAll(java.util.Arrays.asList("upSecretUI", "upTeamUI", "upCheckUI")));
    }
}
