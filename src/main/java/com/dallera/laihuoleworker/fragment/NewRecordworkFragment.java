/*
 * Shows a month calendar of worked days, the worker's income totals and the cost entries for one
 * selected day, and opens the record screens for that day. On every resume it fetches the month's
 * account book, which gives the totals and the days marked on MonthDateView. It then reselects the
 * stored date, runs setDay and fetches that day's entries with setCostData. Tapping a date fetches
 * that day's entries again and, while flag is 1, expands the header into a day panel with a back
 * button. setDay must run before setCostData or the record listeners, because they read the date
 * strings it writes.
 */
package com.dallera.laihuoleworker.fragment;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.CoverRecordActivity;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.PointRecordActivity;
import com.dallera.laihuoleworker.activity.RecordworkNowMonthDetailActivity;
import com.dallera.laihuoleworker.activity.RentRecordActivity;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.bean.MonthDetailBill;
import com.dallera.laihuoleworker.bean.WorkerAccount;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.view.MonthDateView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewRecordworkFragment extends BaseFragment {

    public MainActivity mainActivity;

    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.monthDateView)
    MonthDateView monthDateView;
    @BindView(R.id.ll_record_layout)
    LinearLayout llLayout;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.ll_record_banner)
    LinearLayout llRecordBanner;
    @BindView(R.id.ll_record_banner2)
    LinearLayout llRecordBanner2;
    @BindView(R.id.rl_today_income)
    RelativeLayout rlTodayIncome;
    @BindView(R.id.ll_record_button)
    LinearLayout llRecordButton;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.record_back)
    ImageView back;
    @BindView(R.id.ll_employ)
    LinearLayout llEmploy;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.ll_lender)
    LinearLayout llLender;
    @BindView(R.id.tv_point_cost)
    TextView tvPointCost;
    @BindView(R.id.tv_today_time)
    TextView tvTodayTime;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_cover_cost)
    TextView tvCoverCost;
    @BindView(R.id.tv_rent_cost)
    TextView tvRentCost;
    @BindView(R.id.tv_total_income)
    TextView totalIncome;
    @BindView(R.id.tv_month_income)
    TextView monthIncome;
    @BindView(R.id.tv_unspending)
    TextView unspendingIncome;
    @BindView(R.id.tv_month_income_above)
    TextView tvMonthIncome;


    /**
     * Months here are 1-based, as parsed from the date string or the picker. MonthDateView takes
     * 0-based months, hence the currentMonth - 1 at its call sites.
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * Holds the list returned by loadWorkerAccountData. It is the same object the request callback
     * fills later, so it starts empty and gains its days only after the response.
     */
    private List<Integer> workDays;
    private SPUtils sp;
    private String userID;
    private String accountBookUrl = Apn.SERVERURL + Apn.GETACCOUNTBOOKINFO;
    private String findAccountUrl = Apn.SERVERURL + Apn.FINDACCOUNTINFO;
    private List<MonthDetailBill.DataBean> list = null;
    /**
     * Raw money strings of the selected day's entries of type 1, type 2 and any other type, reset
     * to null on each successful cost response.
     */
    private String point,cover,rent;
    /**
     * Both are written by setDay. timeOnClick is an unpadded year/month/day text with Chinese unit
     * characters, and intTime is zero-padded, slash-separated and sent as searchTime.
     */
    private String timeOnClick,intTime;
    private double pointAmount,coverAmount,rentAmount;
    /**
     * Expansion state of the header. It is 1 while collapsed and ready to expand on the next date
     * tap, and 2 after expanding. Back lowers it from 2 to 1. Before the first onResume it is 0,
     * so a date tap then only refreshes the costs.
     */
    private int flag;

    @Override
    protected View initView() {
        // 加载布局
         return View.inflate(getContext(), R.layout.fragment_recordwork_new,null);

    }

    /**
     * userID is read before loadWorkerAccountData runs, because that request sends it as the
     * userid parameter.
     */
    @Override
    protected void initDatas(View view) {
        super.initDatas(view);
        mainActivity = (MainActivity) getActivity();
        sp = new SPUtils(getContext(), Apn.USERID);
        userID = sp.getString(Apn.USERID);
        initListener();
        // The current date string is split on "/" into year, month and day; parseInt drops leading
        // zeros, so a month part "03" becomes 3.
        String currentDateStyle = DateUtils.getCurrentDateStyle();
        String[] arr = currentDateStyle.split("/");
        int cYear = Integer.parseInt(arr[0]);
        int cMonth = Integer.parseInt(arr[1]);
        int cDay = Integer.parseInt(arr[2]);
        currentYear = cYear;
        currentMonth = cMonth;
        currentDay = cDay;
        // The list returned here is still empty; the callback fills it afterwards, so the log on
        // the next line prints an empty list.
        workDays = loadWorkerAccountData(currentYear, currentMonth, currentDay);
        KLog.d(workDays);

        monthDateView.setTextView(dateText, weekText);
        monthDateView.setDateClick(new MonthDateView.DateClick() {

            @Override
            public void onClickOnDate() {
                // The three cost labels are zeroed before the request because onResponse only
                // writes labels for types present in the data; a type with no entry would
                // otherwise keep the previous day's value.
                tvPointCost.setText("0.00");
                tvCoverCost.setText("0.00");
                tvRentCost.setText("0.00");
                // setDay must come first: setCostData sends intTime, which setDay derives from the
                // calendar's new selection.
                setDay();
                setCostData();
                if(flag == 1){
                    // A new LayoutTransition is built on each expansion. The alpha keyframes 0,0,1
                    // keep appearing views invisible for the first part of the animation before
                    // fading them in, while disappearing views fade out the same way. Layout
                    // changes are staggered by 500 ms.
                    LayoutTransition mTransition = new LayoutTransition();
                    llLayout.setLayoutTransition(mTransition);
                    ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "alpha", 0f, 0f, 1f);
                    mTransition.setAnimator(LayoutTransition.APPEARING, animIn);
                    ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "alpha", 1f, 1f, 0f);
                    mTransition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
                    mTransition.setStagger(LayoutTransition.CHANGE_APPEARING, 500);
                    mTransition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 500);
                    rlRecord.setBackgroundColor(getResources().getColor(R.color.n11));
                    llRecordBanner.setVisibility(View.GONE);
                    llRecordBanner2.setVisibility(View.VISIBLE);
                    rlTodayIncome.setVisibility(View.VISIBLE);
                    llRecordButton.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                    // Raising flag to 2 means later date taps only refresh the costs until back
                    // returns flag to 1.
                    flag++;
                    KLog.i(flag);

                }
            }
        });

    }

    /**
     * Builds both date strings from the calendar's selection, whose month is 0-based. Example:
     * month index 2 and day 5 become month 3, giving m "03" and d "05". intTime is then
     * year/03/05, while timeOnClick keeps 3 and 5 unpadded.
     */
    private void setDay() {
        int day = monthDateView.getmSelDay();
        int month = monthDateView.getmSelMonth() + 1;
        int year = monthDateView.getmSelYear();
        String m = "";
        String d = "";
        if (month < 10) {
            m = "0" + month;
        } else {
            m = String.valueOf(month);
        }
        if (day < 10) {
            d = "0" + day;
        } else {
            d = String.valueOf(day);
        }
        timeOnClick = year + "年" + month + "月" + day + "日";
        intTime = year + "/" + m + "/" + d;
        tvTodayTime.setText(intTime);

    }

    /**
     * Requests the selected day's entries by GET, using userid and the padded intTime as
     * searchTime.
     */
    private void setCostData(){
        OkHttpUtils.get()
                .url(findAccountUrl)
                .addParams("userid", userID)
                .addParams("searchTime", intTime)
                .build()
                .execute(new GenericsCallback<MonthDetailBill>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "请选择日期。");
                    }

                    @Override
                    public void onResponse(MonthDetailBill response, int id) {
                        // Only code 0 updates anything. Any other code leaves labels and amounts
                        // as they were.
                        if (response.getCode() == 0) {
                            list = response.getData();
                            // Strings and amounts are reset so a type missing from this day cannot
                            // inherit a value from the previously selected day.
                            point = null;
                            cover = null;
                            rent = null;
                            pointAmount = 0.0;
                            coverAmount = 0.0;
                            rentAmount = 0.0;
                            // Each entry is routed by type: 1 to the point label, 2 to the cover
                            // label, any other value to rent. If two entries share a type, the
                            // last one wins for both label and amount.
                            for (int i = 0; i < list.size(); i++) {
                                int type = list.get(i).getType();
                                if (type == 1) {
                                    tvPointCost.setText(list.get(i).getMoney());
                                    point = list.get(i).getMoney();
                                } else if (type == 2) {
                                    tvCoverCost.setText(list.get(i).getMoney());
                                    cover = list.get(i).getMoney();
                                } else {
                                    tvRentCost.setText(list.get(i).getMoney());
                                    rent = list.get(i).getMoney();
                                }
                            }

                            if(!TextUtils.isEmpty(point)){
                                pointAmount = Double.parseDouble(point);
                                KLog.i(pointAmount);
                            }
                            if(!TextUtils.isEmpty(cover)){
                                coverAmount = Double.parseDouble(cover);
                                KLog.i(coverAmount);
                            }
                            if(!TextUtils.isEmpty(rent)){
                                rentAmount = Double.parseDouble(rent);
                                KLog.i(rentAmount);
                            }
                            // Today's income is "0" only when all three strings are empty.
                            // Otherwise the parsed amounts are summed and printed through double's
                            // string form, so point "100" alone shows "100.0", and "120.5" plus
                            // "30" shows "150.5".
                            if(TextUtils.isEmpty(rent) && TextUtils.isEmpty(cover) && TextUtils.isEmpty(point)){
                                tvTodayIncome.setText("0");
                            }else{
                                double todayAmount = pointAmount + coverAmount + rentAmount;
                                tvTodayIncome.setText(todayAmount+"");
                            }
                        }
                    }
                });
    }

    /**
     * 加载工人的账本信息数据
     */
    private List<Integer> loadWorkerAccountData(int year, int month, int day) {
        // The month request uses an unpadded, dash-separated date (month 3, day 7 gives year-3-7),
        // unlike the padded slash form in intTime, and always sends type "1".
        String time = year + "-" + month + "-" + day;
        // The list is returned at once, empty. The asynchronous callback adds the worked days to
        // this same object, so callers holding it see them only after the response.
        List<Integer> listDays = new ArrayList<>();
        OkHttpUtils.get()
                .url(accountBookUrl)
                .addParams("userid", userID)
                .addParams("searchtime", time)
                .addParams("type", "1")
                .build()
                .execute(new GenericsCallback<WorkerAccount>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "加载工人收入数据请求失败");
                    }

                    @Override
                    public void onResponse(WorkerAccount response, int id) {
                        KLog.d("加载工人收入数据code--------------" + response.getCode());
                        KLog.d("加载工人收入数据Data--------------" + response.getData());
                        KLog.d("加载工人收入数据errmsg--------------" + response.getErrmsg());
                        // With no data the totals, the widget broadcast and the calendar marks are
                        // all left unchanged.
                        if (response.getData() == null) {
                            return;
                        }
                        totalIncome.setText("￥" + response.getData().getSumCount());
                        unspendingIncome.setText("￥" + response.getData().getUnSettlement());
                        monthIncome.setText("￥" + response.getData().getMonthAccount());
                        tvMonthIncome.setText(response.getData().getMonthAccount());
                        // 发送广播，更新widget
                        Intent intent = new Intent(ACTION_UPDATE_ALL);
                        // Receivers of this action read the three totals under these extra keys,
                        // each prefixed with the currency sign as on screen.
                        intent.putExtra("sum_incom",  "￥" + response.getData().getSumCount());
                        intent.putExtra("remaind_incom",  "￥" + response.getData().getUnSettlement());
                        intent.putExtra("this_month_isincom", "￥" + response.getData().getMonthAccount());
                        MyApp.getContext().sendBroadcast(intent);
                        // Each worked-day string is parsed to an Integer. If one fails, the toast
                        // is shown and the calendar is not given the list, although days parsed
                        // before the failure remain in listDays.
                        try {
                            List<String> workDays = response.getData().getString();
                            if (workDays != null) {
                                for (String day : workDays) {
                                    Integer ds = Integer.parseInt(day);
                                    listDays.add(ds);
                                }
                                monthDateView.setDaysHasThingList(listDays);
                                // invalidate forces the calendar to redraw with the new marked
                                // days.
                                monthDateView.invalidate();
                            }
                        } catch (NumberFormatException e) {
                            UiUtils.showToast(MyApp.getContext(), "设置工人数据失败");
                        }
                    }
                });
        return listDays;
    }


    /**
     * Action string of the income broadcast; a receiver must register exactly this value to get
     * the totals.
     */
    private final String ACTION_UPDATE_ALL = "com.lanyu.widget.UPDATE_ALL";
    private void initListener() {
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.setTodayToView();
            }
        });
        // Back collapses the day panel and restores the banner. flag is lowered only when it is
        // not already 1: onResume resets flag to 1 even while the panel is still expanded, and
        // without the guard back would drop it to 0, so date taps would no longer expand.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlRecord.setBackgroundColor(Color.parseColor("#158bf0"));
                llRecordBanner2.setVisibility(View.GONE);
                rlTodayIncome.setVisibility(View.GONE);
                llRecordButton.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                llRecordBanner.setVisibility(View.VISIBLE);
                if(flag != 1){
                    flag--;
                }
            }
        });
        llEmploy.setOnClickListener(listener);
        llPoint.setOnClickListener(listener);
        llLender.setOnClickListener(listener);
    }

    /**
     * Shared by the three record entries, each receiving the same extras: time, int_time and week.
     * These come from setDay and the calendar's week text, so before setDay has run time and
     * int_time are null.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_employ://雇用
                    Intent intentEmploy = new Intent(context, CoverRecordActivity.class);
                    intentEmploy.putExtra("time",timeOnClick);
                    intentEmploy.putExtra("int_time",intTime);
                    intentEmploy.putExtra("week",weekText.getText().toString());
                    startActivity(intentEmploy);
                    break;

                case R.id.ll_point://点工
                    Intent intentPoint = new Intent(context, PointRecordActivity.class);
                    intentPoint.putExtra("time",timeOnClick);
                    intentPoint.putExtra("int_time",intTime);
                    intentPoint.putExtra("week",weekText.getText().toString());
                    startActivity(intentPoint);
                    break;

                case R.id.ll_lender://出租
                    Intent intentLend = new Intent(context, RentRecordActivity.class);
                    intentLend.putExtra("time",timeOnClick);
                    intentLend.putExtra("int_time",intTime);
                    intentLend.putExtra("week",weekText.getText().toString());
                    startActivity(intentLend);
                    break;
            }
        }
    };

    @OnClick(R.id.ll_now_month)
    void setLlNowMonth(){
        startActivity(new Intent(context, RecordworkNowMonthDetailActivity.class));
    }
    /**
     *选择日期，弹出选择框
     */
    @OnClick(R.id.tv_date)
    void chooseDate() {
        // Offers a year-month picker from 1900 up to the current month, preselected on the current
        // month.
        String currentDateStyle = DateUtils.getCurrentDateStyle();
        String[] arr = currentDateStyle.split("/");
        int cYear = Integer.parseInt(arr[0]);
        int cMonth = Integer.parseInt(arr[1]);
        DatePicker picker = new DatePicker(getActivity(), DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth((int) (0.8 * picker.getScreenWidthPixels()));
        picker.setRangeStart(1900, 1, 1);//年-月-日
        picker.setRangeEnd(cYear, cMonth);
        picker.setSelectedItem(cYear, cMonth);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // A picked month replaces currentYear and currentMonth, reloads the account book
                // for day 1 of that month and moves the calendar there with day 0. currentDay is
                // left unchanged, so the next onResume reselects the picked month with the earlier
                // day number.
                int y = Integer.parseInt(year);
                int m = Integer.parseInt(month);
                currentYear = y;
                currentMonth = m;
                workDays = loadWorkerAccountData(currentYear, currentMonth, 1);
                monthDateView.setSelectYearMonth(currentYear, currentMonth - 1, 0);
                monthDateView.invalidate();
            }
        });
        picker.show();
    }

    /**
     * 页面显示时改变状态栏颜色
     */
    @Override
    public void onResume() {
        // Each resume refetches the month data and the selected day's costs, so entries added in a
        // record screen show on return. It also resets flag to 1.
        super.onResume();
       if (StatusBarUtils.isStatusBarExists(getActivity())) {
           StatusBarUtils.transparencyBar(getActivity());
        }
        // The header colour depends on whether the expanded day panel is still showing, with
        // back's visibility used as the marker of that state.
        if(back.getVisibility() == View.VISIBLE){
            rlRecord.setBackgroundColor(Color.parseColor("#589ff4"));
        }else{
            rlRecord.setBackgroundColor(Color.parseColor("#158bf0"));
        }

        // Starts Umeng page and session timing, which the matching calls in onStop end.
        MobclickAgent.onPageStart("记工"); //统计页面
        MobclickAgent.onResume(getActivity());
        workDays = loadWorkerAccountData(currentYear, currentMonth, currentDay);
        // The stored date is reselected before setDay runs, so setDay and setCostData read
        // currentYear, currentMonth and currentDay rather than a stale selection.
        monthDateView.setSelectYearMonth(currentYear, currentMonth - 1, currentDay);
        monthDateView.invalidate();
        setDay();
        setCostData();
        flag = 1;
    }

    @Override
    public void onStop() {
        // Ends the page and session timing begun in onResume. Each resume must be matched by a
        // stop for the statistics to pair up.
        super.onStop();
        MobclickAgent.onPageEnd("记工");
        MobclickAgent.onPause(getActivity());
    }
}
