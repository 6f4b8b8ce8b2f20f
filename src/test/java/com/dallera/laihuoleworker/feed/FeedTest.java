/*
 * Tests of the post feed screen and the own-posts screen: showing posts, likes, filtering by type
 * and paging. Posts are published straight into the test server's feed group, and likers(post)
 * gives the users who liked a post. item looks for rows only among those laid out, so the class
 * runs on a very tall screen so that many rows are laid out at once. toTheEnd and later advance
 * the main looper's clock until paging reaches the footer.
 */
package com.dallera.laihuoleworker.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.BaiduInfoActivity;
import com.dallera.laihuoleworker.activity.NewMyShowSecret;
import com.dallera.laihuoleworker.activity.NewShowSecretActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import standin.FeedPaths;
import standin.LoginPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h4000dp")
public class FeedTest extends ScreenTest {

    /**
     * The feed group of the test server that publishes posts and holds their likers.
     */
    private final FeedPaths feed = server.group(FeedPaths.class);

    /** The item of the list that shows this text, or null. */
    static View item(Activity activity, int list, String content) {
        // Only children laid out now are searched, not every adapter position. Rows without a
        // content text are skipped.
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = (TextView) rv.getChildAt(i).findViewById(R.id.tv_secret_content);
            if (text != null && content.equals(text.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Signs in a worker who has a skill (so sign-in leads to the main tabs), clicks a tab and a view on it; returns the screen that opens. */
    static Activity fromMainTabs(String phone, int tab, int view) throws Exception {
        Activity main = Screens.tab(phone, tab);
        Screens.waitFor(() -> main.findViewById(view) != null);
        main.findViewById(view).performClick();
        Intent next = Screens.next(main);
        // Falls back to the application's queue of started screens when Screens.next returns null.
        return Screens.start(next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static String userId(String phone) {
        return (String) LoginPaths.userByPhone(Screens.server(), phone).get("userid");
    }

    @Test
    public void theFeedShowsPostsAndNoticesAndALikeIsStored() throws Exception {
        // publish takes an author id (empty here), a name, a head image, the text, a type number,
        // a picture list and a video list.
        Map<String, Object> post = feed.publish("", "钢筋老李", "files/fakehead2.png", "今天的钢筋绑好了", 1,
                new ArrayList<>(Arrays.asList("files/fakehead1.png")), new ArrayList<String>());
        // a post with only a video (no pictures) shows in the feed too
        feed.publish("", "瓦工小张", "files/fakehead3.png", "砌墙的视频", 1,
                new ArrayList<String>(), new ArrayList<>(Arrays.asList("files/wall.mp4")));
        Activity activity = fromMainTabs("13812000001", 0, R.id.btn_home_gossip);
        assertTrue(activity instanceof NewShowSecretActivity);
        Screens.waitFor(() -> item(activity, R.id.rv_secret, "今天的钢筋绑好了") != null && item(activity, R.id.rv_secret, "砌墙的视频") != null);
        assertTrue(Screens.texts(activity).contains("爆秘发帖请文明用语，违规内容将被删除"));

        View item = item(activity, R.id.rv_secret, "今天的钢筋绑好了");
        item.findViewById(R.id.ll_secret_upvoke).performClick();
        // The count rises on the screen right away. Storing the like on the server is awaited
        // separately.
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_secret_upvoke)).getText().toString());
        Screens.waitFor(() -> FeedPaths.likers(post).contains(userId("13812000001")));
    }

    @Test
    public void aLikeCountsOncePerUserAndCanBeTakenBack() throws Exception {
        Map<String, Object> post = feed.publish("", "木工阿强", "files/fakehead3.png", "谁有多余的安全帽", 0,
                new ArrayList<String>(), new ArrayList<String>());
        // One like is seeded directly, so the count starts at 1.
        FeedPaths.likers(post).add(userId("13812000002"));
        Screens.login("13812000003");
        Activity activity = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewShowSecretActivity.class));
        Screens.waitFor(() -> item(activity, R.id.rv_secret, "谁有多余的安全帽") != null);
        View item = item(activity, R.id.rv_secret, "谁有多余的安全帽");
        TextView count = (TextView) item.findViewById(R.id.tv_secret_upvoke);
        assertEquals("1", count.getText().toString());
        item.findViewById(R.id.ll_secret_upvoke).performClick();
        // A second tap on the same post takes this user's like back, so the count returns to 1 and
        // the user leaves the likers.
        assertEquals("2", count.getText().toString());
        Screens.waitFor(() -> FeedPaths.likers(post).size() == 2);
        item.findViewById(R.id.ll_secret_upvoke).performClick();
        assertEquals("1", count.getText().toString());
        Screens.waitFor(() -> FeedPaths.likers(post).size() == 1);
        assertFalse(FeedPaths.likers(post).contains(userId("13812000003")));
    }

    @Test
    public void theTabsFilterByTypeAndTheFourthOpensTheNews() throws Exception {
        // A text-only post of type 0 and a post of type 2 with a picture and a video.
        feed.publish("", "瓦工大刘", "files/fakehead4.png", "只有文字", 0, new ArrayList<String>(), new ArrayList<String>());
        feed.publish("", "瓦工大刘", "files/fakehead4.png", "砌墙视频", 2,
                new ArrayList<>(Arrays.asList("files/fakehead1.png")), new ArrayList<>(Arrays.asList("files/fakehead2.png")));
        Screens.login("13812000004");
        Activity activity = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewShowSecretActivity.class));
        Screens.waitFor(() -> item(activity, R.id.rv_secret, "砌墙视频") != null);
        assertTrue(item(activity, R.id.rv_secret, "只有文字") != null);
        // The second tab drops the type 0 post but keeps type 2, and the third tab drops type 2 as
        // well.
        activity.findViewById(R.id.rb_secret2).performClick();
        Screens.waitFor(() -> item(activity, R.id.rv_secret, "只有文字") == null);
        assertTrue(item(activity, R.id.rv_secret, "砌墙视频") != null);
        activity.findViewById(R.id.rb_secret3).performClick();
        Screens.waitFor(() -> item(activity, R.id.rv_secret, "砌墙视频") == null);

        // The fourth tab starts another screen instead of filtering the list.
        activity.findViewById(R.id.rb_secret4).performClick();
        Intent news = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaiduInfoActivity.class.getName(), news.getComponent().getClassName());
    }

    @Test
    public void myPostsListOnlyMineAndLoadTheNextPage() throws Exception {
        String me = userId("13812000005");
        // The other user's post must never appear among the eleven posts of this user.
        feed.publish(userId("13812000001"), "钢筋老李", "files/fakehead2.png", "别人的帖子", 0, new ArrayList<String>(), new ArrayList<String>());
        for (int i = 1; i <= 11; i++) {
            feed.publish(me, "搬砖小王", "files/fakehead1.png", "我的第" + i + "条", 0, new ArrayList<String>(), new ArrayList<String>());
        }
        Activity activity = fromMainTabs("13812000005", 4, R.id.mine_fact_rl);
        assertTrue(activity instanceof NewMyShowSecret);
        // The newest post shows first, and the oldest is missing until the next page loads.
        Screens.waitFor(() -> item(activity, R.id.rv_mysecret, "我的第11条") != null);
        assertEquals(null, item(activity, R.id.rv_mysecret, "我的第1条"));
        later(() -> item(activity, R.id.rv_mysecret, "我的第1条") != null);
        assertFalse(Screens.texts(activity).contains("别人的帖子"));
        // This list has no head row, so its count is 11 posts plus the footer.
        assertEquals(11 + 1, toTheEnd(activity, R.id.rv_mysecret)); // the posts once each and the footer
    }

    @Test
    public void theFeedPagesToTheEndShowingEachPostOnce() throws Exception {
        for (int i = 1; i <= 11; i++) {
            feed.publish("", "钢筋老李", "files/fakehead2.png", "工地第" + i + "帖", 0, new ArrayList<String>(), new ArrayList<String>());
        }
        Screens.login("13812000006");
        Activity activity = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewShowSecretActivity.class));
        // The count is the head row, every stored post once and the footer. A duplicated page
        // would break the equality.
        assertEquals(1 + feed.posts.size() + 1, toTheEnd(activity, R.id.rv_secret)); // the head, each post once, the footer
    }

    @Test
    public void comingBackToTheFeedShowsEachPostOnceAndALikeReachesThatRowsPost() throws Exception {
        for (int i = 1; i <= 11; i++) {
            feed.publish("", "钢筋老李", "files/fakehead2.png", "老帖第" + i + "条", 0, new ArrayList<String>(), new ArrayList<String>());
        }
        Screens.login("13812000007");
        ActivityController<NewShowSecretActivity> controller = Robolectric.buildActivity(NewShowSecretActivity.class).setup();
        Activity activity = controller.get();
        toTheEnd(activity, R.id.rv_secret);
        Map<String, Object> post = feed.publish("", "钢筋老李", "files/fakehead2.png", "刚发的帖", 0, new ArrayList<String>(), new ArrayList<String>());
        // Resuming must reload without repeating rows, which the final count checks.
        controller.pause().resume(); // back from publishing
        Screens.waitFor(() -> item(activity, R.id.rv_secret, "刚发的帖") != null);
        // The like must reach the new post's id, not the post that held that position before the
        // reload.
        item(activity, R.id.rv_secret, "刚发的帖").findViewById(R.id.ll_secret_upvoke).performClick();
        Screens.waitFor(() -> FeedPaths.likers(post).contains(userId("13812000007")));
        assertEquals(1 + feed.posts.size() + 1, toTheEnd(activity, R.id.rv_secret));
    }

    @Test
    public void comingBackToMyPostsShowsEachOnceAndATapOpensThatRowsPost() throws Exception {
        String me = userId("13812000008");
        for (int i = 1; i <= 11; i++) {
            feed.publish(me, "搬砖小王", "files/fakehead1.png", "我的旧帖" + i, 0, new ArrayList<String>(), new ArrayList<String>());
        }
        Screens.login("13812000008");
        ActivityController<NewMyShowSecret> controller = Robolectric.buildActivity(NewMyShowSecret.class).setup();
        Activity activity = controller.get();
        toTheEnd(activity, R.id.rv_mysecret);
        Map<String, Object> post = feed.publish(me, "搬砖小王", "files/fakehead1.png", "我的新帖", 0, new ArrayList<String>(), new ArrayList<String>());
        controller.pause().resume(); // back from publishing
        Screens.waitFor(() -> item(activity, R.id.rv_mysecret, "我的新帖") != null);
        // Empties the queue of started screens so the next one read comes from this tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens asked for earlier
        }
        item(activity, R.id.rv_mysecret, "我的新帖").performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(post.get("id"), open.getStringExtra("newsId"));
        // The eleven old posts, the new one and the footer: 12 + 1.
        assertEquals(12 + 1, toTheEnd(activity, R.id.rv_mysecret));
    }

    /** Scrolls the list to its end, again as more comes, until its footer says there is no more; returns its rows. */
    static int toTheEnd(Activity activity, int list) throws Exception {
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        later(() -> {
            // Each round scrolls to the current last row, so every page that arrives is scrolled
            // through as well.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return Screens.texts(activity).contains("没有更多数据了");
        });
        // The count includes any head and footer rows.
        return rv.getAdapter().getItemCount();
    }

    /** Lets time pass (the lists ask for more a second after the end shows) until the condition holds. */
    static void later(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Runs up to 100 rounds, each advancing the main looper clock by 200 ms, which is 20 s of
        // looper time in all. The short real sleep gives other threads time to deliver. The final
        // assertion fails if the condition never held.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
