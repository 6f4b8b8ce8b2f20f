/*
 * Lists the signed-in user's finished projects and records how long each visit to the page lasts.
 * initData reads the user id from shared preferences, sets the title bar, opens a loading dialog
 * and requests the first 100 projects. onResume requests them again. A successful non-empty reply
 * builds a CommonAdaper whose rows show each project and offer an evaluate button that opens
 * EvaluateActivity. An empty reply shows the empty-state layout instead. onResume inserts a visit
 * row with a random id and zero duration, and onStop updates that same row with the elapsed
 * milliseconds.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

/**
 * @描述 已完成项目页面
 */
public class FinishedProjectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.project_lv)
    ListView lvFinished;
    /**
     * Shown only after a network failure, and hidden again after a non-empty load.
     */
    @BindView(R.id.iv_project_bg)
    ImageView loadFail;
    /**
     * Empty-state container, made visible only when the server returns code 0 with no projects.
     */
    @BindView(R.id.fl_project)
    RelativeLayout flProject;

    /**
     * Replaced by a new adapter on every successful non-empty response rather than updated in
     * place.
     */
    private CommonAdaper adapter;
    private List<ProcessProject.ProcessData> projectList;
    /**
     * sp reads a preferences file whose name is the same Apn.USERID constant used as the key.
     */
    private SPUtils sp, sp1;
    private boolean isEvaluates;

    private String url = Apn.SERVERURL + Apn.GETFINISHPROJECT;
    /**
     * projectID holds the project of the last evaluate tap, and userID is sent both with the
     * request and with each visit row.
     */
    private String userID = null,
            projectID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    public void initView() {


    }
    /**
     * Created in onResume and reused in onStop, so the update hits the row that the insert
     * created.
     */
    private Long id;
    /**
     * Duration is endTime minus startTime: resumed at 1000 ms and stopped at 6000 ms records 5000.
     */
    private long endTime;
    private long startTime;
    private long startTime1;
    private String currentDetailTime;
    /**
     * A constant page code stored with every visit row.
     */
    private int  pageid= 27;
    JDBCUtils jdbcUtils;
    @Override
    public void initListener() {
        //单击添加项目经验
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showToast(FinishedProjectActivity.this, "添加项目经验");
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        long timediff = endTime - startTime;
        // jdbcUtils, id and startTime are set in onResume, which the Android lifecycle runs before
        // onStop.
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, timediff);
    }


    @Override
    public void initData() {
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);

        sp1= new SPUtils(this, "isEvaluates");

        tvTitle.setText("完成项目");
        tvTitleRight.setText("添加");

        // The dialog is closed in both the error and the response callbacks through cancelDialog.
        UiUtils.showLoadingDialog(this, "加载中", true);
        loadFinishedProject();

    }


    /**
     * 请求已完成的项目
     */
    public void loadFinishedProject() {
        // The empty-state layout is hidden before each request so an earlier empty result does not
        // linger.
        flProject.setVisibility(View.GONE);
        // Asks for page 1 with a page size of 100, so more projects than that would need another
        // page.
        OkHttpUtils.get()
                .url(url)
                .addParams("userid", userID)
                .addParams("pageindex", "1")
                .addParams("pagesize", "100")
                .build()
                .execute(new GenericsCallback<ProcessProject>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "网络连接失败");
                        // On failure the previous adapter, if any, stays on the list.
                        loadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ProcessProject response, int id) {
                        // Code 0 means success, 500 gets a server-error toast, and every other
                        // code gets a generic network toast.
                        if (response.getCode()==0){
                            KLog.d(response.getData().toString());
                            projectList = response.getData();

                            if(projectList.size()>0){
                                adapter = new CommonAdaper<ProcessProject.ProcessData>(MyApp.getContext(), projectList, R.layout.item_project_lv) {
                                    /**
                                     * 在这里填充项目数据
                                     */
                                    @Override
                                    public void convert(ViewHolder holder, final ProcessProject.ProcessData processData, final int position) {
                                        holder.setImageByUrl(R.id.item_project_logo_iv, processData.getProjectimage());
                                        holder.setText(R.id.item_project_name_tv, processData.getProjectname());
                                        holder.setText(R.id.item_project_post_tv, processData.getPostname());
                                        // The address arrives comma-separated and is shown with
                                        // the commas removed, for example "A,B,C" becomes "ABC".
                                        holder.setText(R.id.item_project_adress_tv,
                                                processData.getQxaddress().replace(",", ""));
                                        // Evaluated projects show "已评价" with the button disabled,
                                        // so a second evaluation cannot start from this row.
                                        if (processData.getEvaluate() == true) {
                                            holder.setText(R.id.item_project_evaluate_tv, "已评价");
                                            holder.setEnabled(R.id.item_project_evaluate_tv, false);
                                        } else {
                                            holder.setText(R.id.item_project_evaluate_tv, "评价");
                                            holder.setEnabled(R.id.item_project_evaluate_tv, true);
                                        }

                                        // A new listener is attached on every bind because rows
                                        // are recycled; it reads projectList at click time using
                                        // the captured position.
                                        holder.getView(R.id.item_project_evaluate_tv).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                projectID = projectList.get(position).getProjectid();
                                                Intent intent = new Intent(MyApp.getContext(), EvaluateActivity.class);
                                                intent.putExtra("projectID", projectID);
                                                intent.putExtra("userID", userID);

                                                // Started with request code 1. Because onResume
                                                // reloads the list, returning from EvaluateActivity
                                                // refreshes the evaluation labels.
                                                startActivityForResult(intent, 1);
                                            }
                                        });
                                        // Sets the logo a second time, with Apn.WEBURL prefixed to
                                        // the stored image path.
                                        holder.setImageByUrl(R.id.item_project_logo_iv, Apn.WEBURL + processData.getProjectimage());

                                    }
                                };
                                lvFinished.setAdapter(adapter);
                                loadFail.setVisibility(View.GONE);
                                flProject.setVisibility(View.GONE);
                            }else {
                                flProject.setVisibility(View.VISIBLE);
                            }

                        }else if(response.getCode()==500){
                            // The list and empty state are left unchanged for code 500 and other
                            // failure codes.
                            UiUtils.showToast(MyApp.getContext(),"服务器状态异常");
                        }else{
                            UiUtils.showToast(MyApp.getContext(),"网络状态异常");
                        }
                        // Runs for every response code, so the dialog never stays open after a
                        // reply.
                        UiUtils.cancelDialog();

                    }
                });
    }

    /**
     *  OnItemClick:项目列表点击事件
     */
    @OnItemClick(R.id.project_lv)
    void itemListener(final int position, View v) {

    }


    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The singleton is fetched here and not in onCreate, so onStop depends on a prior
        // onResume.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        // Marks the start of this visit, and the matching end is taken in onStop.
        startTime = System.currentTimeMillis();
        //将用户和页面访问记录插入数据库
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // The visit row is inserted with duration 0L, and onStop later overwrites it using the
        // same id.
        jdbcUtils.insertdata(
                id,
                userID,
                pageid, currentDetailTime, 0L);
        // Reloads on every resume, so changes made in other screens show up when the user returns.
        loadFinishedProject();
    }
}
