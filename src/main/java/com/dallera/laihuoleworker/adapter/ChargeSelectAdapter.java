/*
 * Shows selectable contacts as rows with name and phone number, and passes taps on each row's
 * button to the adapter's child-click listener.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ChargeSelect;

public class ChargeSelectAdapter extends BaseQuickAdapter<ChargeSelect,BaseViewHolder>{
    public ChargeSelectAdapter() {
        // Uses the layout-only constructor, so the adapter starts with no data list.
        super(R.layout.item_charge_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeSelect item) {
        helper.setText(R.id.tv_cselect_name,item.getName());
        helper.setText(R.id.tv_cselect_numb,item.getPhoneNumb());
        helper.addOnClickListener(R.id.tv_cselect_bt);
    }
    private TextView tv;
}
