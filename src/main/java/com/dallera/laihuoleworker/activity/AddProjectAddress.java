/*
 * Shows the worker's saved project records in a list and lets the user filter them by keyword,
 * pick one to hand back to the calling screen, edit one, delete one or flip its default flag. Each
 * successful list response replaces the adapter's data and refills seven parallel string lists in
 * the same order, so a click at a position reads that record's fields from those lists. Successful
 * delete and default-toggle requests reload the full list, and so does an empty search box.
 * onResume clears and reloads every time, so coming back from the add or edit screen shows current
 * data.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ProjectAddressAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.CurrentProjectInfo;
import com.dallera.laihuoleworker.bean.Response;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddProjectAddress extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycle_project_address)
    RecyclerView recycleProjectAddress;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Set in initData; it is null until then, and the edit, add and delete paths use it.
     */
    private Context context;
    private ProjectAddressAdapter adapter;
    private SPUtils sp;
    /**
     * Read once in initData and sent as workerid in every list request and in the modify request.
     */
    private String userID = null;
    /**
     * The three endpoints are built once from Apn constants; search and full load share
     * urlProjectInfo.
     */
    private String urlProjectInfo = Apn.SERVERURL + Apn.GETPROJECTINFO3;
    private String urlModifyProjectInfo = Apn.SERVERURL + Apn.MODIFYPROJECTINFO;
    private String urlRemoveProjectInfo = Apn.SERVERURL + Apn.RemovePROJECTINFO;
    // Parallel lists holding the fields of each listed project, indexed by adapter position
    private List<String> isDefaultList;
    private List<String> idList;
    private List<String> bossList;
    private List<String> bossTelList;
    private List<String> projectNameList;
    private List<String> projectIdList;
    private List<String> postIdList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        // Title text and the right-hand action text, which acts as the add button through
        // onViewClicked.
        tvTitle.setText("添加所在项目");
        tvTitleRight.setText("添加");
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method through the companion binding
        // class; those fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        context = AddProjectAddress.this;
        // The same Apn.USERID constant is passed to the SPUtils constructor and used as the key
        // that is read.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        isDefaultList = new ArrayList<>();
        idList = new ArrayList<>();
        bossList = new ArrayList<>();
        bossTelList = new ArrayList<>();
        projectNameList = new ArrayList<>();
        projectIdList = new ArrayList<>();
        postIdList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleProjectAddress.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled only by loadDefaultProject or disPlayBySearch.
        adapter = new ProjectAddressAdapter();
        recycleProjectAddress.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Handles clicks on child views inside a row; all seven values are read from the parallel
        // lists at the clicked position before the view id is checked.
        recycleProjectAddress.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                final String recordId = idList.get(position);
                final String boss = bossList.get(position);
                final String bossTel = bossTelList.get(position);
                final String projectName = projectNameList.get(position);
                final String isDefault = isDefaultList.get(position);
                String projectId = projectIdList.get(position);
                String postId = postIdList.get(position);
                // Tapping the row body returns the record to the caller with RESULT_OK and closes
                // this screen; this is a separate if, so the chain below is still checked but none
                // of its ids match.
                if (view.getId() == R.id.rl_project_info) {
                    Intent intent = new Intent();
                    intent.putExtra("boss", boss);
                    intent.putExtra("bossTel", bossTel);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("postId", postId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Opens the editor in edit mode ("1") with the record id and current values;
                // projectId and postId are sent as empty strings, not the row's values.
                if (view.getId() == R.id.tv_edite) {
                    Intent intent = new Intent(context, AddNewProjectInfo.class);
                    intent.putExtra("edit", "1");
                    intent.putExtra("recordid", recordId);
                    intent.putExtra("boss", boss);
                    intent.putExtra("bossTel", bossTel);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("isDefault", isDefault);
                    intent.putExtra("projectId", "");
                    intent.putExtra("postId", "");
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_delete) {
                    // Delete goes through a confirmation dialog built from dialog_exit; only the
                    // OK button sends the request, and both buttons dismiss the dialog.
                    final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(AddProjectAddress.this).create();
                    View dialogLayout = View.inflate(getApplicationContext(), R.layout.dialog_exit, null);
                    Button btnOk = (Button) dialogLayout.findViewById(R.id.btn_ok);
                    TextView tvText = (TextView) dialogLayout.findViewById(R.id.tv_massage);
                    tvText.setText("是否删除该条项目信息！");
                    Button btnCancel = (Button) dialogLayout.findViewById(R.id.btn_cancel);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // deleteAddress is asynchronous, so the dialog closes without waiting
                            // for the server.
                            deleteAddress(recordId);
                            dialog.dismiss();
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setView(dialogLayout);
                    dialog.show();
                } else if (view.getId() == R.id.ll_isDefault) {
                    // Flips the flag: a row with "0" sends modifyAddress(..., "1") and a row with
                    // "1" sends "0"; any other value sends nothing.
                    if (isDefault.equals("0")) {
                        modifyAddress(recordId, boss, bossTel, projectName, "1");
                    } else if (isDefault.equals("1")) {
                        modifyAddress(recordId, boss, bossTel, projectName, "0");
                    }
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to non-empty text sends a keyword search; clearing the box restores
                // the full list.
                if (!TextUtils.isEmpty(s.toString())) {
                    disPlayBySearch(s.toString());
                } else {
                    loadDefaultProject(userID);
                }
            }
        });
    }

    /**
     * Same endpoint and parameters as loadDefaultProject, plus keyword; on success it replaces
     * both the adapter data and the parallel lists.
     */
    private void disPlayBySearch(final String str) {
        OkHttpUtils
                .get()
                .url(urlProjectInfo)
                .addParams("workerid", userID)
                .addParams("IsDefault", "0")
                .addParams("keyword", str)
                .build()
                .execute(new GenericsCallback<CurrentProjectInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }
                    @Override
                    public void onResponse(CurrentProjectInfo response, int id) {
                        List<CurrentProjectInfo.DataBean> dataBeanList = response.getData();
                        // Drops answers for an older keyword: typing "ab" sends requests for "a"
                        // and "ab", and if the "a" reply arrives last, str no longer equals the
                        // box text, so it is ignored.
                        if (!str.equals(etSearch.getText().toString())) {
                            return;
                        }
                        // Only code 0 changes the list; any other code leaves the current rows and
                        // lists as they were.
                        if (response.getCode() == 0) {
                            clearProjectLists();
                            // isFirstOnly(false) lets the adapter's item animation play on every
                            // bind, not only the first time.
                            adapter.isFirstOnly(false);
                            adapter.setNewData(dataBeanList);
                            adapter.notifyDataSetChanged();
                            // The lists are filled in the same order as dataBeanList, so index i
                            // in each list matches adapter row i.
                            if (dataBeanList.size() > 0) {
                                for (int i = 0 ; i < dataBeanList.size();i++){
                                    CurrentProjectInfo.DataBean addressBean = dataBeanList.get(i);
                                    isDefaultList.add(addressBean.getIsDefault() + "");
                                    idList.add(addressBean.getID().toString());
                                    bossList.add(addressBean.getBoss().toString());
                                    bossTelList.add(addressBean.getBossTel().toString());
                                    projectNameList.add(addressBean.getProjectName().toString());
                                    // A missing projectId or postId is stored as "" so all seven
                                    // lists keep the same length.
                                    if (addressBean.getProjectId() != null) {
                                        projectIdList.add(addressBean.getProjectId().toString());
                                    } else {
                                        projectIdList.add("");
                                    }
                                    if (addressBean.getPostId() != null) {
                                        postIdList.add(addressBean.getPostId().toString());
                                    } else {
                                        postIdList.add("");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Removes one record by id; on code 0 the full list is fetched again, a network failure shows
     * the exception text as a toast, and other codes are silent.
     */
    private void deleteAddress(String recordId) {
        OkHttpUtils.get()
                .url(urlRemoveProjectInfo)
                .addParams("recordid", recordId)
                .build()
                .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        if (response.getCode() == 0) {
                            clearProjectLists();
                            loadDefaultProject(userID);
                        }
                    }
                });
    }

    /**
     * Sends every field of the record together with the new isDefault value; on code 0 the full
     * list is reloaded, as after a delete.
     */
    private void modifyAddress(String recordId, String boss, String bossTel, String projectName, String isDefault) {
        OkHttpUtils.get()
                .url(urlModifyProjectInfo)
                .addParams("recordid", recordId)
                .addParams("workerid", userID)
                .addParams("Boss", boss)
                .addParams("BossTel", bossTel)
                .addParams("ProjectName", projectName)
                .addParams("IsDefault", isDefault)
                .build()
                .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }
                    @Override
                    public void onResponse(Response response, int id) {
                        if (response.getCode() == 0) {
                            clearProjectLists();
                            loadDefaultProject(userID);
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the analytics page opened in onResume; both calls use the same page name so the
        // pair matches.
        MobclickAgent.onPageEnd("添加项目地址");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets a white status bar only when the window has one.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("添加项目地址");
        MobclickAgent.onResume(this);
        hideBottomUIMenu();
        // Clears and reloads on each resume, including the first, so records added or edited in
        // AddNewProjectInfo show up on return.
        clearProjectLists();
        loadDefaultProject(userID);
    }

    /**
     * Fetches all of the worker's records with IsDefault "0" and no keyword; on code 0 it clears
     * the lists, replaces the adapter data and refills the lists row by row.
     */
    private void loadDefaultProject(final String workerId) {
        OkHttpUtils
                .get()
                .url(urlProjectInfo)
                .addParams("workerid", workerId)
                .addParams("IsDefault", "0")
                .build()
                .execute(new GenericsCallback<CurrentProjectInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(CurrentProjectInfo response, int id) {
                        if (response.getCode() == 0) {
                            clearProjectLists();
                            List<CurrentProjectInfo.DataBean> dataBeanList = response.getData();
                            adapter.isFirstOnly(false);
                            adapter.setNewData(dataBeanList);
                            adapter.notifyDataSetChanged();
                            if (dataBeanList.size() > 0) {
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    CurrentProjectInfo.DataBean addressBean = dataBeanList.get(i);
                                    isDefaultList.add(addressBean.getIsDefault() + "");
                                    idList.add(addressBean.getID().toString());
                                    // Unlike the search path, boss, bossTel and projectName are
                                    // added as returned, without toString.
                                    bossList.add(addressBean.getBoss());
                                    bossTelList.add(addressBean.getBossTel());
                                    projectNameList.add(addressBean.getProjectName());
                                    if (addressBean.getProjectId() != null) {
                                        projectIdList.add(addressBean.getProjectId().toString());
                                    } else {
                                        projectIdList.add("");
                                    }
                                    if (addressBean.getPostId() != null) {
                                        postIdList.add(addressBean.getPostId().toString());
                                    } else {
                                        postIdList.add("");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * All seven lists are cleared together so their lengths stay equal.
     */
    private void clearProjectLists() {
        isDefaultList.clear();
        idList.clear();
        bossList.clear();
        bossTelList.clear();
        projectNameList.clear();
        projectIdList.clear();
        postIdList.clear();
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * The right title text opens AddNewProjectInfo in add mode ("0") with no record fields; the
     * new record appears through the reload in onResume.
     */
    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        Intent intent = new Intent(context, AddNewProjectInfo.class);
        intent.putExtra("edit", "0");
        startActivity(intent);
    }
}
