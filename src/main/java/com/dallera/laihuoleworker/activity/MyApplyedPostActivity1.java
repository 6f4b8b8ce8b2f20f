/*
 * Shows the signed-in worker's applied positions as a paged list and lets the worker cancel an
 * application. initData reads the user id from SPUtils, sets up the RecyclerView and adapter,
 * requests page 1 and then wires the listeners. Scrolling to the end raises index and fetches the
 * next page. A child click inside a row posts a cancel request, and when that succeeds both lists
 * are cleared and the list reloads from page 1. onResume inserts a page-visit row through
 * JDBCUtils with cost 0, and onStop updates that same row with the time spent.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ApplyedPositionAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ApplyedPositionInfo;
import com.dallera.laihuoleworker.bean.ResponseJson;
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

/**
 * 已申请的职位界面
 */
public class MyApplyedPostActivity1 extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, which looks each id up in the
     * window's decor view.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_load_fail)
    ImageView ivLoadFail;
    @BindView(R.id.recycleview_applyed)
    RecyclerView recycleviewApplyed;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private Context context;
    private SPUtils sp;
    private String userID = null;

    /**
     * Both URLs are built by prefixing the server base URL: the first returns one page of applied
     * positions, the second withdraws a single application.
     */
    private String urlApplyedPosition = Apn.SERVERURL + Apn.GETPOSTBYWORKERID2;
    private String urlCanclePosition = Apn.SERVERURL + Apn.UNAPPLYPOST;
    /**
     * Only the most recently received page is kept here, because onResponse replaces it; the
     * adapter holds every loaded row.
     */
    private List<ApplyedPositionInfo.DataBean> datalist;
    /**
     * Post ids of every loaded row, appended page by page in the same order the adapter adds rows,
     * so adapter position i maps to positionIdList.get(i).
     */
    private List<String> positionIdList;
    private ApplyedPositionAdapter adapter;
    /**
     * These are sent as pagesize and pageindex, and index starts at 1. Load-more increments index
     * before its request, and a failed later page decrements it again.
     */
    private int pageSize = 17;
    private int index = 1;


    //-------------------页面统计需要的信息------------------------
    private String currentDetailTime;
    /**
     * Times are in milliseconds and cost = endTime - startTime; for example, a resume at 1000 and
     * a stop at 6000 record 5000.
     */
    private long startTime;
    private long endTime;
    /**
     * Page identifier written into every visit row for this screen.
     */
    private int pageid = 43;
    /**
     * Random row id chosen in onResume and reused in onStop, so the update targets the row that
     * was just inserted.
     */
    private Long id;
    JDBCUtils jdbcUtils;
    //-------------------页面统计需要的信息------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow super.onCreate, because the views are looked up from the window's
        // decor view.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_applyed_post1;
    }

    @Override
    public void initView() {
        //设置状态栏字体黑色
        StatusBarUtils.setStatusBarLightMode(getWindow());

        tvTitle.setText("已申请职位");
    }

    @Override
    public void initData() {
        // The user id is read from the SPUtils store opened with Apn.USERID, and it is sent as
        // userid on both the list and the cancel requests.
        context = this;
        sp = new SPUtils(MyApplyedPostActivity1.this, Apn.USERID);
        userID = sp.getString(Apn.USERID);

        datalist = new ArrayList<>();
        positionIdList = new ArrayList<>();
        // A vertical linear layout, so rows stack top to bottom in the order the adapter holds
        // them.
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewApplyed.setLayoutManager(manager);
        adapter = new ApplyedPositionAdapter();
        recycleviewApplyed.setAdapter(adapter);

        // The first load runs with index 1, so its rows go through setNewData; listeners are
        // attached afterwards.
        loadAppolyedPosition();
        listener();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    //列表点击及加载更多的监听
    private void listener() {
        recycleviewApplyed.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });

        // A click on a child view of a row cancels that row's application, using the row position
        // to pick the post id from positionIdList.
        recycleviewApplyed.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                String postid = positionIdList.get(i);
                cancleEnrollJob(postid);
            }
        });

        // When the list reaches its end, the next page is requested 500 ms later, posted through
        // the RecyclerView so it runs on the UI thread.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recycleviewApplyed.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // index moves to the next page before the request, and the error and
                        // non-zero-code paths move it back if that page fails.
                        if (datalist != null) {
                            index++;
                            loadAppolyedPosition();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        });

    }

    //取消申请
    private void cancleEnrollJob(String postid) {
        // GET request carrying the user id and the post id, with the body parsed into
        // ResponseJson.
        OkHttpUtils.get().url(urlCanclePosition)
                .addParams("userid", userID)
                .addParams("postid", postid)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown, and the list and index stay
                        // as they were.
                        UiUtils.showToast(MyApp.getContext(), "取消申请失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        // The response code is only logged here, and any parsed response goes on
                        // to the success toast and the reload.
                        KLog.d("取消申请code--------------" + response.getCode());
                        KLog.d("取消申请Data--------------" + response.getData());
                        KLog.d("取消申请Errmsg--------------" + response.getErrmsg());
                        UiUtils.showToast(MyApp.getContext(), "取消申请成功");

                        // Both lists are emptied and index is reset to 1, so the reload replaces
                        // the adapter data through setNewData and rebuilds positionIdList from
                        // scratch, keeping ids aligned with rows.
                        datalist.clear();
                        positionIdList.clear();
                        adapter.notifyDataSetChanged();
                        index = 1;
                        loadAppolyedPosition();
                    }
                });
    }

    //请求数据
    private void loadAppolyedPosition() {
        // A non-cancelable loading dialog is shown, and both callbacks dismiss it through
        // cancelDialog.
        UiUtils.showLoadingDialog(MyApplyedPostActivity1.this, "加载中", false);

        // For example, index 3 with pageSize 17 asks for the third page of 17 rows.
        OkHttpUtils.get().url(urlApplyedPosition)
                .addParams("userid", userID)
                .addParams("pageindex", "" + index)
                .addParams("pagesize", "" + pageSize)
                .build()
                .execute(new GenericsCallback<ApplyedPositionInfo>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the error image is shown. For pages after the first, index is
                        // rolled back so the next load-more retries the same page: a failure at
                        // index 3 leaves index at 2, and the next attempt asks for 3 again.
                        ivLoadFail.setVisibility(View.VISIBLE);
                        if (index > 1) {
                            index--;
                            adapter.loadMoreFail();
                        }
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ApplyedPositionInfo response, int id) {
                        // Only code 0 is treated as a successful page.
                        if (response.getCode() == 0) {
                            ivLoadFail.setVisibility(View.GONE);

                            datalist = response.getData();
                            if (datalist.size() > 0) {
                                // Page 1 replaces the adapter contents, and later pages are
                                // appended after the existing rows.
                                if (index == 1) {
                                    adapter.setNewData(datalist);
                                } else {
                                    adapter.addData(datalist);
                                }
                                adapter.notifyDataSetChanged();

                                // Ids are appended in the same order addData appends rows, so row
                                // positions and ids stay aligned across pages.
                                for (int i = 0; i < datalist.size(); i++) {
                                    positionIdList.add(datalist.get(i).getPostid());
                                }
                                adapter.loadMoreComplete();
                            } else if (index < 2 && datalist.size() == 0) {
                                // An empty first page clears the adapter and shows the no-data
                                // layout.
                                adapter.setNewData(datalist);
                                rlNoData.setVisibility(View.VISIBLE);

                                adapter.loadMoreComplete();
                            } else if (index >= 2 && datalist.size() == 0) {
                                // An empty later page ends load-more, so no further pages are
                                // requested.
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else if (index > 1) {
                            // A non-zero code on a later page rolls index back and marks load-more
                            // as failed; on page 1 only the dialog is dismissed.
                            index--;
                            adapter.loadMoreFail();
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }

    //-------------------页面统计需要的方法------------------------
    @Override
    protected void onStop() {
        // Reports the end of the analytics page, then writes the visit duration.
        super.onStop();
        MobclickAgent.onPageEnd("已申请职位");
        MobclickAgent.onPause(this);

        endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        // Uses the id and timestamp from the matching onResume, so the row inserted with cost 0
        // gets the real duration.
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, cost);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The status bar is painted white only when the device reports one.
        if (StatusBarUtils.isStatusBarExists(MyApplyedPostActivity1.this)) {
            StatusBarUtils.setColor(MyApplyedPostActivity1.this, Color.parseColor("#ffffff"), 0);
        }

        MobclickAgent.onPageStart("已申请职位");
        MobclickAgent.onResume(this);

        // Each resume starts a new visit, with a fresh timestamp, start time and random id; its
        // row is inserted with cost 0L and completed in onStop.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
    }
    //-------------------页面统计需要的方法------------------------

}
