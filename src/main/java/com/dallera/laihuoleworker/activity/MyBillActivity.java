/*
 * Shows the worker's bill records as a paged list. initData reads the user id and attaches a
 * BillAdapter. Each onResume resets index to 1, reloads the first page and sets the load-more
 * listener, which raises index and fetches the next page after a 500 ms delay. A failed or
 * non-zero response rolls index back for pages after the first, so the next load-more retries that
 * page. Analytics page start and end are reported in onResume and onStop.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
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
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.BillAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.BillInfo;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 消费记录界面
 */
public class MyBillActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycleview_bill_source)
    RecyclerView recycleviewBillSource;
    private Context context;
    private SPUtils sp;
    private String userID = null;
    private BillAdapter billAdapter;
    private List<BillInfo.DataBean> datalist;

    /**
     * index is 1-based, and each request asks for up to 10 records.
     */
    private String urlGetBillRecord = Apn.SERVERURL + Apn.GETBillRECORD;
    private int index = 1;
    private int pagesize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The title and back icon are restyled to sit on a header colored actionBarTitleColor.
        tvTitle.setText("消费记录");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.actionBarTitleColor));
    }

    @Override
    public void initData() {
        context = this;
        sp = new SPUtils(context, Apn.USERID);
        // The user id is sent as workerid on every bill request.
        userID = sp.getString(Apn.USERID);

        datalist = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewBillSource.setLayoutManager(manager);
        billAdapter = new BillAdapter();
        recycleviewBillSource.setAdapter(billAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }


    //-------------------友盟统计需要的方法------------------------
    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("消费记录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("消费记录");
        MobclickAgent.onResume(this);

        // Resetting to 1 makes the reload on each resume replace the shown rows through setNewData
        // instead of appending them.
        index = 1;
        loadMyBill();
        listener();
    }
    //-------------------友盟统计需要的方法------------------------

    private void listener() {
        billAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested 500 ms after the list reaches its end, posted through
                // the RecyclerView on the UI thread.
                recycleviewBillSource.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // index advances before the request, and both failure paths move it back
                        // for later pages.
                        if (datalist != null) {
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

    private void loadMyBill() {
        // GET with workerid, pageindex and pagesize; for example, index 2 asks for the second page
        // of 10 records.
        OkHttpUtils.get().url(urlGetBillRecord)
                .addParams("workerid", userID)
                .addParams("pageindex", "" + index)
                .addParams("pagesize", "" + pagesize)
                .build()
                .execute(new GenericsCallback<BillInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The toast shows the exception text. Only pages after the first roll
                        // index back, and load-more is marked failed in every case.
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                        if (index > 1) {
                            index--;
                        }
                        billAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(BillInfo response, int id) {
                        // Only code 0 is treated as a successful page.
                        if (response.getCode() == 0) {
                            datalist = response.getData();

                            if (datalist.size() > 0) {
                                // Page 1 replaces the adapter contents, and later pages are
                                // appended.
                                if (index == 1) {
                                    billAdapter.setNewData(datalist);
                                } else {
                                    billAdapter.addData(datalist);
                                }
                                billAdapter.notifyDataSetChanged();
                                billAdapter.loadMoreComplete();
                            } else if (index < 2 && datalist.size() == 0) {
                                // An empty first page clears the list.
                                billAdapter.setNewData(datalist);
                                billAdapter.loadMoreComplete();
                            } else if (index >= 2 && datalist.size() == 0) {
                                // An empty later page ends load-more, so scrolling asks for no
                                // more pages.
                                billAdapter.loadMoreEnd();
                            } else {
                                billAdapter.loadMoreComplete();
                            }
                        } else {
                            // A non-zero code is handled like a network error: later pages roll
                            // index back and load-more is marked failed.
                            if (index > 1) {
                                index--;
                            }
                            billAdapter.loadMoreFail();
                        }

                    }
                });
    }

}
