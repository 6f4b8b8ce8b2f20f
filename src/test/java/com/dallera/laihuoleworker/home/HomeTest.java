/*
 * Exercises the home tab of MainActivity: its paged list of positions, banners and messages, the
 * city picker, and the buttons and bell that open other screens. Tests sign in through Worker,
 * start the intent the login produced, and read HomePaths and SystemPaths to confirm what reached
 * the server. The list helpers account for a header at adapter position 0, so row n lives at
 * adapter position n + 1. Screens.next hands out started intents in turn, which is why one test
 * drains it before the click it checks.
 */
package com.dallera.laihuoleworker.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CompeteJobActivity;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.NoticeActivity;
import com.dallera.laihuoleworker.activity.PositionDetailActivity;
import com.dallera.laihuoleworker.activity.SignUpActivity;
import com.dallera.laihuoleworker.interactive.JavaScriptInterface;
import com.youth.banner.Banner;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.Request;

import standin.HomePaths;
import standin.SystemPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ScreenTest {

    /**
     * The server's record of visits, applications and positions, read to check what the home
     * screens sent.
     */
    private final HomePaths home = Screens.server().group(HomePaths.class);

    /** Rows of positions in the home list (after its header). */
    private static int rows(RecyclerView list) {
        // The header is one adapter item, so an adapter with 11 items holds 10 rows.
        return list.getAdapter().getItemCount() - 1;
    }

    private static String jobName(RecyclerView list, int row) throws Exception {
        // Row n is adapter position n + 1. Scrolling there makes the RecyclerView bind it, and the
        // wait covers the layout pass before its holder exists.
        list.scrollToPosition(row + 1);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(row + 1) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.tv_job_name)).getText().toString();
    }

    /** Scrolls the list to its end, as a finger would, and lets the page that this asks for arrive. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Runs the main looper 20 times for 100 ms each, two seconds of looper time, so the
        // smooth-scroll animation and the page load it triggers get their turns.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Screens.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void theHomeShowsBannersMessagesAndTheCitysPositionsPageByPage() throws Exception {
        Worker worker = new Worker("13811000021", "101");
        Activity main = Screens.start(worker.next);
        RecyclerView list = main.findViewById(R.id.rv_job);
        // The first page holds 10 rows.
        Screens.waitFor(() -> rows(list) == 10);
        Banner banner = main.findViewById(R.id.banner);
        Screens.waitFor(() -> banner.getChildCount() == 2);
        Screens.waitFor(() -> Screens.texts(main).contains("望京项目急招钢筋工十名"));
        assertEquals("钢筋工 1号楼", jobName(list, 0));
        // Adapter position 1 is the first row. Clicking it opens that position and reports a visit
        // to the server.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = Screens.next(main);
        assertEquals(PositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b1", detail.getStringExtra("postID"));
        // The visit's workerId starts with the worker's id and a comma, and its pageId is shouye.
        assertTrue(home.visits.values().stream().anyMatch(v -> v.get("workerId").startsWith(worker.id + ",") && v.get("pageId").equals("shouye")));

        scrollToEnd(list);
        // The second page adds one row, giving 10 + 1 = 11. Scrolling to the end again asks for
        // another page, which brings only the toast and leaves 11 rows.
        Screens.waitFor(() -> rows(list) == 11);
        scrollToEnd(list);
        Screens.waitFor(() -> "没有更多数据。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows(list));

        list.scrollToPosition(0);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // tv_robwork sits in the header. Tapping it narrows the list to two rows, the first being
        // 木工 2号楼.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_robwork).performClick();
        Screens.waitFor(() -> rows(list) == 2);
        assertEquals("木工 2号楼", jobName(list, 0));
    }

    /** Picks a city in the city picker started from the home, and comes back to the home. */
    private static void pick(ActivityController<MainActivity> main, String city) throws Exception {
        main.get().findViewById(R.id.location_city).performClick();
        // The picker is started for a result, so its answer must be fed back through receiveResult
        // below.
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(CityPickerActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing main mirrors it going behind the picker, and resume after the result brings it
        // back to the front.
        main.pause();
        Activity picker = Screens.start(intent);
        // The picker's list is the first child of its content view.
        ListView cities = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < cities.getCount(); i++) {
            if (city.equals(cities.getItemAtPosition(i))) {
                shadowOf(cities).performItemClick(i);
            }
        }
        // Hands the picker's result code and intent to main as the answer to the request that main
        // started.
        shadowOf(main.get()).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        main.resume();
        Screens.idle();
    }

    @Test
    public void aCityPickedInTheCityPickerChangesTheList() throws Exception {
        Worker worker = new Worker("13811000022", "101");
        // Built with a controller rather than Screens.start, so that pick can pause and resume it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, worker.next).setup();
        RecyclerView list = main.get().findViewById(R.id.rv_job);
        Screens.waitFor(() -> rows(list) == 10);

        pick(main, "广州");
        assertEquals("广州", ((TextView) main.get().findViewById(R.id.location_city)).getText().toString());
        // The Guangzhou list has one row.
        Screens.waitFor(() -> rows(list) == 1);
        assertEquals("钢筋工 商务中心", jobName(list, 0));
        // Each call takes one started intent. Draining them leaves the row click's intent as the
        // next one read.
        while (Screens.next(main.get()) != null) {
            // screens an earlier step asked for are done with
        }
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("广州", Screens.next(main.get()).getStringExtra("location")); // the position's own city, not the one of the list before

        pick(main, "南京");
        // With no positions for Nanjing, the list empties and fl_job_fragment is made visible.
        Screens.waitFor(() -> rows(list) == 0 && main.get().findViewById(R.id.fl_job_fragment).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theHomesWorkButtonOpensCompetingForWork() throws Exception {
        Activity main = Screens.start(new Worker("13811000023", "101").next);
        main.findViewById(R.id.btn_home_work).performClick();
        assertEquals(CompeteJobActivity.class.getName(), Screens.next(main).getComponent().getClassName());
    }

    @Test
    public void aSignUpOnTheHomesSignUpPageIsKeptByTheServer() throws Exception {
        Worker worker = new Worker("13811000025", "101");
        Activity main = Screens.start(worker.next);
        main.findViewById(R.id.btn_home_signup).performClick();
        Activity screen = Screens.start(Screens.next(main));
        assertEquals(SignUpActivity.class, screen.getClass());
        WebView web = screen.findViewById(R.id.wb_answer);

        // the user taps 报名: the page's form sends the user that its script fills in from the app
        JavaScriptInterface js = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("JSInterface");
        // Builds the request the page's userid form would post, with the body its script fills in.
        Request signUp = Screens.pageForm(web, "userid", new FormBody.Builder()
                .add("userid", js.getGlobalString("userID", "userID")).build());
        assertTrue(Screens.answer(signUp).contains("报名成功"));
        assertTrue(Screens.server().group(SystemPaths.class).signUps.contains(worker.id));
        // Sending the same request a second time is answered with 您已报名.
        assertTrue(Screens.answer(signUp).contains("您已报名"));
    }

    @Test
    public void theBellOpensTheWorkersNotices() throws Exception {
        Worker worker = new Worker("13811000024", "201");
        Activity main = Screens.start(worker.next);
        main.findViewById(R.id.iv_notice).performClick();
        Intent intent = Screens.next(main);
        assertEquals(NoticeActivity.class.getName(), intent.getComponent().getClassName());
        Activity empty = Screens.start(intent);
        // With no notices yet, rl_notice_manage is shown.
        Screens.waitFor(() -> empty.findViewById(R.id.rl_notice_manage).getVisibility() == View.VISIBLE);

        Activity detail = Screens.start(new Intent(main, PositionDetailActivity.class)
                .putExtra("postID", "b4").putExtra("isActivity", "0").putExtra("status", "0"));
        Screens.waitFor(() -> "油漆工 4号楼".equals(((TextView) detail.findViewById(R.id.tv_postdetail_title)).getText().toString()));
        detail.findViewById(R.id.tv_jobdetail_enroll).performClick();
        // This confirmed application produces the notice that the second notices screen must list.
        Worker.confirm();
        Screens.waitFor(() -> home.status(worker.id, "b4") == HomePaths.APPLIED);

        // Starting the same intent again reads the notices afresh: one item now, naming the
        // applied position.
        Activity notices = Screens.start(intent);
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Screens.waitFor(() -> Screens.texts(notices).contains("您已申请岗位：油漆工 4号楼"));
    }
}
