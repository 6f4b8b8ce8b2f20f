/*
 * Shows the signed-in user's in-progress projects as a paged RecyclerView list. initData reads the
 * stored user id, attaches a ProcessProjectAdapter and registers the load-more listener. onResume
 * resets paging to page 1 and calls loadProcessProject, so the list is fetched again each time the
 * screen returns to the foreground. Each response replaces the list (page 1), appends to it (later
 * pages) or ends paging, and switches between the list and the no-data panel. The fields index and
 * datalist are shared by onResume, the load-more callback and the response handler, and together
 * they decide which of these cases applies.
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
import com.dallera.laihuoleworker.adapter.ProcessProjectAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ProcessProject1;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 进行中项目列表页
 */
public class ProcessProjectActivity1 extends BaseActivity {
    /**
     * Filled in by ProcessProjectActivity1_ViewBinding when ButterKnife.bind runs in onCreate;
     * each of these six views must exist in activity_process_project1.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_load_fail)
    ImageView ivLoadFail;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    /**
     * The activity itself, kept so anonymous callbacks can pass it where a Context is needed.
     */
    private Context context = this;
    private SPUtils sp;
    /**
     * Read from SPUtils in initData and sent as the userid query parameter; it stays null until
     * then.
     */
    private String userID = null;
    private ProcessProjectAdapter processProjectAdapter;
    /**
     * Holds only the most recent page from the server, not every loaded row. onResume sets it to
     * null, and the load-more callback treats null as the end of paging.
     */
    private List<ProcessProject1.DataBean> datalist;
    /**
     * Page number sent as pageindex, starting at 1. A value of 1 makes the response replace the
     * adapter's rows; higher values append to them.
     */
    private int index = 1;
    /**
     * Rows requested per page, sent as pagesize.
     */
    private int pageSize = 17;
    private String urlGetProcessProject = Apn.SERVERURL + Apn.GETPROCESSPROJECT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_process_project1;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void initData() {
        tvTitle.setText("进行中的项目");
        // The same Apn.USERID constant is passed as both the store name and the key.
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        datalist = new ArrayList<>();
        //初始化布局管理者
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvProject.setLayoutManager(linearLayoutManager);
        //初始化适配器
        processProjectAdapter = new ProcessProjectAdapter();
        rvProject.setAdapter(processProjectAdapter);
        // Must run after the adapter is created, because it registers the load-more listener on
        // processProjectAdapter.
        listener();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the analytics page span that onResume opened; both calls use the same page name.
        MobclickAgent.onPageEnd("进行中项目");   //标记结束统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is only recoloured white when one exists.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("进行中项目");   //标记开始统计页面
        MobclickAgent.onResume(this);

        // Resetting to page 1 and clearing datalist makes the response replace the adapter's rows
        // instead of appending to them. While this request is in flight, a load-more trigger sees
        // null and ends paging.
        datalist = null;
        index = 1;
        loadProcessProject();
    }

    private void listener() {
        rvProject.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
            }
        });

        rvProject.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击子item
            }
        });

        //加载更多
        processProjectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 500 ms delay, a non-null datalist means a response has stored a page, so
                // index is raised and the next page is requested. For example, once page 1 returns
                // 17 rows, index becomes 2 and page 2 is fetched.
                rvProject.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (datalist != null) {
                            KLog.i("index111---------------------------" + "" + index);
                            index++;
                            loadProcessProject();
                        } else {
                            processProjectAdapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Fetches page number index for userID and updates the adapter and the empty-state views.
     * Callers set index first. The loading dialog opened here is closed in both callbacks.
     */
    public void loadProcessProject() {
        final int requestIndex = index;
        //开启加载对话框
        UiUtils.showLoadingDialog(context, "加载中", true);
        //OkHttp请求
        OkHttpUtils
                .get()
                .url(urlGetProcessProject)
                .addParams("userid", userID)
                .addParams("pageindex", index + "")
                .addParams("pagesize", pageSize + "")
                .build()
                .execute(new GenericsCallback<ProcessProject1>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "网络连接失败");
                        // Marks the load-more footer as failed and shows the failure image. A
                        // failed later page steps index back so a retry requests it again.
                        processProjectAdapter.loadMoreFail();
                        if (requestIndex == index && index > 1) {
                            index--;
                        }
                        ivLoadFail.setVisibility(View.VISIBLE);
                        //取消对话框
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ProcessProject1 processProject, int i) {
                        if (requestIndex != index) {
                            return;
                        }
                        // Code 0 means success; 500 and any other code show a toast, leave the
                        // list as it is and mark a load-more request as failed.
                        if (processProject.getCode() == 0) {
                            // Overwrites datalist with this page's rows only.
                            datalist = processProject.getData();
                            if (datalist.size() > 0) {
                                // Page 1 replaces the adapter's data, which also drops rows from
                                // an earlier visit; later pages append. For example, with index 3
                                // and 17 rows, the adapter grows by 17.
                                if (index == 1) {
                                    processProjectAdapter.setNewData(datalist);
                                } else {
                                    processProjectAdapter.addData(datalist);
                                }
                                processProjectAdapter.notifyDataSetChanged();
                                rlNoData.setVisibility(View.GONE);
                                rvProject.setVisibility(View.VISIBLE);
                                processProjectAdapter.loadMoreComplete();
                            } else {
                                // An empty page 1 shows the no-data panel and hides the list. An
                                // empty later page calls loadMoreEnd so the footer stops asking
                                // for more.
                                if (index < 2 && datalist.size() == 0) {
                                    processProjectAdapter.setNewData(datalist);
                                    processProjectAdapter.loadMoreComplete();
                                    rlNoData.setVisibility(View.VISIBLE);
                                    rvProject.setVisibility(View.GONE);
                                } else if (index >= 2 && datalist.size() == 0) {
                                    processProjectAdapter.loadMoreEnd();
                                } else {
                                    processProjectAdapter.loadMoreComplete();
                                }
                            }
                        } else if (processProject.getCode() == 500) {
                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                            if (index > 1) {
                                index--;
                                processProjectAdapter.loadMoreFail();
                            }
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                            if (index > 1) {
                                index--;
                                processProjectAdapter.loadMoreFail();
                            }
                        }
                        //取消对话框
                        UiUtils.cancelDialog();
                    }
                });
    }
}
