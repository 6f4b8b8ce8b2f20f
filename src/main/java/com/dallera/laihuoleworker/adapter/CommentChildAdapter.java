/*
 * Shows each reply in a comment's nested list as the replier's nickname and the reply text.
 */
package com.dallera.laihuoleworker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ChildNode;

public class CommentChildAdapter extends BaseQuickAdapter<ChildNode, BaseViewHolder> {

    public CommentChildAdapter() {
        super(R.layout.item_comment_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildNode item) {
        // Both fields are set in one chain because each setter returns the holder.
        helper.setText(R.id.comment_child_name, item.getNickName())
                .setText(R.id.comment_child_content, item.getContent());
    }
}
