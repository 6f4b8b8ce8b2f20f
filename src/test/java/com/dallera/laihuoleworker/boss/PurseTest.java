/*
 * Opens the purse from the boss tab and checks its two lists, incomes and bills, against entries
 * added to the fake server's user map. It also checks the empty state for a user who has no bills.
 */
package com.dallera.laihuoleworker.boss;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.MyPurseActivity1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.BossPaths;
import standin.LoginPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tall phone, so that the lists show several rows. */
@Config(qualifiers = "h900dp")
public class PurseTest extends ScreenTest {

    private static String row(Activity purse, int list, int row, int field) {
        // Reads a field from a row that is already laid out. A row beyond the visible ones has no
        // child view, which is why the class asks for a tall screen.
        return ((TextView) ((RecyclerView) purse.findViewById(list)).getChildAt(row).findViewById(field)).getText().toString();
    }

    @Test
    public void thePurseListsTheIncomesThenTheBillsNewestFirst() throws Exception {
        Map<String, Object> user = LoginPaths.userByPhone(Screens.server(), "13814000301");
        // Five coins are added before twenty, so newest first puts +20 in row 0 and +5 in row 1.
        BossPaths.addIncome(user, 5, "抽奖", "老周", null);
        BossPaths.addIncome(user, 20, "团队贡献", "小王", null);
        Activity purse = BossTabTest.fromBossTab("13814000301", R.id.mine_purse);
        RecyclerView incomes = purse.findViewById(R.id.recycleview_income_source);
        Screens.waitFor(() -> incomes.getChildCount() == 2);
        assertEquals("+20金币", row(purse, R.id.recycleview_income_source, 0, R.id.tv_coins));
        assertEquals("团队贡献", row(purse, R.id.recycleview_income_source, 0, R.id.tv_fromWorker));
        assertEquals("+5金币", row(purse, R.id.recycleview_income_source, 1, R.id.tv_coins));

        // Replaces the user's bills on the server with one 150-coin bill before the bill tab is
        // opened.
        user.put("bills", new java.util.ArrayList<>(java.util.Collections.singletonList(bill("劳保手套", 150))));
        purse.findViewById(R.id.rl_my_bill).performClick();
        RecyclerView bills = purse.findViewById(R.id.recycleview_bill_source);
        // One stored bill still gives two children in the list, and the no-more-data text must be
        // showing.
        Screens.waitFor(() -> bills.isShown() && bills.getChildCount() == 2 && Screens.texts(purse).contains("没有更多数据了"));
        assertEquals("-150金币", row(purse, R.id.recycleview_bill_source, 0, R.id.tv_coins));
        // Switching to bills hides the income list.
        assertFalse(incomes.isShown());
    }

    @Test
    public void anEmptyPurseShowsTheEmptyState() throws Exception {
        Screens.login("13814000311");
        Activity purse = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyPurseActivity1.class));
        purse.findViewById(R.id.rl_my_bill).performClick();
        // Passes once the empty-state text shows and the bill list is hidden.
        Screens.waitFor(() -> Screens.texts(purse).contains("抱歉，暂无数据") && !purse.findViewById(R.id.recycleview_bill_source).isShown());
        assertTrue(Screens.texts(purse).contains("我的钱袋"));
    }

    /**
     * Builds one bill the way the server stores it: goods name, price, a fixed consumer time and
     * account 0.
     */
    private static Map<String, Object> bill(String goods, int price) {
        Map<String, Object> bill = new java.util.LinkedHashMap<>();
        bill.put("goodsName", goods);
        bill.put("goodsPrice", price);
        bill.put("consumerTime", "2017-06-01 10:00:00");
        bill.put("account", 0);
        return bill;
    }
}
