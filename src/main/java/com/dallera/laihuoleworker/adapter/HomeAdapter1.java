/*
 * Fills each job row of a list from one HomeData.DataBean. convert writes shortened job, company
 * and area texts, a location, experience, head count and start date, loads the company logo as a
 * circle, and calls checkBoonNumber for up to three benefit tags. It then picks one of three
 * status widgets (an image, a green start-time text or a countdown) from the item's activity flags
 * and from the gaps between its server time and its start and end times. Widgets that depend on
 * the item are reset first, because BaseQuickAdapter reuses row views for other items.
 */
package com.dallera.laihuoleworker.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.HomeData;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.GlideCircleTransform;

public class HomeAdapter1 extends BaseQuickAdapter<HomeData.DataBean, BaseViewHolder> {

    public HomeAdapter1() {
        super(R.layout.item_lv_fragment_home1, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.DataBean item) {

        // Names longer than 15 characters are cut to their first 14 plus "...", so a 20-character
        // name shows 17 characters.
        if (item.getName().length() > 15) {
            helper.setText(R.id.tv_job_name, item.getName().substring(0, 14) + "...");
        } else {
            helper.setText(R.id.tv_job_name, item.getName());
        }
        Object profparentname = item.getProfparentname();
        // getProfparentname returns an Object, so it is shown through toString, and a null value
        // becomes empty text.
        helper.setText(R.id.tv_recruitcount, profparentname != null ? profparentname.toString() : "");
        helper.setText(R.id.tv_singary, item.getSingary());
        // The getArea_shi value is shown when present, and a null falls back to getArea_sheng.
        if (item.getArea_shi() == null) {
            helper.setText(R.id.tv_item_job_location, item.getArea_sheng());
        } else {
            helper.setText(R.id.tv_item_job_location, item.getArea_shi());
        }
        // County names keep at most 3 characters before "...": a 5-character name shows 3
        // characters plus the ellipsis, while a 3-character name shows in full.
        if (item.getCountyname().length() > 3) {
            helper.setText(R.id.tv_item_job_area, item.getCountyname().substring(0, 3) + "...");
        } else {
            helper.setText(R.id.tv_item_job_area, item.getCountyname());
        }
        // An experience of 0 reads as no requirement, and 2 reads as "2年".
        if (item.getExperience() == 0) {
            helper.setText(R.id.tv_item_job_career, "经验不限");
        } else {
            helper.setText(R.id.tv_item_job_career, item.getExperience() + "年");
        }
        helper.setText(R.id.tv_item_job_number, item.getRecruitcount() + "名");
        // The start date is cleared first so that a reused row does not keep the previous item's
        // date when both fields below are null.
        helper.setText(R.id.tv_startdate, "");
        if (item.getStartdate() != null) {
            helper.setText(R.id.tv_startdate, "" + item.getStartdate());
        }
        // getInDate is applied after getStartdate and overwrites it, so inDate wins when both are
        // set, and only its first 10 characters are kept.
        if (item.getInDate() != null) {
            helper.setText(R.id.tv_startdate, "" + (item.getInDate().length() > 10 ? item.getInDate().substring(0, 10) : item.getInDate()));
        }
        checkBoonNumber(helper, item);
        // The logo path is appended to Apn.WEBURL, and the placeholder shows until the image
        // arrives.
        ImageView viewById =  helper.getConvertView().findViewById(R.id.iv_job_company_icon);
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL + item.getCompanylogo())
                .transform(new GlideCircleTransform(MyApp.getContext()))
                .placeholder(R.drawable.item_company_logo)
                .into(viewById);
        // Only the first company name is shown, with the same 15/14 cut as the job name, and an
        // empty list leaves this text view as it was.
        if (item.getCompanyname().size() > 0) {
            if (item.getCompanyname().get(0).length() > 15) {
                helper.setText(R.id.tv_item_job_company, item.getCompanyname().get(0).substring(0, 14) + "...");

            } else {
                helper.setText(R.id.tv_item_job_company, item.getCompanyname().get(0));
            }
        }

        // All three status widgets start hidden so that the branches below alone decide what the
        // reused row shows. An isactivity value other than "0" or "1" leaves all three hidden.
        helper.setVisible(R.id.iv_pos_advance, false);
        helper.setVisible(R.id.tv_time_advance, false);
        helper.setVisible(R.id.cv_countdownView, false);
        TextView view = helper.getConvertView().findViewById(R.id.tv_time_advance);
        // getIsactivity must be non-null here, because equals is called on it directly.
        if (item.getIsactivity().equals("0")) {
            helper.setVisible(R.id.iv_pos_advance, true);
            helper.setImageResource(R.id.iv_pos_advance, R.drawable.ho_butt_detail);
        } else if (item.getIsactivity().equals("1")) {
            // A remaining count of 0 shows the list image whatever the times are.
            if (item.getRemaining() == 0) {
                helper.setVisible(R.id.iv_pos_advance, true);
                helper.setImageResource(R.id.iv_pos_advance, R.drawable.butt_looklist);
            } else {
                // Both times come from the item, so the device clock plays no part. For example, a
                // starttime of 5000 against a servertime of 2000 gives 3000, which is positive, so
                // the green "…开始" text is shown.
                if ((item.getStarttime() - item.getServertime()) > 0) {
                    helper.setVisible(R.id.tv_time_advance, true);
                    helper.setVisible(R.id.iv_pos_advance, false);
                    view.setTextColor(Color.parseColor("#5aa91b"));
                    helper.setText(R.id.tv_time_advance, DateUtils.getDetailTime(item.getStarttime()) + "开始");
                } else {
                    // Once the activity has started, a worker already taking part (istakepartin
                    // "1") sees the list image instead of the countdown.
                    if (item.getIstakepartin().equals("1")) {
                        helper.setVisible(R.id.iv_pos_advance, true);
                        helper.setImageResource(R.id.iv_pos_advance, R.drawable.butt_looklist);
                    } else {
                        helper.setVisible(R.id.cv_countdownView, true);
                        CountdownView countdownView = helper.getView(R.id.cv_countdownView);
                        // The countdown length is endtime minus servertime, so an endtime of 90000
                        // with a servertime of 30000 starts it at 60000. Zero or less stops the
                        // countdown and swaps in the list image.
                        long time = item.getEndtime() - item.getServertime();
                        if (time > 0) {
                            countdownView.start(time);
                        } else {
                            countdownView.stop();
                            helper.setVisible(R.id.cv_countdownView, false);
                            helper.setVisible(R.id.iv_pos_advance, true);
                            helper.setImageResource(R.id.iv_pos_advance, R.drawable.butt_looklist);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides all three tags, then shows benefit names in order and stops at the first missing or
     * null entry. For example, ["A", null, "C"] shows only tag1, an empty list shows none, and
     * entries after the third are ignored.
     */
    private void checkBoonNumber(BaseViewHolder helper, HomeData.DataBean item) {
        helper.setVisible(R.id.item_tag1, false);
        helper.setVisible(R.id.item_tag2, false);
        helper.setVisible(R.id.item_tag3, false);
        if (item.getBoonname().size() > 0 && item.getBoonname().get(0) != null) {
            helper.setVisible(R.id.item_tag1, true);
            helper.setText(R.id.item_tag1, item.getBoonname().get(0));
            if (item.getBoonname().size() > 1 && item.getBoonname().get(1) != null) {
                helper.setVisible(R.id.item_tag2, true);
                helper.setText(R.id.item_tag2, item.getBoonname().get(1));
                if (item.getBoonname().size() > 2 && item.getBoonname().get(2) != null) {
                    helper.setVisible(R.id.item_tag3, true);
                    helper.setText(R.id.item_tag3, item.getBoonname().get(2));

                }
            }
        }
    }


}
