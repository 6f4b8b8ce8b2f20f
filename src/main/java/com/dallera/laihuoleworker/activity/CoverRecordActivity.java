/*
 * Records a piecework entry for one day. The date and weekday come from the launching Intent, and
 * the worker's default project is fetched to prefill the boss and project fields. The total is
 * recomputed live as unit price times quantity. The user can pick another project in
 * AddProjectAddress, and its result overwrites the phone, project and post ids that the save
 * request later sends. Saving checks the inputs, sends everything as query parameters of a GET
 * request, and closes the screen when the server answers with code 0. bossTel, projectId and
 * postId are shared by the default load, the picker result and the save, so whichever writes last
 * is what gets sent.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.CurrentProjectInfo;
import com.dallera.laihuoleworker.bean.NormalStringBean;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DensityUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 包工记账 和 包工修改
 */

public class CoverRecordActivity extends BaseActivity {

    /**
     * initView shows llRecordCover and hides llRecordPoint and llRecordRent, so only the cover
     * section of this shared layout is visible here.
     */
    @BindView(R.id.ll_record_point)
    LinearLayout llRecordPoint;
    @BindView(R.id.ll_record_cover)
    LinearLayout llRecordCover;
    @BindView(R.id.ll_record_head)
    LinearLayout llRecordHead;
    @BindView(R.id.ll_record_rent)
    LinearLayout llRecordRent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_record_week)
    TextView tvRecordWeek;
    @BindView(R.id.tv_record_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.et_cash_advance_unit)
    EditText etCashAdvanceUnit;
    /**
     * Both text watchers in setContractorNum rewrite this view on every keystroke in either input.
     */
    @BindView(R.id.tv_recordwork_total)
    TextView tvRecordworkTotal;//包工总价
    @BindView(R.id.et_contractor_num)
    EditText etContractorNum;//包工数量
    @BindView(R.id.et_contractor_unit)//包工单价
            EditText etContractorUnit;
    /**
     * saveRecordWork sends this view's text, not the boss field, as the Boss parameter;
     * loadDefaultProject or the picker result fills it.
     */
    @BindView(R.id.tv_choose_boss)
    // 选择包工
    TextView tvBoss;
    @BindView(R.id.rl_current_project)
    RelativeLayout rlCurrentProject;
    @BindView(R.id.tv_current_project)
    TextView tvCurrentProject;
    @BindView(R.id.et_hourwork_note)
    EditText etHourworkNote;
    @BindView(R.id.btn_save_record_work)
    Button btSave;
    /**
     * timeOnClick and weekData come from the "time" and "week" extras and are only displayed.
     */
    private String timeOnClick;
    private String weekData;
    /**
     * Assigned in initData; the click listener uses it to start the project picker, and
     * saveRecordWork uses it for the loading dialog.
     */
    private Context context;
    /**
     * sp reads the stored user id; sp2 (file "money2") keeps the latest formatted total under key
     * "money".
     */
    private SPUtils sp;
    private SPUtils sp2;
    private String userID;
    /**
     * Taken from the "int_time" extra. saveRecordWork reads characters 0-3, 5-6 and 8-9, so the
     * value must be at least 10 characters long.
     */
    private String intTime;
    private String urlInsertAccountInfo = Apn.SERVERURL + Apn.INSERTACCOUNTINFO2;
    private String urlProjectInfo = Apn.SERVERURL + Apn.GETPROJECTINFO3;

    private String boss = "";
    private String bossTel = "";
    private String projectName = "";
    /**
     * projectId and postId start as empty strings and are replaced only by non-null values, so the
     * save always sends a non-null ProjectId and postId.
     */
    private String projectId = "";
    private String postId = "";

    /**
     * getExtras() must be non-null here, because the "time" and "week" extras are read without a
     * check.
     */
    @Override
    public void initView() {

        llRecordCover.setVisibility(View.VISIBLE);
        llRecordPoint.setVisibility(View.GONE);
        llRecordRent.setVisibility(View.GONE);
        llRecordHead.setBackgroundColor(getResources().getColor(R.color.n11));
        timeOnClick = getIntent().getExtras().getString("time");
        weekData = getIntent().getExtras().getString("week");
        tvRecordTime.setText(timeOnClick);
        tvRecordWeek.setText(weekData);

        tvTitle.setText("包工修改");
        tvSubTitle.setText("包工工钱");

        // Attaches the two total watchers and sets the starting total text.
        setContractorNum();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_point_record;
    }

    /**
     * Only the project row and the save button get the listener. processClick stays empty because
     * clicks go through this anonymous listener instead.
     */
    @Override
    public void initListener() {
        rlCurrentProject.setOnClickListener(listener);
        btSave.setOnClickListener(listener);
    }

    @Override
    public void processClick(View v) {

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.rl_current_project:
                    Intent intent2 = new Intent(context, AddProjectAddress.class);
                    // Request code 2 is the only code for which onActivityResult updates the boss
                    // and project views.
                    startActivityForResult(intent2, 2);
                    break;
                case R.id.btn_save_record_work:
                    saveRecordWork();
                    break;
            }
        }
    };

    /**
     * 获取包工，项目信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when the picker gives no data. Otherwise, for any request code, bossTel is
        // overwritten even when the extra is absent and getString returns null. projectId and
        // postId are replaced only by non-null values.
        if (data == null || "".equals(data)) return;
        String boss1 = data.getExtras().getString("boss");
        bossTel = data.getExtras().getString("bossTel");
        String currProName = data.getExtras().getString("projectName");
        if (data.getExtras().getString("projectId") != null) {
            projectId = data.getExtras().getString("projectId");
        }
        if (data.getExtras().getString("postId") != null) {
            postId = data.getExtras().getString("postId");
        }

        switch (requestCode) {

            case 2:
                tvBoss.setText(boss1);
                tvCurrentProject.setText(currProName);
                break;
        }
    }

    /**
     * Loads the user id from preferences and caches int_time, then starts the default-project
     * request with that id.
     */
    @Override
    public void initData() {
        context = this;
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        sp2 = new SPUtils(this, "money2");
        intTime = getIntent().getExtras().getString("int_time");
        loadDefaultProject(userID);
    }

    /**
     * 默认项目
     *
     * @param userID
     */
    private void loadDefaultProject(String userID) {
        // Sends workerid with IsDefault=1. Only a response with code 0 and at least one row
        // changes anything; the first row then sets boss, project name, phone and the two views.
        // On a network error the exception text is shown as a toast.
        OkHttpUtils.get().url(urlProjectInfo).addParams("workerid", userID).addParams("IsDefault", "1").build().execute(new
                GenericsCallback<CurrentProjectInfo>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(CurrentProjectInfo response, int id) {

                        List<CurrentProjectInfo.DataBean> data = response.getData();

                        if (response.getCode() == 0) {
                            if (data.size() > 0) {
                                boss = data.get(0).getBoss().toString();
                                projectName = data.get(0).getProjectName().toString();
                                bossTel = data.get(0).getBossTel().toString();
                                tvBoss.setText(boss);
                                tvCurrentProject.setText(projectName);
                                // The ids are copied only when non-null, so any earlier values
                                // survive a row without them.
                                if (data.get(0).getProjectId() != null) {
                                    projectId = (String) data.get(0).getProjectId();
                                }
                                if (data.get(0).getPostId() != null) {
                                    postId = (String) data.get(0).getPostId();
                                }

                                KLog.i(boss + "++++" + bossTel + "++++" + projectName);
                            }
                        }
                    }
                });
    }

    //包工数量输入，单价输入、并实时显示总价 .
    //单价、数量都为空  单价为空  数量为空  正常都有值
    private void setContractorNum() {
        // On every change, the watcher reads both inputs again, so editing either box refreshes
        // the total. An empty input counts as 0, so any empty field gives a total of 0. Otherwise
        // both texts go through parseOrZero and are multiplied. For example, unit "12.5" and
        // quantity "4" give 50.0, which decimalFormat formats. Each branch stores the result in
        // sp2 under "money" and shows it.
        etContractorUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String danjia = etContractorUnit.getText().toString();
                String shuliang = etContractorNum.getText().toString();
                if (danjia.isEmpty() && shuliang.isEmpty()) {
                    String contractormoney0 = "0.00";
                    String v = DensityUtils.decimalFormat(Float.parseFloat(contractormoney0) * Float.parseFloat("0"));
                    sp2.putString("money", v);
                    tvRecordworkTotal.setText(v);
                } else if (danjia.isEmpty() && !shuliang.isEmpty()) {
                    String contractormoney0 = "0";
                    String v = DensityUtils.decimalFormat(Float.parseFloat(contractormoney0) * DensityUtils.parseOrZero(shuliang));
                    sp2.putString("money", v);
                    tvRecordworkTotal.setText(v);
                } else if (!danjia.isEmpty() && shuliang.isEmpty()) {
                    String contractormoney0 = "0";
                    String v = DensityUtils.decimalFormat(DensityUtils.parseOrZero(danjia) * Float.parseFloat(contractormoney0));
                    sp2.putString("money", v);
                    tvRecordworkTotal.setText(v);
                } else {
                    String v = DensityUtils.decimalFormat(DensityUtils.parseOrZero(danjia) * DensityUtils.parseOrZero(shuliang));
                    sp2.putString("money", v);
                    tvRecordworkTotal.setText(v);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs the same four-way computation as the unit watcher, so the result does not depend on
        // which box changed.
        etContractorNum.addTextChangedListener(new TextWatcher() { //包工数量
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String danjia = etContractorUnit.getText().toString();
                String shuliang = etContractorNum.getText().toString();
                if (danjia.isEmpty() && shuliang.isEmpty()) {
                    String contractormoney0 = "0.00";
                    String v = DensityUtils.decimalFormat(Float.parseFloat(contractormoney0) * Float.parseFloat("0"));
                    sp2.putString("money", v);
                    tvRecordworkTotal.setText(v);
                } else if (danjia.isEmpty() && !shuliang.isEmpty()) {
                    String contractormoney0 = "0";
                    String v = DensityUtils.decimalFormat(Float.parseFloat(contractormoney0) * DensityUtils.parseOrZero(shuliang));
                    sp2.putString("money", v);
                    tvRecordworkTotal.setText(v);
                } else if (!danjia.isEmpty() && shuliang.isEmpty()) {
                    String contractormoney0 = "0";
                    String v = DensityUtils.decimalFormat(DensityUtils.parseOrZero(danjia) * Float.parseFloat(contractormoney0));
                    sp2.putString("money", v);
                    tvRecordworkTotal.setText(v);
                } else {
                    String v = DensityUtils.decimalFormat(DensityUtils.parseOrZero(danjia) * DensityUtils.parseOrZero(shuliang));
                    sp2.putString("money", v);
                    tvRecordworkTotal.setText(v);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs once, when the watchers are attached. The cached sp2 total is shown only if both
        // boxes already hold text; otherwise the total shows "0.00".
        if (!etContractorUnit.getText().toString().isEmpty() && !etContractorNum.getText().toString().isEmpty()) {
            tvRecordworkTotal.setText(sp2.getString("money"));
        } else {
            tvRecordworkTotal.setText("0.00");
        }
    }

    /**
     * 记账，上传记录
     * 单价、数量、总价、时间、项目、描述
     */
    private void saveRecordWork() {
        // The checks run in order: unit, then quantity, then boss name, boss phone and project
        // name must all be non-empty. The first failing check shows a toast and sends nothing.
        String contractorUnit = etContractorUnit.getText().toString();// 包工单价
        String contractorNum = etContractorNum.getText().toString();//包工数量
        //日期提交格式化
        String contractor_time = intTime.substring(0, 4) + "-" + intTime.substring(5, 7) + "-" + intTime.substring(8, 10);
        String note = etHourworkNote.getText().toString();//记录备注

        String bossName = tvBoss.getText().toString().trim();
        String currentProjectName = tvCurrentProject.getText().toString().trim();

        if (contractorUnit.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入单价");
            return;
        }
        if (contractorNum.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入数量");
            return;
        }
        if (!bossName.isEmpty() && !bossTel.isEmpty() && !currentProjectName.isEmpty()) {
            // The amount is recomputed from the raw texts instead of read from the total view, and
            // it is sent as Java's default float string (12.5 × 4 → "50.0"). Unit and number are
            // sent exactly as typed.
            String moeny = "" + DensityUtils.parseOrZero(contractorUnit) * DensityUtils.parseOrZero(contractorNum);
            // The dialog cannot be cancelled, so each callback branch must dismiss it.
            UiUtils.showLoadingDialog(context, "正在保存...", false);
            OkHttpUtils.get().url(urlInsertAccountInfo)
                    .addParams("Boss", bossName)
                    .addParams("BossTel", bossTel)
                    .addParams("ProjectName", currentProjectName)
                    .addParams("userid", userID)
                    .addParams("type", "2")
                    .addParams("unit", contractorUnit)
                    .addParams("money", moeny)
                    .addParams("costgenerationdate", contractor_time)
                    .addParams("postId", postId)
                    .addParams("number", contractorNum)
                    .addParams("description", note)
                    .addParams("ProjectId", projectId)
                    .build().execute(
                    new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(MyApp.getContext(), "保存失败，请检查网络！");
                            UiUtils.cancelDialog();
                        }

                        @Override
                        public void onResponse(NormalStringBean response, int id) {

                            // Only code 0 closes the screen; any other code shows the server's
                            // errmsg and keeps the inputs for another try.
                            if (response.getCode() == 0) {
                                UiUtils.showToast(MyApp.getContext(), "保存成功");
                                UiUtils.cancelDialog();
                                finish();
                            } else {
                                UiUtils.showToast(MyApp.getContext(), response.getErrmsg());
                                UiUtils.cancelDialog();
                            }
                        }
                    }
            );
        } else {
            UiUtils.showToast(MyApp.getContext(), "输入完整的所在项目信息");
        }
    }

    /**
     * The status bar is recolored only when one exists. The analytics page start here is paired
     * with the page end in onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#589ff4"), 0);
        }
        MobclickAgent.onPageStart("包工");
        MobclickAgent.onResume(this);
    }

    /**
     * The analytics page is ended in onStop, not onPause, to match the start in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("包工");
        MobclickAgent.onPause(this);
    }

}
