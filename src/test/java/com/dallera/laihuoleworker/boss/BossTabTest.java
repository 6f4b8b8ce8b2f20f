/*
 * Holds helpers the other boss tests share, and checks the figures on the boss tab. Team links are
 * written straight into the fake server's user maps. The main screen is then opened on the boss
 * tab, and the test polls until the server's counts have reached its views.
 */
package com.dallera.laihuoleworker.boss;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;

import org.junit.Test;

import java.util.Map;

import standin.BossPaths;
import standin.LoginPaths;

import static org.junit.Assert.assertEquals;

public class BossTabTest extends ScreenTest {

    /** The screen that an entry of the boss tab opens. */
    static Activity fromBossTab(String phone, int entry) throws Exception {
        // Opens the signed-in main screen on tab index 3, the boss tab.
        Activity main = Screens.tab(phone, 3);
        main.findViewById(entry).performClick();
        // The tapped entry starts another activity; its intent is read back and that screen is
        // started.
        return Screens.start(Screens.next(main));
    }

    /** Makes the users of these phones members of the boss's team. */
    static void join(String bossPhone, String... phones) {
        Object bossId = LoginPaths.userByPhone(Screens.server(), bossPhone).get("userid");
        for (int i = 0; i < phones.length; i++) {
            Map<String, Object> member = LoginPaths.userByPhone(Screens.server(), phones[i]);
            // Links each listed user to the boss by storing the boss's userid as that user's
            // bossid.
            member.put("bossid", bossId);
            // Each member gets a different join time: the day digit is its position plus one, so
            // the first member gets day 1 and the second day 2.
            member.put("bossdate", "2017-06-0" + (i + 1) + " 10:00:00");
        }
    }

    @Test
    public void theBossTabShowsTheCoinsAndTeamSizeTheServerCounts() throws Exception {
        join("13814000001", "13814000002", "13814000003");
        BossPaths.addIncome(LoginPaths.userByPhone(Screens.server(), "13814000001"), 160, "抽奖", "13814000001", null);
        Activity main = Screens.tab("13814000001", 3);
        // Three phones joined and the first is the boss, so the team shows 2人. The coin line is
        // also awaited before anything is asserted.
        Screens.waitFor(() -> "2人".equals(((TextView) main.findViewById(R.id.tv_team_number_boss)).getText().toString())
                && ((TextView) main.findViewById(R.id.tv_remind_incom)).length() > 0);
        assertEquals("160 金币", ((TextView) main.findViewById(R.id.tv_remind_incom)).getText().toString());
        assertEquals("工匠", ((TextView) main.findViewById(R.id.tv_honorary_title)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.is_exchange_goods).getVisibility());
    }
}
