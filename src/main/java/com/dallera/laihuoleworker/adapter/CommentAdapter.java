/*
 * Renders top-level comments with author, time, text and a round avatar, plus a nested list of
 * replies that can be collapsed to two entries or expanded to all. Each bind creates a fresh reply
 * adapter and layout manager and resets the toggle to collapsed, so a recycled row starts from the
 * new comment's state.
 */
package com.dallera.laihuoleworker.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ChildNode;
import com.dallera.laihuoleworker.bean.Comment;
import com.dallera.laihuoleworker.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public CommentAdapter() {
        super(R.layout.item_activity_comment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // Taps on the reply text and the see-more area are passed to the adapter's child-click
        // listener.
        helper.setText(R.id.tv_comment_username, item.getNickName())
                .setText(R.id.tv_comment_timeover, item.getTipsTime())
                .setText(R.id.tv_comment_content, item.getContent())
                .addOnClickListener(R.id.tv_comment_say)
                .addOnClickListener(R.id.rl_comment_seemore);
        // The avatar is cropped to a circle and shown without a fade animation; the placeholder
        // covers the load.
        Glide.with(MyApp.getContext())
                .load(item.getHeadIcon())
                .placeholder(R.drawable.secret_sample_head2)
                .transform(new GlideCircleTransform(MyApp.getContext()))
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_comment_head));
        //设置子评论列表
        final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_comment_childnode);
        final LinearLayout childNodeLayout = (LinearLayout) helper.getView(R.id.ll_comment_childnode);
        final RelativeLayout rlSeeMore = (RelativeLayout) helper.getView(R.id.rl_comment_seemore);
        final TextView tvSeeMore = (TextView) helper.getView(R.id.tv_comment_seemore);
        //设置子列表
        final LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        final CommentChildAdapter adapter = new CommentChildAdapter();
        recyclerView.setAdapter(adapter);
        // The nested list is made non-focusable in touch mode before the focus request.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // No replies hides both the reply area and see-more; one or two replies show them all
        // without see-more; more than two show only the first two plus see-more, so five replies
        // display two with the toggle.
        if (item.getChildNode().size() == 0) {
            childNodeLayout.setVisibility(View.GONE);
            rlSeeMore.setVisibility(View.GONE);
        } else if (item.getChildNode().size() > 0 && item.getChildNode().size() < 3) {
            helper.setVisible(R.id.ll_comment_childnode, true);
            rlSeeMore.setVisibility(View.GONE);
            List<ChildNode> childNodeList = item.getChildNode();
            KLog.i(item.getChildNode());
            adapter.setNewData(childNodeList);
            adapter.notifyDataSetChanged();
        } else if (item.getChildNode().size() > 2){
            List<ChildNode> list = new ArrayList<>();
            helper.setVisible(R.id.ll_comment_childnode, true);
            helper.setVisible(R.id.rl_comment_seemore, true);
            list.add(item.getChildNode().get(0));
            list.add(item.getChildNode().get(1));
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
        //查看更多
        final int[] flag = {0};
        tvSeeMore.setText("查看其他回复");
        // In the collapsed state a tap loads all replies and changes the label to collapse; in the
        // expanded state it restores the first two and the original label. See-more is shown only
        // when there are more than two replies, so reading indexes 0 and 1 here stays in range.
        rlSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag[0] ==0){
                    rlSeeMore.setVisibility(View.VISIBLE);
                    List<ChildNode> childNodes = item.getChildNode();
                    adapter.setNewData(childNodes);
                    adapter.notifyDataSetChanged();
                    tvSeeMore.setText("收起");
                    flag[0] = 1;
                }else if(flag[0] ==1){
                    rlSeeMore.setVisibility(View.VISIBLE);
                    List<ChildNode> list = new ArrayList<>();
                    list.add(item.getChildNode().get(0));
                    list.add(item.getChildNode().get(1));
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                    tvSeeMore.setText("查看其他回复");
                    flag[0] = 0;
                }
            }
        });
    }
}
