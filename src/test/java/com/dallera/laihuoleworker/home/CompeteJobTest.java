/*
 * Tests the position list of CompeteJobActivity against the home paths on the server. One test
 * applies for a job and sets a reminder from list rows. The other scrolls until every page has
 * loaded. The helpers rows(), row() and drawn() count data rows, find a row's child by job name,
 * and read which drawable resource an image or background came from. Server state is checked
 * through HomePaths, keyed by worker.id.
 */
package com.dallera.laihuoleworker.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CompeteJobActivity;
import com.dallera.laihuoleworker.reminder.PushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.HomePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompeteJobTest extends ScreenTest {

    private final HomePaths home = Screens.server().group(HomePaths.class);

    /** The rows of positions (the list ends with a loading row). */
    static int rows(RecyclerView list) {
        // The adapter ends with one loading row, which is excluded from the count. An adapter
        // holding only that row gives 0.
        return list.getAdapter().getItemCount() - 1;
    }

    /** The view of a row's child, for the row showing the job's name. */
    static View row(RecyclerView list, String jobName, int child) throws Exception {
        // Each call scans again from position 0. It scrolls each position into view and waits for
        // its holder, because the RecyclerView only binds attached positions.
        for (int at = 0; at < rows(list); at++) {
            list.scrollToPosition(at);
            final int row = at;
            Screens.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            if (jobName.equals(((TextView) item.findViewById(R.id.tv_job_name)).getText().toString())) {
                // A returned view belongs to a bound holder that later scrolls may recycle. This
                // is why the tests call row() again instead of keeping views.
                return item.findViewById(child);
            }
        }
        // Only data rows are searched, not the loading row.
        throw new AssertionError("no row " + jobName);
    }

    /**
     * Uses the image's drawable when the view is an ImageView that has one, and otherwise the
     * background. It returns the resource id that the shadow drawable recorded at creation.
     */
    static int drawn(View view) {
        return shadowOf(view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aWorkerAppliesAndSetsAReminderFromTheList() throws Exception {
        Worker worker = new Worker("13811000011", "103");
        Activity compete = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CompeteJobActivity.class));
        RecyclerView list = compete.findViewById(R.id.rv_job);
        // The first page shows seven rows.
        Screens.waitFor(() -> rows(list) == 7);
        assertEquals(R.drawable.ho_butt_apply, drawn(row(list, "瓦工 10号楼", R.id.iv_pos_apply)));
        assertEquals("...", ((TextView) row(list, "油漆工 4号楼", R.id.tv_job_boonname3)).getText().toString());

        row(list, "瓦工 10号楼", R.id.iv_pos_apply).performClick();
        Worker.confirm();
        Screens.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server marks position b10 as applied for this worker, and the row's button then
        // turns into the cancel image.
        assertEquals(HomePaths.APPLIED, home.status(worker.id, "b10"));
        Screens.waitFor(() -> drawn(row(list, "瓦工 10号楼", R.id.iv_pos_apply)) == R.drawable.ho_butt_cancel);

        row(list, "瓦工 3号楼", R.id.iv_pos_advance).performClick();
        Screens.waitFor(() -> "设置提醒成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Setting a reminder starts PushService, and the server records b3 in the worker's
        // reminders.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        assertTrue(home.reminders.get(worker.id).contains("b3"));
        Screens.waitFor(() -> drawn(row(list, "瓦工 3号楼", R.id.iv_pos_advance)) == R.drawable.butt_cancelset);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() throws Exception {
        new Worker("13811000012", "101");
        Activity compete = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CompeteJobActivity.class));
        RecyclerView list = compete.findViewById(R.id.rv_job);
        Screens.waitFor(() -> rows(list) == 7);
        // Scrolls to the loading row and advances the main looper 600 ms on each pass. It stops at
        // 11 rows or after 10 seconds, so a stalled load cannot hang the test.
        long end = System.currentTimeMillis() + 10000;
        while (rows(list) < 11 && System.currentTimeMillis() < end) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(20);
        }
        // The list must hold exactly the server positions whose city is 北京.
        assertEquals(home.positions.values().stream().filter(p -> p.get("city").getAsString().equals("北京")).count(), rows(list));
        row(list, "瓦工 10号楼", R.id.tv_job_name);
        // One more scroll to the loading row must turn it into the no-more-data text.
        list.scrollToPosition(rows(list));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(rows(list)) != null
                && "没有更多数据了".equals(((TextView) list.findViewHolderForAdapterPosition(rows(list)).itemView).getText().toString()));
        // The last scroll loaded nothing, so the row count stays at 11.
        assertEquals(11, rows(list));
    }
}
