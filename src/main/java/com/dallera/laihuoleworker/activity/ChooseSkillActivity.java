/*
 * Lets a worker choose up to five skills from the full skill list before entering the main screen.
 * getAllSkill loads every skill with a flag showing whether the worker already has it. It then
 * rebuilds three position-keyed views of that response: map (the selected flag), skillIDMap (the
 * skill id) and isTrueList (one entry per selected skill, so its size is the selected count).
 * Tapping a row's button adds or removes that skill on the server, and each reply re-runs
 * getAllSkill, so the shared state follows the server. enterMain proceeds only when at least one
 * skill is selected.
 */
package com.dallera.laihuoleworker.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.SkillEntity;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ChooseSkillActivity extends BaseActivity {

    @BindView(R.id.rv_choose_skill)
    RecyclerView rv_choose_skill;
    private ChooseSkillAdapter adapter;
    private SPUtils sp;
    private String userID=null;
    /**
     * Maps each row position to whether the worker already has that skill. Only getAllSkill fills
     * it.
     */
    private Map<Integer,Boolean> map=null;
    private List<SkillEntity.SkillData> list;
    /**
     * Maps each row position to the skill id, which is sent as professiontypeid.
     */
    private Map<Integer,String> skillIDMap=null;
    private String url=Apn.SERVERURL+Apn.GETALLSKILL;
    private String url2=Apn.SERVERURL+Apn.SUBMITWORKERSKILL;
    private String url3=Apn.SERVERURL+Apn.DELWORKERSKILL;
    /**
     * Only its size is read: the number of skills currently selected.
     */
    private List isTrueList=null;

    @Override
    public void initView() {
        // initData attaches this adapter and getAllSkill fills it, so it has to exist before
        // either of them runs.
        adapter = new ChooseSkillAdapter();
        sp=new SPUtils(ChooseSkillActivity.this, Apn.USERID);
        userID=sp.getString(Apn.USERID);
    }

    @Override
    public void initListener() {
        rv_choose_skill.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_choose_skill:
                        String skillID=skillIDMap.get(position);
                        // For an unselected row, the add goes ahead only while fewer than five
                        // skills are selected. With 4 selected it is sent; with 5 the limit toast
                        // shows instead. A selected row is removed with no limit check.
                        if (!map.get(position)) {
                            if (isTrueList.size() < 5) {
                                addSkill(skillID);
                                KLog.d("申请" + String.valueOf(isTrueList));
                            }else {
                                UiUtils.showToast(MyApp.getContext(), "最多只能选择5个技能!");

                            }
                        }else {
                            removeSkill(skillID);

                        }
                        break;
                }
            }
        });
    }

    /**
     * Asks the server to drop the skill for this worker. Any response, whatever its code, reloads
     * the list so the selection state matches the server.
     */
    private void removeSkill(String skillID) {
        OkHttpUtils.get()
                .url(url3)
                .addParams("workerid",userID)
                .addParams("professiontypeid", skillID)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "删除失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("新增技能code--------------" + response.getCode());
                        KLog.d("新增技能Data--------------" + response.getData());
                        KLog.d("新增技能errmsg-------------" + response.getErrmsg());
                        getAllSkill();
                    }
                });

    }

    /**
     * Uses the same request shape as removeSkill, against the add endpoint. map and isTrueList
     * change only after the reload that follows, so a second tap before the reply returns still
     * sees the old state.
     */
    private void addSkill(String skillID) {
        OkHttpUtils.get()
                .url(url2)
                .addParams("workerid",userID)
                .addParams("professiontypeid",skillID)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "添加失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("新增技能code--------------" + response.getCode());
                        KLog.d("新增技能Data--------------" + response.getData());
                        KLog.d("新增技能errmsg-------------" + response.getErrmsg());
                        getAllSkill();
                    }
                });
    }

    @Override
    public void initData() {
        map=new HashMap<>();
        isTrueList=new ArrayList();
        skillIDMap=new HashMap<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_choose_skill.setLayoutManager(layoutManager);
        rv_choose_skill.setAdapter(adapter);

        // The first load happens once the list and adapter are wired; later loads follow each add
        // or remove.
        getAllSkill();
    }

    private void getAllSkill() {
        OkHttpUtils.get()
                .url(url)
                .addParams("workerid",userID)
                .build()
                .execute(new GenericsCallback<SkillEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取所有技能信息请求失败");
                    }

                    @Override
                    public void onResponse(SkillEntity response, int id) {
                        KLog.d("获取所有技能信息code--------------" + response.getCode());
                        KLog.d("获取所有技能信息Data--------------" + response.getData());
                        KLog.d("获取所有技能信息errmsg-------------" + response.getErrmsg());
                        list = response.getData();
                        // Cleared before counting, so the selected count reflects only this
                        // response. map and skillIDMap are not cleared; their keys 0 to size-1 are
                        // overwritten instead.
                        isTrueList.clear();
                        for (int i=0;i<list.size();i++) {
                            map.put(i, list.get(i).getIsWorkerSkill());
                            skillIDMap.put(i, list.get(i).getID());
                            KLog.d("map"+list.get(i).getIsWorkerSkill());
                            if (list.get(i).getIsWorkerSkill()) {
                                // Adds the flag the preceding check found true; only the number of
                                // entries is used.
                                isTrueList.add(list.get(i).getIsWorkerSkill());
                            }
                        }
                        KLog.d("istruelist"+String.valueOf(isTrueList));
                        adapter.setNewData(list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.btn_enter_main)
    void enterMain(){
        // Entering the main screen needs at least one selected skill. finish removes this screen,
        // so back does not return to it.
        if (isTrueList.size()>0){
            openActivity(ChooseSkillActivity.this, MainActivity.class);
            finish();
        }else {
            UiUtils.showToast(ChooseSkillActivity.this, "请选择技能");
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_skill;
    }

    @Override
    public void processClick(View v) {

    }

}
