/*
 * Renders each charge record as a row showing the consumption type, creation time and total amount
 * with the yuan sign appended.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ChargeRecord;

public class ChargeRecordAdapter extends BaseQuickAdapter<ChargeRecord.Data, BaseViewHolder> {
    public ChargeRecordAdapter() {
        super(R.layout.item_charge_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecord.Data item) {
        // Each setText returns the same holder, which lets the three fields be set in one chain.
        helper.setText(R.id.tv_charge_type, item.getConsumptionType())
                .setText(R.id.tv_charge_time, item.getCreateDate())
                .setText(R.id.tv_charge_money, item.getAmountTotal()+"元");
    }
}
