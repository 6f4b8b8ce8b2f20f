/*
 * Shows the worker's balance and opens the top-up screens. initData derives an id from the stored
 * user id by cutting it at its last comma. getBalance sends that id in a GET request each time the
 * screen resumes and writes the returned number into tvBalance. One shared click listener routes
 * the charge button, the charge-for-others text and the title-bar record link to their screens.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.DoubleBean;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {
    /**
     * Static, so the balance endpoint is computed once when the class loads.
     */
    private static String url = Apn.SERVER_IWP + Apn.GETBALANCE;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.btn_charge_money)
    Button btChargeMoney;
    @BindView(R.id.tv_charge_other)
    TextView tvChargeOther;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    private SPUtils sp;
    private String userID;
    private String useridNoPoint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initView() {
        tvTitle.setText("充值");
        tvTitleRight.setText("充值记录");
    }

    @Override
    public void initListener() {
        // All three views share one listener, which tells them apart by view id.
        btChargeMoney.setOnClickListener(listener);
        tvChargeOther.setOnClickListener(listener);
        tvTitleRight.setOnClickListener(listener);
    }

    @Override
    public void initData() {
        // Opens the preferences store named "userID" and reads the Apn.USERID key from it.
        sp = new SPUtils(context, "userID");
        userID = sp.getString(Apn.USERID);

        // Keeps the part before the last comma: "1024,7" becomes "1024" and "a,b,c" becomes "a,b".
        // The stored id must be non-null and contain a comma, or substring throws.
        useridNoPoint =userID.substring(0,userID.lastIndexOf(","));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The white tint is applied only when a status bar exists; setStatusBarLightMode is called
        // in either case.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"),0);
        }

        StatusBarUtils.setStatusBarLightMode(getWindow());
        MobclickAgent.onPageStart("我的钱包");
        MobclickAgent.onResume(this);

        // Fetched on every resume, so the balance is refreshed after returning from a top-up
        // screen.
        getBalance();
    }

    private void getBalance() {
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", useridNoPoint)
                .build()
                .execute(new GenericsCallback<DoubleBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast, leaving the previous balance text
                        // in place.
                        UiUtils.showToast(MyApp.getContext(), "请求工人余额失败。");
                    }

                    @Override
                    public void onResponse(DoubleBean response, int id) {
                        // Appending an empty string turns the returned value into text for the
                        // view.
                        tvBalance.setText(response.getData()+"");
                    }
                });
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both charge screens receive a "type" extra, "mine" or "other", while the record
            // screen is opened through openActivity without extras.
            switch (v.getId()) {
                case R.id.btn_charge_money:
                    Intent intent = new Intent(context, H5ChargeMoneyActivity.class);
                    intent.putExtra("type", "mine");
                    startActivity(intent);
                    break;
                case R.id.tv_charge_other:
                    Intent intent1 = new Intent(context, ChargeMoneyActivity.class);
                    intent1.putExtra("type","other");
                    startActivity(intent1);
                    break;
                case R.id.tv_title_right:
                    openActivity(context, ChargeRecordActivity.class);
                    break;
            }
        }
    };


    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("我的钱包");
        MobclickAgent.onPause(this);
    }
}
