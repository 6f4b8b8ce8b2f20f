/*
 * Shows a list of plain strings, one per item_lv_pager_dynamic row, each written into a single
 * text view with no click handling.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;

/**
 * @description: 动态列表的adapter
 */
public class DynamicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicAdapter() {
        super(R.layout.item_lv_pager_dynamic, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_concern_pager, item);
    }

}
