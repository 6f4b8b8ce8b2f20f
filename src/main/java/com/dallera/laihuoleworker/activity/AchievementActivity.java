/*
 * Minimal achievements screen: it inflates its layout, sets the title, and switches to a light
 * status bar whose color is set to white on every resume. The other hook methods are empty.
 */
package com.dallera.laihuoleworker.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.util.StatusBarUtils;

public class AchievementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void initData() {
        tvTitle.setText("我的成就");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Colors the status bar only when one is present, and runs on each resume so the white
        // color is applied again after returning from another screen.
        if (StatusBarUtils.isStatusBarExists(this)) {

            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_achievement;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }
}
