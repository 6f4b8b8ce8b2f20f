/*
 * Binds feed posts to rows showing the author, the content, a formatted time, like and comment
 * counts, and up to three media images. convert registers child clicks on the like and comment
 * areas and on each image view, and the host tells them apart by view id. The like display comes
 * from two values together: whether the user has liked the post and the total like count. The
 * media block is shown or removed depending on whether the post has any images or videos.
 */
package com.dallera.laihuoleworker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.SecretData;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.GlideCircleTransform;
import com.dallera.laihuoleworker.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SecretAdapter extends BaseQuickAdapter<SecretData.Data, BaseViewHolder> {
    private List<String> urls = new ArrayList<>();

    public SecretAdapter() {
        super(R.layout.item_activity_secret, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretData.Data item) {
        // The base holder's setters return the holder, so the text and click registrations chain
        // in one statement.
        helper.setText(R.id.tv_secret_username, item.getNickName())
                .setText(R.id.tv_secret_content, item.getContent())
                .setText(R.id.tv_secret_timeover, TimeUtil.format(item.getCreateTime()))
                .addOnClickListener(R.id.ll_secret_upvoke)
                .addOnClickListener(R.id.ll_secret_comment)
                .addOnClickListener(R.id.iv_secret_img1)
                .addOnClickListener(R.id.iv_secret_img2)
                .addOnClickListener(R.id.iv_secret_img3);

        // The avatar is cropped to a circle, and dontAnimate stops the fade so a recycled row
        // switches images at once.
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL + item.getHeadIcon())
                .placeholder(R.drawable.secret_sample_head1)
                .transform(new GlideCircleTransform(MyApp.getContext()))
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_secret_head));


        // isGood picks the icon (any non-zero value counts as liked) and goodCount picks the text:
        // with a zero count a fixed label shows, otherwise the number, so isGood 1 with count 5
        // shows the selected icon and "5".
        if (item.getIsGood() == 0 && item.getGoodCount() == 0) {
            helper.setText(R.id.tv_secret_upvoke, "点赞");
            helper.setBackgroundRes(R.id.iv_secret_upvoke, R.drawable.secret_upvoke);
        } else if (item.getIsGood() == 0 && item.getGoodCount() > 0) {
            helper.setText(R.id.tv_secret_upvoke, item.getGoodCount() + "");
            helper.setBackgroundRes(R.id.iv_secret_upvoke, R.drawable.secret_upvoke);

        } else if (item.getIsGood() != 0 && item.getGoodCount() == 0) {
            helper.setText(R.id.tv_secret_upvoke, "点赞");
            helper.setBackgroundRes(R.id.iv_secret_upvoke, R.drawable.secret_upvoke_selected);

        } else if (item.getIsGood() != 0 && item.getGoodCount() > 0) {
            helper.setText(R.id.tv_secret_upvoke, item.getGoodCount() + "");
            helper.setBackgroundRes(R.id.iv_secret_upvoke, R.drawable.secret_upvoke_selected);
        }

        // A zero count shows a fixed label instead of the number.
        if (item.getCommentCount() == 0)
            helper.setText(R.id.tv_secret_comment, "评论");
        else
            helper.setText(R.id.tv_secret_comment, item.getCommentCount() + "");

        RelativeLayout rlSpace = (RelativeLayout) helper.getView(R.id.rl_secret_space);
        // The media block appears if there is at least one image or one video.
        if (item.getImgs().size() > 0 || item.getVideo().size() > 0) {
            helper.setVisible(R.id.rl_secret_space, true);
            // One image, or any video, uses the first image view alone and hides the other two.
            if (item.getImgs().size() == 1 || item.getVideo().size() > 0) {
                helper.setVisible(R.id.iv_secret_img2, false);
                helper.setVisible(R.id.iv_secret_img3, false);
                Glide.with(MyApp.getContext())
                        .load(item.getImgs().isEmpty() ? null : Apn.WEBURL + item.getImgs().get(0))
                        .placeholder(R.drawable.secret_sample)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_secret_img1));
            } else if (item.getImgs().size() == 2) {
                // Two images fill the first two views and hide the third.
                helper.setVisible(R.id.iv_secret_img2, true);
                helper.setVisible(R.id.iv_secret_img3, false);
                Glide.with(MyApp.getContext())
                        .load(Apn.WEBURL + item.getImgs().get(0))
                        .placeholder(R.drawable.secret_sample)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_secret_img1));
                Glide.with(MyApp.getContext())
                        .load(Apn.WEBURL + item.getImgs().get(1))
                        .placeholder(R.drawable.secret_sample)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_secret_img2));

            } else if (item.getImgs().size() == 3) {
                // Three images fill all three views in list order.
                helper.setVisible(R.id.iv_secret_img2, true);
                helper.setVisible(R.id.iv_secret_img3, true);
                Glide.with(MyApp.getContext())
                        .load(Apn.WEBURL + item.getImgs().get(0))
                        .placeholder(R.drawable.secret_sample)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_secret_img1));
                Glide.with(MyApp.getContext())
                        .load(Apn.WEBURL + item.getImgs().get(1))
                        .placeholder(R.drawable.secret_sample)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_secret_img2));
                Glide.with(MyApp.getContext())
                        .load(Apn.WEBURL + item.getImgs().get(2))
                        .placeholder(R.drawable.secret_sample)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_secret_img3));
            }
        } else
            rlSpace.setVisibility(View.GONE);
    }
}
