/*
 * Binds home-page job items to rows in one of two modes picked by isactivity. "0" is an ordinary
 * post with a logo, an apply control and benefit tags. "1" is a limited-quota rush event, whose
 * row depends on the remaining slots and on the start and end times measured against the item's
 * server time. convert first hides the three mode layouts so a recycled row never keeps the
 * previous item's mode, then shows only the one it needs. Taps on action buttons go to the
 * child-click listener, and checkBoonNumber fills the tags for ordinary posts.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.HomeData;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.GlideCircleTransform;

public class HomeAdapter extends BaseQuickAdapter<HomeData.DataBean, BaseViewHolder> {


    public HomeAdapter() {
        super(R.layout.item_lv_fragment_home, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.DataBean item) {

        helper.setText(R.id.tv_job_name, item.getName());
        // tv_recruitcount is set twice, and the second call wins: it shows the parent category
        // name, or an empty string when that is null.
        helper.setText(R.id.tv_recruitcount, "（" + item.getRecruitcount() + "人）");
        helper.setText(R.id.tv_recruitcount, item.getProfparentname() != null ? item.getProfparentname().toString() : "");
        helper.setText(R.id.tv_item_job_number, item.getRecruitcount() + "");
        helper.setText(R.id.tv_singary, item.getSingary());
        // Names over three characters show their first three plus "...", so "ABCDE" becomes
        // "ABC...".
        if (item.getCountyname().length() > 3) {
            String substring = item.getCountyname().substring(0, 3);
            helper.setText(R.id.tv_item_job_location, substring + "...");
        } else {
            helper.setText(R.id.tv_item_job_location, item.getCountyname());
        }
        // The field is cleared first so a missing date leaves no text from a recycled row; dates
        // longer than ten characters keep only the first ten.
        helper.setText(R.id.tv_startdate, "");
        if (item.getInDate() != null) {
            helper.setText(R.id.tv_startdate, (item.getInDate().length() > 10 ? item.getInDate().substring(0, 10) : item.getInDate()) + "");
        }
        helper.setVisible(R.id.ll_common_layout, false);
        helper.setVisible(R.id.ll_seckill_layout, false);
        helper.setVisible(R.id.ll_seckill_advance, false);

        if (item.getIsactivity().equals("0")) {
            helper.setVisible(R.id.ll_common_layout, true);

            ImageView ivHeadIcon = (ImageView) helper.getConvertView().findViewById(R.id.iv_job_company_icon);
            Glide.with(MyApp.getContext())
                    .load(Apn.WEBURL + item.getCompanylogo())
                    .transform(new GlideCircleTransform(MyApp.getContext()))
                    .placeholder(R.drawable.company_default_logo)
                    .into(ivHeadIcon);

            // 这里需要判断是否已经申请了
            if (item.getIsapply() == 0 || item.getIsapply() == 7) {
                // Status 0 or 7 shows a clickable apply button and status 1 a clickable cancel
                // button; any other value hides the button and shows the pass image.
                helper.setVisible(R.id.iv_pos_apply, true);
                helper.setBackgroundRes(R.id.iv_pos_apply, R.drawable.ho_butt_apply);
                helper.addOnClickListener(R.id.iv_pos_apply);
                helper.setVisible(R.id.iv_status, false);
            } else if (item.getIsapply() == 1) {
                helper.setVisible(R.id.iv_pos_apply, true);
                helper.setBackgroundRes(R.id.iv_pos_apply, R.drawable.ho_butt_cancel);
                helper.addOnClickListener(R.id.iv_pos_apply);
                helper.setVisible(R.id.iv_status, false);
            } else {
                helper.setVisible(R.id.iv_pos_apply,false);
                helper.setVisible(R.id.iv_status, true);
                helper.setImageResource(R.id.iv_status, R.drawable.pass);
            }

            checkBoonNumber(helper, item);
        } else if (item.getIsactivity().equals("1")) {
            // With no slots left, the row shows the complete image, "活动已结束" and a clickable
            // view-list button, whatever the times are.
            if (item.getRemaining() == 0) {
                helper.setVisible(R.id.iv_status, true);
                helper.setImageResource(R.id.iv_status, R.drawable.complete);
                helper.setVisible(R.id.ll_seckill_advance,true);
                helper.setText(R.id.tv_time_advance, "活动已结束");
                helper.setImageResource(R.id.iv_pos_advance, R.drawable.butt_looklist);
                helper.addOnClickListener(R.id.iv_pos_advance);

            } else {
                helper.setVisible(R.id.iv_status, false);
                // remaining  还有名额        startTime -recentTime > 0 则表示在报名阶段
                if (item.getStarttime() - item.getServertime() > 0) {
                    // 在报名时间段之前需要显示的界面
                    helper.setVisible(R.id.ll_seckill_advance,true);
                    // Before the start time, the row shows when the event starts and a reminder
                    // toggle: isminder "0" offers to set a reminder and "1" offers to cancel it,
                    // and both stay clickable.
                    String time = DateUtils.getDetailTime(item.getStarttime());
                    helper.setText(R.id.tv_time_advance, time + "开始");
                    if (item.getIsminder().equals("0")) {
                        helper.setImageResource(R.id.iv_pos_advance, R.drawable.butt_setreminders);
                    } else if (item.getIsminder().equals("1")) {
                        helper.setImageResource(R.id.iv_pos_advance, R.drawable.butt_cancelset);
                    }
                    helper.addOnClickListener(R.id.iv_pos_advance);

                } else {
                    // 这个时间段内，显示的是正在抢单的界面，前面都是进入报名之前的界面
                    helper.setVisible(R.id.ll_seckill_layout,true);
                    // Once the event has started, a worker who already joined sees the taken image
                    // with no click, while "0" gets a clickable rush button.
                    if(item.getIstakepartin().equals("1")){
                        helper.setImageResource(R.id.iv_pos_compelete, R.drawable.ho_has_rob);
                    }else if(item.getIstakepartin().equals("0")){
                        helper.setImageResource(R.id.iv_pos_compelete, R.drawable.butt_rob);
                        helper.addOnClickListener(R.id.iv_pos_compelete);
                    }

                    helper.setText(R.id.tv_rest_quota, "剩余名额：" + item.getRemaining() + "人");
                    RoundCornerProgressBar ivRecruit = helper.getView(R.id.progressBar);
                    // The bar's maximum is the total head count and its progress the remaining
                    // slots, so 5 left out of 20 fills a quarter of the bar.
                    ivRecruit.setMax(item.getRecruitcount());
                    ivRecruit.setProgress(item.getRemaining());


                    CountdownView mCvCountdownView = helper.getView(R.id.cv_countdownView);
                    // The time left is the end time minus the item's server time, so the countdown
                    // does not depend on the device clock; zero or less stops the view.
                    long time = item.getEndtime() - item.getServertime();
                    if (time > 0) {
                        mCvCountdownView.start(time);
                    } else {
                        // 活动结束
                        mCvCountdownView.stop();
                    }
                }

            }
        }
    }


    /**
     * 设置补贴的逻辑
     *
     * @param helper
     * @param item
     */
    private void checkBoonNumber(BaseViewHolder helper, HomeData.DataBean item) {
        // All three tags are hidden first so a recycled row shows none unless they are set below.
        helper.setVisible(R.id.tv_job_boonname1, false);
        helper.setVisible(R.id.tv_job_boonname2, false);
        helper.setVisible(R.id.tv_job_boonname3, false);

        // A tag shows only when all earlier tags showed and its own entry is non-null; the third
        // tag becomes visible, but its text is not set here.
        if (item.getBoonname().size() > 0 && item.getBoonname().get(0) != null) {
            helper.setVisible(R.id.tv_job_boonname1, true);
            helper.setText(R.id.tv_job_boonname1, item.getBoonname().get(0));
            if (item.getBoonname().size() > 1 && item.getBoonname().get(1) != null) {
                helper.setVisible(R.id.tv_job_boonname2, true);
                helper.setText(R.id.tv_job_boonname2, item.getBoonname().get(1));
                if (item.getBoonname().size() > 2 && item.getBoonname().get(2) != null) {
                    helper.setVisible(R.id.tv_job_boonname3, true);
                }
            }
        }
    }
}
