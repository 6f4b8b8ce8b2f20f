/*
 * Renders a list of selectable avatars: each row loads its head icon from the server and shows the
 * nickname beneath it.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.FakeHeadList;
import com.dallera.laihuoleworker.http.Apn;

public class FakeHeadAdapter extends BaseQuickAdapter<FakeHeadList.Data,BaseViewHolder>{

    public FakeHeadAdapter() {
        super(R.layout.item_secret_fakehead);
    }

    @Override
    protected void convert(BaseViewHolder helper, FakeHeadList.Data item) {
        ImageView iv = helper.getView(R.id.iv_fake_head);
        // The icon path is relative, so it is prefixed with Apn.WEBURL; the fakehead_1 drawable
        // shows while the image loads.
        Glide.with(MyApp.getContext())
        .load(Apn.WEBURL+item.getHeadIcon())
        .placeholder(R.drawable.fakehead_1)
        .into(iv);
        helper.setText(R.id.tv_fake_head,item.getNickName());
    }
}
