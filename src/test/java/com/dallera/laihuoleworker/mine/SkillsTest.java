/*
 * Tests skill management. SkillManageActivity1 shows a popup holding a group list
 * (classify_mainlist) and a skill list for the selected group (classify_morelist). Clicking a
 * skill adds it to or removes it from the server's user record. list reads whichever popup the
 * application showed last, so skillScreen waits for that popup and its three groups before
 * returning. The tests then click items and wait for the user's skills list to change.
 */
package com.dallera.laihuoleworker.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.SkillManageActivity1;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SkillsTest extends ScreenTest {

    /**
     * Finds a list inside the latest popup's content view, so a popup must already have shown.
     */
    private static ListView list(int id) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return (ListView) popup.findViewById(id);
    }

    /** Opens skill management from the mine tab and waits for the lists; returns the screen. */
    private static Activity skillScreen(String phone) throws Exception {
        Activity main = Screens.mineTab(phone);
        main.findViewById(R.id.mine_skill_manage).performClick();
        Intent open = Screens.next(main);
        assertEquals(SkillManageActivity1.class.getName(), open.getComponent().getClassName());
        Activity skills = Screens.start(open);
        // The wait needs both the popup to appear and the group list to hold its 3 groups.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && list(R.id.classify_mainlist).getAdapter().getCount() == 3);
        return skills;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theWorkerAddsASkillOfAnotherGroupAndRemovesOne() throws Exception {
        Map<String, Object> user = Screens.worker("13815000051");
        // This is the server's own skills list, so the waits below see changes as the server makes
        // them.
        List<String> skills = (List<String>) user.get("skills");
        Activity screen = skillScreen("13815000051");
        // Group 1 lists two skills, and clicking the second one adds 202.
        shadowOf(list(R.id.classify_mainlist)).performItemClick(1);
        Screens.waitFor(() -> list(R.id.classify_morelist).getAdapter().getCount() == 2);
        shadowOf(list(R.id.classify_morelist)).performItemClick(1);
        Screens.waitFor(() -> skills.contains("202"));

        // Group 0 lists three skills. Clicking the first removes the skill the new worker already
        // had, leaving only 202.
        shadowOf(list(R.id.classify_mainlist)).performItemClick(0);
        Screens.waitFor(() -> list(R.id.classify_morelist).getAdapter().getCount() == 3);
        shadowOf(list(R.id.classify_morelist)).performItemClick(0);
        Screens.waitFor(() -> skills.equals(Arrays.asList("202")));
        // The submit button is shown, and pressing it closes the screen.
        assertTrue(Screens.texts(screen).contains("提交"));
        screen.findViewById(R.id.bt_submit_city).performClick();
        assertEquals(true, screen.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSixthSkillIsRefused() throws Exception {
        Map<String, Object> user = Screens.worker("13815000052");
        List<String> skills = (List<String>) user.get("skills");
        // Adding these four brings the new worker to five skills, the limit the toast below names.
        skills.addAll(Arrays.asList("102", "103", "201", "202"));
        skillScreen("13815000052");
        shadowOf(list(R.id.classify_mainlist)).performItemClick(2);
        Screens.waitFor(() -> list(R.id.classify_morelist).getAdapter().getCount() == 2);
        // Adding a sixth skill is refused with a toast, and the server's list stays at 5.
        shadowOf(list(R.id.classify_morelist)).performItemClick(0);
        assertEquals("您最多可以选择5个技能", ShadowToast.getTextOfLatestToast());
        assertEquals(5, skills.size());
    }

    @Test
    public void theFirstGroupsSkillsShowWhenTheTreeCouldComeBeforeThePopup() throws Exception {
        // The screen is opened without waiting for its lists, to cover the skill tree arriving
        // before the popup.
        Screens.fromMine(Screens.mineTab("13815000053"), R.id.mine_skill_manage);
        // Polls OkHttp's dispatcher until no call is still running.
        while (OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10); // a quick server: any answer is in before the popup's 100 ms are up
        }
        Screens.idle();
        // The first group's 3 skills must show without any group having been clicked.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && list(R.id.classify_morelist).getAdapter().getCount() == 3);
    }
}
