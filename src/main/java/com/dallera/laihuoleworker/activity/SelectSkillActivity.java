/*
 * Lets a worker choose up to five skills from the server's full skill list and then go on to the
 * main screen. initData reads the stored user ID, creates the shared maps and list, sets up a
 * vertical list, shows a loading dialog and calls getAllSkill. Each fetch rebuilds the
 * position-keyed maps and the selected list from the response and installs a fresh adapter. A
 * click on a row's choose button looks up that row's skill ID and calls addSkill or removeSkill.
 * Their successful responses call getAllSkill again, so the screen is redrawn from server state.
 * The canSend flag holds back a second add until that refresh, or a failed add, resets it.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ChooseSkillAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.SkillEntity;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SelectSkillActivity extends BaseActivity {
    @BindView(R.id.rv_skill_manage1)
    RecyclerView rv_skill_manage1;
    @BindView(R.id.btn_enter_main)
    Button btn_enter_main;
    @BindView(R.id.iv_skill_bg)
    ImageView loadFail;
    /**
     * Replaced with a new instance on every getAllSkill call, so no selection state survives
     * between fetches.
     */
    private ChooseSkillAdapter adapter2;
    private List<SkillEntity.SkillData> list1;
    /**
     * Read only by the "worker"-mode click branch, to turn a row position into a skill ID.
     */
    private Map<Integer, String> personalSkillIDMap = null;
    /**
     * Row position to skill ID from the last fetch; keys line up with adapter positions because
     * both come from list1 in the same order.
     */
    private Map<Integer, String> allSkillIDMap = null;
    /**
     * Row position to whether that skill currently belongs to the worker; the click handler uses
     * it to choose between add and remove.
     */
    private Map<Integer, Boolean> map = null;
    private SPUtils sp;
    private String userID = null;
    /**
     * initView sets this to "all"; the click handler and removeSkill branch on its value.
     */
    private String isWorkerOrAll = "worker";// worker个人技能，all所有技能
    private String url = Apn.SERVERURL + Apn.GETALLSKILL;
    private String url3 = Apn.SERVERURL + Apn.SUBMITWORKERSKILL;
    private String url4 = Apn.SERVERURL + Apn.DELWORKERSKILL;
    /**
     * Holds one entry per selected skill from the last fetch, so its size is the count checked
     * against the five-skill cap.
     */
    private List isTrueList = null;
    private Context context = SelectSkillActivity.this;
    /**
     * Set to false just before addSkill, and set back to true at the end of either getAllSkill
     * callback or in addSkill's onError.
     */
    private boolean canSend = true;//防止添加技能接口多次调用


    @Override
    public void initView() {
        // Puts the screen in all-skills mode, so clicks can add as well as remove, and removals
        // trigger a refresh.
        isWorkerOrAll = "all";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is recolored on every resume, and only when the device reports one.
        if (StatusBarUtils.isStatusBarExists(this))
            StatusBarUtils.setColor(this, Color.parseColor("#51a1ef"), 0);
    }


    /**
     * Sends a GET with workerid and fills list1, map, allSkillIDMap and isTrueList from the reply.
     * Example: three skills where the second and third are selected give map
     * {0:false,1:true,2:true}, IDs at keys 0 to 2, and an isTrueList of size 2, so three more adds
     * are allowed.
     */
    private void getAllSkill() {
        adapter2 = new ChooseSkillAdapter();
        OkHttpUtils
                .get()
                .url(url)
                .addParams("workerid", userID)
                .build()
                .execute(new GenericsCallback<SkillEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取所有技能信息请求失败");
                        // On failure the background image is shown, the loading dialog is closed,
                        // and canSend is reset so a refresh that fails after an add does not block
                        // later adds.
                        loadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                        canSend = true;
                    }

                    @Override
                    public void onResponse(SkillEntity response, int id) {
                        SkillEntity skillEntity = response;
                        KLog.d("获取所有技能信息code--------------" + skillEntity.getCode());
                        KLog.d("获取所有技能信息Data--------------" + skillEntity.getData());
                        KLog.d("获取所有技能信息errmsg-------------" + skillEntity.getErrmsg());

                        list1 = skillEntity.getData();
                        // A null data field is treated as an empty list, so the else branch still
                        // installs an adapter with no rows.
                        if (list1 == null) {
                            list1 = new ArrayList<>();
                        }
                        if (list1.size() > 0) {
                            // Cleared before refilling so entries from an earlier fetch cannot
                            // remain under reused positions.
                            isTrueList.clear();
                            //先清空
                            map.clear();
                            allSkillIDMap.clear();
                            for (int i = 0; i < list1.size(); i++) {
                                //将所有技能放入map
                                map.put(i, list1.get(i).getIsWorkerSkill());
                                //获取所有技能id
                                allSkillIDMap.put(i, list1.get(i).getID());
                                KLog.d("map" + list1.get(i).getIsWorkerSkill());
                                //只将选择的技能放入istruelist
                                if (list1.get(i).getIsWorkerSkill()) {
                                    // Only true values are added, so the list's size equals the
                                    // number of skills already selected.
                                    isTrueList.add(list1.get(i).getIsWorkerSkill());
                                }
                            }
                            KLog.d("istruelist" + isTrueList);
                            // Animation runs on every bind, not just the first, each time rows
                            // slide in from the bottom.
                            adapter2.isFirstOnly(false);
                            adapter2.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
                            adapter2.setNewData(list1);
                            rv_skill_manage1.setAdapter(adapter2);
                        } else {
                            adapter2.setNewData(list1);
                            rv_skill_manage1.setAdapter(adapter2);
                        }
                        // Reached on both the empty and the non-empty path, so the dialog is
                        // always dismissed after a successful reply.
                        loadFail.setVisibility(View.GONE);
                        UiUtils.cancelDialog();
                        canSend = true;
                    }
                });
    }

    @Override
    public void initListener() {
        btn_enter_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // Finishing here keeps Back from returning to the skill picker.
                finish();
            }
        });

        // The position passed in is the adapter position, which is the same key used by map and
        // allSkillIDMap.
        rv_skill_manage1.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_choose_skill:
                        //个人技能：remove技能
                        if (isWorkerOrAll.equals("worker")) {
                            KLog.i("点击了个人技能--------remove");
                            String skillId = personalSkillIDMap.get(position);
                            removeSkill(skillId);
                        }
                        //所有技能：选择或remove技能
                        else if (isWorkerOrAll.equals("all")) {
                            KLog.i("点击了所有技能");
                            String skillId = allSkillIDMap.get(position);
                            // A true value means the skill is already chosen, so the click removes
                            // it.
                            if (map.get(position)) {
                                KLog.i("点击了所有技能--------remove");
                                removeSkill(skillId);
                            } else {
                                // With four skills chosen, an add is still sent; with five, only
                                // the toast is shown.
                                if (isTrueList.size() < 5) {
                                    KLog.i("点击了所有技能--------add");
                                    // Extra clicks while an add is still in flight are silently
                                    // dropped.
                                    if (canSend) {
                                        canSend = false;
                                        addSkill(skillId);
                                    }
                                } else {
                                    UiUtils.showToast(MyApp.getContext(), "最多只能选择5个技能!");
                                }
                            }
                        }
                        break;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_selec_skill;
    }


    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {
        // userID is sent as workerid in all three requests on this screen.
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        personalSkillIDMap = new HashMap<>();
        allSkillIDMap = new HashMap<>();
        map = new HashMap<>();
        // These must exist before getAllSkill runs, because its callback clears and fills them.
        isTrueList = new ArrayList();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApp.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为纵向布局
        rv_skill_manage1.setLayoutManager(mLayoutManager);
        // Closed by whichever getAllSkill callback runs.
        UiUtils.showLoadingDialog(this, "加载中", true);
        getAllSkill();


    }

    /**
     * Sends a GET with workerid and professiontypeid. On failure it only shows a toast, without
     * refreshing and without touching canSend.
     */
    private void removeSkill(String professionTypeId) {
        OkHttpUtils
                .get()
                .url(url4)
                .addParams("workerid", userID)
                .addParams("professiontypeid", professionTypeId)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "删除技能请求失败");

                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        ResponseJson removeS = response;
                        KLog.d("删除技能code--------------" + removeS.getCode());
                        KLog.d("删除技能Data--------------" + removeS.getData());
                        KLog.d("删除技能errmsg-------------" + removeS.getErrmsg());
                        // The refresh runs for any parsed reply, whatever its code, and only
                        // outside "worker" mode.
                        if (!isWorkerOrAll.equals("worker")) {
                            getAllSkill();
                        }
                    }
                });

    }

    /**
     * Sends a GET with workerid and professiontypeid to add the skill for this worker.
     */
    private void addSkill(final String professionTypeId) {
        OkHttpUtils
                .get()
                .url(url3)
                .addParams("workerid", userID)
                .addParams("professiontypeid", professionTypeId)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //请求失败后允许再次添加
                        canSend = true;
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {

                        ResponseJson addS = response;
                        KLog.d("新增技能code--------------" + addS.getCode());
                        KLog.d("新增技能Data--------------" + addS.getData());
                        KLog.d("新增技能errmsg-------------" + addS.getErrmsg());
                        // Refreshes whatever the reply code is; canSend stays false until that
                        // refresh finishes.
                        getAllSkill();
                    }
                });
    }
}
