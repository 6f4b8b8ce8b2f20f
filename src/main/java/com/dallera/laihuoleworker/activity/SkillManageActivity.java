/*
 * Shows a worker's own skills and the full skill catalogue in two lists, and adds or removes
 * skills through HTTP GET requests. The left and right buttons switch the visible list and set
 * isWorkerOrAll, and the tap handlers read that mode to decide what a tap does. Each load rebuilds
 * maps keyed by row position, which turn a tapped row into the skill ID sent to the server. After
 * an add or remove succeeds, the active list is fetched again, so the on-screen state always comes
 * from the server. onResume and onStop bracket each visit with a database row that records how
 * long the page stayed open.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ChooseSkillAdapter;
import com.dallera.laihuoleworker.adapter.WorkerSkillAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.SkillEntity;
import com.dallera.laihuoleworker.bean.WorkerSkillEntity;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SkillManageActivity extends BaseActivity {

    /**
     * Row position to skill ID for the worker's own list, rebuilt on every personal load so a
     * tapped row yields the ID to remove.
     */
    private Map<Integer, String> personalSkillIDMap = null;
    /**
     * Row position to skill ID for the full catalogue, rebuilt on every catalogue load.
     */
    private Map<Integer, String> allSkillIDMap = null;
    /**
     * Row position to whether that catalogue skill already belongs to the worker; a tap removes
     * the skill when true and tries to add it when false.
     */
    private Map<Integer, Boolean> map = null;
    private String userID = null;
    private WorkerSkillAdapter adapter1;
    private ChooseSkillAdapter adapter2;
    private SPUtils sp;
    private List<WorkerSkillEntity.WorkerSkillData> list;
    private List<SkillEntity.SkillData> list1;
    private String isWorkerOrAll = "worker";//worker是本人技能，all是所有技能
    private String url = Apn.SERVERURL + Apn.GETALLSKILL;
    private String url2 = Apn.SERVERURL + Apn.GETWORKERSKILL;
    private String url3 = Apn.SERVERURL + Apn.SUBMITWORKERSKILL;
    private String url4 = Apn.SERVERURL + Apn.DELWORKERSKILL;
    @BindView(R.id.rv_skill_manage)
    RecyclerView rv_skill_manage;
    @BindView(R.id.rv_skill_manage1)
    RecyclerView rv_skill_manage1;
    @BindView(R.id.btn_skil_left)
    Button btnLeft;
    @BindView(R.id.btn_skil_right)
    Button btnRight;
    @BindView(R.id.iv_skill_bg)
    ImageView loadFail;
    @BindView(R.id.fl_skill_manage)
    RelativeLayout flSkillManage;
    /**
     * Gets one entry per catalogue skill the worker already has, so its size is the count checked
     * against the limit of five.
     */
    private List isTrueList = null;
    private Context context = this;
    /**
     * Cleared when an add request is sent and set again only by getAllSkill's callbacks or
     * addSkill's error, so a second add can't start while one is pending.
     */
    private boolean canSend = true;
    private long startTime;
    private long startTime1;
    /**
     * Sent with every page-visit record written through JDBCUtils as this page's identifier.
     */
    private int pageid = 31;
    private String currentDetailTime;
    private long endTime;
    /**
     * Random key made in onResume; onStop updates the row stored under the same key.
     */
    private Long id;
    JDBCUtils jdbcUtils;


    @Override
    public void initListener() {
        // Only taps on btn_choose_skill act. In worker mode every tap removes the skill. In all
        // mode an owned skill is removed and an unowned one is added, but only if fewer than five
        // are owned and no add is pending.
        rv_skill_manage.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String s = null;
                switch (view.getId()) {
                    case R.id.btn_choose_skill:
                        if (isWorkerOrAll.equals("worker")) {
                            KLog.i("点击了个人技能--------remove");
                            s = personalSkillIDMap.get(position);
                            removeSkill(s);
                        } else if (isWorkerOrAll.equals("all")) {
                            KLog.i("点击了所有技能");
                            s = allSkillIDMap.get(position);
                            if (map.get(position)) {
                                KLog.i("点击了所有技能--------remove");
                                removeSkill(s);
                            } else if (isTrueList.size() < 5) {
                                KLog.i("点击了所有技能--------add");
                                // A tap that arrives while an add is pending is dropped silently.
                                if (canSend) {
                                    canSend = false;
                                    addSkill(s);
                                }
                            } else {
                                UiUtils.showToast(MyApp.getContext(), "最多只能选择5个技能!");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Same logic as the first list's listener; behaviour follows isWorkerOrAll, not which list
        // was tapped.
        rv_skill_manage1.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String s = null;
                switch (view.getId()) {
                    case R.id.btn_choose_skill:
                        if (isWorkerOrAll.equals("worker")) {
                            KLog.i("点击了个人技能--------remove");
                            s = personalSkillIDMap.get(position);
                            removeSkill(s);
                        } else if (isWorkerOrAll.equals("all")) {
                            KLog.i("点击了所有技能");
                            s = allSkillIDMap.get(position);
                            if (map.get(position)) {
                                KLog.i("点击了所有技能--------remove");
                                removeSkill(s);
                            } else if (isTrueList.size() < 5) {
                                KLog.i("点击了所有技能--------add");
                                if (canSend) {
                                    canSend = false;
                                    addSkill(s);
                                }
                            } else {
                                UiUtils.showToast(MyApp.getContext(), "最多只能选择5个技能!");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // 记录本页面的停留时长
        endTime = System.currentTimeMillis();
        // Example: resumed at 1,000,000 ms and stopped at 1,045,000 ms gives useTime 45,000,
        // written to the row that onResume inserted under the same id.
        long useTime = endTime - startTime;
        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,useTime);
    }


    /**
     * A new id and start time are taken on every resume, so each visit gets its own row, first
     * stored with a duration of 0 and finished in onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id,userID,pageid,currentDetailTime,0L);
    }

    /**
     * userID must be read before the first request, because every request sends it as workerid.
     * Loading starts with the personal list, matching the default mode "worker".
     */
    @Override
    public void initData() {
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        personalSkillIDMap = new HashMap<>();
        allSkillIDMap = new HashMap<>();
        map = new HashMap<Integer, Boolean>();
        isTrueList = new ArrayList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_skill_manage.setLayoutManager(linearLayoutManager);
        rv_skill_manage1.setLayoutManager(linearLayoutManager1);
        UiUtils.showLoadingDialog(this, "加载中", true);
        getPersonalSkill();
    }

    /**
     * A fresh adapter is made on each call. Only the personal list is shown. On success the
     * position map is rebuilt, and an empty result shows the flSkillManage placeholder. On failure
     * the load-fail image is shown and the dialog closed.
     */
    private void getPersonalSkill() {
        adapter1 = new WorkerSkillAdapter();
        rv_skill_manage.setVisibility(View.VISIBLE);
        rv_skill_manage1.setVisibility(View.GONE);
        OkHttpUtils.get()
                .url(url2)
                .addParams("workerid", userID)
                .build()
                .execute(new GenericsCallback<WorkerSkillEntity>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取工人技能请求失败");
                        loadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();

                    }

                    @Override
                    public void onResponse(WorkerSkillEntity response, int id) {
                        KLog.d("获取工人技能code--------------" + response.getCode());
                        KLog.d("获取工人技能Data--------------" + response.getData());
                        KLog.d("获取工人技能errmsg-------------" + response.getErrmsg());
                        list = response.getData();
                        // Clearing first keeps no stale keys: if an earlier load had three skills
                        // and this one has two, position 2 would otherwise still map to an old ID.
                        personalSkillIDMap.clear();
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                personalSkillIDMap.put(i, list.get(i).getID());
                            }
                            adapter1.isFirstOnly(false);
                            adapter1.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
                            adapter1.setNewData(list);
                            rv_skill_manage.setAdapter(adapter1);
                            flSkillManage.setVisibility(View.GONE);
                        } else {
                            adapter1.setNewData(list);
                            rv_skill_manage.setAdapter(adapter1);
                            flSkillManage.setVisibility(View.VISIBLE);
                        }
                        loadFail.setVisibility(View.GONE);
                        UiUtils.cancelDialog();
                    }
                });
    }

    /**
     * Works like getPersonalSkill but fills all three catalogue structures. Both callbacks set
     * canSend back to true, which is how a finished add, which always ends here on success,
     * releases the guard.
     */
    private void getAllSkill() {
        rv_skill_manage.setVisibility(View.GONE);
        rv_skill_manage1.setVisibility(View.VISIBLE);
        adapter2 = new ChooseSkillAdapter();
        OkHttpUtils.get()
                .url(url)
                .addParams("workerid", userID)
                .build()
                .execute(new GenericsCallback<SkillEntity>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取所有技能信息请求失败");
                        loadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                        canSend = true;
                    }

                    @Override
                    public void onResponse(SkillEntity response, int id) {
                        KLog.d("获取所有技能信息code--------------" + response.getCode());
                        KLog.d("获取所有技能信息Data--------------" + response.getData());
                        KLog.d("获取所有技能信息errmsg-------------" + response.getErrmsg());
                        list1 = response.getData();
                        if (list1.size() > 0) {
                            isTrueList.clear();
                            map.clear();
                            allSkillIDMap.clear();
                            // Example: three skills flagged true, false, true give map {0:true,
                            // 1:false, 2:true}, and isTrueList gets two entries.
                            for (int i = 0; i < list1.size(); i++) {
                                map.put(i, list1.get(i).getIsWorkerSkill());
                                allSkillIDMap.put(i, list1.get(i).getID());
                                KLog.d("map" + list1.get(i).getIsWorkerSkill());
                                if (list1.get(i).getIsWorkerSkill()) {
                                    isTrueList.add(list1.get(i).getIsWorkerSkill());
                                }
                            }
                            KLog.d("istruelist" + isTrueList + "");
                            adapter2.isFirstOnly(false);
                            adapter2.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
                            adapter2.setNewData(list1);
                            rv_skill_manage1.setAdapter(adapter2);
                            flSkillManage.setVisibility(View.GONE);
                        } else {
                            adapter2.setNewData(list1);
                            rv_skill_manage1.setAdapter(adapter2);
                            flSkillManage.setVisibility(View.VISIBLE);
                        }
                        loadFail.setVisibility(View.GONE);
                        UiUtils.cancelDialog();
                        canSend = true;
                    }
                });
    }

    /**
     * The mode is set after the request is issued; it governs later taps and which list
     * removeSkill reloads.
     */
    @OnClick(R.id.btn_skil_left)
    void personalSkill() {
        personalSkillBtnChecked();
        UiUtils.showLoadingDialog(this, "加载中", true);
        getPersonalSkill();
        isWorkerOrAll = "worker";
    }

    @OnClick(R.id.btn_skil_right)
    void allSkill() {
        allSkillBtnChecked();
        UiUtils.showLoadingDialog(this, "加载中", true);
        getAllSkill();
        isWorkerOrAll = "all";
    }

    /**
     * Marks the right button as checked and the left as unchecked; personalSkillBtnChecked does
     * the reverse.
     */
    private void allSkillBtnChecked() {
        btnLeft.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnLeft.setBackgroundResource(R.drawable.atcionbar_button_left);
        btnRight.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btnRight.setBackgroundResource(R.drawable.atcionbar_button_right_checked);
    }

    private void personalSkillBtnChecked() {
        btnLeft.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btnLeft.setBackgroundResource(R.drawable.atcionbar_button_left_checked);
        btnRight.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnRight.setBackgroundResource(R.drawable.atcionbar_button_right);
    }

    /**
     * Sends the worker ID and skill ID. Any parsed response, whatever its code, reloads the list
     * for the current mode, so the display follows the server. A failed request only shows a toast
     * and leaves the list as it was.
     */
    private void removeSkill(String s) {
        OkHttpUtils.get()
                .url(url4)
                .addParams("workerid", userID)
                .addParams("professiontypeid", s)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "删除技能请求失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("删除技能code--------------" + response.getCode());
                        KLog.d("删除技能Data--------------" + response.getData());
                        KLog.d("删除技能errmsg-------------" + response.getErrmsg());
                        if (isWorkerOrAll.equals("worker")) {
                            getPersonalSkill();
                        } else {
                            getAllSkill();
                        }

                    }
                });
    }

    /**
     * On success the catalogue is reloaded, and its callback sets canSend again. On error canSend
     * is reset here directly, so the user can try again.
     */
    private void addSkill(String s) {
        KLog.i(userID + "++++" + s);
        OkHttpUtils.get()
                .url(url3)
                .addParams("workerid", userID)
                .addParams("professiontypeid", s)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "新增技能请求失败");
                        canSend = true;
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.i("新增技能code--------------" + response.getCode());
                        KLog.i("新增技能Data--------------" + response.getData());
                        KLog.i("新增技能errmsg-------------" + response.getErrmsg());
                        getAllSkill();
                    }
                });
    }

    @Override
    public void initView() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skill_manage;
    }
}
