/*
 * Lists skills by full name, each row with a choose button whose taps reach the adapter's host as
 * child clicks.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.WorkerSkillEntity;

/**
 * 选择技能、更改技能适配器
 */

public class WorkerSkillAdapter extends BaseQuickAdapter<WorkerSkillEntity.WorkerSkillData, BaseViewHolder> {
    public WorkerSkillAdapter() {
        // 初始不传入数据
        super(R.layout.item_rv_choose_skill, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkerSkillEntity.WorkerSkillData item) {
        Button button = (Button) helper.getConvertView().findViewById(R.id.btn_choose_skill);
        helper.setText(R.id.tv_item_choose_skill, item.getFullName());
        helper.addOnClickListener(R.id.btn_choose_skill);
        // Every row gets the checked shape and the same text color whatever its item, so the
        // button style carries no per-item state.
        button.setBackgroundResource(R.drawable.choose_skill_shape_checked);
        button.setTextColor(MyApp.getContext().getResources().getColor(R.color.bottomBackgroundColor));
    }
}
