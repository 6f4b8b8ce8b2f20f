/*
 * Renders charge options with two row layouts chosen by the item's type: a read-only text row or
 * an editable field, each filled with the item's data string.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ChargeItemType;

import java.util.List;

public class ChargeAdapter extends BaseMultiItemQuickAdapter<ChargeItemType,BaseViewHolder>{

    /**
     * The list is raw, so every element must be a ChargeItemType for the base adapter and convert
     * to work.
     */
    public ChargeAdapter(List data) {
        super(data);
        // 1: text item, 2: editable item
        addItemType(ChargeItemType.ONE, R.layout.charge_item_text);
        addItemType(ChargeItemType.TWO, R.layout.charge_item_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeItemType item) {
        // The row's view type comes from the item's type, so the same data string goes to a
        // TextView for ONE and to an EditText for TWO; any other type leaves the row unfilled.
        switch (helper.getItemViewType()) {
            case ChargeItemType.ONE:
                helper.setText(R.id.tv_charge_item, item.getData());
                break;
            case ChargeItemType.TWO:
                helper.setText(R.id.et_charge_item, item.getData());
                break;
            default:
                break;
        }
    }
}
