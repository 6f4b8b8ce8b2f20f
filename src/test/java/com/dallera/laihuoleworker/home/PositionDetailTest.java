/*
 * Drives the position detail screen through applying, cancelling, following, reminders and the
 * lucky draw, with the extras the home list would pass. Each test signs a worker in, sometimes
 * seeds HomePaths or the server's seed directly, opens the screen through position, clicks, and
 * answers the screen's questions with Worker.confirm. Results are checked both on screen (toasts,
 * labels, button colours, drawables, started services) and in the server's maps. The rejection
 * tests change the server's state after the screen has loaded, so the app offers an action the
 * server then turns down.
 */
package com.dallera.laihuoleworker.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.PositionDetailActivity;
import com.dallera.laihuoleworker.reminder.PushService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.HomePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PositionDetailTest extends ScreenTest {

    /**
     * The server's applications, follows, reminders and draws, read and sometimes seeded by the
     * tests.
     */
    private final HomePaths home = Screens.server().group(HomePaths.class);

    /** The extras the home list passes for a position. */
    private static Intent position(String postID, String isActivity, String status, long advanceTime) {
        // Only postID, isActivity, status and advanceTime vary between calls. The benefit, date,
        // experience and location extras are the same on every call.
        return new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class)
                .putExtra("postID", postID).putExtra("position", 0).putExtra("isActivity", isActivity)
                .putExtra("status", status).putExtra("advanceTime", advanceTime).putExtra("boonSize", 1)
                .putExtra("boonName0", "包住").putExtra("time", "2026-03-10").putExtra("experience", 0)
                .putExtra("location", "北京");
    }

    private static int background(Activity activity, int id) {
        // Drawables other than ColorDrawable give 0, so a poll comparing with a colour keeps
        // waiting instead of failing on a cast.
        android.graphics.drawable.Drawable background = activity.findViewById(id).getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    @Test
    public void aWorkerAppliesFollowsAndSeesBothWhenTheDetailIsReadAgain() throws Exception {
        Worker worker = new Worker("13811000001", "101");
        // Status "0" is passed with no application on the server. The cancel tests pass "1" with
        // one already stored.
        Activity detail = Screens.start(position("b1", "0", "0", -2L));
        TextView title = detail.findViewById(R.id.tv_postdetail_title);
        Screens.waitFor(() -> "钢筋工 1号楼".equals(title.getText().toString()));
        Screens.waitFor(() -> Screens.texts(detail).contains("钢筋工 1号楼"));
        assertEquals("300元/天", ((TextView) detail.findViewById(R.id.tv_postdetail_salary)).getText().toString());

        detail.findViewById(R.id.tv_jobdetail_enroll).performClick();
        // Applying asks a question first, and nothing is sent until OK is pressed.
        Worker.confirm();
        Screens.waitFor(() -> "申请岗位成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HomePaths.APPLIED, home.status(worker.id, "b1"));
        // Lets the screen's re-read after applying finish, so the follow clicks below aren't
        // overtaken by it.
        Screens.settle(); // the screen reads the position again, with its follow state
        // Three clicks follow, unfollow and follow again, so the worker ends following b1 (kind
        // "4") for the reopened screen to show.
        detail.findViewById(R.id.ll_jobdetail_follow).performClick();
        Screens.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(home.focusId(worker.id, "b1", "4"));
        detail.findViewById(R.id.ll_jobdetail_follow).performClick();
        Screens.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(home.focusId(worker.id, "b1", "4"));
        detail.findViewById(R.id.ll_jobdetail_follow).performClick();
        Screens.waitFor(() -> home.focusId(worker.id, "b1", "4") != null);

        // A fresh screen reads both states from the server. The enroll button takes n15 for
        // applied, and the star is drawn from collect_star_select for followed.
        Activity again = Screens.start(position("b1", "0", "0", -2L));
        Screens.waitFor(() -> "钢筋工 1号楼".equals(((TextView) again.findViewById(R.id.tv_postdetail_title)).getText().toString()));
        assertEquals(again.getColor(R.color.n15), background(again, R.id.tv_jobdetail_enroll));
        assertEquals(R.drawable.collect_star_select, shadowOf(((ImageView) again.findViewById(R.id.iv_jobcollect_select)).getBackground()).getCreatedFromResId());
    }

    @Test
    public void anAppliedWorkerCancelsAndMayApplyAgain() throws Exception {
        Worker worker = new Worker("13811000002", "101");
        // Puts the application straight into the server's map, creating the worker's inner map if
        // absent, so the screen opens already applied.
        home.applications.computeIfAbsent(worker.id, k -> new java.util.concurrent.ConcurrentHashMap<>()).put("b1", HomePaths.APPLIED);
        Activity detail = Screens.start(position("b1", "0", "1", -2L));
        // n15 marks an applied position. After the cancel, the server holds CANCELLED and the
        // button turns n16.
        Screens.waitFor(() -> detail.getColor(R.color.n15) == background(detail, R.id.tv_jobdetail_enroll));
        detail.findViewById(R.id.tv_jobdetail_enroll).performClick();
        Worker.confirm();
        Screens.waitFor(() -> "取消申请成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HomePaths.CANCELLED, home.status(worker.id, "b1"));
        Screens.waitFor(() -> detail.getColor(R.color.n16) == background(detail, R.id.tv_jobdetail_enroll));
    }

    @Test
    public void aPositionOutsideTheWorkersSkillsAsksForSkillsInsteadOfApplying() throws Exception {
        Worker worker = new Worker("13811000003", "201");
        Activity detail = Screens.start(position("b1", "0", "0", -2L));
        Screens.waitFor(() -> "钢筋工 1号楼".equals(((TextView) detail.findViewById(R.id.tv_postdetail_title)).getText().toString()));
        detail.findViewById(R.id.tv_jobdetail_enroll).performClick();
        // The screen shows a mismatch question in place of applying.
        assertEquals("本岗位与您的技能不匹配", ((TextView) Worker.question().findViewById(R.id.tv_massage)).getText().toString());
        // The server's status stays 0, since the question replaced the application.
        assertEquals(0, home.status(worker.id, "b1"));
    }

    @Test
    public void remindMeStartsTheReminderServiceAndCancellingStopsIt() throws Exception {
        Worker worker = new Worker("13811000004", "103");
        Activity detail = Screens.start(position("b3", "1", "todo0", System.currentTimeMillis() + 7200000L));
        TextView todo = detail.findViewById(R.id.tv_todo);
        assertEquals("设置提醒", todo.getText().toString());
        detail.findViewById(R.id.ll_compete_job).performClick();
        Screens.waitFor(() -> "取消提醒".equals(todo.getText().toString()));
        // The first click starts PushService with a time extra of 10000 and records b3 as a
        // reminder on the server.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        // -1 is the default, so a missing extra fails here instead of reading as a real time.
        assertEquals(10000L, service.getLongExtra("time", -1));
        assertTrue(home.reminders.get(worker.id).contains("b3"));

        detail.findViewById(R.id.ll_compete_job).performClick();
        Screens.waitFor(() -> "设置提醒".equals(todo.getText().toString()));
        // Cancelling starts the service again, this time with a time of 0, and removes the
        // reminder from the server.
        assertEquals(0L, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getLongExtra("time", -1));
        assertFalse(home.reminders.get(worker.id).contains("b3"));
    }

    @Test
    public void aWorkerRobsWorkOnceInTheLuckyDraw() throws Exception {
        Worker worker = new Worker("13811000005", "102");
        // Status "doing0" shows the draw control labelled 立即抢活.
        Activity detail = Screens.start(position("b2", "1", "doing0", 3600000L));
        TextView todo = detail.findViewById(R.id.tv_todo);
        Screens.waitFor(() -> "木工 2号楼".equals(((TextView) detail.findViewById(R.id.tv_postdetail_title)).getText().toString()));
        assertEquals("立即抢活", todo.getText().toString());
        detail.findViewById(R.id.ll_compete_job).performClick();
        // The lucky-draw dialog is recognised by its rl9_2 start control.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rl9_2) != null);
        Dialog lucky = ShadowDialog.getLatestDialog();
        assertEquals("+10", ((TextView) lucky.findViewById(R.id.tv1_2)).getText().toString());

        lucky.findViewById(R.id.rl9_2).performClick();
        // The server records the draw before the dial stops. The loop then polls for up to 30 s of
        // real time until the label reads 已抢.
        Screens.waitFor(() -> home.draws.containsKey("b2") && home.draws.get("b2").containsKey(worker.id));
        long end = System.currentTimeMillis() + 30000;
        while (!"已抢".equals(todo.getText().toString()) && System.currentTimeMillis() < end) {
            Screens.idle();
            Thread.sleep(50);
        }
        assertEquals("已抢", todo.getText().toString());
        // The recorded draw result begins with prize.
        assertEquals("prize", home.draws.get("b2").get(worker.id).substring(0, 5));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_luck_singary) != null);

        lucky.findViewById(R.id.rl9_2).performClick();
        // A second draw in the same dialog is refused with a toast.
        Screens.waitFor(() -> "你已参与过本次活动".equals(ShadowToast.getTextOfLatestToast()));

        // once the draw is closed its lamp stops blinking
        lucky.cancel();
        Thread.sleep(100);
        Screens.idle();
        ImageView lamp = lucky.findViewById(R.id.iv_2_lamp);
        Drawable lit = lamp.getDrawable();
        Thread.sleep(100);
        Screens.idle();
        assertSame(lit, lamp.getDrawable());
    }

    @Test
    public void aDrawWhosePrizesDoNotFillTheEightSlotsStillTurns() throws Exception {
        // Takes the last prize out of the shared seed, so fewer prizes than the eight slots are
        // offered. The finally block puts it back, so later tests see the full seed even if this
        // one fails.
        JsonArray prizes = server.seed.getAsJsonArray("luckyPrizes");
        JsonElement last = prizes.remove(prizes.size() - 1);
        try {
            Worker worker = new Worker("13811000006", "102");
            Activity detail = Screens.start(position("b2", "1", "doing0", 3600000L));
            Screens.waitFor(() -> "木工 2号楼".equals(((TextView) detail.findViewById(R.id.tv_postdetail_title)).getText().toString()));
            detail.findViewById(R.id.ll_compete_job).performClick();
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rl9_2) != null);
            View draw = ShadowDialog.getLatestDialog().findViewById(R.id.rl9_2);
            draw.performClick();
            // The draw control stops taking clicks while the dial turns. It must take clicks again
            // once the dial stops, within 30 s.
            Screens.waitFor(() -> !draw.isClickable());
            assertTrue(home.draws.get("b2").containsKey(worker.id));
            long end = System.currentTimeMillis() + 30000;
            while (!draw.isClickable() && System.currentTimeMillis() < end) {
                Screens.idle();
                Thread.sleep(50);
            }
            assertTrue(draw.isClickable());
        } finally {
            prizes.add(last);
        }
    }

    @Test
    public void anApplicationTheServerRejectsIsReportedAsFailed() throws Exception {
        Worker worker = new Worker("13811000007", "101");
        Activity detail = Screens.start(position("b1", "0", "0", -2L));
        Screens.waitFor(() -> "钢筋工 1号楼".equals(((TextView) detail.findViewById(R.id.tv_postdetail_title)).getText().toString()));
        // applied meanwhile from the list, so the server turns this one down
        home.applications.computeIfAbsent(worker.id, k -> new java.util.concurrent.ConcurrentHashMap<>()).put("b1", HomePaths.APPLIED);
        detail.findViewById(R.id.tv_jobdetail_enroll).performClick();
        Worker.confirm();
        Screens.waitFor(() -> "申请岗位失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCancellationTheServerRejectsIsReportedAsFailed() throws Exception {
        Worker worker = new Worker("13811000008", "101");
        home.applications.computeIfAbsent(worker.id, k -> new java.util.concurrent.ConcurrentHashMap<>()).put("b1", HomePaths.APPLIED);
        Activity detail = Screens.start(position("b1", "0", "1", -2L));
        Screens.waitFor(() -> detail.getColor(R.color.n15) == background(detail, R.id.tv_jobdetail_enroll));
        // cancelled meanwhile from the list, so the server turns this one down
        home.applications.get(worker.id).put("b1", HomePaths.CANCELLED);
        detail.findViewById(R.id.tv_jobdetail_enroll).performClick();
        Worker.confirm();
        Screens.waitFor(() -> "取消申请失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
