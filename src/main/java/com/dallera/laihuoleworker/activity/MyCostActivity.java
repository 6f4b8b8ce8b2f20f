/*
 * Shows the user's expense records as a paged list that grows as the user scrolls down, and opens
 * a detail screen when certain rows are tapped. Every onResume clears all state and requests page
 * 1; the load-more listener then raises the page index and requests the next page after a short
 * delay. Each successful response either replaces or appends the adapter's rows and appends each
 * row's bill id, detail type, order number, date and amount to five parallel lists. The click
 * handler reads those lists by row position, so their order has to match the adapter's rows. A
 * loading dialog shown in onResume is closed by whichever request callback runs.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCostActivity extends BaseActivity {
    @BindView(R.id.rv_cost)
    RecyclerView rvCost;
    @BindView(R.id.fl_job_fragment)
    RelativeLayout flJobFragment;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ChargeRecordAdapter adapter;
    private int index = 1;
    private String userID;
    /**
     * Static, so the address is built once from the two Apn constants when the class loads.
     */
    private static String url = Apn.SERVER_IWP+Apn.GETEXPENSELIST;
    private SPUtils sp;
    private String useridNoPoint;
    /**
     * Sent as the pagesize query parameter on every request.
     */
    private int pageisze =17;
    /**
     * Holds the rows of the latest response; null means no page has arrived since the last reset,
     * which the load-more listener treats as the end.
     */
    private List<ChargeRecord.Data> dataList;
    /**
     * This and the next four lists run in parallel: entry i of each describes row i of the
     * adapter.
     */
    private List<String> billIdList;
    private List<String> detailTypeList;
    private List<String> orderIdList;
    private List<String> moneyList;
    private List<String> createTimeList;

    @Override
    public void initView() {
        //通用设置状态栏文字颜色为灰色
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }


    @Override
    public void initData() {
        tvTitle.setText("消费记录");
        sp = new SPUtils(context,"userID");
        userID = sp.getString(Apn.USERID);
        // The stored id must contain a comma; the part before the last comma is sent, so "abc,1"
        // becomes "abc", while a value with no comma makes substring(0, -1) throw.
        useridNoPoint = userID.substring(0, userID.lastIndexOf(","));
        billIdList = new ArrayList<String>();
        detailTypeList = new ArrayList<String>();
        orderIdList = new ArrayList<String>();
        createTimeList = new ArrayList<String>();
        moneyList = new ArrayList<String>();


        LinearLayoutManager manager =new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCost.setLayoutManager(manager);
        adapter = new ChargeRecordAdapter();
        rvCost.setAdapter(adapter);
        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 500 ms before acting on a load-more request.
                rvCost.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataList != null) {
                            index++;
                            updataChargeData(index);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the parallel lists, which were filled in the same order the
                // rows were added to the adapter.
                String detailType = detailTypeList.get(position);
                String orderId = orderIdList.get(position);
                String createTime = createTimeList.get(position);
                String money = moneyList.get(position);
                String billId = billIdList.get(position);
                // "ShopDetail" and "DCDetail" open different detail screens with the same five
                // extras and a type tag; empty, "PaymentDetail" and any other type do nothing on
                // tap.
                if(TextUtils.equals(detailType,"ShopDetail")){
                    Intent intent = new Intent(context, CostDetailActivity.class);
                    intent.putExtra("billid",billId);
                    intent.putExtra("type","shop");
                    intent.putExtra("orderNo",orderId);
                    intent.putExtra("createTime",createTime);
                    intent.putExtra("totalMoney",money);
                    startActivity(intent);
                }else if(TextUtils.equals(detailType,"")||TextUtils.equals(detailType,"PaymentDetail")){
                    // 这些类型没有详情页
                }else if (TextUtils.equals(detailType,"DCDetail")){
                    Intent intent = new Intent(context, DcCostDetailActivity.class);
                    intent.putExtra("billid",billId);
                    intent.putExtra("type","DC");
                    intent.putExtra("orderNo",orderId);
                    intent.putExtra("createTime",createTime);
                    intent.putExtra("totalMoney",money);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * 当从消费详情页跳回这个界面时，需要重新获取数据渲染界面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is closed in both onError and onResponse.
        UiUtils.showLoadingDialog(context,"正在加载",true);
        StatusBarUtils.setColor(MyCostActivity.this, Color.parseColor("#ffffff"), 0);
        MobclickAgent.onPageStart("消费记录"); //统计页面
        MobclickAgent.onResume(MyCostActivity.this);          //统计时长

        /**
         * 清空所有数据，重新加载
         */
        dataList = null;
        // Clearing here together with the page-1 setNewData keeps the lists aligned with the
        // adapter's rows from position 0.
        billIdList.clear();
        detailTypeList.clear();
        orderIdList.clear();
        createTimeList.clear();
        moneyList.clear();
        // Restarts paging so the request below fetches the first page and replaces the adapter
        // data.
        index = 1;

        updataChargeData(index);
    }

    /**
     * The parameter shadows the field; the callbacks below compare against this captured value,
     * not the field.
     */
    private void updataChargeData(int index) {
        // Hides the empty-list view before each request; it is shown again only when page 1 comes
        // back empty.
        flJobFragment.setVisibility(View.GONE);

        OkHttpUtils.get()
                .url(url)
                .addParams("userid", useridNoPoint)
                .addParams("pageindex", "" + index)
                .addParams("pagesize", ""+pageisze)
                .build()
                .execute(new GenericsCallback<ChargeRecord>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context,"获取消费列表数据失败。");
                        // Marks the load-more footer as failed so the adapter can offer another
                        // attempt.
                        adapter.loadMoreFail();
                        UiUtils.cancelDialog();

                    }

                    @Override
                    public void onResponse(ChargeRecord response, int id) {
                        // dataList is replaced before the code is checked, so any response makes
                        // later load-more requests proceed.
                        dataList = response.getData();
                        adapter.isFirstOnly(false);
                        if (response.getCode() == 0) {
                            if (dataList.size() > 0) {
                                // Page 1 replaces the adapter contents, while later pages append
                                // to them.
                                if (index == 1) {
                                    adapter.setNewData(dataList);
                                } else {
                                    adapter.addData(dataList);
                                }

                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                                // Appends the same rows in the same order the adapter received
                                // them, keeping positions in step.
                                for (int i = 0; i < dataList.size(); i++) {
                                    billIdList.add(response.getData().get(i).getBillId());
                                    detailTypeList.add(response.getData().get(i).getDetailType());
                                    createTimeList.add(response.getData().get(i).getCreateDate());
                                    orderIdList.add(response.getData().get(i).getOrderNo());
                                    moneyList.add(response.getData().get(i).getAmountTotal());
                                }

                                if(flJobFragment!=null){

                                    flJobFragment.setVisibility(View.GONE);

                                }
                            } else if (index < 2 && dataList.size() == 0) {
                                adapter.setNewData(dataList);
                                if(flJobFragment!=null){
                                    flJobFragment.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                            } else if (index >= 2 && dataList.size() == 0) {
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
                        UiUtils.cancelDialog();
                    }


                });
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Closes the analytics page and session opened in onResume.
        MobclickAgent.onPageEnd("消费记录");
        MobclickAgent.onPause(MyCostActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cost;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }
}
