/*
 * Binds a feed of posts into a RecyclerView through the BaseMultiItemQuickAdapter multi-type
 * mechanism. Each MultiSecretData item reports a type, the constructor maps each type to a layout,
 * and convert fills the inflated row. Only normal rows are filled in: author name, text, formatted
 * time, a round avatar, like and comment counters, and up to three thumbnails. Taps on the like
 * area, the comment area and each thumbnail are registered as child clicks, so whatever owns the
 * adapter decides what they do. Relative media paths are joined to Apn.WEBURL before Glide loads
 * them.
 */
package com.dallera.laihuoleworker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.MultiSecretData;
import com.dallera.laihuoleworker.bean.SecretData;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.GlideCircleTransform;
import com.dallera.laihuoleworker.util.TimeUtil;

import java.util.List;

public class SecretTestAdapter extends BaseMultiItemQuickAdapter<MultiSecretData, BaseViewHolder> {

    public SecretTestAdapter(List<MultiSecretData> data) {
        super(data);
        // Each type constant must match what MultiSecretData reports for an item. The mapping
        // decides which layout is inflated and which case of convert runs.
        addItemType(MultiSecretData.TYPE_NORMAL, R.layout.item_activity_secret);
        addItemType(MultiSecretData.TYPE_AD, R.layout.item_activity_ad_secret);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiSecretData item) {
        // The switch uses the holder's view type, so binding stays in step with the inflated
        // layout. TYPE_AD rows match no case and are shown exactly as their layout was inflated.
        switch (helper.getItemViewType()) {
            case MultiSecretData.TYPE_NORMAL:
                // The normal entity's payload is cast to SecretData.Data, so a TYPE_NORMAL item
                // must carry that type or this line throws ClassCastException.
                SecretData.Data secretData = (SecretData.Data) item.getNormalEntity().getData();
                helper.setText(R.id.tv_secret_username, secretData.getNickName())
                        .setText(R.id.tv_secret_content, secretData.getContent())
                        .setText(R.id.tv_secret_timeover, TimeUtil.format(secretData.getCreateTime()))
                        // 设置相应的点击事件
                        .addOnClickListener(R.id.ll_secret_upvoke)
                        .addOnClickListener(R.id.ll_secret_comment)
                        .addOnClickListener(R.id.iv_secret_img1)
                        .addOnClickListener(R.id.iv_secret_img2)
                        .addOnClickListener(R.id.iv_secret_img3);
                // The avatar path is relative, so it is prefixed with Apn.WEBURL. The circle
                // transform crops it round, and dontAnimate shows the result without a crossfade.
                Glide.with(MyApp.getContext())
                        .load(Apn.WEBURL + secretData.getHeadIcon())
                        .placeholder(R.drawable.secret_sample_head1)
                        .transform(new GlideCircleTransform(MyApp.getContext()))
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_secret_head));
                // 点赞信息操作
                if (secretData.getIsGood() == 0 && secretData.getGoodCount() == 0) {
                    // The icon follows isGood: any nonzero value gets the selected drawable. The
                    // text follows goodCount: zero shows the fixed label, anything else shows the
                    // number. The four branches cover these combinations; for example, isGood 1
                    // with goodCount 5 shows "5" beside the selected icon.
                    helper.setText(R.id.tv_secret_upvoke, "点赞");
                    helper.setBackgroundRes(R.id.iv_secret_upvoke, R.drawable.secret_upvoke);
                } else if (secretData.getIsGood() == 0 && secretData.getGoodCount() > 0) {
                    helper.setText(R.id.tv_secret_upvoke, secretData.getGoodCount() + "");
                    helper.setBackgroundRes(R.id.iv_secret_upvoke, R.drawable.secret_upvoke);
                } else if (secretData.getIsGood() != 0 && secretData.getGoodCount() == 0) {
                    helper.setText(R.id.tv_secret_upvoke, "点赞");
                    helper.setBackgroundRes(R.id.iv_secret_upvoke, R.drawable.secret_upvoke_selected);
                } else if (secretData.getIsGood() != 0 && secretData.getGoodCount() > 0) {
                    helper.setText(R.id.tv_secret_upvoke, secretData.getGoodCount() + "");
                    helper.setBackgroundRes(R.id.iv_secret_upvoke, R.drawable.secret_upvoke_selected);
                }
                // 评论操作
                if (secretData.getCommentCount() == 0) {
                    // A zero count shows the fixed label instead of "0". Any other count, e.g. 12,
                    // is shown as its number.
                    helper.setText(R.id.tv_secret_comment, "评论");
                } else {
                    helper.setText(R.id.tv_secret_comment, secretData.getCommentCount() + "");
                }

                // The row is looked up here so the no-media branch can hide the whole media area
                // directly.
                RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.rl_secret_space);
                // 图片部分的信息
                if (secretData.getImgs().size() > 0 || secretData.getVideo().size() > 0) {
                    // The area is made visible again because a recycled row may have been set to
                    // GONE by an earlier item with no media.
                    helper.setVisible(R.id.rl_secret_space, true);
                    // A post with video uses the single-image layout even if it has several
                    // images, and only the first image is loaded. If there are no images, the
                    // model is null, so Glide shows only the placeholder.
                    if (secretData.getImgs().size() == 1 || secretData.getVideo().size() > 0) {
                        helper.setVisible(R.id.iv_secret_img2, false);
                        helper.setVisible(R.id.iv_secret_img3, false);
                        Glide.with(MyApp.getContext())
                                .load(secretData.getImgs().size() > 0 ? Apn.WEBURL + secretData.getImgs().get(0) : null)
                                .placeholder(R.drawable.secret_sample)
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_secret_img1));
                    } else if (secretData.getImgs().size() == 2) {
                        // With two images, slot three is hidden and slots one and two are loaded
                        // in list order.
                        helper.setVisible(R.id.iv_secret_img2, true);
                        helper.setVisible(R.id.iv_secret_img3, false);
                        Glide.with(MyApp.getContext())
                                .load(Apn.WEBURL + secretData.getImgs().get(0))
                                .placeholder(R.drawable.secret_sample)
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_secret_img1));
                        Glide.with(MyApp.getContext())
                                .load(Apn.WEBURL + secretData.getImgs().get(1))
                                .placeholder(R.drawable.secret_sample)
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_secret_img2));
                    } else if (secretData.getImgs().size() == 3) {
                        helper.setVisible(R.id.iv_secret_img2, true);
                        helper.setVisible(R.id.iv_secret_img3, true);
                        Glide.with(MyApp.getContext())
                                .load(Apn.WEBURL + secretData.getImgs().get(0))
                                .placeholder(R.drawable.secret_sample)
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_secret_img1));
                        Glide.with(MyApp.getContext())
                                .load(Apn.WEBURL + secretData.getImgs().get(1))
                                .placeholder(R.drawable.secret_sample)
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_secret_img2));
                        Glide.with(MyApp.getContext())
                                .load(Apn.WEBURL + secretData.getImgs().get(2))
                                .placeholder(R.drawable.secret_sample)
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.iv_secret_img3));
                    }
                } else {
                    // With no images and no video, the media area is removed from the layout
                    // entirely rather than just made invisible.
                    relativeLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
