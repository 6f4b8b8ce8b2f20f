/*
 * Drives the job detail and project detail screens against the test server, and checks both what
 * they show and what the server then holds. Each test signs a worker in through Worker and starts
 * the screen with the extras it reads. It then waits for the server's answer to fill the views,
 * clicks, and polls with Screens.waitFor until the screen and HomePaths agree. settle gives the
 * screen's slower answers time to land before the clicks that depend on them.
 */
package com.dallera.laihuoleworker.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CompanyDetailActivity;
import com.dallera.laihuoleworker.activity.JobDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.HomePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The job and the company (project) detail, as the favourites open them. */
public class FavouriteDetailTest extends ScreenTest {

    /**
     * The server's record of applications and follows, read after each click to confirm what the
     * app sent.
     */
    private final HomePaths home = Screens.server().group(HomePaths.class);

    /** Lets the screen's other answers (the worker's certification) arrive too. */
    private static void settle() throws Exception {
        // Thirty rounds of idling the main looper with a 10 ms real sleep between them, about 300
        // ms in all, so answers arriving on other threads are posted and handled.
        for (int i = 0; i < 30; i++) {
            Screens.idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aWorkerAppliesForAndFollowsAFavouriteJob() throws Exception {
        Worker worker = new Worker("13811000031", "202");
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class)
                .putExtra("postID", "b5").putExtra("boonSize", 0).putExtra("experience", 1).putExtra("location", "北京"));
        TextView title = detail.findViewById(R.id.tv_postdetail_title);
        // The title is set only once the position's answer has arrived, so this wait gates every
        // later check on the screen.
        Screens.waitFor(() -> "水电工 5号楼".equals(title.getText().toString()));
        assertEquals("分享", ((TextView) detail.findViewById(R.id.tv_title_right)).getText().toString());
        settle();
        // from the position's start to the project's end
        assertEquals("起止日期：2026-03-14/2027-06-30", ((TextView) detail.findViewById(R.id.tv_postdetail_begin_and_end_date)).getText().toString());

        detail.findViewById(R.id.tv_jobdetail_enroll).performClick();
        // No dialog is confirmed here, so the click alone must make the server record b5 as
        // APPLIED for this worker.
        Screens.waitFor(() -> home.status(worker.id, "b5") == HomePaths.APPLIED);
        View enroll = detail.findViewById(R.id.tv_jobdetail_enroll);
        // Once applied, the enroll button takes the n15 colour and stops taking clicks, so a
        // second application can't be sent from this screen.
        Screens.waitFor(() -> detail.getColor(R.color.n15) == ((ColorDrawable) enroll.getBackground()).getColor());
        assertFalse(enroll.isClickable());

        detail.findViewById(R.id.ll_jobdetail_follow).performClick();
        // The follow control toggles: the first click stores a follow of kind "4" for b5, and the
        // second click removes it. Both are checked by toast and by focusId on the server.
        Screens.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(home.focusId(worker.id, "b5", "4"));
        detail.findViewById(R.id.ll_jobdetail_follow).performClick();
        Screens.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(home.focusId(worker.id, "b5", "4"));
    }

    @Test
    public void aWorkerFollowsAProjectAndAppliesForOneOfItsJobs() throws Exception {
        Worker worker = new Worker("13811000032", "101");
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
                .putExtra("projectid", "p1"));
        Screens.waitFor(() -> "朝阳公寓楼".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        ListView jobs = detail.findViewById(R.id.lv_company_detail);
        // The list must hold exactly as many rows as the server has positions whose project is p1.
        assertEquals(home.positions.values().stream().filter(p -> p.get("project").getAsString().equals("p1")).count(), jobs.getCount());
        // getView with a null convertView builds the fourth row (index 3) fresh from the adapter,
        // so the row needn't be on screen.
        View fourth = jobs.getAdapter().getView(3, null, jobs);
        assertEquals("油漆工 4号楼", ((TextView) fourth.findViewById(R.id.tv_job_name)).getText().toString());
        assertEquals("...", ((TextView) fourth.findViewById(R.id.tv_boonname3)).getText().toString());
        settle();

        // The first row's apply control asks a question first, and confirm answers OK before the
        // server is polled for b1.
        jobs.getAdapter().getView(0, null, jobs).findViewById(R.id.iv_company_detail_apply).performClick();
        Worker.confirm();
        Screens.waitFor(() -> home.status(worker.id, "b1") == HomePaths.APPLIED);
        // getView is called again on each poll to pick up the row's new state. After applying, the
        // apply image is drawn from cancellation_request.
        Screens.waitFor(() -> shadowOf(((android.widget.ImageView) jobs.getAdapter().getView(0, null, jobs)
                .findViewById(R.id.iv_company_detail_apply)).getDrawable()).getCreatedFromResId() == R.drawable.cancellation_request);

        detail.findViewById(R.id.iv_project_concern).performClick();
        // Following the project stores a follow of kind "2" for p1 and redraws the concern icon
        // from company_followed.
        Screens.waitFor(() -> home.focusId(worker.id, "p1", "2") != null);
        Screens.waitFor(() -> shadowOf(detail.findViewById(R.id.iv_project_concern).getBackground()).getCreatedFromResId() == R.drawable.company_followed);
    }
}
