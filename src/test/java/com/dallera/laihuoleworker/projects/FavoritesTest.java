/*
 * Robolectric tests of the favourites list opened from the mine tab. Each test signs in a user
 * with Screens.mineTab, sets that user's audit status on the fake server and adds a focus record
 * of type "4" linking the user to a post. It then opens the list and taps the row's advance icon,
 * which raises a confirm dialog that answer checks and confirms. The outcome is read from the
 * server's HomePaths group or from the next started activity. follower must run before favourites,
 * because the list loads the server records that follower writes.
 */
package com.dallera.laihuoleworker.projects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CertificationActivity1;
import com.dallera.laihuoleworker.activity.JobDetailActivity;
import com.dallera.laihuoleworker.activity.SkillManageActivity1;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.HomePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FavoritesTest extends ScreenTest {

    /** A user with the 钢筋工 skill, certified or not, who follows a position; the mine tab. */
    private static Activity follower(String phone, int auditstatus, String post) throws Exception {
        Activity main = Screens.mineTab(phone);
        // The status is set after sign-in, so the user record already exists under Mine.userId().
        // The tests pass 2 for a user who may apply and 0 for one who is sent to certification.
        Screens.server().users.get(Mine.userId()).put("auditstatus", auditstatus);
        Map<String, String> focus = new LinkedHashMap<>();
        focus.put("userid", Mine.userId());
        focus.put("objectid", post);
        focus.put("type", "4");
        // The focus is stored under a fresh server id, and the list picks it up when favourites
        // opens it.
        Screens.server().group(HomePaths.class).focuses.put(Screens.server().newId(), focus);
        return main;
    }

    /** The favourites, opened from the mine tab, once shown. */
    private static Activity favourites(Activity main) throws Exception {
        final Activity favourites = Screens.fromMine(main, R.id.mine_favorite_rl);
        // Waiting for at least one row is not enough before clicking; the short sleep and the idle
        // let the rest of the posted layout work finish.
        Screens.waitFor(() -> ((RecyclerView) favourites.findViewById(R.id.rv_favorite)).getAdapter().getItemCount() > 0);
        Thread.sleep(200);
        Screens.idle();
        return favourites;
    }

    /**
     * Waits until the latest alert dialog is showing, then compares its message when one is given
     * (null skips the check). It clicks ok for "ok" and cancel for any other word.
     */
    private static void answer(String button, String message) throws Exception {
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (message != null) {
            assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_massage)).getText().toString());
        }
        dialog.findViewById("ok".equals(button) ? R.id.btn_ok : R.id.btn_cancel).performClick();
        Screens.idle();
    }

    @Test
    public void aFollowedPositionIsAppliedForAndCancelledFromTheListAndOpened() throws Exception {
        Activity main = follower("13816000003", 2, "b1");
        String worker = Mine.userId();
        final HomePaths home = Screens.server().group(HomePaths.class);
        Activity favourites = favourites(main);
        assertTrue(Screens.texts(favourites).contains("钢筋工 1号楼"));
        Mine.clickInRow(favourites, (RecyclerView) favourites.findViewById(R.id.rv_favorite), 0, R.id.iv_pos_advance);
        answer("ok", "是否申请？");
        Screens.waitFor(() -> home.status(worker, "b1") == HomePaths.APPLIED);
        // The list is opened again so the row reflects the applied state before the second tap,
        // which asks to cancel instead.
        favourites = favourites(main);
        RecyclerView list = favourites.findViewById(R.id.rv_favorite);
        Mine.clickInRow(favourites, list, 0, R.id.iv_pos_advance);
        answer("ok", "是否取消申请？");
        Screens.waitFor(() -> home.status(worker, "b1") == HomePaths.CANCELLED);
        // A view id of 0 clicks the row itself, which starts the job details with the post id as
        // the "postID" extra.
        Mine.clickInRow(favourites, list, 0, 0);
        Intent job = Screens.next(favourites);
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("b1", job.getStringExtra("postID"));
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationInsteadOfApplying() throws Exception {
        // With audit status 0 the dialog's ok button reads 去认证 and leads to certification, and the
        // status of b1 stays 0, so nothing was applied.
        Activity favourites = favourites(follower("13816000004", 0, "b1"));
        Mine.clickInRow(favourites, (RecyclerView) favourites.findViewById(R.id.rv_favorite), 0, R.id.iv_pos_advance);
        answer("ok", null);
        assertEquals("去认证", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok)).getText().toString());
        assertEquals(CertificationActivity1.class.getName(), Screens.next(favourites).getComponent().getClassName());
        assertEquals(0, Screens.server().group(HomePaths.class).status(Mine.userId(), "b1"));
    }

    @Test
    public void aPositionOfAnotherSkillSendsTheUserToTheSkills() throws Exception {
        // Post b2 does not match the user's skill: ok leads to the skills screen, and no
        // application is recorded.
        Activity favourites = favourites(follower("13816000013", 2, "b2"));
        Mine.clickInRow(favourites, (RecyclerView) favourites.findViewById(R.id.rv_favorite), 0, R.id.iv_pos_advance);
        answer("ok", "本岗位与您的技能不匹配");
        assertEquals(SkillManageActivity1.class.getName(), Screens.next(favourites).getComponent().getClassName());
        assertEquals(0, Screens.server().group(HomePaths.class).status(Mine.userId(), "b2"));
    }
}
