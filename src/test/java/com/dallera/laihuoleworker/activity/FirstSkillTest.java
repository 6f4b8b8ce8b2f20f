/*
 * Follows a new user from sign-in through the skill picker to the main tabs. After login the skill
 * screen opens a popup with two lists. Picking the first entry of each saves skill 101 on the
 * server. Submitting returns to the login screen, which then goes straight on to MainActivity.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstSkillTest extends ScreenTest {

    @Test
    public void aNewUserPicksASkillAndReachesTheMainTabs() throws Exception {
        Activity skills = Screens.start(Screens.login("13810000001"));
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView parents = (ListView) popup.findViewById(R.id.classify_mainlist);
        ListView more = (ListView) popup.findViewById(R.id.classify_morelist);
        // Both lists fill from server answers, so the test waits for three entries in each instead
        // of checking once.
        Screens.waitFor(() -> parents.getAdapter().getCount() == 3);
        shadowOf(parents).performItemClick(0);
        Screens.waitFor(() -> more.getAdapter().getCount() == 3);
        shadowOf(more).performItemClick(0);
        // The server's user record is found by its mobile number; the chosen skill appears in its
        // skills list once the save request is answered.
        Map<String, Object> user = Screens.server().users.values().stream()
                .filter(u -> "13810000001".equals(u.get("mobile"))).findFirst().get();
        Screens.waitFor(() -> ((List<?>) user.get("skills")).contains("101"));

        assertTrue(Screens.texts(skills).contains("提交"));
        skills.findViewById(R.id.bt_submit_city).performClick();
        Intent relogin = Screens.next(skills);
        assertEquals(NewLoginActivity.class.getName(), relogin.getComponent().getClassName());
        // With the skill now saved, the login screen moves straight on to MainActivity without a
        // code being entered.
        Activity login = Screens.start(relogin);
        Intent main = Screens.next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity tabs = Screens.start(main);
        assertTrue(Screens.texts(tabs).size() > 0);
    }
}
