/*
 * Binds applied-job records into list rows: name, head count, salary, a shortened county name,
 * start date, company logo, an apply/cancel button or a passed badge, and up to three benefit
 * tags. Each bind sets every text and visibility it touches, so a recycled row never shows the
 * previous record's state.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ApplyedPositionInfo;
import com.dallera.laihuoleworker.http.Apn;

public class ApplyedPositionAdapter extends BaseQuickAdapter<ApplyedPositionInfo.DataBean, BaseViewHolder>{
    public ApplyedPositionAdapter(){
        // Starts with a null data list, so rows appear only after data is supplied through the
        // base adapter.
        super(R.layout.item_applyed_position,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyedPositionInfo.DataBean item) {
        helper.setText(R.id.tv_job_name, item.getName());
        helper.setText(R.id.tv_item_job_number,""+item.getRecruitcount());
        helper.setText(R.id.tv_singary,""+item.getSingary());
        // County names longer than three characters are cut to the first three plus "..."; a
        // five-character name shows its first three characters followed by the ellipsis.
        if (item.getCountyname().length()>3){
            String dis=item.getCountyname().substring(0,3);
            helper.setText(R.id.tv_item_job_location,dis+"...");
        }else {
            helper.setText(R.id.tv_item_job_location,item.getCountyname());
        }

        // The date is blanked first so a record with a null inDate does not keep the date of the
        // row's earlier record.
        helper.setText(R.id.tv_startdate,"");
        if(item.getInDate()!=null){
            // A value longer than ten characters keeps only its first ten, which drops any time
            // part after a date-only prefix.
            helper.setText(R.id.tv_startdate,""+(item.getInDate().length()>10?item.getInDate().substring(0,10):item.getInDate()));
        }
        int isactivity = item.getIsactivity();
        int isapply = item.getIsapply();
        // The common layout is always shown and the seckill layout always hidden for this list.
        helper.setVisible(R.id.ll_common_layout, true);
        helper.setVisible(R.id.ll_seckill_layout, false);

        ImageView logo= (ImageView) helper.getConvertView().findViewById(R.id.iv_job_company_icon);
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL + item.getCompanylogo())
                .placeholder(R.drawable.company_default_logo)
                .into(logo);
        // isapply 1 shows the cancel-style button, 0 or 7 shows the apply-style button, and any
        // other value hides the button and shows the pass icon instead; both button cases register
        // a child click so the host can act on the tap.
        if(isapply==1){
            helper.setVisible(R.id.iv_pos_apply,true);
            helper.setBackgroundRes(R.id.iv_pos_apply,R.drawable.ho_butt_cancel);
            helper.addOnClickListener(R.id.iv_pos_apply);

            helper.setVisible(R.id.iv_status,false);
        }else if(isapply==0||item.getIsapply()==7){
            helper.setVisible(R.id.iv_pos_apply,true);
            helper.setBackgroundRes(R.id.iv_pos_apply,R.drawable.ho_butt_apply);
            helper.addOnClickListener(R.id.iv_pos_apply);

            helper.setVisible(R.id.iv_status,false);
        }else {
            helper.setVisible(R.id.iv_pos_apply,false);

            helper.setVisible(R.id.iv_status,true);
            helper.setImageResource(R.id.iv_status,R.drawable.pass);
        }

        checkBoonNumber(helper,item);
    }

    /**
     * Shows the first two benefit names as text and makes the third tag visible only when there
     * are more than two, without setting its text; with three names, tags one and two hold names
     * and tag three is shown as is. A null first or second entry hides that tag and every tag
     * after it.
     */
    private void checkBoonNumber(BaseViewHolder helper, ApplyedPositionInfo.DataBean item) {
        if(item.getBoonname().size()>0&&item.getBoonname().get(0)!=null){
            helper.setText(R.id.tv_job_boonname1,item.getBoonname().get(0));
            helper.setVisible(R.id.tv_job_boonname1,true);
            if(item.getBoonname().size()>1&&item.getBoonname().get(1)!=null){
                helper.setText(R.id.tv_job_boonname2,item.getBoonname().get(1));
                helper.setVisible(R.id.tv_job_boonname2,true);
                if(item.getBoonname().size()>2){
                    helper.setVisible(R.id.tv_job_boonname3,true);
                }else {
                    helper.setVisible(R.id.tv_job_boonname3,false);
                }
            }else {
                helper.setVisible(R.id.tv_job_boonname2,false);
                helper.setVisible(R.id.tv_job_boonname3,false);
            }

        }else {
            helper.setVisible(R.id.tv_job_boonname1,false);
            helper.setVisible(R.id.tv_job_boonname2,false);
            helper.setVisible(R.id.tv_job_boonname3,false);
        }
    }

}
