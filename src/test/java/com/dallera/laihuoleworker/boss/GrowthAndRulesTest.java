/*
 * Opens two entries of the boss tab, the growth track and the rules, and checks what each loads
 * from the fake server. Both tests wait until text has reached the screen before asserting.
 */
package com.dallera.laihuoleworker.boss;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.GrowthTrackActivity;
import com.dallera.laihuoleworker.activity.RulesIntroductionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GrowthAndRulesTest extends ScreenTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theGrowthTrackShowsWhichRanksTheTeamSizeReachesAndHowFarTheNextAre() throws Exception {
        // One boss with three members, so the team size is 3.
        BossTabTest.join("13814000501", "13814000502", "13814000503", "13814000504");
        Activity growth = BossTabTest.fromBossTab("13814000501", R.id.growth_track);
        assertEquals(GrowthTrackActivity.class, growth.getClass());
        // The other lines are read only after the worker line has text.
        Screens.waitFor(() -> text(growth, R.id.tv_worker_value).length() > 0);
        assertEquals("已达成", text(growth, R.id.tv_worker_value));
        assertEquals("已达成", text(growth, R.id.tv_foreman_value));
        // Each remaining count plus the team of 3 gives that rank's threshold: 3 + 2 = 5 here, 3 +
        // 47 = 50 and 3 + 97 = 100 below.
        assertEquals("还需招募2人", text(growth, R.id.tv_captain_value));
        assertEquals("还需招募47人", text(growth, R.id.tv_province_value));
        assertEquals("还需招募97人", text(growth, R.id.tv_boss_value));
    }

    @Test
    public void theRulesScreenListsTheRulesOfTheBossPart() throws Exception {
        Activity rules = BossTabTest.fromBossTab("13814000511", R.id.rules_introduction);
        assertEquals(RulesIntroductionActivity.class, rules.getClass());
        LinearLayout list = rules.findViewById(R.id.ll_rulelist);
        Screens.waitFor(() -> list.getChildCount() > 0);
        // The row count must equal the size of array "3" under rules in the server's seed data, so
        // the screen lists every rule it receives.
        assertEquals(Screens.server().seed.getAsJsonObject("rules").getAsJsonArray("3").size(), list.getChildCount());
        assertTrue(Screens.texts(rules).contains("1. 每邀请一位好友加入团队，获得一次抽奖机会。"));
    }
}
