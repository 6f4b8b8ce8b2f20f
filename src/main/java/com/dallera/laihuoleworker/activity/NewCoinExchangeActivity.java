/*
 * Shows its layout without loading data or handling clicks, and reports each visit to the
 * analytics agent under one page name.
 */
package com.dallera.laihuoleworker.activity;

import android.graphics.Color;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.util.StatusBarUtils;

public class NewCoinExchangeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_coin_exchange;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Light status-bar mode is set once, from initListener, while the white color is applied
        // again on every resume.
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        // Page start and end use the same name and sit in onResume and onPause, so each visit is
        // bracketed by one matching pair of calls.
        MobclickAgent.onPageStart("来活商城"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("来活商城");
        MobclickAgent.onPause(this);
    }
}
