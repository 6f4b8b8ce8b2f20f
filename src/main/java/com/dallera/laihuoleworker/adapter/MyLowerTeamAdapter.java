/*
 * Binds a lower-level team member to an item_my_team row: an avatar from Apn.WEBURL plus its path,
 * the member name, and the date the relationship began. The avatar is a click target, but unlike
 * MyTeamAdapter the drill-down arrow is always hidden and ll_des gets no click.
 */
package com.dallera.laihuoleworker.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.MyTeamInfo;
import com.dallera.laihuoleworker.http.Apn;

/**
 * 下级团队
 */
public class MyLowerTeamAdapter extends BaseQuickAdapter<MyTeamInfo.DataBean, BaseViewHolder> {

    public MyLowerTeamAdapter() {
        super(R.layout.item_my_team, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamInfo.DataBean item) {
        ImageView imageView = (ImageView) helper.getConvertView().findViewById(R.id.iv_avator);
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL + item.getHeadIcon())
                .placeholder(R.drawable.team_avator)
                .into(imageView);
        helper.addOnClickListener(R.id.iv_avator);

        // getMemberName is shown through toString, and a null name becomes empty text.
        if (item.getMemberName() != null) {
            helper.setText(R.id.tv_name, item.getMemberName().toString());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // 控制下级
        helper.setVisible(R.id.iv_down, false);
        if (!TextUtils.isEmpty(item.getRelationshipTime())) {
            // A value longer than 10 characters keeps its first 11, so a 19-character timestamp
            // shows 11 characters. A null or empty value leaves tv_date unchanged.
            if (item.getRelationshipTime().length() > 10)
                helper.setText(R.id.tv_date, "" + item.getRelationshipTime().substring(0, 11));
            else {
                helper.setText(R.id.tv_date, "" + item.getRelationshipTime());
            }
        }
    }


}
