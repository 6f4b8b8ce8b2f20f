/*
 * Lists a worker's finished projects. Each row shows a round project logo, the project and post
 * names, a clipped address and the date range. For type 0 items it also shows a review label,
 * which is tappable only while the project has not been reviewed.
 */
package com.dallera.laihuoleworker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.FinishProject;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.view.GlideCircleImage;

/***
 * @description: 累计项目列表的adapter
 */
public class FinishProjectAdapter extends BaseQuickAdapter<FinishProject.DataBean , BaseViewHolder>{

    public FinishProjectAdapter() {
        super(R.layout.item_finish_project,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinishProject.DataBean item) {
        ImageView ivHeadIcon = (ImageView)helper.getConvertView().findViewById(R.id.iv_headIcon);
        // Taps on iv_avator go to the child-click listener, while the logo itself is loaded into
        // iv_headIcon.
        helper.addOnClickListener(R.id.iv_avator);
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL+item.getProjectLogo())
                .transform(new GlideCircleImage(MyApp.getContext()))
                .placeholder(R.drawable.company_default_logo)
                .into(ivHeadIcon);
        helper.setText(R.id.tv_projectName,item.getProjectName());
        helper.setText(R.id.tv_postName,item.getPostName());
        helper.setText(R.id.tv_parentName,"");

        // Type 0 shows the label: evaluate 1 reads "已评" with no click, and 0 reads "评价" and is
        // clickable; other types hide the label.
        if (item.getType()==0){
            helper.setVisible(R.id.tv_commond,true);
            if (item.getEvaluate()==1 ){
                helper.setText(R.id.tv_commond,"已评");
            }else if (item.getEvaluate()==0 ){
                helper.setText(R.id.tv_commond,"评价");
                helper.addOnClickListener(R.id.tv_commond);
            }
        }else{
            TextView commond = (TextView) helper.getConvertView().findViewById(R.id.tv_commond);
            commond.setVisibility(View.GONE);

        }

        // The address is cut to ten characters. If reading or cutting it throws, for example on a
        // null address, the field is blanked instead.
        try {
            if(item.getSSXAddress().length()>10){
                helper.setText(R.id.tv_address,item.getSSXAddress().substring(0,10));
            }else{
                helper.setText(R.id.tv_address,item.getSSXAddress());
            }
        } catch (Exception e) {
            helper.setText(R.id.tv_address,"");
            e.printStackTrace();
        }
        // Joins the start and end dates with "至" between them.
        helper.setText(R.id.tv_date,item.getStartDate()+"至"+item.getEndDate());

    }

}
