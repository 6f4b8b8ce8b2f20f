/*
 * Shows the workers linked to the logged-in user and lets one be picked, returning that worker's
 * id and name to the calling screen. initData derives the request id from the stored user id and
 * wires the list adapter. onResume fetches the list through NotifyData every time the screen comes
 * to the front, and the response keeps only enrolled workers in listDataSelcet. That same list
 * backs the adapter, so a tapped position indexes it directly in the click handler, which sets the
 * result and closes the screen.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dallera.laihuoleworker.adapter.SelectWorkerAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.AddWorker;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择负责人
 */
public class ChargeSelectActivity extends BaseActivity {

    @BindView(R.id.rv_select_charge)
    RecyclerView rvSelect;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_select_worker)
    Button btSelectWorker;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TextView tv;
    private SPUtils sp;
    private String userid;
    private String useridNoPoint;
    /**
     * listData holds the raw response; listDataSelcet holds only the enrolled subset and is the
     * list the adapter displays.
     */
    private List<AddWorker.Data> listData;
    private List<AddWorker.Data> listDataSelcet;
    private SelectWorkerAdapter adapter;
    private static String urlJoinList = Apn.SERVER_IWP + Apn.GETWORKERLIST;
    private String wuserId;
    private String wname;
    private String wphone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_select;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("选择工人");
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
        userid = sp.getString(Apn.USERID);
        // Drops everything from the last comma onward, so "12,3" becomes "12". The stored id must
        // contain a comma: without one, lastIndexOf returns -1 and substring(0, -1) throws.
        useridNoPoint = userid.substring(0, userid.lastIndexOf(","));
        listData = new ArrayList<>();
        listDataSelcet = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelect.setLayoutManager(manager);
        adapter = new SelectWorkerAdapter();
        rvSelect.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position comes from the adapter, which was handed listDataSelcet itself, so
                // it indexes the filtered list and not listData.
                intent.putExtra("cuserid", listDataSelcet.get(position).getUserid());
                intent.putExtra("cname", listDataSelcet.get(position).getName());
                // The caller reads the extras cuserid and cname, delivered with result code 0.
                setResult(0, intent);
                finish();
            }
        });

    }

    private void NotifyData() {
        // The request sends the comma-trimmed id as userid. Any error closes the loading dialog
        // and shows a toast.
        OkHttpUtils.get().url(urlJoinList).addParams("userid", useridNoPoint).build().execute(new GenericsCallback<AddWorker>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.cancelDialog();
                UiUtils.showToast(context, "获取关联列表失败。");
            }

            @Override
            public void onResponse(AddWorker response, int id) {
                KLog.i(id);
                listData = response.getData();
                // An empty response skips this block, so the rows already shown stay in place.
                if (listData.size() > 0) {
                    // The list is cleared first because NotifyData runs on every onResume. Without
                    // the clear, each resume would append duplicate rows.
                    listDataSelcet.clear();
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).isEnrolled()) { //如果工头已经注册,才添加进列表。
                            listDataSelcet.add(listData.get(i));
                        }
                    }
                    adapter.setNewData(listDataSelcet);
                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 移动数据统计分析
        if (StatusBarUtils.isStatusBarExists(ChargeSelectActivity.this)) {
            StatusBarUtils.setColor(ChargeSelectActivity.this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("选择工人"); //统计页面
        MobclickAgent.onResume(this);          //统计时长

        // Fetching here rather than in initData refreshes the list each time the screen returns to
        // the front.
        NotifyData();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // 移动数据统计分析
        MobclickAgent.onPageEnd("选择工人");
        MobclickAgent.onPause(this);
    }


}
