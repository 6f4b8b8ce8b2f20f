/*
 * Binds each ContactInfo to one item_contacts row, showing its name and phone, and lets the host
 * react when the row's add-contact button is tapped.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.util.ContactInfo;

public class ContactAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    public ContactAdapter() {
        super(R.layout.item_contacts, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_contact, item.phone);
        // Taps on this button reach the adapter's child-click listener rather than the row click
        // listener.
        helper.addOnClickListener(R.id.btn_add_contact);
    }
}
