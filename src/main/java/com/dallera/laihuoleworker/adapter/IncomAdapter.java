/*
 * Binds one income record to each item_my_purse row: its source, the worker in parentheses, the
 * coin amount with a plus sign, and the creation date.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.IncomInfo;

public class IncomAdapter extends BaseQuickAdapter<IncomInfo.DataBean, BaseViewHolder> {

    public IncomAdapter() {
        super(R.layout.item_my_purse, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomInfo.DataBean item) {
        // tv_fromWorker receives getFromType, and tv_fromType receives getFromWorker.
        helper.setText(R.id.tv_fromWorker, item.getFromType());
        helper.setText(R.id.tv_fromType, "(" + item.getFromWorker() + ")");
        helper.setText(R.id.tv_coins, "+" + item.getDetail() + "金币");
        helper.setText(R.id.tv_create_date, item.getCreateDate());
    }
}
