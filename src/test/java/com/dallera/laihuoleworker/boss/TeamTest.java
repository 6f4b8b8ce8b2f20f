/*
 * Checks the team screens against team links written into the fake server. It covers the member
 * list and a member's details, the upper-level button and the boss it opens, the empty team,
 * sorting and name search. It also covers a tap that lands while the list reloads on return. Each
 * screen is polled until its list has rows or its empty state shows.
 */
package com.dallera.laihuoleworker.boss;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.MermberInfoActivity;
import com.dallera.laihuoleworker.activity.MyHighLeverActivity;
import com.dallera.laihuoleworker.activity.MyTeamActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.BossPaths;
import standin.LoginPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall phone, so that the team list below the headers shows several rows. */
@Config(qualifiers = "h900dp")
public class TeamTest extends ScreenTest {

    /**
     * Sets the display name on the server's user map; the lists show this name.
     */
    private static void name(String phone, String name) {
        LoginPaths.userByPhone(Screens.server(), phone).put("realname", name);
    }

    private static Activity team(String phone) throws Exception {
        Screens.login(phone);
        return shown(Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity1.class)));
    }

    private static Activity shown(Activity team) throws Exception {
        // Loaded means either the empty view shows or the team list has at least one row.
        Screens.waitFor(() -> team.findViewById(R.id.rl_no_data).isShown() || ((RecyclerView) team.findViewById(R.id.recycleview_my_team)).getChildCount() > 0);
        return team;
    }

    /** The name on a row of a list, once the list has laid that row out. */
    private static String nameAt(Activity activity, int list, int row) throws Exception {
        RecyclerView rows = activity.findViewById(list);
        // Polls until the list holds more children than the index asked for, so row 0 needs at
        // least one child.
        Screens.waitFor(() -> rows.getChildCount() > row);
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void theTeamListsTheMembersAndAMemberOpensWithTheFiguresTheServerKeeps() throws Exception {
        // The phone ending 201 leads those ending 202 and 203, and 202 leads 204, so 202 has a
        // member of his own.
        BossTabTest.join("13814000201", "13814000202", "13814000203");
        BossTabTest.join("13814000202", "13814000204");
        name("13814000202", "张大力");
        name("13814000203", "李小二");
        // 30 coins go to the boss as a contribution tagged with 202's userid; the member screen
        // later shows this as 30金币.
        BossPaths.addIncome(LoginPaths.userByPhone(Screens.server(), "13814000201"), 30, "团队贡献", "张大力",
                (String) LoginPaths.userByPhone(Screens.server(), "13814000202").get("userid"));
        Activity team = shown(BossTabTest.fromBossTab("13814000201", R.id.mine_team_number));
        assertEquals("张大力", nameAt(team, R.id.recycleview_my_team, 0));
        assertEquals("李小二", nameAt(team, R.id.recycleview_my_team, 1));

        ((RecyclerView) team.findViewById(R.id.recycleview_my_team)).getChildAt(0).performClick();
        Intent next = Screens.next(team);
        assertEquals(MermberInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity member = Screens.start(next);
        Screens.waitFor(() -> ((TextView) member.findViewById(R.id.tv_name)).length() > 0);
        List<String> texts = Screens.texts(member);
        // Passing the whole text list as the message shows what the screen held if the check
        // fails. Here 1人 is 202's own member, 204.
        assertTrue(texts.toString(), texts.contains("张大力") && texts.contains("13814000202") && texts.contains("1人")
                && texts.contains("30金币") && texts.contains("工匠"));
    }

    @Test
    public void theUpperLevelButtonShowsOnlyWithABossAndOpensTheBoss() throws Exception {
        // The phone ending 210 leads 211 alone, so 211 has a boss but no team.
        BossTabTest.join("13814000210", "13814000211");
        name("13814000210", "王老板");
        Activity team = team("13814000211");
        TextView upper = team.findViewById(R.id.tv_title_right);
        Screens.waitFor(upper::isShown);
        // A width above zero shows that the button has been laid out, not just made visible.
        assertTrue("我的上级".equals(upper.getText().toString()) && upper.getWidth() > 0);
        assertTrue(team.findViewById(R.id.rl_no_data).isShown());
        upper.performClick();
        Activity boss = Screens.start(Screens.next(team));
        assertEquals(MyHighLeverActivity.class, boss.getClass());
        Screens.waitFor(() -> ((TextView) boss.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("王老板", ((TextView) boss.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13814000210", ((TextView) boss.findViewById(R.id.tv_contact)).getText().toString());
        // The boss's team holds only 211, hence 1人.
        assertEquals("1人", ((TextView) boss.findViewById(R.id.tv_down_people)).getText().toString());

    }

    @Test
    public void aWorkerWithoutBossOrTeamSeesTheEmptyTeamAndNoUpperLevelButton() throws Exception {
        Activity team = team("13814000212");
        // The button is hidden with INVISIBLE, which keeps its space, so the wait checks for that
        // exact value.
        Screens.waitFor(() -> team.findViewById(R.id.tv_title_right).getVisibility() == View.INVISIBLE);
        assertTrue(team.findViewById(R.id.rl_no_data).isShown());
    }

    @Test
    public void theTeamSortsByTheHeaderClickedAndFiltersByTheSearchedName() throws Exception {
        // 220 leads 221 and 222, and 222 leads 223, so 钱二 has one member and 赵一 has none.
        BossTabTest.join("13814000220", "13814000221", "13814000222");
        BossTabTest.join("13814000222", "13814000223");
        name("13814000221", "赵一");
        name("13814000222", "钱二");
        Activity team = team("13814000220");
        assertEquals("赵一", nameAt(team, R.id.recycleview_my_team, 0));
        // Tapping the team-size header switches to the second list, where 钱二, with one member,
        // comes first.
        team.findViewById(R.id.ll_team_number).performClick();
        Screens.waitFor(() -> team.findViewById(R.id.recycleview_my_members).isShown());
        assertEquals("钱二", nameAt(team, R.id.recycleview_my_members, 0));

        ((TextView) team.findViewById(R.id.et_search)).setText("赵");
        ((TextView) team.findViewById(R.id.et_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Setting the text and firing the search action on the field filter the second list down
        // to the one name containing 赵.
        Screens.waitFor(() -> ((RecyclerView) team.findViewById(R.id.recycleview_my_members)).getChildCount() == 1);
        assertEquals("赵一", nameAt(team, R.id.recycleview_my_members, 0));
    }

    @Test
    public void aRowTappedWhileTheTeamReloadsOnReturnOpensItsMember() throws Exception {
        BossTabTest.join("13814000230", "13814000231");
        Screens.login("13814000230");
        // The controller is kept so that the screen can be taken through pause, stop and restart
        // by hand.
        ActivityController<MyTeamActivity1> controller = Robolectric.buildActivity(MyTeamActivity1.class).setup();
        Activity team = shown(controller.get());
        // Reads started intents until next yields null, so the intent checked at the end can only
        // come from the tap below.
        while (Screens.next(team) != null) {
            // screens an earlier step asked for are done with
        }
        controller.pause().stop().restart().start().resume(); // back on the screen; the reload is on its way
        ((RecyclerView) team.findViewById(R.id.recycleview_my_team)).getChildAt(0).performClick();
        // The tap is made before any idling, while the reload is still pending, and it must still
        // start the member screen.
        assertEquals(MermberInfoActivity.class.getName(), Screens.next(team).getComponent().getClassName());
    }
}
