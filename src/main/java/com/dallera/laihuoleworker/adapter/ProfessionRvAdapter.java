/*
 * Shows each book entry as a single text row with its name, and registers no clicks.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.BranchEntity;

public class ProfessionRvAdapter extends BaseQuickAdapter<BranchEntity.Books, BaseViewHolder> {
    public ProfessionRvAdapter() {
        super(R.layout.item_book, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchEntity.Books item) {
        helper.setText(R.id.tv_book_title,item.getBookname());
    }
}
