/*
 * Shows the personal certification screen with a fixed title and a light-mode status bar. initView
 * requests light status bar mode once, and every onResume paints the bar white when StatusBarUtils
 * reports that one exists.
 */
package com.dallera.laihuoleworker.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.util.StatusBarUtils;

public class CertificationUnderwayActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_underway;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void initData() {
        tvTitle.setText("个人认证");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check comes first, so a window without a status bar skips the colour call.
        if (StatusBarUtils.isStatusBarExists(this)){
            //状态栏存在时将其颜色设为白色
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"),0);
        }
    }
}
