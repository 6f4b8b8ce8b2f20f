/*
 * Tests of the mine tab's project lists. The in-progress list shows only projects whose end date
 * is empty, a user without projects sees the empty-state view instead of the list, and the
 * finished list loads its rows page by page until a footer says there is nothing more. Projects
 * are put on the fake server with Mine.project before a list opens, since each list loads them
 * when it starts.
 */
package com.dallera.laihuoleworker.projects;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProcessProjectsTest extends ScreenTest {

    @Test
    public void onlyTheProjectsStillRunningAreShownInProgress() throws Exception {
        Activity main = Screens.mineTab("13816000005");
        String worker = Mine.userId();
        // An empty end date keeps this project running; the other one has an end date and must not
        // show.
        Mine.project(worker, "望京新城", 0, "2026-03-10", "");
        Mine.project(worker, "旧厂房", 0, "2025-01-01", "2025-05-01");
        final Activity running = Screens.fromMine(main, R.id.mine_process_rl);
        Screens.waitFor(() -> ((RecyclerView) running.findViewById(R.id.rv_project)).getAdapter().getItemCount() > 0);
        Screens.waitFor(() -> Screens.texts(running).contains("望京新城") && Screens.texts(running).contains("入职时间：2026-03-10"));
        List<String> texts = Screens.texts(running);
        assertFalse(texts.contains("旧厂房"));
    }

    @Test
    public void withoutProjectsTheEmptyStateShows() throws Exception {
        final Activity running = Screens.fromMine(Screens.mineTab("13816000006"), R.id.mine_process_rl);
        Screens.waitFor(() -> running.findViewById(R.id.rl_no_data).isShown()
                && !running.findViewById(R.id.rv_project).isShown());
    }

    @Test
    public void finishedProjectsAreLoadedPageByPageToTheEnd() throws Exception {
        Activity main = Screens.mineTab("13816000007");
        String worker = Mine.userId();
        for (int i = 1; i <= 18; i++) {
            Mine.project(worker, "项目" + i, 0, "2019-01-01", "2019-02-01");
        }
        final Activity list = Screens.fromMine(main, R.id.mine_finished_rl);
        final RecyclerView rv = list.findViewById(R.id.rv_project);
        Screens.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // With 18 finished projects, the first page holds 17 rows plus a footer row, so the
        // adapter counts 18.
        assertEquals(17 + 1, rv.getAdapter().getItemCount());
        // Scrolling to the last project row starts loading the next page, and idling 600 ms lets
        // that delayed load run.
        Mine.scrollTo(rv, 17);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The second page adds the 18th project, which makes 19 rows counting the footer.
        Screens.waitFor(() -> rv.getAdapter().getItemCount() == 18 + 1);
        // Row 18 is the footer, a TextView whose text changes once no more data remains.
        TextView footer = (TextView) Mine.scrollTo(rv, 18);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Screens.waitFor(() -> "没有更多数据了".contentEquals(footer.getText()));
    }
}
