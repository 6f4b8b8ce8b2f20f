/*
 * Lists skills by full name, each with a button that is passed to the child-click listener and
 * whose background shows whether the worker already has that skill.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.SkillEntity;

public class ChooseSkillAdapter extends BaseQuickAdapter<SkillEntity.SkillData, BaseViewHolder> {
    public ChooseSkillAdapter() {
        super(R.layout.item_rv_choose_skill, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillEntity.SkillData item) {
        Button btn = (Button) helper.getConvertView().findViewById(R.id.btn_choose_skill);
        helper.setText(R.id.tv_item_choose_skill, item.getFullName());
        helper.addOnClickListener(R.id.btn_choose_skill);
        // Both branches set the background, so a recycled row never keeps the checked look of a
        // skill shown in it before.
        if (item.getIsWorkerSkill()){
            btn.setBackgroundResource(R.drawable.choose_skill_shape_checked);
        }else {
            btn.setBackgroundResource(R.drawable.btn_choose_skill_selector);
        }
    }
}
