/*
 * Checks the costs list reached from the mine tab. Bills of three detail types are seeded for an
 * enrolled worker, and the list shows them plus one further row. Tapping a row opens a detail
 * screen chosen by DetailType: CostDetailActivity for a shop bill and DcCostDetailActivity for a
 * payment made for another user. The third type opens nothing. A worker with no enrolled face is
 * stopped with a toast before the list opens.
 */
package com.dallera.laihuoleworker.projects;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CostDetailActivity;
import com.dallera.laihuoleworker.activity.DcCostDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.LoginPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CostsTest extends ScreenTest {

    /** A bill of the user, as the shop's till or a payment for another worker records it. */
    private static Map<String, Object> bill(String user, String type, String what, String amount) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("userid", user);
        bill.put("BillId", Screens.server().newId());
        bill.put("OrderNo", "NO" + bill.get("BillId"));
        bill.put("ConsumptionType", what);
        bill.put("AmountTotal", amount);
        bill.put("DetailType", type);
        bill.put("CreateDate", "2026-12-01 12:00");
        Mine.paths().bills.add(bill);
        return bill;
    }

    @Test
    public void anEnrolledWorkerSeesHisBillsAndTheirDetails() throws Exception {
        Map<String, Object> user = LoginPaths.userByPhone(Screens.server(), "13816000009");
        // The enrolled flag is what lets the costs row open, as the second test shows by leaving
        // it unset.
        user.put("enrolled", true);
        Map<String, Object> other = LoginPaths.userByPhone(Screens.server(), "13816000010");
        other.put("realname", "王五");
        String worker = (String) user.get("userid");
        List<Map<String, String>> goods = new ArrayList<>();
        // Two goods lines of 4.00 and 15.00 add up to 19.00, the bill's total.
        for (String[] g : new String[][]{{"矿泉水", "2", "4.00"}, {"盒饭", "1", "15.00"}}) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("Name", g[0]);
            item.put("Quantity", g[1]);
            item.put("Amount", g[2]);
            goods.add(item);
        }
        bill(worker, "ShopDetail", "超市购物", "19.00").put("goods", goods);
        // The DC bill links the other user through otherid, and its detail screen shows that
        // user's name and phone.
        bill(worker, "DCDetail", "代充", "100.00").put("otherid", other.get("userid"));
        bill(worker, "PaymentDetail", "充值", "50.00");
        Activity main = Screens.mineTab("13816000009");
        final Activity costs = Screens.fromMine(main, R.id.mine_cost_rl);
        final RecyclerView list = costs.findViewById(R.id.rv_cost);
        // The 3 bills plus 1 further row give 4.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3 + 1);
        Screens.waitFor(() -> Screens.texts(costs).contains("19.00元"));
        // Rows follow the order the bills were added: shop, then DC, then payment.
        Mine.clickInRow(costs, list, 0, 0);
        final Activity shop = Screens.start(Screens.next(costs));
        assertEquals(CostDetailActivity.class, shop.getClass());
        Screens.waitFor(() -> Screens.texts(shop).contains("盒饭"));
        Screens.waitFor(() -> Screens.texts(shop).contains("19.00"));
        Mine.clickInRow(costs, list, 1, 0);
        final Activity dc = Screens.start(Screens.next(costs));
        assertEquals(DcCostDetailActivity.class, dc.getClass());
        Screens.waitFor(() -> "王五".contentEquals(((TextView) dc.findViewById(R.id.tv_dc_member)).getText()));
        assertEquals("13816000010", ((TextView) dc.findViewById(R.id.tv_dc_phone)).getText().toString());
        Mine.clickInRow(costs, list, 2, 0);
        // A payment bill's row starts no screen.
        assertNull(Screens.next(costs));
    }

    @Test
    public void withoutAnEnrolledFaceTheCostsStayClosed() throws Exception {
        Activity main = Screens.mineTab("13816000011");
        // This worker was never marked enrolled, so the costs row only shows a toast.
        main.findViewById(R.id.mine_cost_rl).performClick();
        assertEquals("您还没有录入人脸，请先进行录入人脸操作。", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(main));
    }
}
