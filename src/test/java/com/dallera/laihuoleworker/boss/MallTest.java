/*
 * Drives the goods mall of the boss tab against the fake server. Coins and audit status are set on
 * the server's user maps, and screens, results and dialogs are then driven by hand. Afterwards the
 * server state is read back to check the coins taken, the stock left and the voucher codes used. A
 * one-row address book is registered as the contacts provider. Dialogs are found through
 * Robolectric's latest-dialog shadow, so a step that needs a dialog waits until that dialog is the
 * newest one showing.
 */
package com.dallera.laihuoleworker.boss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.laihuoleworker.OneRowProvider;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CoinExchangeActivity;
import com.dallera.laihuoleworker.activity.ContactActivity;
import com.dallera.laihuoleworker.activity.MallInfoDetailActivity;
import com.dallera.laihuoleworker.activity.VoucherExchangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.BossPaths;
import standin.LoginPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall phone, so that the goods list shows several rows. */
@Config(qualifiers = "h900dp")
public class MallTest extends ScreenTest {

    /** The phone's address book, as the contacts app would serve it. */
    public static class AddressBook extends OneRowProvider {
        /**
         * Supplies the single row the contact picker reads: a name and a phone number written with
         * spaces. The detail screen is later expected to show that number without the spaces.
         */
        @Override
        protected Object[] row() {
            return new Object[]{"周师傅", "138 1400 0499"};
        }
    }

    /** A certified worker (the auditor's part, set on the server) with these coins, signed in. */
    private static Map<String, Object> worker(String phone, int coins) throws Exception {
        // Sets up the server user, then signs in as that phone. Returns the server's user map so
        // the test can read the coins afterwards.
        Map<String, Object> user = certified(phone, coins);
        Screens.login(phone);
        return user;
    }

    private static Map<String, Object> certified(String phone, int coins) {
        Map<String, Object> user = LoginPaths.userByPhone(Screens.server(), phone);
        // Audit status 2 is what the first test later waits to see copied into the app's
        // preferences as auditStaus.
        user.put("auditstatus", 2);
        // Coins arrive as one income of the given amount, so the balance starts at exactly that
        // number.
        BossPaths.addIncome(user, coins, "抽奖", phone, null);
        return user;
    }

    private static Activity detail(String goodsId) throws Exception {
        // Opens the goods detail directly with the goods id and a type extra of "2", without going
        // through the mall list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallInfoDetailActivity.class)
                .putExtra("id", goodsId).putExtra("type", "2");
        Activity detail = Screens.start(intent);
        // The price view filling in marks the goods data as loaded.
        Screens.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_goods_coin)).length() > 0);
        return detail;
    }

    /** The exchange confirmation, once shown. */
    private static Dialog exchangeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the newest dialog is still showing and holds the exchange button.
        // This lets waitFor poll until the confirmation itself is up, not just any dialog.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_exchange) != null ? dialog : null;
    }

    private static void clickText(View root, String text) {
        // Walks the view tree depth first and clicks every TextView whose text matches, not just
        // the first one found. Views of other kinds are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void aWorkerPicksAGoodAContactAndAPlaceAndExchangesItForCoins() throws Exception {
        // Registers the address book under the contacts authority, so the contact screen's query
        // returns its one row.
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        // 200 coins: enough for the 150-coin gloves, with 50 left over.
        Map<String, Object> user = certified("13814000401", 200);
        Activity main = Screens.tab("13814000401", 3);
        Screens.waitFor(() -> ((TextView) main.findViewById(R.id.tv_remind_incom)).length() > 0);
        main.findViewById(R.id.coin_exchange).performClick();
        Activity mall = Screens.start(Screens.next(main));
        assertEquals(CoinExchangeActivity.class, mall.getClass());
        RecyclerView goods = mall.findViewById(R.id.recycleview);
        // Waits for three things: the goods list, the 200-coin balance, and audit status 2 having
        // reached the app's userID preferences.
        Screens.waitFor(() -> goods.getChildCount() > 0 && "200 金币".equals(((TextView) mall.findViewById(R.id.tv_remind_incom)).getText().toString())
                && RuntimeEnvironment.getApplication().getSharedPreferences("userID", 0).getInt("auditStaus", 0) == 2);
        assertEquals("劳保手套", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
        Screens.settle();
        goods.getChildAt(0).findViewById(R.id.iv_shop_exchange).performClick();
        Activity detail = Screens.start(Screens.next(mall));
        Screens.waitFor(() -> "150 金币".equals(((TextView) detail.findViewById(R.id.tv_goods_coin)).getText().toString()));

        detail.findViewById(R.id.goods_choose_contact).performClick();
        Intent pick = Screens.next(detail);
        Activity contacts = Screens.start(pick);
        assertEquals(ContactActivity.class, contacts.getClass());
        RecyclerView book = contacts.findViewById(R.id.recycle_contacts);
        Screens.waitFor(() -> book.getChildCount() > 0);
        book.getChildAt(0).findViewById(R.id.btn_add_contact).performClick();
        // Hands the contact screen's result intent to the detail screen as the answer to its pick
        // request, completing that round trip by hand.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        assertEquals("13814000499", ((EditText) detail.findViewById(R.id.tv_contact)).getText().toString());
        assertEquals("周师傅", ((EditText) detail.findViewById(R.id.tv_goods_receiver)).getText().toString());

        detail.findViewById(R.id.tv_choose_location).performClick();
        // Confirms the location picker dialog without changing its selection; the place field must
        // then show the picker's default.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市海淀区", ((TextView) detail.findViewById(R.id.tv_location_receiver)).getText().toString());
        ((EditText) detail.findViewById(R.id.tv_detail_street)).setText("中关村大街1号");
        // Runs queued work after the street is typed, before the exchange button reads the form.
        Screens.idle();
        detail.findViewById(R.id.btn_goods_recharge).performClick();
        Screens.waitFor(() -> exchangeDialog() != null);
        // The confirmation shows the same 150-coin price, written here without a space.
        assertEquals("150金币", ((TextView) exchangeDialog().findViewById(R.id.tv_exchange_coins)).getText().toString());
        exchangeDialog().findViewById(R.id.btn_exchange).performClick();
        // The detail screen closes itself on success; only then are the toast and the server state
        // checked.
        Screens.waitFor(detail::isFinishing);
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        // 200 coins minus the 150-coin price leaves 50 on the server.
        assertEquals(50, BossPaths.gold(user));
        // The RemainAmount of the first stored goods entry must read 49 after the exchange.
        assertEquals(49, Screens.server().group(BossPaths.class).store.get(0).get("RemainAmount"));
    }

    @Test
    public void withTooFewCoinsTheExchangeIsRefusedToTheSavedAddressAndNoCoinIsTaken() throws Exception {
        // Signed in with 100 coins, which the test expects to fall short of the price of goods g1.
        Map<String, Object> user = worker("13814000411", 100);
        // A first visit fills in receiver, contact and place, asks to exchange and then cancels
        // the confirmation. The second visit must come back with these details already filled in.
        Activity earlier = detail("g1");
        ((EditText) earlier.findViewById(R.id.tv_goods_receiver)).setText("周师傅");
        ((EditText) earlier.findViewById(R.id.tv_contact)).setText("13814000411");
        ((TextView) earlier.findViewById(R.id.tv_location_receiver)).setText("北京市北京市海淀区");
        earlier.findViewById(R.id.btn_goods_recharge).performClick();
        Screens.waitFor(() -> exchangeDialog() != null);
        exchangeDialog().findViewById(R.id.btn_cancel).performClick();

        Activity detail = detail("g1");
        // The receiver field filling in shows that the saved address has been loaded into the new
        // screen.
        Screens.waitFor(() -> ((EditText) detail.findViewById(R.id.tv_goods_receiver)).length() > 0);
        assertEquals("北京市北京市海淀区", ((TextView) detail.findViewById(R.id.tv_location_receiver)).getText().toString());
        detail.findViewById(R.id.btn_goods_recharge).performClick();
        Screens.waitFor(() -> exchangeDialog() != null);
        exchangeDialog().findViewById(R.id.btn_exchange).performClick();
        Screens.waitFor(() -> "金币不足，无法兑换".equals(ShadowToast.getTextOfLatestToast()));
        // No coin is taken: the balance is still the 100 it started with, and the screen stays
        // open.
        assertEquals(100, BossPaths.gold(user));
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void aVoucherCodeIsRedeemedOnce() throws Exception {
        certified("13814000421", 0);
        Activity mall = BossTabTest.fromBossTab("13814000421", R.id.coin_exchange);
        // The right-hand button of the title bar opens the voucher screen.
        mall.findViewById(R.id.tv_title_right).performClick();
        Activity voucher = Screens.start(Screens.next(mall));
        assertEquals(VoucherExchangeActivity.class, voucher.getClass());
        ((EditText) voucher.findViewById(R.id.et_voucher_code)).setText("LH2017A");
        ((EditText) voucher.findViewById(R.id.et_contact)).setText("13814000421");
        voucher.findViewById(R.id.btn_voucher_exchange).performClick();
        Screens.waitFor(voucher::isFinishing);
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        // The server's redeemed map now ties the code to this user's userid.
        assertEquals(LoginPaths.userByPhone(Screens.server(), "13814000421").get("userid"),
                Screens.server().group(BossPaths.class).redeemed.get("LH2017A"));

        // A fresh voucher screen given the same code must be turned down with the wrong-code
        // toast.
        Activity again = Screens.start(new Intent(RuntimeEnvironment.getApplication(), VoucherExchangeActivity.class));
        ((EditText) again.findViewById(R.id.et_voucher_code)).setText("LH2017A");
        ((EditText) again.findViewById(R.id.et_contact)).setText("13814000421");
        again.findViewById(R.id.btn_voucher_exchange).performClick();
        Screens.waitFor(() -> "兑换码错误！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
