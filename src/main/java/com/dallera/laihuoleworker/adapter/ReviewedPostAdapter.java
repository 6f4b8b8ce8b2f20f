/*
 * Binds the same post data as the job list into a reviewed-post layout without an apply button.
 * convert fills salary, logo, location, start date, name and counts. checkBoonNumber then shows up
 * to three benefit tags under this layout's own view ids. No clicks are registered, so rows here
 * are display only.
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

public class ReviewedPostAdapter extends BaseQuickAdapter<ListPostData.PostData, BaseViewHolder> {
    public ReviewedPostAdapter() {
        super(R.layout.item_rv_reviewed_post, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListPostData.PostData item) {
        // Appending an empty string makes text of the salary value whatever its type.
        helper.setText(R.id.tv_singary, item.getSingary() + "");

        ImageView ivIcon = helper.getConvertView().findViewById(R.id.iv_job_company_icon);
        // The logo URL joins the server base to the company logo path, with the default logo shown
        // while it loads.
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL+item.getCompanylogo())
                .placeholder(R.drawable.company_default_logo)
                .into(ivIcon);
        // Names longer than three characters keep their first three and end in "..."; shorter ones
        // show in full.
        if (item.getCountyid().length() > 3)
            helper.setText(R.id.tv_item_job_location, item.getCountyid().substring(0, 3) + "...");
        else
            helper.setText(R.id.tv_item_job_location, item.getCountyid());
        // The start date must have at least ten characters; null writes empty text so a recycled
        // row is cleared.
        if (item.getStartdate() != null)
            helper.setText(R.id.tv_startdate, item.getStartdate().substring(0, 10) + "起");
        else
            helper.setText(R.id.tv_startdate, "");
        helper.setText(R.id.tv_job_name, item.getName());
        // The recruit count sits in ASCII parentheses here, where the job list uses full-width
        // ones.
        helper.setText(R.id.tv_recruitcount, "(" + item.getRecruitcount() + "人)");
        helper.setText(R.id.tv_item_job_number, item.getApplycount() + "");
        checkBoonNumber(helper,item);
    }

    /**
     * Sets text only on the first two tag views and toggles the third; an empty list or a null
     * first entry hides all three.
     */
    private void checkBoonNumber(BaseViewHolder helper, ListPostData.PostData item){
        if (item.getBoonname().size() > 0 && item.getBoonname().get(0) != null) {
            helper.setText(R.id.tv_boonname1, item.getBoonname().get(0));
            helper.setVisible(R.id.tv_boonname1, true);
            if (item.getBoonname().size() > 1 && item.getBoonname().get(1) != null) {
                helper.setText(R.id.tv_boonname2, item.getBoonname().get(1));
                helper.setVisible(R.id.tv_boonname2, true);
                if (item.getBoonname().size() > 2) {
                    helper.setVisible(R.id.tv_boonname3, true);
                }else{
                    helper.setVisible(R.id.tv_boonname3, false);
                }
            }else{
                helper.setVisible(R.id.tv_boonname2, false);
                helper.setVisible(R.id.tv_boonname3, false);
            }
        }else{
            helper.setVisible(R.id.tv_boonname1, false);
            helper.setVisible(R.id.tv_boonname2, false);
            helper.setVisible(R.id.tv_boonname3, false);
        }
    }
}
