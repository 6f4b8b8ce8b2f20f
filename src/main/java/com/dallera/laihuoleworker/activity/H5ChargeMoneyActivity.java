/*
 * Shows the server's charge page under the title 充值 by passing both through the intent to
 * GameActivity.
 */
package com.dallera.laihuoleworker.activity;

import android.os.Bundle;

import com.dallera.laihuoleworker.http.Apn;

/**
 * 充值页面：我的钱包的充值按钮打开，网页由服务器提供（填金额、下单、交给微信支付，订单号经 JSInterface 存入 appid）。
 * 与 GameActivity 同为带标题的网页，交给它显示（标题和网址放进 intent）。
 */
public class H5ChargeMoneyActivity extends GameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate so they are in the intent while GameActivity's
        // onCreate runs; putExtra replaces any title or url the caller passed.
        getIntent().putExtra("title", "充值").putExtra("url", Apn.SERVERURL + Apn.CHARGEPAGE);
        super.onCreate(savedInstanceState);
    }
}
