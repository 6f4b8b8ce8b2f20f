/*
 * Checks the applied-positions list reached from the mine tab. Applications are seeded on the
 * server for the signed-in worker, two applied and one cancelled. The list then shows the two
 * applied posts plus one further row. Tapping a row's apply icon cancels that application on the
 * server and removes the row.
 */
package com.dallera.laihuoleworker.projects;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.HomePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppliedPositionsTest extends ScreenTest {

    @Test
    public void anApplicationIsCancelledFromTheList() throws Exception {
        Activity main = Screens.mineTab("13816000008");
        String worker = Mine.userId();
        HomePaths home = Screens.server().group(HomePaths.class);
        // computeIfAbsent creates this worker's application map when none exists yet, keyed by
        // post id and holding a status.
        Map<String, Integer> mine = home.applications.computeIfAbsent(worker, k -> new ConcurrentHashMap<>());
        mine.put("b2", HomePaths.APPLIED);
        mine.put("b8", HomePaths.APPLIED);
        mine.put("b4", HomePaths.CANCELLED);
        final Activity applied = Screens.fromMine(main, R.id.mine_applyed_post_rl);
        final RecyclerView list = applied.findViewById(R.id.recycleview_applyed);
        // The 2 applied posts plus 1 further row give 3; the cancelled post is not listed.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2 + 1);
        Screens.waitFor(() -> Screens.texts(applied).contains("木工 2号楼"));
        Mine.clickInRow(applied, list, 0, R.id.iv_pos_apply);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 + 1);
        // The further row still shows "..." after the cancel.
        Screens.waitFor(() -> Screens.texts(applied).contains("..."));
        assertEquals("取消申请成功", ShadowToast.getTextOfLatestToast());
        // Only b2 ends up cancelled, so row 0 was b2 and b8 was left untouched.
        assertEquals(HomePaths.CANCELLED, home.status(worker, "b2"));
        assertEquals(HomePaths.APPLIED, home.status(worker, "b8"));
    }
}
