/*
 * Lists one day's work records, each with a kind label, the amount, the boss and a delete button
 * that the host receives as a child click.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.MonthDetailBill;

public class RecordDetailRvAdapter extends BaseQuickAdapter<MonthDetailBill.DataBean, BaseViewHolder> {
    public RecordDetailRvAdapter() {
        super(R.layout.item_recordwork_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthDetailBill.DataBean item) {
        // The type is turned into text before comparing: 2 becomes "2" and gets the second label,
        // and any value other than 1 or 2, 0 included, gets the third.
        String type = item.getType() + "";
        if (type.equals("1")) {
            helper.setText(R.id.tv_record_kind,"点工");
        } else if (type.equals("2")) {
            helper.setText(R.id.tv_record_kind,"包工");
        } else{
            helper.setText(R.id.tv_record_kind,"借支");
        }
        helper.setText(R.id.tv_record_number,item.getMoney());
        helper.setText(R.id.tv_record_boss,item.getBoss());
        // The delete icon reports a child click; the host finds the record from the clicked
        // position.
        helper.addOnClickListener(R.id.iv_record_delete);
    }
}
