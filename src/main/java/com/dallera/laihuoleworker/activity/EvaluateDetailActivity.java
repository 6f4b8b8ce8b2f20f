/*
 * Shows an evaluation detail screen with a title and five tag checkboxes bound from its layout.
 * Only initData does any work, and it only sets the title.
 */
package com.dallera.laihuoleworker.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;

public class EvaluateDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_evaluate_b1)
    CheckBox cbEvaluateB1;
    @BindView(R.id.cb_evaluate_b2)
    CheckBox cbEvaluateB2;
    @BindView(R.id.cb_evaluate_b3)
    CheckBox cbEvaluateB3;
    @BindView(R.id.cb_evaluate_b4)
    CheckBox cbEvaluateB4;
    @BindView(R.id.cb_evaluate_b5)
    CheckBox cbEvaluateB5;
    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The checkbox fields are bound, but no text, checked state or listener is assigned to
        // them here, so they keep the layout's defaults.
        tvTitle.setText("评价详情");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    public void processClick(View v) {

    }
}
