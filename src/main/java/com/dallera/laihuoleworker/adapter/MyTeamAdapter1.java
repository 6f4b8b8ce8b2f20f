/*
 * Binds a MyTeamInfo1 member to an item_my_team1 row: a circle-cropped avatar, the name, the
 * mobile number, and in tv_coins the relationship date rather than a coin count. The avatar is
 * registered as a click target for the adapter's child-click listener.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.MyTeamInfo1;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.view.GlideCircleImage;

public class MyTeamAdapter1 extends BaseQuickAdapter<MyTeamInfo1.DataBean, BaseViewHolder> {

    public MyTeamAdapter1() {
        super(R.layout.item_my_team1, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamInfo1.DataBean item) {

        ImageView imageView = (ImageView) helper.getConvertView().findViewById(R.id.iv_avator);
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL + item.getHeadIcon())
                .transform(new GlideCircleImage(MyApp.getContext()))
                .placeholder(R.drawable.mytmh_sample)
                .into(imageView);
        helper.addOnClickListener(R.id.iv_avator);

        // A null name or mobile becomes empty text, so a reused row does not keep old values.
        if (item.getMemberName() != null) {
            helper.setText(R.id.tv_name, item.getMemberName().toString());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        if (item.getMobile() != null) {
            helper.setText(R.id.tv_tell, item.getMobile().toString());
        } else {
            helper.setText(R.id.tv_tell, "");
        }

        String relationshipTime = item.getRelationshipTime();
        if (relationshipTime != null) {
            // Math.min keeps at most 10 characters without running past the end: 19 characters
            // show as 10, while an 8-character value shows all 8. A null value leaves tv_coins
            // unchanged.
            helper.setText(R.id.tv_coins, "" + relationshipTime.substring(0, Math.min(10, relationshipTime.length())));
        }

    }


}
