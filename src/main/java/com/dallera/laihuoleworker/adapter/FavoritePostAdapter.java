/*
 * Turns each saved job post into a list row. The row shows the title, type, pay, place,
 * experience, head count and end date, up to three benefit tags, a round company logo, and one
 * action control chosen by the item's apply status. convert does all the binding for a row and
 * calls checkBoonNumber for the tags. Taps on the action button are left to the adapter's
 * child-click listener.
 */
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
    protected void convert(BaseViewHolder helper, ListPostData.PostData item) {
        helper.setText(R.id.tv_job_name,item.getName());
        helper.setText(R.id.tv_recruitcount,item.getProftypename());
        helper.setText(R.id.tv_singary,item.getSingary()+"");
        helper.setText(R.id.tv_item_job_location,item.getArea_sheng());
        // The county text is cut to its first three characters, so "ABCDE" shows as "ABC".
        if(item.getQxaddress().length()>3){
            helper.setText(R.id.tv_item_job_area,item.getQxaddress().substring(0,3));
        }else{
            helper.setText(R.id.tv_item_job_area,item.getQxaddress());
        }

        // An experience of zero is shown as "经验不限"; any other value gets the "年" suffix, so 2
        // becomes "2年".
        if(item.getExperience()==0){
            helper.setText(R.id.tv_item_job_career,"经验不限");
        }else{
            helper.setText(R.id.tv_item_job_career,item.getExperience()+"年");
        }
        helper.setText(R.id.tv_item_job_number,item.getRecruitcount()+"");
        // Only the first ten characters of the end date are shown; a null date clears the field.
        if(item.getEnddate()!=null){
            helper.setText(R.id.tv_startdate,item.getEnddate().substring(0,10));
        }else{
            helper.setText(R.id.tv_startdate,"");
        }
        checkBoonNumber(helper, item);

        ImageView ivHeadIcon = (ImageView)helper.getConvertView().findViewById(R.id.iv_job_company_icon);
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL+item.getCompanylogo())
                .transform(new GlideCircleTransform(MyApp.getContext()))
                .placeholder(R.drawable.company_default_logo)
                .into(ivHeadIcon);

        // Names longer than 15 characters keep their first 14 plus "...", so a 20-character name
        // shows as 17 characters; with an empty list the field is not set here.
        if(item.getCompanyname().size()>0){
            if(item.getCompanyname().get(0).length()>15){
                String company = item.getCompanyname().get(0).substring(0,14)+"...";
                helper.setText(R.id.tv_item_job_company,company);
            }else{
                helper.setText(R.id.tv_item_job_company,item.getCompanyname().get(0));
            }
        }

        // Both status views are hidden first because rows are recycled, and each branch below
        // turns on only the one it needs.
        helper.setVisible(R.id.iv_pos_advance,false);
        helper.setVisible(R.id.iv_status,false);
        // Status 0 or 7 shows the apply button and status 1 the details button, both clickable;
        // any other value shows the pass image with no click.
        if(item.getIsapply()==0 || item.getIsapply()==7){
            helper.setVisible(R.id.iv_pos_advance,true);
            helper.setBackgroundRes(R.id.iv_pos_advance,R.drawable.ho_butt_apply);
            helper.addOnClickListener(R.id.iv_pos_advance);

        }else if(item.getIsapply()==1){
            helper.setVisible(R.id.iv_pos_advance,true);
            helper.setBackgroundRes(R.id.iv_pos_advance,R.drawable.ho_butt_detail);
            helper.addOnClickListener(R.id.iv_pos_advance);

        }else{
            helper.setVisible(R.id.iv_status,true);
            helper.setImageResource(R.id.iv_status,R.drawable.pass);
        }

    }


    /**
     * 设置补贴的逻辑
     * @param helper
     * @param item
     */
    private void checkBoonNumber(BaseViewHolder helper, ListPostData.PostData item) {
        // Each tag is shown only if all earlier ones were. The third tag is made visible when a
        // third entry exists, but its text is never set here. Every path sets the visibility of
        // all three tags.
        if(item.getBoonname().size()>0 && item.getBoonname().get(0)!=null){
            helper.setVisible(R.id.item_tag1,true);
            helper.setText(R.id.item_tag1,item.getBoonname().get(0));
            if(item.getBoonname().size()>1 && item.getBoonname().get(1)!=null){
                helper.setVisible(R.id.item_tag2,true);
                helper.setText(R.id.item_tag2,item.getBoonname().get(1));
                if(item.getBoonname().size()>2){
                    helper.setVisible(R.id.item_tag3,true);
                }else{
                    helper.setVisible(R.id.item_tag3,false);
                }
            }else{
                helper.setVisible(R.id.item_tag2,false);
                helper.setVisible(R.id.item_tag3,false);
            }
        }else{
            helper.setVisible(R.id.item_tag1,false);
            helper.setVisible(R.id.item_tag2,false);
            helper.setVisible(R.id.item_tag3,false);

        }
    }
}
