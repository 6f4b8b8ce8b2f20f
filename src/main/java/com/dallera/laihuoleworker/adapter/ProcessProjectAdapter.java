/*
 * Fills each project row with a circular logo, the project and post names, the address and a
 * start-date label, and always blanks the parent name. Taps on the avatar view are passed on to
 * the host as child clicks.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ProcessProject1;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.view.GlideCircleImage;

public class ProcessProjectAdapter extends BaseQuickAdapter<ProcessProject1.DataBean, BaseViewHolder> {
    public ProcessProjectAdapter() {
        super(R.layout.item_process_project, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessProject1.DataBean item) {
        // The logo goes into iv_headIcon, but the click listener is registered on the separate
        // view iv_avator.
        ImageView ivHead = helper.getConvertView().findViewById(R.id.iv_headIcon);
        helper.addOnClickListener(R.id.iv_avator);
        // The URL joins the server base to the item's logo path; the circle transform crops the
        // image and the default logo shows while it loads.
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL + item.getProjectLogo())
                .transform(new GlideCircleImage(MyApp.getContext()))
                .placeholder(R.drawable.company_default_logo)
                .into(ivHead);
        helper.setText(R.id.tv_projectName,item.getProjectName());
        helper.setText(R.id.tv_postName,item.getPostName());
        helper.setText(R.id.tv_parentName,"");
        helper.setText(R.id.tv_address,item.getSSXAddress());
        helper.setText(R.id.tv_date,"入职时间："+item.getStartDate());
    }
}
