/*
 * Shows a worker's wallet as two tabs, income records and bill records, each filled page by page
 * from a server GET request that sends workerid, pageindex and pagesize. The shared fields type
 * (which tab) and index (which page) decide what swipe-to-refresh, the reload button and each
 * list's load-more callback fetch. initData reads the user id, sets up both lists with their
 * adapters, loads the first income page and then attaches the load-more listeners. onResume
 * inserts a visit row through JDBCUtils with a random id and a zero duration, and onStop updates
 * that same row with the milliseconds spent on screen.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.BillAdapter;
import com.dallera.laihuoleworker.adapter.IncomAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.BillInfo;
import com.dallera.laihuoleworker.bean.IncomInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.NetUtils;
import com.dallera.laihuoleworker.util.NetworkUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @功能描述：我的钱包
 */
public class MyPurseActivity1 extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.tv_my_incom)
    TextView tvMyIncom;
    @BindView(R.id.tv_line_income)
    TextView tvLineIncome;
    @BindView(R.id.rl_my_incom)
    RelativeLayout rlMyIncom;
    @BindView(R.id.tv_my_bill)
    TextView tvMyBill;
    @BindView(R.id.tv_line_bill)
    TextView tvLineBill;
    @BindView(R.id.rl_my_bill)
    RelativeLayout rlMyBill;
    @BindView(R.id.recycleview_income_source)
    RecyclerView recycleviewIncomeSource;
    @BindView(R.id.recycleview_bill_source)
    RecyclerView recycleviewBillSource;
    @BindView(R.id.srl_black_list)
    SwipeRefreshLayout srlBlackList;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Selects the active tab: 0 is income and 1 is bill. onViewClicked sets it, and the refresh
     * and reload listeners read it to pick which loader runs. Any other value makes both listeners
     * fetch nothing.
     */
    private int type = 0;
    private Context context;
    private SPUtils sp;
    private String userID = null;
    private IncomAdapter incomAdapter;
    private BillAdapter billAdapter;
    private List<IncomInfo.DataBean> incomInfoList;
    private List<BillInfo.DataBean> billInfoList;
    /**
     * One page counter is shared by both tabs. It is reset to 1 on a tab switch, a refresh or a
     * reload, and raised by one on each load-more. Both loaders send it as pageindex.
     */
    private int index = 1;//页数
    /**
     * Sent as the pagesize string on every request for either tab.
     */
    private int pagesize = 77;//每页大小
    private String urlGetIncomRecord = Apn.SERVERURL + Apn.GETINCOMRECORD;//收益记录
    private String urlGetBillRecord = Apn.SERVERURL + Apn.GETBillRECORD;//账单记录
    JDBCUtils jdbcUtils;
    /**
     * startTime is set in onResume and endTime in onStop. Their difference is the duration written
     * to the visit row.
     */
    private long startTime, startTime1, endTime;
    private String currentDetailTime;
    /**
     * Passed to both the insert and the update so the visit rows are tagged with this screen's id.
     */
    private int pageid = 17;//页面id
    /**
     * A new random value is drawn on each onResume. onStop passes the same value, so the update
     * reaches the row inserted on that resume.
     */
    private Long id;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("我的钱袋");
    }

    @Override
    public void initListener() {
        // When the network is up, the refresh restarts at page 1 of the current tab. When it is
        // down, the spinner is stopped here, because no request callback would ever stop it.
        srlBlackList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetUtils.isNetConnected(context)) {
                    index = 1;
                    if (type == 0) {
                        loadMyIncom();
                    } else if (type == 1) {
                        loadMyBill();
                    }
                } else {
                    srlBlackList.setRefreshing(false);//刷新器返回原来的位置
                    UiUtils.showToast(context, "网络连接错误，请检查网络！");
                }
            }
        });
        // The dialog opened here is closed by the loaders on every outcome, including the early
        // return for no network.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                UiUtils.showLoadingDialog(context, "加载中", true);
                index = 1;
                if (type == 0) {
                    loadMyIncom();//收益记录
                } else if (type == 1) {
                    loadMyBill();//账单记录
                }
            }
        });
    }

    private void listener() {
        incomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 500 ms before loading. A non-null list from the last response moves to the
                // next page. A null list marks the end, so the adapter stops asking for more.
                recycleviewIncomeSource.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (incomInfoList != null) {
                            index++;
                            loadMyIncom();
                        } else {
                            incomAdapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        });
        billAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recycleviewBillSource.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (billInfoList != null) {
                            index++;
                            loadMyBill();
                        } else {
                            billAdapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * 获取账单
     */
    private void loadMyBill() {
        // With no network it shows the offline state and closes any loading dialog before any
        // request is sent.
        if (!NetworkUtils.isAvailable(MyApp.getContext())) {
            //如果没有网络，展示断网
            loadingLayout.setStatus(LoadingLayout.No_Network);
            UiUtils.cancelDialog();
            return;
        }
        // The JSON body is parsed into BillInfo. Page and size go out as decimal strings, for
        // example index 2 becomes "2".
        OkHttpUtils.get()
                .url(urlGetBillRecord)
                .addParams("workerid", userID)
                .addParams("pageindex", index + "")
                .addParams("pagesize", pagesize + "")
                .build()
                .execute(new GenericsCallback<BillInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.cancelDialog();
                        loadingLayout.setStatus(LoadingLayout.Error);//展示错误
                        srlBlackList.setRefreshing(false);//停止刷新
                    }

                    @Override
                    public void onResponse(BillInfo billInfo, int i) {
                        // Only code 0 counts as success. For example, page 1 with 5 items replaces
                        // the list and shows Success. Page 3 with 5 items appends them. Page 1
                        // with 0 items shows the Empty state. Page 3 with 0 items tells the
                        // adapter there is nothing more to load.
                        if (billInfo.getCode() == 0) {
                            billInfoList = billInfo.getData();
                            if (billInfoList.size() > 0) {//如果网络正常 且有数据
                                if (index == 1) {
                                    billAdapter.setNewData(billInfoList);
                                } else {
                                    billAdapter.addData(billInfoList);
                                }
                                billAdapter.notifyDataSetChanged();
                                billAdapter.loadMoreComplete();
                                loadingLayout.setStatus(LoadingLayout.Success);//页面展示正常
                            } else if (index < 2 && billInfoList.size() == 0) {//如果网络正常，但是没有数据
                                billAdapter.setNewData(billInfoList);
                                billAdapter.loadMoreComplete();
                                loadingLayout.setStatus(LoadingLayout.Empty);//展示空
                            } else if (index >= 2 && billInfoList.size() == 0) {//全部已经加载完成
                                billAdapter.loadMoreEnd();
                            } else {
                                billAdapter.loadMoreComplete();//没有加载完成
                            }
                        } else {
                            // Any nonzero code shows the error state and leaves the list as it
                            // was.
                            loadingLayout.setStatus(LoadingLayout.Error);//展示错误
                        }
                        // These run for every parsed response, success or not, so the spinner and
                        // dialog never stay open after a reply.
                        srlBlackList.setRefreshing(false);//停止刷新
                        UiUtils.cancelDialog();// 取消dialog
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        // Starts page and session timing for this screen. onStop ends both.
        MobclickAgent.onPageStart("我的钱包");  //统计页面
        MobclickAgent.onResume(this);          //统计时长
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();//获取当前的日期
        startTime = System.currentTimeMillis();//获取当前系统的时间
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);//插入数据
    }

    /**
     * 收益记录
     */
    private void loadMyIncom() {
        // The same offline handling as the bill loader: show the offline state, close the dialog
        // and send no request.
        if (!NetworkUtils.isAvailable(MyApp.getContext())) {
            //如果没有网络，展示断网
            loadingLayout.setStatus(LoadingLayout.No_Network);
            UiUtils.cancelDialog();
            return;
        }
        KLog.i(userID);
        OkHttpUtils.get()
                .url(urlGetIncomRecord)
                .addParams("workerid", userID)
                .addParams("pageindex", index + "")
                .addParams("pagesize", pagesize + "")
                .build()
                .execute(new GenericsCallback<IncomInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.cancelDialog();
                        loadingLayout.setStatus(LoadingLayout.Error);//展示错误
                        srlBlackList.setRefreshing(false);//停止刷新
                        KLog.i(e.toString());
                    }

                    @Override
                    public void onResponse(IncomInfo incomInfo, int i) {
                        // Same branching as for bills. For example, with index 1 and an empty list
                        // the Empty state is shown. With index 2 and an empty list the adapter is
                        // told loading has ended.
                        if (incomInfo.getCode() == 0) {
                            incomInfoList = incomInfo.getData();
                            if (incomInfoList.size() > 0) {//如果网络正常 且有数据
                                if (index == 1) {
                                    incomAdapter.setNewData(incomInfoList);
                                } else {
                                    incomAdapter.addData(incomInfoList);
                                }
                                incomAdapter.notifyDataSetChanged();
                                incomAdapter.loadMoreComplete();
                                loadingLayout.setStatus(LoadingLayout.Success);//页面展示正常
                            } else if (index < 2 && incomInfoList.size() == 0) {//如果网络正常，但是没有数据
                                incomAdapter.setNewData(incomInfoList);
                                incomAdapter.loadMoreComplete();
                                loadingLayout.setStatus(LoadingLayout.Empty);//展示空
                            } else if (index >= 2 && incomInfoList.size() == 0) {//全部已经加载完成
                                incomAdapter.loadMoreEnd();
                            } else {
                                incomAdapter.loadMoreComplete();//没有加载完成
                            }
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);//展示错误
                        }
                        srlBlackList.setRefreshing(false);//停止刷新
                        UiUtils.cancelDialog();// 取消dialog
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("我的钱包"); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
        // startTime comes from the latest onResume, so each stop measures one visible stretch.
        endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, l);
    }

    @Override
    public void initData() {
        context = this;
        // The stored user id becomes the workerid parameter on every request and the user column
        // of the visit rows.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);

        incomInfoList = new ArrayList<>();
        billInfoList = new ArrayList<>();
        srlBlackList.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);//设置刷新动画的颜色

        // Each RecyclerView gets its own LinearLayoutManager, because a RecyclerView rejects a
        // layout manager already attached to another one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewIncomeSource.setLayoutManager(linearLayoutManager);
        incomAdapter = new IncomAdapter();
        recycleviewIncomeSource.setAdapter(incomAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewBillSource.setLayoutManager(linearLayoutManager1);
        billAdapter = new BillAdapter();
        recycleviewBillSource.setAdapter(billAdapter);

        // The screen opens on the income tab, matching type's initial value of 0.
        UiUtils.showLoadingDialog(context, "加载中", true);
        loadMyIncom();//收益记录
        listener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_purse1;
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's layout. Before this call they are null.
        ButterKnife.bind(this);
    }

    /**
     * Either tab resets paging to 1, restyles the tabs, shows the loading dialog and fetches that
     * tab's first page. The two lists keep their own adapters, so switching back reloads instead
     * of reusing old pages.
     */
    @OnClick({R.id.rl_my_incom, R.id.rl_my_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_bill:
                type = 1;
                index = 1;
                modifyStatus(type);
                UiUtils.showLoadingDialog(context, "加载中", true);
                loadMyBill();//账单记录
                break;
            case R.id.rl_my_incom:
                type = 0;
                index = 1;
                modifyStatus(type);
                UiUtils.showLoadingDialog(context, "加载中", true);
                loadMyIncom();//收益记录
                break;
        }
    }

    /**
     * 0 shows the income list and marks its label and underline blue. 1 does the same for bills.
     * The hidden tab's underline is set to white, and any other value changes nothing.
     */
    private void modifyStatus(int s) {
        if (s == 0) {
            recycleviewIncomeSource.setVisibility(View.VISIBLE);
            recycleviewBillSource.setVisibility(View.GONE);
            tvMyIncom.setTextColor(Color.parseColor("#158bf0"));
            tvMyBill.setTextColor(Color.parseColor("#484848"));
            tvLineIncome.setBackgroundColor(Color.parseColor("#158bf0"));
            tvLineBill.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (s == 1) {
            recycleviewIncomeSource.setVisibility(View.GONE);
            recycleviewBillSource.setVisibility(View.VISIBLE);
            tvMyIncom.setTextColor(Color.parseColor("#484848"));
            tvMyBill.setTextColor(Color.parseColor("#158bf0"));
            tvLineIncome.setBackgroundColor(Color.parseColor("#ffffff"));
            tvLineBill.setBackgroundColor(Color.parseColor("#158bf0"));
        }
    }
}
