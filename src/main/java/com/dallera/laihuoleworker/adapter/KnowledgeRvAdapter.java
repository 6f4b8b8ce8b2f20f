/*
 * Shows each BranchEntity as one item_rv_knowledge row, writing only its name into tv_kno_book; no
 * click targets are registered.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.BranchEntity;

public class KnowledgeRvAdapter extends BaseQuickAdapter<BranchEntity, BaseViewHolder> {
    public KnowledgeRvAdapter() {
        super(R.layout.item_rv_knowledge, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchEntity item) {
        helper.setText(R.id.tv_kno_book, item.getName());

    }
}
