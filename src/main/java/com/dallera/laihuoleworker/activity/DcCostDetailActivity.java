/*
 * Shows one recharge-by-proxy expense. The order number, time and total are taken directly from
 * the launching Intent extras, while the member's name and phone are fetched from the server by
 * bill id. The fetch runs in every onResume, so those two fields refresh each time the screen
 * returns to the foreground. billID must be set by initData before that request is built.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.DcDetailInfo;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

/**
 * 代充：消费详情页面
 */

public class DcCostDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_serial_number)
    TextView tvSerialNumb;
    @BindView(R.id.tv_cost_time)
    TextView tvCostTime;
    @BindView(R.id.tv_costsum)
    TextView tvCostSum;
    @BindView(R.id.tv_dc_member)
    TextView tvDcMember;
    @BindView(R.id.tv_dc_phone)
    TextView tvPhoneNumb;
    /**
     * costType, orderNo, createTime and totalMoney are read once from the Intent; billID is also
     * sent as the query parameter of every fetch.
     */
    private String billID;
    private String costType;
    private static String url = Apn.SERVER_IWP + Apn.OTHEREXPENSEDETAIL;
    private DcDetailInfo.Data data;
    private String orderNo;
    private String createTime;
    private String totalMoney;

    @Override
    public void initView() {
        tvTitle.setText("消费详情");
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and the views then show empty text.
        billID= intent.getStringExtra("billid");
        costType = intent.getStringExtra("type");
        orderNo = intent.getStringExtra("orderNo");
        createTime = intent.getStringExtra("createTime");
        totalMoney = intent.getStringExtra("totalMoney");

        KLog.i(billID);
        tvSerialNumb.setText(orderNo);
        tvCostTime.setText(createTime);
        tvCostSum.setText(totalMoney);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dc_cost_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The white status bar pairs with the light-mode status bar icons set in initView.
        StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        MobclickAgent.onPageStart("代充详情");
        MobclickAgent.onResume(this);
        // The fetch is repeated on every resume, not only when the screen is created.
        getDcData();
    }

    /**
     * Sends a GET with billid only. On success, name and phone come from the response's data
     * object, which is also kept in the data field; on failure a toast is shown and both fields
     * keep their previous text.
     */
    private void getDcData() {

        OkHttpUtils
                .get()
                .url(url)
                .addParams("billid",billID)
                .build()
                .execute(new GenericsCallback<DcDetailInfo>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "获取代充详情失败。");
                    }

                    @Override
                    public void onResponse(DcDetailInfo response, int id) {
                        data = response.getData();
                        tvDcMember.setText(data.getName());
                        tvPhoneNumb.setText(data.getPhoneNumber());
                    }
                });
    }

    /**
     * The analytics page end here pairs with the page start in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("代充详情");
        MobclickAgent.onPause(this);
    }
}
