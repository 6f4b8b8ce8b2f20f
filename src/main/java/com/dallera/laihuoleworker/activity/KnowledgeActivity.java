/*
 * Shows a three-column grid of knowledge-base entries and lets the user switch between a personal
 * list and an all-books list with two buttons. Each button first restyles both buttons as a pair
 * and then requests the first page of five entries from the same endpoint. The personal request
 * adds the stored user id; the all-books request does not. The selected list's response
 * replaces the adapter's data and writes each entry's name and id into two maps keyed by list
 * position. The grid's item-click listener reads those maps to open ProfessionActivity for the
 * tapped entry.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.KnowledgeRvAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.BookRoot;
import com.dallera.laihuoleworker.bean.BranchEntity;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 知识库界面
 */
public class KnowledgeActivity extends BaseActivity {

    @BindView(R.id.btn_personage)
    Button btnPersonage;// 个人书籍
    @BindView(R.id.btn_all)
    Button btnAll;// 全部书籍
    @BindView(R.id.rv_knowledge_book)
    RecyclerView rvKonwledge;// 知识库书籍
    /**
     * One endpoint serves both lists; only the query parameters differ between the two requests.
     */
    private String url = Apn.SERVERURL + Apn.GETKNOWLEDGEBOOKS;
    /**
     * Read from shared preferences in initData() and sent as the "userid" parameter of the
     * personal request only.
     */
    private String userID = null;
    /**
     * True while the personal list is the selected one; responses for the other list are ignored.
     */
    private boolean personalSelected = true;
    private SPUtils sp;
    private List<BranchEntity> branchEntities;
    private KnowledgeRvAdapter adapter;
    /**
     * Keyed by adapter position, for example 0 → first entry's name. The click listener turns a
     * tapped position back into a name and id through these maps.
     */
    private Map<Integer, String> professionName;
    private Map<Integer, String> professionID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Item clicks are caught through a touch listener on the RecyclerView, not on the adapter,
        // and they pass the adapter position.
        rvKonwledge.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Before any response arrives the maps are empty, so both extras are null.
                String profesionId = professionID.get(position);
                String profesionName = KnowledgeActivity.this.professionName.get(position);
                Intent intent = new Intent(MyApp.getContext(), ProfessionActivity.class);

                intent.putExtra("professionID", profesionId);
                intent.putExtra("professionName", profesionName);

                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The preferences file and the key are both Apn.USERID.
        sp = new SPUtils(KnowledgeActivity.this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        professionName = new HashMap<Integer, String>();
        professionID = new HashMap<Integer, String>();
        // Three columns, so entries at positions 0 to 2 fill the first row.
        GridLayoutManager mgr = new GridLayoutManager(KnowledgeActivity.this, 3);
        rvKonwledge.setLayoutManager(mgr);
        adapter = new KnowledgeRvAdapter();
        rvKonwledge.setAdapter(adapter);

        // The personal list loads first, without restyling the buttons.
        updatePersonage();
        bookListener();
    }

    @Override
    public void processClick(View view) {

    }
    @OnClick(R.id.btn_personage)
    void setPersonage(){
        // Restyles the buttons before the request starts, so the selection shows at once while the
        // response is pending.
        leftPressButtonChanged();
        personalSelected = true;
        updatePersonage();
    }
    @OnClick(R.id.btn_all)
    void setAll(){
        rightPressButtonChanged();
        personalSelected = false;
        updateAll();
    }
    /**
     * Marks the left (personal) button as selected and the right button as not selected.
     * rightPressButtonChanged() is its exact mirror.
     */
    private void leftPressButtonChanged() {
        btnPersonage.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btnPersonage.setBackgroundResource(R.drawable.atcionbar_button_left_checked);

        btnAll.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnAll.setBackgroundResource(R.drawable.atcionbar_button_right);
    }

    private void rightPressButtonChanged() {
        btnPersonage.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnPersonage.setBackgroundResource(R.drawable.atcionbar_button_left);

        btnAll.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btnAll.setBackgroundResource(R.drawable.atcionbar_button_right_checked);
    }
    private void updatePersonage() {

        // Only page 1 with five entries is requested. No further pages are fetched.
        OkHttpUtils.get().url(url).addParams("userid", userID).addParams("pageindex", "1").addParams("pagesize", "5").build()
                .execute(new GenericsCallback<BookRoot>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the grid keeps whatever data it showed before.
                        UiUtils.showToast(MyApp.getContext(), "获取个人书籍请求失败");
                    }

                    @Override
                    public void onResponse(BookRoot response, int id) {
                        KLog.d("获取个人书籍code--------------" + response.getCode());
                        UiUtils.showToast(MyApp.getContext(), "获取个人书籍请求成功");
                        KLog.d("获取个人书籍Data--------------" + response.getData());
                        KLog.d("获取个人书籍errmsg--------------" + response.getErrmsg());

                        // Both request callbacks write the same fields, so only the response for
                        // the selected list decides the grid and the maps.
                        if (!personalSelected) {
                            return;
                        }
                        branchEntities = response.getData();
                        adapter.setNewData(branchEntities);
                        adapter.notifyDataSetChanged();

                        // A null data list leaves the maps as they were, while the adapter
                        // receives the null.
                        if (branchEntities != null) {
                            for (int i = 0; i < branchEntities.size(); i++) {
                                // Entry i goes under key i in both maps. With two entries, keys 0
                                // and 1 map to their names and ids, matching the grid positions.
                                professionName.put(i, branchEntities.get(i).getName()); //工种名
                                professionID.put(i, branchEntities.get(i).getId());     //工种ID
                            }
                        }
                    }
                });

    }

    private void updateAll() {
        // Same page and size as the personal request, but without the userid parameter.
        OkHttpUtils.get().url(url).addParams("pageindex", "1").addParams("pagesize", "5").build()
                .execute(new GenericsCallback<BookRoot>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取全部书籍请求失败");
                    }

                    @Override
                    public void onResponse(BookRoot response, int id) {
                        KLog.d("获取全部书籍code--------------" + response.getCode());
                        UiUtils.showToast(MyApp.getContext(), "获取全部书籍请求成功");
                        KLog.d("获取全部书籍Data--------------" + response.getData());
                        KLog.d("获取全部书籍errmsg--------------" + response.getErrmsg());

                        if (personalSelected) {
                            return;
                        }
                        branchEntities = response.getData();
                        adapter.setNewData(branchEntities);
                        adapter.notifyDataSetChanged();

                        // Fills the same position-keyed maps as the personal request, so clicks
                        // behave the same in either list.
                        if (branchEntities != null) {
                            for (int i = 0; i < branchEntities.size(); i++) {
                                professionName.put(i, branchEntities.get(i).getName()); //工种名
                                professionID.put(i, branchEntities.get(i).getId());     //工种ID
                            }
                        }
                    }

                });
    }

    private void bookListener() {
    }
}
