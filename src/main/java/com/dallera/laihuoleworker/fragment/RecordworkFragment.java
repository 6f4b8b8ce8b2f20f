/*
 * Shows a worker's income summary and a month calendar, and routes taps to the screens for
 * recording or reviewing work. Each resume logs a visit row through JDBCUtils and requests the
 * account book for the tracked year, month and day; onStop later rewrites that row with the time
 * spent. loadWorkerAccountData returns a list that is still empty and fills it when the HTTP reply
 * arrives, then sets the income labels, broadcasts the amounts and marks recorded days on
 * MonthDateView. Date taps check that list to choose between the detail screen and the record
 * screen, and the month picker switches the tracked month and reloads.
 */
package com.dallera.laihuoleworker.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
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
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.RecordWorkActivity1;
import com.dallera.laihuoleworker.activity.RecordworkDetailActivity;
import com.dallera.laihuoleworker.activity.RecordworkNowMonthDetailActivity;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.bean.WorkerAccount;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.view.MonthDateView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecordworkFragment extends BaseFragment {

    @BindView(R.id.tv_total_income)
    TextView totalIncome;
    @BindView(R.id.tv_unspending)
    TextView unspendingIncome;
    @BindView(R.id.tv_month_income)
    TextView monthIncome;
    @BindView(R.id.monthDateView)
    MonthDateView monthDateView;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.tv_today)
    TextView tvToday;
    /**
     * Endpoint for the account book query, built once from the server base and path.
     */
    private String url = Apn.SERVERURL + Apn.GETACCOUNTBOOKINFO;
    /**
     * Tracked date with months counted from 1; MonthDateView counts months from 0, hence the -1
     * and +1 conversions below.
     */
    private int currentYear, currentMonth, currentDay;
    private SPUtils sp;
    private String userID;
    /**
     * Days of the tracked month that have records, filled asynchronously by loadWorkerAccountData;
     * it stays empty until the reply arrives, or for good when the reply has no data.
     */
    private List<Integer> list1;
    /**
     * Broadcast action sent with the three income amounts after each load that returns data.
     */
    private final String ACTION_UPDATE_ALL = "com.lanyu.widget.UPDATE_ALL";
    public MainActivity mainActivity;
    private long endTime;
    private long startTime;
    private long startTime1;
    private int h;
    /**
     * Page number stored with each visit row written in onResume and updated in onStop.
     */
    private int pageid = 2;
    private String currentDetailTime;
    JDBCUtils jdbcUtils;
    /**
     * Key of the visit row inserted in onResume; onStop updates the same row, so both must see the
     * same id.
     */
    private Long id;

    /**
     * 子类实现加载界面
     */
    @Override
    protected View initView() {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        View view = View.inflate(getContext(), R.layout.fragment_recordwork, null);
         return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("记工");
        MobclickAgent.onPause(getActivity());
        // Elapsed time runs from the startTime taken in onResume. jdbcUtils, id and
        // currentDetailTime also come from onResume, so onStop relies on onResume having run
        // first.
        endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,l);
    }

    /**
     * 加载页面数据
     */
    @Override
    protected void initDatas(View view) {
        super.initDatas(view);
        mainActivity = (MainActivity) getActivity();
        //使用sp来获取当前用户ID。
        sp = new SPUtils(getContext(), Apn.USERID);
        userID = sp.getString(Apn.USERID);
        initListener();
        // The date string is split on '/' into year, month and day, each parsed with parseInt, so
        // a field such as '05' becomes 5; a string without three numeric slash-separated parts
        // throws here.
        String currentDateStyle = DateUtils.getCurrentDateStyle();
        String[] split = currentDateStyle.split("/");
        int year1 = Integer.parseInt(split[0]);
        int month1 = Integer.parseInt(split[1]);
        int day1 = Integer.parseInt(split[2]);
        currentYear = year1;
        currentMonth = month1;
        currentDay = day1;
        // The returned list is still empty here and is filled later by the HTTP callback, so it is
        // only useful to later events such as date taps.
        list1 = loadWorkerAccountData(currentYear, currentMonth, currentDay);
        KLog.d(list1);
        monthDateView.setTextView(dateText, weekText);
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                //处理日期点击
                int mSelDay = monthDateView.getmSelDay();
                // MonthDateView reports a zero-based month, so 1 is added: a reported 2 becomes 3.
                int mSelMonth = monthDateView.getmSelMonth()+1;
                int mSelYear = monthDateView.getmSelYear();
                //使点击的日期是两位数
                String month;
                String day;
                if (mSelMonth<10){
                    month = "0"+mSelMonth;
                }else {
                    month = String.valueOf(mSelMonth);
                }
                if (mSelDay<10){
                    day = "0"+mSelDay;
                }else {
                    day = String.valueOf(mSelDay);
                }
                // Two forms go to the next screen. mTime uses the unpadded numbers and int_time
                // the padded ones, so month 3, day 7 gives year年3月7日 and year-03-07.
                String mTime = mSelYear + "年" + mSelMonth + "月" + mSelDay + "日";
                String int_time = mSelYear + "-" + month + "-" + day;
                // Only the day number is compared, so a day counts as recorded if it appears in
                // the list loaded for the tracked month.
                if (list1.contains(mSelDay)){
                    Intent intent = new Intent(context, RecordworkDetailActivity.class);
                    intent.putExtra("time", mTime);
                    intent.putExtra("int_time", int_time);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, RecordWorkActivity1.class);
                    intent.putExtra("time",mTime);
                    intent.putExtra("int_time", int_time);
                    startActivity(intent);
                }
            }
        });



    }

    private List<Integer> loadWorkerAccountData(final int year, final int month, final int day) {
        // Month and day are not padded here, so month 3, day 1 gives year-3-1, unlike the padded
        // int_time built for date taps.
        final String searchTime = year + "-" + month + "-" + day;
        // Shadows the field. Callers assign the returned reference to the field, which is how the
        // callback's later additions become visible to date taps.
        final List<Integer> list1 = new ArrayList<>();
        OkHttpUtils.get()
                .url(url)
                .addParams("userid",userID)
                .addParams("searchtime", searchTime)
                .addParams("type", "1")
                .build()
                .execute(new GenericsCallback<WorkerAccount>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "加载工人收入数据请求失败");
                    }

                    @Override
                    public void onResponse(WorkerAccount workerAccount, int id) {
                        KLog.d("加载工人收入数据code--------------" + workerAccount.getCode());
                        KLog.d("加载工人收入数据Data--------------" + workerAccount.getData());
                        KLog.d("加载工人收入数据errmsg--------------" + workerAccount.getErrmsg());
                        // With no data, the labels, broadcast and calendar marks keep their
                        // previous values and the returned list stays empty.
                        if (workerAccount.getData() == null) {
                            return;
                        }
                        totalIncome.setText("￥" + workerAccount.getData().getSumCount());
                        unspendingIncome.setText("￥" + workerAccount.getData().getUnSettlement());
                        monthIncome.setText("￥" + workerAccount.getData().getMonthAccount());
                        try {
                            // Receivers registered for this action get the same formatted amounts
                            // that are shown in the labels.
                            Intent intent = new Intent(ACTION_UPDATE_ALL);
                            intent.putExtra("sum_incom","￥" + workerAccount.getData().getSumCount() );
                            intent.putExtra("remaind_incom","￥" + workerAccount.getData().getUnSettlement());
                            intent.putExtra("this_month_isincom", "￥" + workerAccount.getData().getMonthAccount());
                            MyApp.getContext().sendBroadcast(intent);

                            List<String> strings = workerAccount.getData().getString();
                            if (strings != null) {

                                // Each entry is parsed as a day number. If one is not numeric, the
                                // loop stops, entries already added stay in the list, and the
                                // calendar marks are not updated.
                                for (String str : strings) {
                                    Integer integer = Integer.parseInt(str);
                                    list1.add(integer);
                                }

                                // invalidate makes MonthDateView redraw with the newly marked
                                // days.
                                monthDateView.setDaysHasThingList(list1);
                                monthDateView.invalidate();
                            }
                        } catch (NumberFormatException e){
                            UiUtils.showToast(MyApp.getContext(), "设置工人数据失败");
                        }
                    }

                });
        return list1;
    }

    private void initListener() {
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the calendar back to today; the tracked year, month and day fields are not
                // changed.
                monthDateView.setTodayToView();
            }
        });

    }

    @OnClick(R.id.ll_recordwork_nowmonth)
        //查看本月明细
    void setLlNowMonth() {
        Intent intent = new Intent(context, RecordworkNowMonthDetailActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.iv_recordwork)
        //点击开始记工
    void recordWork() {
        // Always records for today, whatever the calendar selection; int_time here carries the
        // getCurrentDateStyle string, the same one split on '/' in initDatas.
        String currentDate = DateUtils.getCurrentDate();
        String currentDateStyle = DateUtils.getCurrentDateStyle();

        Intent intent = new Intent(context, RecordWorkActivity1.class);
        intent.putExtra("time", currentDate);
        intent.putExtra("int_time", currentDateStyle);
        startActivity(intent);
    }


    @OnClick(R.id.date_operator_ll)
        //弹出日期选择器
    void chooseDate() {
        String currentDateStyle = DateUtils.getCurrentDateStyle();
        String[] split = currentDateStyle.split("/");
        int year1 = Integer.parseInt(split[0]);
        int month1 = Integer.parseInt(split[1]);

        DatePicker picker = new DatePicker(getActivity(), DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.CENTER);
        // The picker is 80% of the screen width; a 1080-pixel screen gives 864.
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.8));
        picker.setRangeStart(1900, 1, 1);
        // The range ends at the current year and month, so future months cannot be chosen, and the
        // picker opens on the current month.
        picker.setRangeEnd(year1, month1);
        picker.setSelectedItem(year1, month1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                int year1 = Integer.parseInt(year);
                int month1 = Integer.parseInt(month);
                currentYear = year1;
                currentMonth = month1;
                // The new month is loaded from day 1 and shown with day 0 selected. currentDay
                // keeps its old value, which onResume later combines with the picked month.
                list1 = loadWorkerAccountData(currentYear, currentMonth, 1);
                monthDateView.setSelectYearMonth(currentYear, currentMonth - 1, 0);
                monthDateView.invalidate();
            }
        });
        picker.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(getActivity())) {
            StatusBarUtils.transparencyBar(getActivity());
        }
        MobclickAgent.onPageStart("记工");
        MobclickAgent.onResume(getActivity());
        // Fetched here rather than in initDatas, so onStop works only after a resume.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A new random id per resume gives each visit its own row, inserted with duration 0 and
        // completed in onStop.
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id,userID,pageid,currentDetailTime,0L);

        // Reloads for the tracked date, which after a month pick is that month, so returning to
        // this screen keeps the picked month.
        list1 = loadWorkerAccountData(currentYear, currentMonth, currentDay);
        monthDateView.setSelectYearMonth(currentYear, currentMonth - 1, currentDay);
        monthDateView.invalidate();
    }
}
