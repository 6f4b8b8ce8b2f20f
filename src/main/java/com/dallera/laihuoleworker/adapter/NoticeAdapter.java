/*
 * Shows each notice as an item_lv_notice row holding its content and creation date, both written
 * as given with no trimming or formatting.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.NoticeEntity;

public class NoticeAdapter extends BaseQuickAdapter<NoticeEntity.NoticeData, BaseViewHolder> {
    public NoticeAdapter() {
        super(R.layout.item_lv_notice, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity.NoticeData item) {

        helper.setText(R.id.tv_notice_content, item.getContent());
        helper.setText(R.id.tv_notice_createdate, item.getCreateDate());

    }
}
