/*
 * Minimal screen that inflates activity_account and sets the bound title text in initData; the
 * view, listener and click hooks are empty, so the page has no behaviour beyond its layout.
 */
package com.dallera.laihuoleworker.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;

public class AccountActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tvTitle.setText("个人银行");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }
}
