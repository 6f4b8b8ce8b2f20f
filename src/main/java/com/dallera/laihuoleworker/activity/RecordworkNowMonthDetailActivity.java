/*
 * Shows one month's worker account entries in a list, with tabs for all, income and expense
 * entries and a total for each tab. The selected tab code lives in type and the month in intTime.
 * addNetData fetches the entry list for both and fills three parallel lists (type, record ID,
 * date) in adapter row order, which the item click handler reads by position to open the edit
 * screen. loadWorkerSum fetches one total per call and is called once per tab code. onResume
 * reloads the totals and the list and inserts a page-visit row into a local database, and onStop
 * writes the elapsed milliseconds back to that same row.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.RecordMonthDetailRvAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.MonthDetailBill;
import com.dallera.laihuoleworker.bean.WorkerAccount;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecordworkNowMonthDetailActivity extends BaseActivity {
    //跳转修改页的请求码，未赋值即为0
    private static int REQUEST_CHANGE_RECORD;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_workeraccount_month)
    TextView tvTime;

    @BindView(R.id.rv_record_detail_sum)
    RecyclerView rvRecordDetail;

    @BindView(R.id.ll_monthdetil_sum)
    LinearLayout llSumItem;
    @BindView(R.id.tv_recordwork_detail_sum)
    TextView tvSum;
    @BindView(R.id.ll_monthdetil_income)
    LinearLayout llIncomItem;
    @BindView(R.id.tv_recordwork_detail_incomesum)
    TextView tvIncomeSum;
    @BindView(R.id.ll_monthdetil_expend)
    LinearLayout llExpendItem;
    @BindView(R.id.tv_recordwork_detail_expendsum)
    TextView tvExpendSum;

    @BindView(R.id.rl_recordwork)
    RelativeLayout rlRecordwork;
    @BindView(R.id.rl_recordwork_bg)
    RelativeLayout rlLoadFail;

    @BindView(R.id.tv_line_sum)
    TextView tvLineSum;
    @BindView(R.id.tv_line_income)
    TextView tvLineIncome;
    @BindView(R.id.tv_line_expend)
    TextView tvLineExpend;
    @BindView(R.id.tv_monthdetil_income)
    TextView tvMonthdetilIncome;
    @BindView(R.id.tv_monthdetil_expend)
    TextView tvMonthdetilExpend;
    @BindView(R.id.tv_monthdetil_sum)
    TextView tvMonthdetilSum;

    /**
     * Endpoint for the month's entry list, used by addNetData; ur2 below is the endpoint for a
     * single total, used by loadWorkerSum.
     */
    private String url = Apn.SERVERURL + Apn.FINDACCOUNTINFO;
    private String ur2 = Apn.SERVERURL + Apn.GETACCOUNTBOOKINFO;
    /**
     * Last entry list received. The three lists below are rebuilt from it in the same order, so
     * index i in each one describes adapter row i.
     */
    private List<MonthDetailBill.DataBean> list = null;
    private List<String> typeList = null;
    private List<String> recordIDList = null;
    private List<String> itemDate = null;

    private RecordMonthDetailRvAdapter adapter;
    private LinearLayoutManager layout;

    private String userID;
    private String intTime;
    /**
     * Current tab code: "0" all, "1" income, "2" expense, as the tab click handlers set it. It
     * starts as "1", so the first list load in onResume fetches income entries.
     */
    private String type = "1";

    private SPUtils sp;

    JDBCUtils jdbcUtils;

    /**
     * startTime is set in onResume and endTime in onStop. Their difference is the stay time stored
     * under the random id created in onResume, and pageid is sent unchanged with every record.
     */
    private long startTime, endTime;
    private String currentDetailTime;
    private int pageid=13;
    private Long id;
    /**
     * Creates the parallel lists before any response can fill them and reads the user ID from
     * preferences; every request below sends this userID.
     */
    @Override
    public void initView() {
        tvTitle.setText("月账详情");
        //存放list和map
        typeList = new ArrayList<>();
        recordIDList = new ArrayList<>();
        itemDate = new ArrayList<>();
        //网络请求参数
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
    }

    @Override
    public void initListener() {
        // Rows are matched to the parallel lists by adapter position.
        rvRecordDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {

                // Drops taps while the lists are shorter than the adapter, for example after a
                // month change has cleared them but before the new response arrives.
                if (position >= itemDate.size()) return;
                // Requires at least ten characters laid out as yyyy-MM-dd: year at 0-3, month at
                // 5-6, day at 8-9.
                String day = itemDate.get(position).substring(8, 10);//日
                String month = itemDate.get(position).substring(5,7);//月
                String year = itemDate.get(position).substring(0,4);//年

                // The same three parts give a display form with 年/月/日 and a hyphen form; for
                // example, month "03" and day "07" become "...年03月07日" and "...-03-07".
                String time = year+"年"+month+"月"+day+"日";//显示日期
                String int_time = year+"-"+month+"-"+day;//数据库需要日期
                String recordID = recordIDList.get(position);

                Intent intent = new Intent(MyApp.getContext(),RecordChangeActivity.class);
                intent.putExtra("workkind",typeList.get(position));//1.收入，2.支出
                intent.putExtra("int_time",int_time);
                intent.putExtra("time",time);
                intent.putExtra("recordid",recordID);
                startActivityForResult(intent,REQUEST_CHANGE_RECORD);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nowmonthdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        //列表布局
        layout = new LinearLayoutManager(MyApp.getContext());
        layout.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        rvRecordDetail.setLayoutManager(layout);

        //默认时间
        intTime = DateUtils.getCurrentDateStyle().substring(0, 4) + "-" + DateUtils.getCurrentDateStyle().substring(5, 7);
        // intTime above takes characters 0-3 and 5-6 of the slash-separated current date, giving
        // the yyyy-MM key the server receives; the label shows the first eight characters of
        // getCurrentDate.
        tvTime.setText(DateUtils.getCurrentDate().substring(0, 8));
        //设置adapter
        adapter = new RecordMonthDetailRvAdapter();
        rvRecordDetail.setAdapter(adapter);
        //获取收入支出总数
        loadWorkerSum("0");
        // These are three independent requests, one per tab code. Each response writes only its
        // own text view, so they may finish in any order.
        loadWorkerSum("1");
        loadWorkerSum("2");
    }


    @OnClick(R.id.tv_workeraccount_month)
    void selectMonth() {
        //默认显示时间
        String currentTime = DateUtils.getCurrentDateStyle();
        // The year and month must be the first two "/"-separated fields; parseInt throws if either
        // is not numeric.
        String ui[] = currentTime.split("/");
        int currentYear = Integer.parseInt(ui[0]);
        int currentMonth = Integer.parseInt(ui[1]);

        // Year-month picker limited to January 1900 through the current month. It does not cycle,
        // takes 80% of the screen width and opens on the current month.
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.8));
        picker.setCycleDisable(true);
        picker.setRangeStart(1900, 1);//开始日期
        picker.setRangeEnd(currentYear, currentMonth);//结束日期，当前日期

        picker.setSelectedItem(currentYear, currentMonth);//选择日期
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The label joins year and month with "." and the request key with "-", using the
                // strings exactly as the picker returns them.
                tvTime.setText(year + "." + month);
                intTime = year + "-" + month;//请求上传服务器时间
                //清空一下数据
                typeList.clear();recordIDList.clear();itemDate.clear();
                tvSum.setText("");tvIncomeSum.setText("");tvExpendSum.setText("");
                // Reloads the list for the currently selected tab, so the chosen tab is kept
                // across month changes.
                addNetData(type);//网络请求
                //获取收入支出条目

                loadWorkerSum("0");
                loadWorkerSum("1");
                loadWorkerSum("2");

            }
        });
        picker.show();
    }

    @OnClick(R.id.ll_monthdetil_sum)
    void SumClick() {
        // Each tab handler does the same four steps: store the tab code, reload the list for it,
        // show only this tab's underline, and recolor the labels.
        type = "0";
        addNetData(type);
        tvLineSum.setVisibility(View.VISIBLE);
        tvLineIncome.setVisibility(View.INVISIBLE);
        tvLineExpend.setVisibility(View.INVISIBLE);
        setTextCorlor(type);
    }
    /**
     * Resets all three label/total pairs to the default color, then highlights the pair that
     * matches type; any other code leaves all three unhighlighted.
     */
    private void setTextCorlor(String type){
        tvMonthdetilIncome.setTextColor(Color.parseColor("#484848"));tvIncomeSum.setTextColor(Color.parseColor("#484848"));
        tvMonthdetilSum.setTextColor(Color.parseColor("#484848"));tvSum.setTextColor(Color.parseColor("#484848"));
        tvMonthdetilExpend.setTextColor(Color.parseColor("#484848"));tvExpendSum.setTextColor(Color.parseColor("#484848"));
        if ("1".equals(type)){
            tvMonthdetilIncome.setTextColor(Color.parseColor("#158bf0"));tvIncomeSum.setTextColor(Color.parseColor("#158bf0"));
        }else if ("0".equals(type)){
            tvMonthdetilSum.setTextColor(Color.parseColor("#158bf0"));tvSum.setTextColor(Color.parseColor("#158bf0"));
        }else if ("2".equals(type)){
            tvMonthdetilExpend.setTextColor(Color.parseColor("#158bf0"));tvExpendSum.setTextColor(Color.parseColor("#158bf0"));
        }
    }

    @OnClick(R.id.ll_monthdetil_income)
    void IncomeClick() {
        type = "1";
        addNetData(type);
        tvLineSum.setVisibility(View.INVISIBLE);
        tvLineIncome.setVisibility(View.VISIBLE);
        tvLineExpend.setVisibility(View.INVISIBLE);
        setTextCorlor(type);
    }

    @OnClick(R.id.ll_monthdetil_expend)
    void ExpendClick() {
        // Expense tab, code "2"; same steps as the other two tabs.
        type = "2";
        addNetData(type);
        tvLineSum.setVisibility(View.INVISIBLE);
        tvLineIncome.setVisibility(View.INVISIBLE);
        tvLineExpend.setVisibility(View.VISIBLE);
        setTextCorlor(type);
    }

    /**
     * Fetches entries for userID, intTime and the given tab code. The code is passed in rather
     * than read from the field, so the response branches compare against the value this request
     * was made with.
     */
    private void addNetData(final String type){
        KLog.d("intTime----------------------"+intTime);

        // The dialog opened here is closed in both onError and onResponse.
        UiUtils.showLoadingDialog(this, "正在加载", true);
        KLog.d("type-----------"+type);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", userID)
                .addParams("yearMonth", intTime)
                .addParams("type",type)
                .build()
                .execute(new GenericsCallback<MonthDetailBill>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The failure layout is hidden again only by a later non-empty response.
                        rlLoadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                        KLog.d("加载记工详情数据Exception" + e);
                    }

                    @Override
                    public void onResponse(MonthDetailBill recordWorkdetabean, int i) {
                        KLog.d("加载记工详情数据code--------------" + recordWorkdetabean.getCode());
                        KLog.d("加载记工详情数据Data--------------" + recordWorkdetabean.getData());
                        KLog.d("加载记工详情数据errmsg-------------" + recordWorkdetabean.getErrmsg());
                        list = recordWorkdetabean.getData();

                        // The lists are cleared again on every response, so reloading the same
                        // month does not append duplicates.
                        typeList.clear();recordIDList.clear();itemDate.clear();//清空数据
                        // For a non-empty result, each branch does the same work: enable the
                        // slide-in animation on every load, replace the adapter data, reattach the
                        // adapter, and record the type, ID and date of each row in row order.
                        if (list.size() > 0) {
                            if (type=="0"){
                                adapter.isFirstOnly(false);//每次都显示加载动画
                                adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
                                adapter.setNewData(list);// 设置成新的，
                                rvRecordDetail.setAdapter(adapter);
                                for (int i1 = 0; i1 < list.size(); i1++) {//记录类型type，ID和date
                                    typeList.add(list.get(i1).getType()+"");
                                    recordIDList.add(list.get(i1).getID());
                                    itemDate.add(list.get(i1).getCostGenerationDate());
                                }
                            }else if (type=="1"){
                                adapter.isFirstOnly(false);//每次都显示加载动画
                                adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
                                adapter.setNewData(list);// 设置成新的，
                                rvRecordDetail.setAdapter(adapter);
                                for (int i1 = 0; i1 < list.size(); i1++) {//记录类型type，ID和date
                                    typeList.add(list.get(i1).getType()+"");
                                    recordIDList.add(list.get(i1).getID());
                                    itemDate.add(list.get(i1).getCostGenerationDate());
                                }
                            }else if (type=="2"){
                                adapter.isFirstOnly(false);//每次都显示加载动画
                                adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
                                adapter.setNewData(list);// 设置成新的，
                                rvRecordDetail.setAdapter(adapter);
                                for (int i1 = 0; i1 < list.size(); i1++) {//记录类型type，ID和date
                                    typeList.add(list.get(i1).getType()+"");
                                    recordIDList.add(list.get(i1).getID());
                                    itemDate.add(list.get(i1).getCostGenerationDate());
                                }
                            }
                            // The failure and empty-state layouts are hidden only when rows exist.
                            rlLoadFail.setVisibility(View.GONE);
                            rlRecordwork.setVisibility(View.GONE);
                        }else {//显示小人
                            // For an empty result, the adapter gets the empty list, which clears
                            // old rows, and the empty-state layout is shown.
                            adapter.setNewData(list);
                            rlRecordwork.setVisibility(View.VISIBLE);
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }
    //工人所有总收入、总支出、余额
    private void loadWorkerSum(final String type) {
        // Fetches the month total for one tab code and writes it, prefixed with ￥, to that tab's
        // total view. Errors are only logged, and a null data body is ignored, leaving the
        // previous text in place (selectMonth blanks it first).
        OkHttpUtils
                .get()
                .url(ur2)
                .addParams("userid", userID)
                .addParams("searchtime", intTime)
                .addParams("type", type)
                .build()
                .execute(new GenericsCallback<WorkerAccount>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        KLog.d("Exception" + e);
                    }

                    @Override
                    public void onResponse(WorkerAccount result, int i) {
                        KLog.d("加载工人收入数据code--------------" + result.getCode());
                        KLog.d("加载工人收入数据Data--------------" + result.getData());
                        KLog.d("加载工人收入数据errmsg--------------" + result.getErrmsg());
                        if (result.getData() == null) {
                            return;
                        }
                        // For example, type "2" with a month account of 120 shows "￥120" in
                        // tvExpendSum.
                        if (type=="0"){
                            tvSum.setText("￥" + result.getData().getMonthAccount());
                        }else if (type == "1"){
                            tvIncomeSum.setText("￥" + result.getData().getMonthAccount());
                        }else if (type == "2"){
                            tvExpendSum.setText("￥" + result.getData().getMonthAccount()+"");
                        }
                    }
                });
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //沉浸式状态栏
        StatusBarUtils.setColor(this, Color.parseColor("#589ff4"), 0);
        //友盟统计
        MobclickAgent.onPageStart("月账详情");
        MobclickAgent.onResume(this);
        //页面停留时间统计
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id,userID,pageid,currentDetailTime,0L);
        //获取收入支出总数

        loadWorkerSum("0");
        loadWorkerSum("1");
        loadWorkerSum("2");
        //加载明细数据
        addNetData(type);
    }
//出页面传页面的存时间，再入页面给时间---------------------------------------------------------------
    @Override
    public void onStop() {
        super.onStop();

        MobclickAgent.onPageEnd("月账详情");
        MobclickAgent.onPause(this);

        // For example, a startTime of 10000 and an endTime of 16500 store 6500 ms for this visit's
        // id.
        endTime = System.currentTimeMillis();
        long resulit = endTime-startTime;
        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,resulit);

    }
}
