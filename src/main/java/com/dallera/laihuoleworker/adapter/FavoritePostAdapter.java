package com.dallera.laihuoleworker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ListPostData;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.GlideCircleTransform;

/**
 * @description: 收藏page中的列表
 */
public class FavoritePostAdapter extends BaseQuickAdapter<ListPostData.PostData ,BaseViewHolder>{
    public FavoritePostAdapter() {
        super(R.layout.item_lv_fragment_home1 , null);
    }

    @Override
    protected void convert(BaseViewHolder complete, ListPostData.PostData item) {
        complete.setText(R.id.tv_job_name,item.getName());
        complete.setText(R.id.tv_recruitcount,item.getProftypename());
        complete.setText(R.id.tv_singary,item.getSingary()+"");
        complete.setText(R.id.tv_item_job_location,item.getArea_sheng());
        if(item.getQxaddress().length()>3){
            complete.setText(R.id.tv_item_job_area,item.getQxaddress().substring(0,3));
        }else{
            complete.setText(R.id.tv_item_job_area,item.getQxaddress());
        }

        if(item.getExperience()==0){
            complete.setText(R.id.tv_item_job_career,"经验不限");
        }else{
            complete.setText(R.id.tv_item_job_career,item.getExperience()+"年");
        }
        complete.setText(R.id.tv_item_job_number,item.getRecruitcount()+"");
        if(item.getEnddate()!=null){
            complete.setText(R.id.tv_startdate,item.getEnddate().substring(0,10));
        }else{
            complete.setText(R.id.tv_startdate,"");
        }
        checkBoonNumber(complete, item);

        ImageView ivHeadIcon = (ImageView)complete.getConvertView().findViewById(R.id.iv_job_company_icon);
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL+item.getCompanylogo())
                .transform(new GlideCircleTransform(MyApp.getContext()))
                .placeholder(R.drawable.company_default_logo)
                .into(ivHeadIcon);

        if(item.getCompanyname().size()>0){
            if(item.getCompanyname().get(0).length()>15){
                String company = item.getCompanyname().get(0).substring(0,14)+"...";
                complete.setText(R.id.tv_item_job_company,company);
            }else{
                complete.setText(R.id.tv_item_job_company,item.getCompanyname().get(0));
            }
        }

        complete.setVisible(R.id.iv_pos_advance,false);
        complete.setVisible(R.id.iv_status,false);
        if(item.getIsapply()==0 || item.getIsapply()==7){
            complete.setVisible(R.id.iv_pos_advance,true);
            complete.setBackgroundRes(R.id.iv_pos_advance,R.drawable.ho_butt_apply);
            complete.addOnClickListener(R.id.iv_pos_advance);

        }else if(item.getIsapply()==1){
            complete.setVisible(R.id.iv_pos_advance,true);
            complete.setBackgroundRes(R.id.iv_pos_advance,R.drawable.ho_butt_detail);
            complete.addOnClickListener(R.id.iv_pos_advance);

        }else{
            complete.setVisible(R.id.iv_status,true);
            complete.setImageResource(R.id.iv_status,R.drawable.pass);
        }

    }


    /**
     * 设置补贴的逻辑
     * @param complete
     * @param item
     */
    private void checkBoonNumber(BaseViewHolder complete, ListPostData.PostData item) {
        if(item.getBoonname().size()>0 && item.getBoonname().get(0)!=null){
            complete.setVisible(R.id.item_tag1,true);
            complete.setText(R.id.item_tag1,item.getBoonname().get(0));
            if(item.getBoonname().size()>1 && item.getBoonname().get(1)!=null){
                complete.setVisible(R.id.item_tag2,true);
                complete.setText(R.id.item_tag2,item.getBoonname().get(1));
                if(item.getBoonname().size()>2){
                    complete.setVisible(R.id.item_tag3,true);
                }else{
                    complete.setVisible(R.id.item_tag3,false);
                }
            }else{
                complete.setVisible(R.id.item_tag2,false);
                complete.setVisible(R.id.item_tag3,false);
            }
        }else{
            complete.setVisible(R.id.item_tag1,false);
            complete.setVisible(R.id.item_tag2,false);
            complete.setVisible(R.id.item_tag3,false);

        }
    }
}
