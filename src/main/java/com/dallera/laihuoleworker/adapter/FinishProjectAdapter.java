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
    protected void convert(BaseViewHolder complete, FinishProject.DataBean item) {
        ImageView ivHeadIcon = (ImageView)complete.getConvertView().findViewById(R.id.iv_headIcon);
        complete.addOnClickListener(R.id.iv_avator);
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL+item.getProjectLogo())
                .transform(new GlideCircleImage(MyApp.getContext()))
                .placeholder(R.drawable.company_default_logo)
                .into(ivHeadIcon);
        complete.setText(R.id.tv_projectName,item.getProjectName());
        complete.setText(R.id.tv_postName,item.getPostName());
        complete.setText(R.id.tv_parentName,"");

        if (item.getType()==0){
            complete.setVisible(R.id.tv_commond,true);
            if (item.getEvaluate()==1 ){
                complete.setText(R.id.tv_commond,"已评");
            }else if (item.getEvaluate()==0 ){
                complete.setText(R.id.tv_commond,"评价");
                complete.addOnClickListener(R.id.tv_commond);
            }
        }else{
            TextView commond = (TextView) complete.getConvertView().findViewById(R.id.tv_commond);
            commond.setVisibility(View.GONE);

        }

        try {
            if(item.getSSXAddress().length()>10){
                complete.setText(R.id.tv_address,item.getSSXAddress().substring(0,10));
            }else{
                complete.setText(R.id.tv_address,item.getSSXAddress());
            }
        } catch (Exception e) {
            complete.setText(R.id.tv_address,"");
            e.printStackTrace();
        }
        complete.setText(R.id.tv_date,item.getStartDate()+"至"+item.getEndDate());

    }

}
