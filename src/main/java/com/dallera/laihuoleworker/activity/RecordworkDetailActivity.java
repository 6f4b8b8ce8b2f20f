/*
 * Shows the work-record entries for one day and lets the user edit, delete or add to them. The
 * "time" and "int_time" intent extras drive it: "time" is shown as text and "int_time" is sent as
 * searchTime to fetch that day's entries, which fill the adapter plus two position-aligned lists
 * of type and record ID. Tapping a row opens RecordChangeActivity with that row's values. Tapping
 * a view inside a row asks for confirmation, sends a delete request and reloads. Every onResume
 * clears the lists, reloads, and inserts a page-visit row through JDBCUtils; onStop updates that
 * row with the time spent, so onResume depends on initData having already created the lists and
 * adapter.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dallera.laihuoleworker.adapter.RecordDetailRvAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.MonthDetailBill;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecordworkDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_record_detail)
    RecyclerView rvRecordDetail;
    @BindView(R.id.tv_workeraccount_time)
    TextView tvTime;
    /**
     * rlNoData is shown when the server answers with a nonzero code, and ivLoadFail is shown when
     * the request itself fails.
     */
    @BindView(R.id.rl_recordworkdetail)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_recordworkdetail_bg)
    ImageView ivLoadFail;


    private Context context;
    /**
     * list is the last response; typeList and recordIDList match the adapter rows by position and
     * are rebuilt on every load.
     */
    private List<MonthDetailBill.DataBean> list = null;
    private RecordDetailRvAdapter adapter;
    private List<String> typeList = null;
    private List<String> recordIDList = null;
    private String url = Apn.SERVERURL + Apn.FINDACCOUNTINFO;
    private String url2 = Apn.SERVERURL + Apn.REMOVEDAYACCOUNT;
    private static int REQUEST_CHANGE_RECORD;
    /**
     * startTime is set in onResume and endTime in onStop, and their difference is the stored dwell
     * time.
     */
    private long startTime, startTime1, endTime;
    private SPUtils sp;
    JDBCUtils jdbcUtils;
    private String currentDetailTime;
    private String userID;
    /**
     * This constant page identifier is passed with both the insert and the update of the visit
     * row.
     */
    private int pageid=15;
    /**
     * A new random key is made on every onResume, and the same value is later passed to updatadata
     * in onStop.
     */
    private Long id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recordworkdetail;
    }


    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        // This assumes the launching intent carried extras; if getExtras returned null, the call
        // would throw here.
        String date = bundle.getString("time");        //获取传递过来的数据
        tvTime.setText(date);
        tvTitle.setText("记工详情");
    }

    @Override
    public void initListener() {
        rvRecordDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String int_time = getIntent().getExtras().getString("int_time");
                String time = getIntent().getExtras().getString("time");
                // position indexes the parallel lists, which only line up with the rows once a
                // load has finished, because they are cleared before each reload.
                if (position >= recordIDList.size()) {
                    return;
                }
                String recordID = recordIDList.get(position);
                Intent intent = new Intent(MyApp.getContext(), RecordChangeActivity.class);
                intent.putExtra("workkind", typeList.get(position));
                intent.putExtra("int_time", int_time);
                intent.putExtra("time", time);
                intent.putExtra("recordid", recordID);
                startActivityForResult(intent, REQUEST_CHANGE_RECORD);            //启动修改界面
            }
        });
        rvRecordDetail.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This runs for clicks on a view inside a row, not on the row itself, and leads to
                // the delete confirmation.
                if (position >= recordIDList.size()) {
                    return;
                }
                final String recordid = recordIDList.get(position);
                final AlertDialog ad = new AlertDialog.Builder(context).create();
                View customView = View.inflate(context, R.layout.dialog_cancellation_request, null);
                Button btnOk = (Button) customView.findViewById(R.id.btn_ok);
                Button btCancel = (Button) customView.findViewById(R.id.btn_cancel);
                TextView tvMassage = (TextView) customView.findViewById(R.id.tv_massage);
                tvMassage.setText("确定删除？");
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm dialog is closed before the loading dialog opens, so only
                        // one is on screen while the delete runs.
                        ad.dismiss();
                        UiUtils.showLoadingDialog(context, "正在删除...",false);
                        deleteData(recordid);
                    }
                });
                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
                ad.setView(customView);
                ad.show();
            }
        });
    }


    private void deleteData(final String recordid) {
        // The user ID is read fresh from shared preferences on every delete.
        final String userId = new SPUtils(this, Apn.USERID).getString(Apn.USERID);
        OkHttpUtils
                .get()
                .url(url2)
                .addParams("recordid", recordid)
                .addParams("userid", userId)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        UiUtils.cancelDialog();
                        // Boolean.TRUE.equals is false for null or any non-Boolean value, so only
                        // an exact true reloads the list; any other answer leaves the list
                        // unchanged and shows no message.
                        if (Boolean.TRUE.equals(response.getData())) {
                            // These are cleared first because addNetData appends to them rather
                            // than replacing them.
                            typeList.clear();
                            recordIDList.clear();
                            addNetData();
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("记工详情");
        MobclickAgent.onPause(this);
        endTime =System.currentTimeMillis();
        // If the page resumed at 1000 ms and stopped at 6000 ms, RemainTime is 5000.
        long RemainTime = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, RemainTime);
    }

    @Override
    public void initData() {
        sp = new SPUtils(MyApp.getContext(), Apn.USERID);
        userID = sp.getString(Apn.USERID);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecordDetail.setLayoutManager(linearLayoutManager);
        adapter = new RecordDetailRvAdapter();
        rvRecordDetail.setAdapter(adapter);


        // These lists must exist before onResume runs, because it clears them straight away.
        typeList = new ArrayList<>();
        recordIDList = new ArrayList<>();
        // context is kept for the dialogs built later in the click listeners.
        context = this;

    }

    //添加数据
    private void addNetData() {

        UiUtils.showLoadingDialog(context, "数据加载中", true);
        final String userId = new SPUtils(this, Apn.USERID).getString(Apn.USERID);
        // The server is queried with the int_time extra, not with the displayed time text.
        String searchTime = getIntent().getExtras().getString("int_time");

        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", userId)
                .addParams("searchTime", searchTime)
                .build()
                .execute(new GenericsCallback<MonthDetailBill>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                        ivLoadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(MonthDetailBill response, int id) {
                        // A code of 0 means success. Any other code shows the no-data layout and
                        // leaves the old rows in place, and ivLoadFail is not hidden in that case.
                        if (response.getCode() == 0) {
                            list = response.getData();
                            // setNewData replaces the rows, and the loop then rebuilds the
                            // parallel lists in the same order.
                            adapter.setNewData(list);
                            adapter.notifyDataSetChanged();
                            for (int j = 0; j < list.size(); j++) {
                                // If the response has two entries of type 1 and 3, typeList
                                // becomes "1", "3" and recordIDList gets their two IDs in the same
                                // order.
                                typeList.add(list.get(j).getType() + "");
                                recordIDList.add(list.get(j).getID());
                            }
                            ivLoadFail.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                        } else {
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }

    @Override
    public void processClick(View v) {

    }

    //跳补记工时界面
    @OnClick(R.id.btn_recordwork)
    void recordWork() {

        // Both extras are passed on unchanged, so the add screen works on the same day.
        String time = getIntent().getExtras().getString("time");
        String int_time = getIntent().getExtras().getString("int_time");
        Intent intent = new Intent(RecordworkDetailActivity.this, RecordWorkActivity1.class);
        intent.putExtra("time", time);
        intent.putExtra("int_time", int_time);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("记工详情"); //统计页面
        MobclickAgent.onResume(this);          //统计时长


        // These values are recomputed on every resume, so each visit gets its own row key and
        // start time.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime =System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID,pageid, currentDetailTime,0L);
        // onResume also runs when returning from the edit or add screens, so clearing and
        // reloading here refreshes the list after changes.
        typeList.clear();
        recordIDList.clear();

        addNetData();
    }
}
