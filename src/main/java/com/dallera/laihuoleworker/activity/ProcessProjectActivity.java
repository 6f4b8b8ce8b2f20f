/*
 * Lists the user's in-progress projects fetched from the server and records how long the screen
 * stays visible. onResume inserts a visit row through JDBCUtils under a random id with duration 0,
 * and onStop updates that same id with the elapsed milliseconds. initData reads the user id from
 * SPUtils and calls loadProcessProject, which asks for page 1 with 10 items and fills the list
 * with a CommonAdaper or shows the empty view or the failure image.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.CommonAdaper;
import com.dallera.laihuoleworker.adapter.ViewHolder;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ProcessProject;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

public class ProcessProjectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvMineTitle;
    @BindView(R.id.project_lv)
    ListView lvProcess;
    @BindView(R.id.fl_project)
    RelativeLayout flProject;
    @BindView(R.id.iv_project_bg)
    ImageView loadFail;
    /**
     * Fixed server address plus endpoint path, both from Apn.
     */
    private String url = Apn.SERVERURL + Apn.GETPROCESSPROJECT;
    private Context context = this;
    JDBCUtils jdbcUtils;
    private Long id;
    private long startTime, startTime1, endTime;
    private String currentDetailTime;

    // 项目
    private CommonAdaper adapter;
    private List<ProcessProject.ProcessData> projectList;
    private SPUtils sp;
    /**
     * Stays null until initData reads the stored id; visit rows written before then carry null.
     */
    private String userID = null;
    /**
     * Fixed page id sent with every visit row this screen writes.
     */
    private int pageid = 26;

    @Override
    public void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        // Elapsed time since the last onResume; resumed at 1,000 ms and stopped at 6,500 ms
        // records 5,500 ms.
        long userUseTime = endTime - startTime;
        // Updates the row inserted in onResume under the same id, so onStop depends on onResume
        // having set id, startTime and jdbcUtils.
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, userUseTime);
    }
    @Override
    protected void onResume() {
        super.onResume();
        jdbcUtils = JDBCUtils.getInstance();
        //启动时期
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A fresh random id per resume ties each insert to its later update, so each visible
        // period gets its own row.
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // Row starts with duration 0; onStop overwrites it with the real duration.
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);

    }
    @Override
    public void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        tvMineTitle.setText("进行项目");
        loadProcessProject();
    }

    @Override
    public void initListener() {

    }

    @OnItemClick(R.id.project_lv)
    void itemListener(int position) {
    }

    /**
     * 获取进行项目
     */
    public void loadProcessProject() {
        UiUtils.showLoadingDialog(this, "加载中", false);
        // The empty-state view is hidden before each request and shown again only when a
        // successful response holds no items.
        flProject.setVisibility(View.GONE);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", userID)
                .addParams("pageindex", "1")
                .addParams("pagesize", "10")
                .build()
                .execute(new GenericsCallback<ProcessProject>(new JsonGenericsSerializator()) {
                    // On network failure a toast appears, the failure image is shown and the
                    // loading dialog is closed; the list is left as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "网络连接失败");
                        loadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ProcessProject processProject, int id) {
                        int code = processProject.getCode();
                        // Code 0 means success; 500 gets a server-state toast; any other code gets
                        // a generic network-state toast with the list unchanged.
                        if (code == 0) {
                            KLog.d(processProject.getData().toString());
                            projectList = processProject.getData();
                            if (projectList.size() > 0) {
                                // Each row hides the evaluate text and shows the project image,
                                // name, post and address, with commas stripped from the address,
                                // so "A,B,C" displays as "ABC".
                                adapter =
                                        new CommonAdaper<ProcessProject.ProcessData>(MyApp.getContext(), projectList, R.layout.item_project_lv) {
                                            @Override
                                            public void convert(ViewHolder holder, ProcessProject.ProcessData processData, int position) {
                                                //设置项目
                                                holder.setVisibility(R.id.item_project_evaluate_tv, View.GONE);
                                                holder.setImageByUrl(R.id.item_project_logo_iv, processData.getProjectimage());
                                                holder.setText(R.id.item_project_name_tv, processData.getProjectname());
                                                holder.setText(R.id.item_project_post_tv, processData.getPostname());
                                                holder.setText(R.id.item_project_adress_tv, processData.getQxaddress().replace(",", ""));
                                                holder.setImageByUrl(R.id.item_project_logo_iv, Apn.WEBURL + processData.getProjectimage());
                                            }
                                        };
                                lvProcess.setAdapter(adapter);
                            } else {
                                // A successful but empty result shows the empty-state layout
                                // instead of building an adapter.
                                flProject.setVisibility(View.VISIBLE);
                            }
                        } else if (code == 500) {
                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                        }
                        // After any parsed response, whatever its code, the failure image is
                        // hidden and the loading dialog is closed.
                        loadFail.setVisibility(View.GONE);
                        UiUtils.cancelDialog();
                    }
                });


    }
}
