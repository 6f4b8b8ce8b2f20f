/*
 * Records a cash advance for one day as a negative account entry. initView reads the day from the
 * launching intent, shows only the advance section of the shared layout, and attaches a watcher.
 * The watcher copies the typed amount, with a minus sign, into the total view and into the
 * "money3" preferences. initData reads the user id and the "int_time" extra and loads the default
 * project, whose boss, phone, project id and post id fill fields that a project picked through
 * onActivityResult can replace. saveCashAdvance checks those fields and the amount, sends
 * everything as one GET request, and closes the screen when the server answers code 0.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class RentRecordActivity extends BaseActivity {

    private SPUtils sp;
    private String userID;
    private String timeOnClick;
    private String weekData;
       /**
        * Preferences file "money3"; its "money" key holds the last signed total written by the
        * amount watcher.
        */
       private SPUtils sp3;
    private String urlInsertAccountInfo = Apn.SERVERURL+Apn.INSERTACCOUNTINFO2;
    private String urlProjectInfo = Apn.SERVERURL+Apn.GETPROJECTINFO3;

    /**
     * Filled by loadDefaultProject. bossTel is also replaced by onActivityResult and must be
     * non-empty before saveCashAdvance will send.
     */
    private String boss = "";
    private String bossTel = "";
    private String projectName = "";

    /**
     * Stays "" when no project supplies a value, so the save request then sends an empty ProjectId
     * or postId.
     */
    private String projectId = "";//项目ID
    private String postId ="";//职位ID
    @BindView(R.id.btn_save_record_work)
    Button btSave;
    /**
     * Date string from the "int_time" extra; saveCashAdvance needs at least 10 characters in it.
     */
    private String intTime;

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
    @BindView(R.id.tv_recordwork_total)
    TextView tvRecordworkTotal;

    @BindView(R.id.ll_record_head)
    LinearLayout llRecordHead;
    @BindView(R.id.ll_record_point)
    LinearLayout llRecordPoint;
    @BindView(R.id.ll_record_cover)
    LinearLayout llRecordCover;
    @BindView(R.id.ll_record_rent)
    LinearLayout llRecordRent;
    @BindView(R.id.et_rent_num)
    EditText etCashAdvance;
    @BindView(R.id.tv_choose_boss)
    TextView tvBoss;
    @BindView(R.id.rl_current_project)
    RelativeLayout rlCurrentProject;
    @BindView(R.id.tv_current_project)
    TextView tvCurrentProject;
    @BindView(R.id.et_hourwork_note)
    EditText etHourworkNote;

    @Override
    public int getLayoutId() {
        return R.layout.activity_point_record;
    }

    @Override
    public void initView() {
        // The layout is shared with other record screens, so only the advance section is left
        // visible.
        llRecordCover.setVisibility(View.GONE);
        llRecordPoint.setVisibility(View.GONE);
        llRecordRent.setVisibility(View.VISIBLE);
        llRecordHead.setBackgroundColor(Color.parseColor("#ee8f13"));

        // Assumes the starting intent carries extras; without a bundle, getExtras returns null and
        // the next line throws.
        Bundle arg = getIntent().getExtras();
        timeOnClick = arg.getString("time");
        weekData = arg.getString("week");

        tvRecordTime.setText(timeOnClick);
        tvRecordWeek.setText(weekData);


        tvTitle.setText("借支修改");
        tvSubTitle.setText("借支金额");

        setCashAdvanceNum();

    }
    //加载默认项目
    private void loadDefaultProject(String workerId) {
        // Requests only the worker's default project (IsDefault=1); the result fills the fields
        // that saveCashAdvance later sends.
        OkHttpUtils.get().url(urlProjectInfo)
                .addParams("workerid",workerId)
                .addParams("IsDefault","1")
                .build()
                .execute(new GenericsCallback<CurrentProjectInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(),e.toString());
                    }
                    @Override
                    public void onResponse(CurrentProjectInfo currentProjectInfo, int id) {
                        List<CurrentProjectInfo.DataBean> data = currentProjectInfo.getData();
                        // A non-zero code or an empty list leaves the fields and views as they
                        // were.
                        if (currentProjectInfo.getCode() == 0){
                            if (data.size() > 0) {
                                boss = data.get(0).getBoss().toString();
                                projectName = data.get(0).getProjectName().toString();
                                bossTel = data.get(0).getBossTel().toString();

                                tvBoss.setText(boss);
                                tvCurrentProject.setText(projectName);
                                // A null id keeps the previous value instead of overwriting it.
                                if(data.get(0).getProjectId() !=null){
                                    projectId = (String) data.get(0).getProjectId();
                                }
                                if(data.get(0).getPostId() !=null){
                                    postId = (String) data.get(0).getPostId();
                                }
                                KLog.i(boss+"++++"+bossTel+"++++"+projectName);
                            }
                        }
                    }
                });
    }

    private void setCashAdvanceNum() {
        // Recomputes the total on every edit of the amount field; sp3 must already be set before
        // the first change arrives.
        etCashAdvance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String num = etCashAdvance.getText().toString();
                // An empty field shows the formatted zero with a leading minus and stores that
                // value too.
                if (num.isEmpty()) {
                    float numResult = Float.parseFloat("0")*Float.parseFloat("1");
                    String money = "-"+DensityUtils.decimalFormat(numResult);
                    sp3.putString("money",money);
                    tvRecordworkTotal.setText(money);

                } else {
                    float  a;
                    // Input that does not parse, such as ".", returns early and leaves the last
                    // total and stored value unchanged.
                    try {
                        a = Float.parseFloat(num);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Multiplying by 1 keeps the amount as is; for input 25 the total becomes "-"
                    // followed by DensityUtils.decimalFormat(25).
                    float numResult = a*Float.parseFloat("1");
                    String money = "-"+DensityUtils.decimalFormat(numResult);
                    sp3.putString("money",money);
                    tvRecordworkTotal.setText(money);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Initial total is "0.00" while the unit field is empty; otherwise it is the value last
        // stored under "money".
        if (etCashAdvanceUnit.getText().toString().isEmpty()) {
            tvRecordworkTotal.setText("0.00");
        } else {
            tvRecordworkTotal.setText(sp3.getString("money"));
        }
    }

    private void saveCashAdvance() {
        String cashAdvance = etCashAdvance.getText().toString();
        // Rebuilds the date from characters 0-3, 5-6 and 8-9 of intTime joined by hyphens,
        // replacing whatever separators sit at positions 4 and 7. A shorter string throws
        // StringIndexOutOfBoundsException.
        String data = intTime.substring(0,4)+"-"+intTime.substring(5,7)+"-"+intTime.substring(8,10);
       // Reads boss from the view, not the field, so a name picked in onActivityResult is the one
       // that gets sent.
       String boss = tvBoss.getText().toString().trim();
        String currentProject = tvCurrentProject.getText().toString().trim();
        String belongNote = etHourworkNote.getText().toString();

        // Checks run in order: empty amount, then missing boss, phone or project, then a
        // non-numeric amount. Each failure shows a toast and sends nothing.
        if(cashAdvance.isEmpty()){
            UiUtils.showToast(MyApp.getContext(),"请输入借支金额");
            return;
        }
        if (boss.isEmpty() || bossTel.isEmpty() || currentProject.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(),"输入完整的所在项目信息");
            return;
        }

        float  a;
        try {
            a = Float.parseFloat(cashAdvance);
        } catch (NumberFormatException e) {
            UiUtils.showToast(MyApp.getContext(),"请输入借支金额");
            return;
        }
        // money is the float's string form, so input "12" sends unit "-12" but money "-12.0",
        // while input "12.5" sends "-12.5" for both.
        float numResult = a*Float.parseFloat("1");
        String money = ""+numResult;

        // The dialog is closed by the error callback and by response codes 0 and 500.
        UiUtils.showLoadingDialog(context, "正在保存...", false);

        OkHttpUtils.get().url(urlInsertAccountInfo)
                .addParams("Boss",boss)
                .addParams("BossTel",bossTel)
                .addParams("ProjectName",currentProject)
                .addParams("userid",userID)
                .addParams("type","3")
                .addParams("unit","-"+cashAdvance)
                .addParams("money","-"+money)
                .addParams("costgenerationdate",data)
                .addParams("postId",postId)
                .addParams("number","1")
                .addParams("description",belongNote)
                .addParams("ProjectId",projectId)
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(),"保存失败，请检查网络！");
                        UiUtils.cancelDialog();
                    }
                    @Override
                    public void onResponse(NormalStringBean stringBean, int id) {
                        if (stringBean.getCode() == 0) {
                            UiUtils.showToast(MyApp.getContext(),"保存成功");
                            UiUtils.cancelDialog();
                            // Only code 0 closes this screen; code 500 shows the server's message
                            // and leaves the form open for another try.
                            RentRecordActivity.this.finish();
                        } else if (stringBean.getCode() == 500) {
                            UiUtils.showToast(MyApp.getContext(),stringBean.getErrmsg());
                            UiUtils.cancelDialog();
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        rlCurrentProject.setOnClickListener(listener);
        btSave.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_current_project:
                    // Request code 3 marks the project picker's result for onActivityResult.
                    startActivityForResult(new Intent(context, AddProjectAddress.class), 3);
                    break;
                case R.id.btn_save_record_work:
                    saveCashAdvance();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns no Intent, so nothing changes.
        if (data == null || "".equals(data)) {
            return;
        }
        // Extras are read for any request code, so bossTel, projectId and postId change even
        // though only request 3 updates the visible boss and project.
        String boss = data.getExtras().getString("boss");
        bossTel = data.getExtras().getString("bossTel");
        String projectName = data.getExtras().getString("projectName");
        if(data.getExtras().getString("projectId")!=null){
            projectId = data.getExtras().getString("projectId");
        }
        if(data.getExtras().getString("postId")!=null){
            postId = data.getExtras().getString("postId");
        }

        if (requestCode == 3) {
            tvBoss.setText(boss);
            tvCurrentProject.setText(projectName);
        }
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initData() {
        // userID comes from preferences; it is sent as workerid when loading the project and as
        // userid when saving.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        sp3 = new SPUtils(RentRecordActivity.this,"money3");

        loadDefaultProject(userID);
        // Read after the first project request starts; that request's callback does not use it.
        intTime = getIntent().getExtras().getString("int_time");
        loadDefaultProject(userID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(StatusBarUtils.isStatusBarExists(this)){
            StatusBarUtils.setColor(this, Color.parseColor("#ee8f13"),0);
        }
        // Page tracking opened here is closed in onStop under the same page name.
        MobclickAgent.onPageStart("借支");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("借支");
        MobclickAgent.onPause(this);
    }
}
