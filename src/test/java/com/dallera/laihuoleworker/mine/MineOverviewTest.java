/*
 * Covers the mine tab's summary. It checks the stored profile and certification status the tab
 * shows, saving an edited nickname, and the project and applied-post counts. It also checks where
 * the status row leads for each audit state and how the boss entry behaves with and without a
 * linked boss. Tests seed the server's user map and project list, open the mine tab signed in as
 * that worker, and wait for each asynchronous load before asserting.
 */
package com.dallera.laihuoleworker.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CertificationActivity1;
import com.dallera.laihuoleworker.activity.CertificationUnderwayActivity;
import com.dallera.laihuoleworker.activity.JobDetailActivity;
import com.dallera.laihuoleworker.activity.MyHighLeverActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.HomePaths;
import standin.MyProjectsPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MineOverviewTest extends ScreenTest {

    @Test
    public void theMineTabShowsTheStoredProfileAndANewNickNameIsSaved() throws Exception {
        Map<String, Object> user = Screens.worker("13815000001");
        user.put("nickname", "老张");
        // auditstatus 1 shows as under review, and in that state the status row opens
        // CertificationUnderwayActivity.
        user.put("auditstatus", 1);
        Activity main = Screens.mineTab("13815000001");
        TextView status = (TextView) main.findViewById(R.id.mine_certification_status_tv);
        Screens.waitFor(() -> "认证中".contentEquals(status.getText()));
        // Leaving the tab and returning makes it load again, and the nickname from the server is
        // then expected in the field.
        MineSteps.clickTab(main, 1);
        MineSteps.clickTab(main, 4);
        Screens.waitFor(() -> "老张".contentEquals(((EditText) main.findViewById(R.id.mine_nickname_et)).getText()));

        // The edit button is clicked twice: once to open the nickname for editing and again to
        // save it. After the second click the server's user map holds the new nickname.
        main.findViewById(R.id.mine_alter_ib).performClick();
        ((EditText) main.findViewById(R.id.mine_nickname_et)).setText("张师傅");
        main.findViewById(R.id.mine_alter_ib).performClick();
        Screens.waitFor(() -> "张师傅".equals(user.get("nickname")));

        status.performClick();
        assertEquals(CertificationUnderwayActivity.class.getName(), Screens.next(main).getComponent().getClassName());
    }

    @Test
    public void theFiguresCountTheWorkersProjectsAndApplyingRaisesApplied() throws Exception {
        Map<String, Object> user = Screens.worker("13815000005");
        user.put("auditstatus", 2);
        // Three type-0 projects are seeded for this worker, one with an empty end date and two
        // with end dates. The figures checked below are 2 finished and 1 in progress, so the empty
        // end date counts as in progress.
        for (String end : new String[]{"", "2026-01-31", "2026-02-28"}) {
            Map<String, Object> project = new LinkedHashMap<>();
            project.put("WorkerID", user.get("userid"));
            project.put("Type", 0);
            project.put("EndDate", end);
            Screens.server().group(MyProjectsPaths.class).projects.add(project);
        }
        Activity main = Screens.mineTab("13815000005");
        // The test waits for the finished count before reading the other two figures, which are
        // then expected to be present.
        Screens.waitFor(() -> "2".contentEquals(((TextView) main.findViewById(R.id.mine_finished_numb)).getText()));
        assertEquals("1", ((TextView) main.findViewById(R.id.mine_process_numb)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.mine_already_numb)).getText().toString());

        // Each post is applied to from its detail screen. The test waits until the server records
        // the post as APPLIED before moving to the next one.
        for (String post : new String[]{"b1", "b8"}) {
            Activity job = Screens.start(new Intent(main, JobDetailActivity.class).putExtra("postID", post)
                    .putExtra("boonSize", 0).putExtra("experience", 0).putExtra("location", "北京"));
            Screens.settle();
            job.findViewById(R.id.tv_jobdetail_enroll).performClick();
            Screens.waitFor(() -> Screens.server().group(HomePaths.class).status((String) user.get("userid"), post) == HomePaths.APPLIED);
        }
        // After a tab round trip, the applied figure is expected to read 2.
        MineSteps.clickTab(main, 1);
        MineSteps.clickTab(main, 4);
        View applied = main.findViewById(R.id.mine_applyed_post_rl); // the count stands in the row it counts
        Screens.waitFor(() -> "2".contentEquals(((TextView) applied.findViewById(R.id.mine_already_numb)).getText()));
    }

    @Test
    public void anUncertifiedWorkerIsSentToCertification() throws Exception {
        // A fresh worker has no auditstatus and shows as uncertified, and in that state the status
        // row opens CertificationActivity1.
        Screens.worker("13815000002");
        Activity main = Screens.mineTab("13815000002");
        TextView status = (TextView) main.findViewById(R.id.mine_certification_status_tv);
        Screens.waitFor(() -> "未认证".contentEquals(status.getText()));
        status.performClick();
        assertEquals(CertificationActivity1.class.getName(), Screens.next(main).getComponent().getClassName());
    }

    @Test
    public void myBossSaysNoneIsLinkedOrShowsTheLinkedBoss() throws Exception {
        Screens.worker("13815000003");
        Activity main = Screens.mineTab("13815000003");
        // With no bossid on the user, the boss row only shows a toast and starts nothing.
        main.findViewById(R.id.mine_boss_rl).performClick();
        assertEquals("尚未关联工头", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(main));

        Map<String, Object> boss = Screens.worker("13815000004");
        boss.put("realname", "赵工头");
        // Screens.worker is called again for the same phone to link the boss through bossid.
        Screens.worker("13815000003").put("bossid", boss.get("userid"));
        // MyHighLeverActivity is started directly with the boss id. It is expected to show the
        // boss's realname and phone as loaded from the server.
        Activity high = Screens.start(new Intent(main, MyHighLeverActivity.class).putExtra("bossid", (String) boss.get("userid")));
        Screens.waitFor(() -> "赵工头".contentEquals(((TextView) high.findViewById(R.id.tv_name)).getText()));
        assertEquals("13815000004", ((TextView) high.findViewById(R.id.tv_contact)).getText().toString());
    }
}
