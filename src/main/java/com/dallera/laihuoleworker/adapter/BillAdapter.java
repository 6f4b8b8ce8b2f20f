/*
 * Shows each purchase in a bill list as a row with the goods name, the price as a negative coin
 * amount, and the consumption time.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.BillInfo;

public class BillAdapter extends BaseQuickAdapter<BillInfo.DataBean, BaseViewHolder> {
    public BillAdapter() {
        super(R.layout.item_my_purse, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillInfo.DataBean item) {
        String name=item.getGoodsName();
        // Names over five characters become their first five plus "..."; a seven-character name
        // shows five characters and the ellipsis, and one of exactly five is shown whole.
        if(name.length()>5){
            helper.setText(R.id.tv_fromWorker, name.substring(0,5)+"...");
        }else {
            helper.setText(R.id.tv_fromWorker, name);
        }
        helper.setText(R.id.tv_coins, "-" + item.getGoodsPrice()+"金币");
        helper.setText(R.id.tv_create_date, item.getConsumerTime());
    }
}
