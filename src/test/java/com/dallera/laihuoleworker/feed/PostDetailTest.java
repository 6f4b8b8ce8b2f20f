/*
 * Drives the post detail screen (NewCommentActivity) under Robolectric against posts published
 * straight into the server's feed data. The first test opens a post from the feed list, likes it,
 * sends an empty comment, a comment and a reply, then stops the screen to check the browse count.
 * The second test opens a video post by intent and checks the preview intent. Both tests read
 * their results back from the server's live post maps. The helpers comment() and say() find a
 * comment row by its text and send text from the comment bar.
 */
package com.dallera.laihuoleworker.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.NewCommentActivity;
import com.dallera.laihuoleworker.activity.NewShowSecretActivity;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.video.TCVideoPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.FeedPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier lets the RecyclerViews lay out more rows at once, which matters
 * because comment() only scans the children that are currently attached.
 */
@Config(qualifiers = "h4000dp")
public class PostDetailTest extends ScreenTest {

    /**
     * The feed path group of the inherited server. The tests publish posts through it and read
     * likes, comments, identities and browse records from it.
     */
    private final FeedPaths feed = server.group(FeedPaths.class);

    /** The comment item that shows this text. */
    private static View comment(Activity detail, String content) {
        // Only attached child views are checked, so an off-screen row counts as absent.
        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.rv_comment);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = (TextView) rv.getChildAt(i).findViewById(R.id.tv_comment_content);
            // Rows with no tv_comment_content view are skipped. The match is on the exact full
            // text.
            if (text != null && content.equals(text.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        // Callers poll for a non-null result because rows appear only after the screen reloads its
        // comments.
        return null;
    }

    /**
     * Sets the bar's EditText and clicks its send view. With "" the screen answers with a toast
     * instead of posting, as the first test asserts.
     */
    private static void say(Activity detail, String text) {
        View bar = detail.findViewById(R.id.rl_comment_say);
        ((EditText) bar.findViewById(R.id.et_comment_say)).setText(text);
        bar.findViewById(R.id.tv_comment_say).performClick();
    }

    @Test
    public void aPostOpensFromTheFeedAndTakesALikeACommentAndAReply() throws Exception {
        // The post belongs to a different user than the one logged in below, has type 0 and no
        // images or videos. The returned map is the server's own record, so its browse count can
        // be read after the screen stops.
        Map<String, Object> post = feed.publish(FeedTest.userId("13812000011"), "钢筋老李", "files/fakehead2.png",
                "哪里能买到便宜的扎丝", 0, new ArrayList<String>(), new ArrayList<String>());
        Screens.login("13812000012");
        String me = FeedTest.userId("13812000012");
        Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewShowSecretActivity.class));
        // The list loads asynchronously, so the test waits for the row before looking it up again
        // to click it.
        Screens.waitFor(() -> FeedTest.item(list, R.id.rv_secret, "哪里能买到便宜的扎丝") != null);
        FeedTest.item(list, R.id.rv_secret, "哪里能买到便宜的扎丝").performClick();
        // Under Robolectric the click only records the intent. The detail screen is built from it
        // through a controller so that the test can pause and stop it later.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<NewCommentActivity> controller = Robolectric.buildActivity(NewCommentActivity.class, open).setup();
        Activity detail = controller.get();
        Screens.waitFor(() -> Screens.texts(detail).contains("哪里能买到便宜的扎丝"));
        assertTrue(Screens.texts(detail).contains("钢筋老李"));

        detail.findViewById(R.id.ll_secret_detail_upvoke).performClick();
        // The count on screen is asserted right after the click, with no wait, while the server's
        // liker list is polled separately.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_secret_detail_upvoke)).getText().toString());
        Screens.waitFor(() -> FeedPaths.likers(post).contains(me));

        say(detail, "");
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        say(detail, "城北五金店有");
        // The server's live comment list for this post, which is read again inside each waiting
        // lambda.
        List<Map<String, Object>> comments = FeedPaths.comments(post);
        Screens.waitFor(() -> comments.size() == 1);
        // The comment is stored under the user's feed identity nickname.
        assertEquals(feed.identity(me).get("NickName"), comments.get(0).get("NickName"));
        FeedTest.later(() -> comment(detail, "城北五金店有") != null);

        // Clicking the reply view on the first comment's row makes the next say() send a reply.
        // The server then links the reply to it: the second comment's RefId equals the first
        // comment's Id.
        comment(detail, "城北五金店有").findViewById(R.id.tv_comment_say).performClick();
        say(detail, "谢谢");
        Screens.waitFor(() -> comments.size() == 2);
        assertEquals(comments.get(0).get("Id"), comments.get(1).get("RefId"));
        FeedTest.later(() -> Screens.texts(detail).contains("谢谢"));

        // Pausing and stopping the detail screen is what records the browse. The post's browse
        // count goes from 0 to 1, and the newest browse record carries this post's id.
        controller.pause().stop();
        Screens.waitFor(() -> (Integer) post.get("browse") == 1);
        assertEquals(post.get("id"), feed.browseRecords.get(feed.browseRecords.size() - 1).get("NewsId"));
    }

    @Test
    public void aVideoPostPlaysInThePreview() throws Exception {
        // A type 2 post with an empty user id, one image path and one video path.
        Map<String, Object> post = feed.publish("", "瓦工大刘", "files/fakehead4.png", "看我砌的墙", 2,
                new ArrayList<>(Arrays.asList("files/fakehead1.png")), new ArrayList<>(Arrays.asList("files/wall.mp4")));
        Screens.login("13812000013");
        // Opened directly with the newsId and userId extras. The userId extra is the user's id
        // followed by ",2".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewCommentActivity.class)
                .putExtra("newsId", (String) post.get("id")).putExtra("userId", FeedTest.userId("13812000013") + ",2");
        Activity detail = Screens.start(open);
        Screens.waitFor(() -> Screens.texts(detail).contains("看我砌的墙"));
        // Clicking the first image slot of a video post opens TCVideoPreviewActivity. Its path
        // extra is Apn.WEBURL joined to the video's stored relative path.
        detail.findViewById(R.id.iv_secret_detail_img1).performClick();
        Intent preview = Screens.next(detail);
        assertEquals(TCVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Apn.WEBURL + "files/wall.mp4", preview.getStringExtra("path"));
    }
}
