/*
 * Tests the wallet. A top-up made through the server's page creates an order that stays unpaid.
 * Paying for a team member moves money and appears in the records and in the worker's costs.
 * Paying more than the balance is refused. signIn writes a balance and enrolment into the user
 * record and stores the main activity. wallet() opens the wallet from it and waits for the balance
 * to show. The checks read the server's maps (orders, teams, user records) directly.
 */
package com.dallera.laihuoleworker.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.ChargeMoneyActivity;
import com.dallera.laihuoleworker.activity.ChargeRecordActivity;
import com.dallera.laihuoleworker.activity.ChargeSelectActivity;
import com.dallera.laihuoleworker.activity.H5ChargeMoneyActivity;
import com.dallera.laihuoleworker.activity.WalletActivity;
import com.dallera.laihuoleworker.interactive.JavaScriptInterface;
import com.dallera.laihuoleworker.system.WXPayTest;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import standin.LoginPaths;
import standin.SystemPaths;
import standin.WorkerWalletPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends ScreenTest {

    /** The main screen of the signed-in user, on the mine tab (set by signIn). */
    private static Activity main;

    /** Signs in a worker whose face is enrolled (the mine tab opens the wallet only then) and opens the mine tab. */
    private static Map<String, Object> signIn(String phone, double balance) throws Exception {
        Map<String, Object> user = LoginPaths.userByPhone(server, phone);
        // Sets the record's balance before sign-in, so the wallet shows this value.
        user.put("balance", balance);
        user.put("enrolled", true);
        main = Screens.mineTab(phone);
        return user;
    }

    private static Activity wallet() throws Exception {
        Activity wallet = Screens.fromMine(main, R.id.mine_wallet_rl);
        TextView balance = wallet.findViewById(R.id.tv_balance);
        // The balance arrives from the server, so the test waits for text.
        Screens.waitFor(() -> balance.getText().length() > 0);
        return wallet;
    }

    @Test
    public void aTopUpOnTheServersPageMakesAnOrderThatStaysUnpaid() throws Exception {
        Map<String, Object> user = signIn("13817000001", 80);
        Activity wallet = wallet();
        wallet.findViewById(R.id.btn_charge_money).performClick();
        Activity charge = Screens.start(Screens.next(wallet));
        assertEquals(H5ChargeMoneyActivity.class, charge.getClass());
        assertTrue(Screens.texts(charge).contains("充值"));
        WebView web = charge.findViewById(R.id.wb_answer);

        // the user enters 25 and sends the page's form, whose script fills in the user from the app
        JavaScriptInterface js = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("JSInterface");
        // Sends the page's "amount" form with the user id read through the bridge, as the page's
        // script does.
        Request topUp = Screens.pageForm(web, "amount", new FormBody.Builder()
                .add("userid", js.getGlobalString("userID", "userID")).add("amount", "25").build());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url()));
        // Gives the body that the server sends back for the form.
        String ordered = Screens.answer(topUp);
        Map<String, Map<String, Object>> orders = server.group(SystemPaths.class).orders;
        String no = null;
        for (Map.Entry<String, Map<String, Object>> order : orders.entrySet()) {
            // Keeps the order made for this user. If several match, the last one wins; if none
            // does, no stays null.
            no = user.get("userid").equals(order.getValue().get("userid")) ? order.getKey() : no;
        }
        assertEquals(25.0, (Double) orders.get(no).get("amount"), 0);
        // its script stores the order number through the bridge, then WeChat, which isn't here, answers to the app
        assertTrue(ordered, ordered.contains("JSInterface.setGlobalString('appid','orderNo','" + no + "')"));
        // The test calls setGlobalString itself, as the returned script would.
        js.setGlobalString("appid", "orderNo", no);
        String unpaid = "订单" + no + "未支付";
        // The payment result reports success. The app still asks the server, which has the order
        // unpaid, so the app toasts that it is unpaid.
        WXPayTest.payResult(PayResp.ErrCode.ERR_OK, null);
        Screens.waitFor(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(false, orders.get(no).get("paid"));
        // The balance stays at 80, both on the server and in a freshly opened wallet.
        assertEquals(80.0, (Double) user.get("balance"), 0);
        assertEquals("80.0", ((TextView) wallet().findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void payingForAWorkerMovesMoneyAndShowsInTheRecords() throws Exception {
        Map<String, Object> boss = signIn("13817000011", 100);
        boss.put("realname", "赵老板");
        Map<String, Object> worker = LoginPaths.userByPhone(server, "13817000012");
        worker.put("realname", "王五");
        worker.put("enrolled", true);
        // The worker is put into the boss's team so that the selection list shows him.
        server.group(WorkerWalletPaths.class).team((String) boss.get("userid")).add((String) worker.get("userid"));

        Activity wallet = wallet();
        wallet.findViewById(R.id.tv_charge_other).performClick();
        Activity charge = Screens.start(Screens.next(wallet));
        charge.findViewById(R.id.tv_other_charge).performClick();
        Activity select = Screens.start(Screens.next(charge));
        RecyclerView workers = select.findViewById(R.id.rv_select_charge);
        Screens.waitFor(() -> workers.getChildCount() == 1);
        workers.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        // The selection screen's result is passed back to the charge screen by hand, using its
        // result code and intent.
        shadowOf(charge).receiveResult(new Intent(charge, ChargeSelectActivity.class), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        assertEquals("王五", ((TextView) charge.findViewById(R.id.tv_charge_name)).getText().toString());

        ((EditText) charge.findViewById(R.id.et_charge_money)).setText("30");
        Screens.settle();
        charge.findViewById(R.id.btn_charge_money).performClick();
        Screens.waitFor(charge::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // Paying 30 takes the boss from 100 to 70 and gives the worker 30.
        assertEquals(70.0, (Double) boss.get("balance"), 0);
        assertEquals(30.0, (Double) worker.get("balance"), 0);

        wallet.findViewById(R.id.tv_title_right).performClick();
        Activity records = Screens.start(Screens.next(wallet));
        assertTrue(records instanceof ChargeRecordActivity);
        Screens.waitFor(() -> Screens.texts(records).contains("-30.0元"));
        // The records show the payment as -30.0元 with the worker's name.
        Screens.waitFor(() -> Screens.texts(records).contains("代王五充值"));
        // leaving the records and coming back lists them once
        RecyclerView list = records.findViewById(R.id.rv_charge_record);
        Screens.settle();
        int rows = list.getAdapter().getItemCount();
        // Pausing and resuming the records screen must not add the rows again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(records);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(records);
        Screens.settle();
        assertEquals(rows, list.getAdapter().getItemCount());

        // the worker's costs, on his own phone, show the payment, whose detail names the payer
        RuntimeEnvironment.getApplication().getSharedPreferences("userID", 0).edit().clear().commit();
        Activity costs = Screens.fromMine(Screens.mineTab("13817000012"), R.id.mine_cost_rl);
        RecyclerView bills = costs.findViewById(R.id.rv_cost);
        Screens.waitFor(() -> Screens.texts(costs).contains("30.00元") && bills.getChildCount() > 0);
        bills.getChildAt(0).performClick();
        Activity detail = Screens.start(Screens.next(costs));
        // The cost detail names the boss and shows his phone.
        Screens.waitFor(() -> "赵老板".contentEquals(((TextView) detail.findViewById(R.id.tv_dc_member)).getText()));
        assertEquals("13817000011", ((TextView) detail.findViewById(R.id.tv_dc_phone)).getText().toString());
    }

    @Test
    public void payingMoreThanTheBalanceIsRefused() throws Exception {
        Map<String, Object> boss = signIn("13817000021", 20);
        Map<String, Object> worker = LoginPaths.userByPhone(server, "13817000022");
        // Opens the charge screen directly in "other" mode, without the wallet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeMoneyActivity.class).putExtra("type", "other");
        Activity charge = Screens.start(intent);
        charge.findViewById(R.id.tv_other_charge).performClick();
        // Hands back a selected worker as the selection screen would.
        shadowOf(charge).receiveResult(new Intent(charge, ChargeSelectActivity.class), 0,
                new Intent().putExtra("cname", "赵六").putExtra("cuserid", (String) worker.get("userid")));
        ((EditText) charge.findViewById(R.id.et_charge_money)).setText("50");
        Screens.idle();
        charge.findViewById(R.id.btn_charge_money).performClick();

        // 50 is more than the balance of 20, so it is refused with a toast and the screen stays
        // open.
        assertEquals("余额不足，请充值。", ShadowToast.getTextOfLatestToast());
        assertFalse(charge.isFinishing());
        assertEquals(20.0, (Double) boss.get("balance"), 0);
        // The worker's record never got a balance.
        assertEquals(null, worker.get("balance"));
    }
}
