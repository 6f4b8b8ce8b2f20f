/*
 * Fills each item_cost_detail row from a CostDetailBean.Data entry with its name, quantity and
 * amount; the rows are only displayed, with no click handling.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.CostDetailBean;

public class CostDetailAdapter extends BaseQuickAdapter<CostDetailBean.Data, BaseViewHolder> {

    public CostDetailAdapter() {
        super(R.layout.item_cost_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostDetailBean.Data item) {
        // The quantity is appended to an empty string so that it is set as text.
        helper.setText(R.id.tv_cost_name, item.getName())
                .setText(R.id.tv_cost_numb, item.getQuantity() + "")
                .setText(R.id.tv_cost_price, item.getAmount());
    }
}
