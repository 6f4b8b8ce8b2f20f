/*
 * Lets the user top up either their own account or another worker's, depending on the "type" extra
 * read in onResume. The user either picks a preset amount from a two-column grid or types one.
 * Picking a preset empties the typed field, touching the field drops the preset, and the chosen
 * preset is mirrored into the "chargeMoney" preferences. The charge button first resolves the
 * amount. For "mine" it then only checks the payment-method icons. For "other" it needs a worker
 * returned by ChargeSelectActivity and an amount no larger than the balance fetched by getBalance,
 * and only then does payForOthers post the transfer.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ChargeAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ChargeItemType;
import com.dallera.laihuoleworker.bean.DoubleBean;
import com.dallera.laihuoleworker.bean.NormalStringBean;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.util.WXPayUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 充值界面
 */
public class ChargeMoneyActivity extends BaseActivity {

    @BindView(R.id.rv_charge)
    RecyclerView rvCharge;
    @BindView(R.id.iv_pay_wechat)
    ImageView ivPayWechat;
    @BindView(R.id.iv_pay_alipay)
    ImageView ivPayAli;
    @BindView(R.id.btn_charge_money)
    Button btCharge;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_other_charge)
    TextView tvOther;
    @BindView(R.id.ll_charge_way)
    LinearLayout llChargeWay;
    @BindView(R.id.tv_charge_name)
    TextView tvChargeName;
    @BindView(R.id.et_charge_money)
    EditText etChargeMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Preset amount items built by getData; the grid click listener reads the tapped entry by
     * position, so the order here must match what the adapter shows.
     */
    private ArrayList<ChargeItemType> list;
    private ChargeAdapter adapter;
    /**
     * Label of the grid item tapped most recently; it stays null until the first tap, which is why
     * the edit-field touch handler wraps its use.
     */
    private TextView tvSelect;
    private TextView tvlastSelect;
    /**
     * Grid position of the selected preset, or -1 when none is selected; the edit-field touch
     * handler resets it to -1 so the next tap is handled as a first selection.
     */
    private int lastPressIndex = -1;

    /**
     * Either "mine" or "other"; set from the launching intent in onResume and read by the charge
     * button to pick which checks run.
     */
    private String type;
    /**
     * Amount to send: a preset label such as "50元" until the charge button strips the suffix, or
     * the typed text; null or empty means nothing has been chosen.
     */
    private String money;
    private String wuserId;
    private String wname;
    private String userId;
    /**
     * Current user id cut at its last comma, used as the account for both the balance query and
     * the transfer source.
     */
    private String useridNoPoint;
    /**
     * Balance filled asynchronously by getBalance; it stays 0.0 until the first reply, so every
     * positive transfer is refused before then.
     */
    private double balance;

    private static String url = Apn.SERVER_IWP + Apn.CHARGEFOROTHER;  //代人充值接口
    private static String urlBalance = Apn.SERVER_IWP + Apn.GETBALANCE;

    private SPUtils sp;
    /**
     * Preferences store whose "money" key mirrors the selected preset, letting onResume restore it
     * in "other" mode.
     */
    private SPUtils sp1;
    private SPUtils sp2;
    private WXPayUtils.WXPayBuilder builder;
    private IWXAPI iwxapi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_money;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("充值");
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initListener() {
        ivPayWechat.setOnClickListener(listener);
        ivPayAli.setOnClickListener(listener);
        btCharge.setOnClickListener(listener);
        tvOther.setOnClickListener(listener);
        // Touching the amount field makes it focusable again, since a grid tap turns that off, and
        // drops any preset selection so a typed amount and a preset are not both active.
        etChargeMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etChargeMoney.setFocusableInTouchMode(true);
                etChargeMoney.setFocusable(true);
                // tvSelect is null before any grid tap; the catch absorbs the exception raised by
                // calling isSelected on it.
                try {
                    if (tvSelect.isSelected()) {
                        tvSelect.setSelected(false);
                        tvSelect.setTextColor(context.getResources().getColor(R.color.n2));
                        lastPressIndex = -1;
                        money = null;
                        sp1.putString("money", "");
                    }
                } catch (Exception e) {

                }

                // Returning false leaves the touch to the EditText, so focus and cursor placement
                // still happen.
                return false;
            }
        });
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pay_wechat:
                    ivPayWechat.setSelected(true);
                    ivPayAli.setSelected(false);
                    break;

                case R.id.iv_pay_alipay:
                    ivPayWechat.setSelected(false);
                    ivPayAli.setSelected(true);
                    break;

                case R.id.tv_other_charge:
                    Intent in = new Intent(context, ChargeSelectActivity.class);
                    startActivityForResult(in, 0);
                    break;

                case R.id.btn_charge_money:
                    KLog.i(type);
                    // Typed text takes precedence; only an empty field falls back to the preset,
                    // e.g. "100元" becomes "100".
                    if (etChargeMoney.getText().toString().isEmpty() || TextUtils.equals(etChargeMoney.getText().toString(), "")) {
                        if (TextUtils.isEmpty(money)) {
                            UiUtils.showToast(context, "请设置充值金额");
                            return;
                        } else {
                            money = money.replace("元", "");
                            KLog.i(money);
                        }
                    } else {
                        money = etChargeMoney.getText().toString();
                        KLog.i(money);
                    }

                    if (TextUtils.equals(type, "mine")) {   //给自己充值
                        // Alipay is checked before WeChat; since onResume preselects Alipay in
                        // "mine" mode, the user must tap the WeChat icon to get past these checks.
                        if (ivPayAli.isSelected()) {
                            UiUtils.showToast(context, "此功能正在开发中...");
                            return;
                        }

                        if (ivPayWechat.isSelected()) {
                            //微信支付：此处无操作
                        } else {
                            UiUtils.showToast(context, "请选择支付方式");
                            return;
                        }
                    } else if (TextUtils.equals(type, "other")) {    //给工人充值
                        // Rejects a missing amount, or a recipient label that is empty or still
                        // shows the placeholder "选择工人", meaning no worker came back from
                        // ChargeSelectActivity.
                        if (TextUtils.isEmpty(money) || TextUtils.equals(tvChargeName.getText().toString(), "") || TextUtils.equals(tvChargeName.getText().toString(), "选择工人")) {
                            UiUtils.showToast(context, "请设置充值金额和代充人");
                            return;
                        } else {

                            // Re-resolves the amount with the same precedence as above; the
                            // earlier block already stripped the suffix from a preset.
                            if (etChargeMoney.getText().toString().isEmpty() || TextUtils.equals(etChargeMoney.getText().toString(), "")) {
                                money = money.replace("元", "");
                                // Example: preset "300元" becomes "300"; with a balance of 120.0,
                                // 300.0 > 120.0 shows the insufficient-balance toast and nothing
                                // is sent.
                                if (Double.parseDouble(money) > balance){
                                    UiUtils.showToast(MyApp.getContext(), "余额不足，请充值。");
                                    return;
                                }
                                KLog.i(money);
                                payForOthers();
                            } else {
                                money = etChargeMoney.getText().toString();
                                double amount;
                                // Typed input is parsed separately because it may not be a number;
                                // a failed parse, such as for ".", is reported as a missing
                                // amount.
                                try {
                                    amount = Double.parseDouble(money);
                                } catch (NumberFormatException e) {
                                    UiUtils.showToast(context, "请设置充值金额");
                                    return;
                                }
                                if (amount > balance){
                                    UiUtils.showToast(MyApp.getContext(), "余额不足，请充值。");
                                    return;
                                }
                                KLog.i(money);
                                payForOthers();
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 给其他工人充值
     */
    private void payForOthers() {
        // Posts the current user as source, the selected worker as target and the money string,
        // unchanged, as the amount.
        OkHttpUtils.post().url(url)
                .addParams("useridfrom", useridNoPoint)
                .addParams("useridto", wuserId)
                .addParams("amount", money)
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "充值请求失败。");
                    }

                    @Override
                    public void onResponse(NormalStringBean response, int id) {
                        // Code 0 shows a success toast and closes the screen; 500 shows the
                        // server's errmsg; any other code gives no feedback and keeps the screen
                        // open.
                        if (response.getCode() == 0) {
                            UiUtils.showToast(context, "充值成功");
                            ChargeMoneyActivity.this.finish();
                        } else if (response.getCode() == 500) {
                            UiUtils.showToast(context, response.getErrmsg());
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, as when the picker is left without returning data, keeps the previous
        // recipient.
        if (data == null)
            return;
        // Only result code 0 is accepted and the request code is not checked; the picker must put
        // "cname" and "cuserid" into the result intent.
        if (resultCode == 0) {
            wname = data.getStringExtra("cname");
            wuserId = data.getStringExtra("cuserid");
            tvChargeName.setText(wname);
            // onActivityResult runs before onResume, which then reassigns type from the launching
            // intent.
            type = "other";

        }
    }

    @Override
    public void initData() {
        sp = new SPUtils(context, "userID");
        userId = sp.getString(Apn.USERID);
        // Keeps the text before the last comma, e.g. "42,abc" gives "42"; a stored id without a
        // comma makes substring(0, -1) throw.
        useridNoPoint = userId.substring(0, userId.lastIndexOf(","));

        sp1 = new SPUtils(context, "chargeMoney");
        // Clears any preset saved on an earlier visit so onResume does not restore a stale amount.
        sp1.putString("money", "");
        sp2 = new SPUtils(context, "appid");
        builder = new WXPayUtils.WXPayBuilder();

        rvCharge.setHasFixedSize(true);
        rvCharge.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ChargeAdapter(getData());
        rvCharge.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KLog.i(position);
                tvSelect = (TextView) view.findViewById(R.id.tv_charge_item);
                // First selection: disables and empties the amount field so the preset is the only
                // amount. It then highlights the tapped label and records the amount both in money
                // and in preferences.
                if (lastPressIndex == -1) {
                    etChargeMoney.setFocusable(false);
                    etChargeMoney.setText("");
                    tvSelect.setSelected(true);
                    tvSelect.setTextColor(context.getResources().getColor(R.color.white));
                    money = list.get(position).data;
                    sp1.putString("money", money);
                    lastPressIndex = position;
                } else {
                    // Tapping the already selected preset does nothing, so a preset can only be
                    // deselected by touching the amount field.
                    if (lastPressIndex != position) {
                        etChargeMoney.setFocusable(false);
                        etChargeMoney.setText("");
                        // The previous label is looked up by position because tvSelect already
                        // holds the new item's label.
                        tvlastSelect = (TextView) adapter.getViewByPosition(rvCharge, lastPressIndex, R.id.tv_charge_item);
                        tvlastSelect.setSelected(false);
                        tvlastSelect.setTextColor(context.getResources().getColor(R.color.n2));

                        tvSelect.setSelected(true);
                        tvSelect.setTextColor(context.getResources().getColor(R.color.white));
                        money = list.get(position).data;
                        sp1.putString("money", money);
                        lastPressIndex = position;
                    }
                }
            }
        });
    }

    /**
     * Also assigns the list field that the click listener indexes; labels carry the "元" suffix,
     * which the charge button strips before parsing or sending.
     */
    public ArrayList<ChargeItemType> getData() {
        list = new ArrayList<>();
        list.add(new ChargeItemType(ChargeItemType.ONE, "10元"));
        list.add(new ChargeItemType(ChargeItemType.ONE, "50元"));
        list.add(new ChargeItemType(ChargeItemType.ONE, "100元"));
        list.add(new ChargeItemType(ChargeItemType.ONE, "300元"));
        list.add(new ChargeItemType(ChargeItemType.ONE, "500元"));
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)){
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("充值");
        MobclickAgent.onResume(this);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a "type" extra; without extras, or without this key,
        // these calls throw a NullPointerException.
        type = bundle.getString("type");
        if (type.equals("mine")) {
            llOther.setVisibility(View.INVISIBLE);
            llChargeWay.setVisibility(View.VISIBLE);
            // Preselects Alipay whenever the screen resumes in "mine" mode, replacing a WeChat
            // choice made before leaving.
            ivPayAli.setSelected(true);
            ivPayWechat.setSelected(false);

        } else if (type.equals("other")) {
            llOther.setVisibility(View.VISIBLE);
            llChargeWay.setVisibility(View.INVISIBLE);
            // Restores the preset saved in preferences; an empty string there counts as no amount
            // at the charge-button check.
            money = sp1.getString("money");
        }

        // Requested on every resume; until the reply arrives, the previous balance value is used
        // for the comparison.
        getBalance();
    }

    /**
     * 请求余额
     */
    private void getBalance() {
        // Queries the balance of the current user, the transfer source; on failure balance keeps
        // its last value, which is 0.0 if no reply has arrived yet.
        OkHttpUtils.get().url(urlBalance).addParams("userid", useridNoPoint).build().execute(
                new GenericsCallback<DoubleBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "请求工人余额失败。");
                    }

                    @Override
                    public void onResponse(DoubleBean response, int id) {
                        balance = response.getData();
                    }
                }
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the analytics page and session opened in onResume.
        MobclickAgent.onPageEnd("充值");
        MobclickAgent.onPause(this);
    }

}
