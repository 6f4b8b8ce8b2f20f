/*
 * Shows the current user's charge history as a vertical list loaded page by page, 20 records per
 * request. onResume resets the page to 0 and reloads it, replacing the list. The adapter's
 * load-more callback requests the next page after a 500 ms delay. The shared pageIndex field
 * counts pages and is rolled back when a request fails. chargeDataList keeps the most recent page
 * so the load-more callback can tell whether any reply has arrived.
 */
package com.dallera.laihuoleworker.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ChargeRecordAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ChargeRecord;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 充值记录
 */
public class ChargeRecordActivity extends BaseActivity {

    @BindView(R.id.rv_charge_record)
    RecyclerView rvRecord;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String userID;
    /**
     * Current user id cut at its last comma; sent as userid on every page request.
     */
    private String useridNoPoint;
    private SPUtils sp;

    private static String url = Apn.SERVER_IWP + Apn.GETCHARGELIST;  //充值记录接口

    private ChargeRecordAdapter adapter;
    /**
     * Records from the latest reply only, not the whole list; null until the first reply.
     */
    private List<ChargeRecord.Data> chargeDataList;

    /**
     * Zero-based page most recently requested; reset in onResume and incremented by load-more.
     */
    private int pageIndex;


    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_record;
    }

    @Override
    public void initView() {
        tvTitle.setText("充值记录");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {
        sp = new SPUtils(context, "userID");
        userID = sp.getString(Apn.USERID);
        // Requires the stored id to contain a comma, otherwise substring(0, -1) throws.
        useridNoPoint = userID.substring(0, userID.lastIndexOf(","));

        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecord.setLayoutManager(manager);
        adapter = new ChargeRecordAdapter();
        rvRecord.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                rvRecord.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If no reply has arrived yet, loading more is ended instead of requesting
                        // page 1.
                        if (chargeDataList != null) {
                            pageIndex++;
                            getRecharge(pageIndex);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtils.setStatusBarLightMode(getWindow());
        MobclickAgent.onPageStart("充值记录");
        MobclickAgent.onResume(this);

        // Each resume restarts from page 0, whose reply replaces the adapter data rather than
        // appending.
        pageIndex = 0;
        getRecharge(pageIndex);

    }

    /**
     * The parameter shadows the field, so the callbacks test the page this request asked for even
     * if the field has moved on since.
     */
    private void getRecharge(final int pageIndex) {
        OkHttpUtils.get().url(url)
                .addParams("userid", useridNoPoint)
                .addParams("pageindex", pageIndex + "")
                .addParams("pagesize", 20 + "")
                .build()
                .execute(new GenericsCallback<ChargeRecord>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "请求充值记录失败。");
                        // Steps the field back so the next load-more retries the same page. For
                        // example, a failed page 2 sets the field to 1, and the next load-more
                        // raises it back to 2. A failed page 0 is left unchanged.
                        if (pageIndex > 0) {
                            ChargeRecordActivity.this.pageIndex--;
                        }
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(ChargeRecord response, int id) {
                        // Assigned before the code check, so even a failed reply changes what the
                        // load-more callback sees.
                        chargeDataList = response.getData();
                        KLog.i(response.getCode());
                        if (response.getCode() == 0) {
                            if (chargeDataList.size() > 0) {
                                // Page 0 replaces the list and later pages append; e.g. pages 0
                                // and 1 with 20 records each show 40 rows.
                                if (pageIndex == 0) {
                                    adapter.setNewData(chargeDataList);
                                } else {
                                    adapter.addData(chargeDataList);
                                }
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                            } else if (pageIndex < 1 && chargeDataList.size() == 0) {
                                adapter.setNewData(chargeDataList);
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                            } else if (pageIndex >= 1 && chargeDataList.size() == 0) {
                                // An empty later page means there are no more records, so the
                                // adapter stops asking for more.
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                        } else if (response.getCode() == 500) {
                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                            adapter.loadMoreFail();
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                            adapter.loadMoreFail();
                        }
                    }
                });

    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("充值记录");
        MobclickAgent.onPause(this);
    }
}
