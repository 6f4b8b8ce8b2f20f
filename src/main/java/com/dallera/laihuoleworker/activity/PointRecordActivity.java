/*
 * Lets a worker record one day-rate ("点工") entry for the date passed in the starting Intent. The
 * wage typed into a field times a duration picked from a half-day list gives the total, which is
 * shown and also saved under "money" in the "money1" preferences. The boss and project come either
 * from a default-project request made in onResume or from the screen started with request code 1.
 * That screen's result sets projectChosen, so later resumes stop loading the default. Saving
 * checks wage, duration and the project labels, then sends everything as query parameters of one
 * GET request and closes the screen when the server answers with code 0.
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

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PointRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_record_week)
    TextView tvRecordWeek;
    @BindView(R.id.tv_record_subtitle)
    TextView tvSubTitle;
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
    @BindView(R.id.et_cash_advance_unit)
    EditText etCashAdvanceUnit;
    @BindView(R.id.tv_choose_time)
    TextView tvChoossTime;
    @BindView(R.id.tv_choose_boss)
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
     * Set to this in initData; the picker sheet, the project screen Intent and the loading dialog
     * all use it, so it stays null until initData has run.
     */
    private Context context;
    /**
     * Duration choices for the picker sheet, filled in initData with fourteen entries from "0.5天"
     * to "7.0天" in half-day steps.
     */
    private List<String> time;
    /**
     * Preferences named by Apn.USERID, read once in initData for the user ID sent with both
     * requests.
     */
    private SPUtils sp;
    private String userID;
    /**
     * Preferences named "money1"; every total computed by the text watchers is written here under
     * "money" and read back by setHourWorkNum when both inputs already hold text.
     */
    private SPUtils sp1;
    /**
     * Total sent with the save request, computed afresh from wage and duration on each save rather
     * than taken from the displayed total.
     */
    private String money;
    private String urlInsertAccountInfo = Apn.SERVERURL + Apn.INSERTACCOUNTINFO2;
    /**
     * Date in "yyyy-MM-dd" form built in initData from the "int_time" extra and sent as
     * costgenerationdate.
     */
    private String costgenerationdate;
    private String timeOnClick;
    private String weekData;
    private String intTime;
    private String urlProjectInfo = Apn.SERVERURL + Apn.GETPROJECTINFO3;
    /**
     * Project details start empty and are replaced by the default-project response or by the
     * project screen's result.
     */
    private String boss = "";
    private String bossTel = "";
    private String projectName = "";
    private String projectId = "";
    private String postId = "";
    /**
     * Becomes true once any result Intent arrives in onActivityResult; onResume then skips loading
     * the default project so the chosen one is not overwritten.
     */
    private boolean projectChosen = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_point_record;
    }

    @Override
    public void initView() {
        // The layout holds three record sections; only the day-rate section stays visible on this
        // screen.
        llRecordCover.setVisibility(View.GONE);
        llRecordPoint.setVisibility(View.VISIBLE);
        llRecordRent.setVisibility(View.GONE);
        llRecordHead.setBackgroundColor(getResources().getColor(R.color.n11));
        // The starting Intent must carry extras; "time" and "week" are only displayed here, while
        // the request date comes from "int_time" in initData.
        timeOnClick = getIntent().getExtras().getString("time");
        weekData = getIntent().getExtras().getString("week");
        tvRecordTime.setText(timeOnClick);
        tvRecordWeek.setText(weekData);
        tvTitle.setText("点工修改");
        tvSubTitle.setText("点工工钱");
        setHourWorkNum();
    }

    @Override
    public void initListener() {
        tvChoossTime.setOnClickListener(listener);
        rlCurrentProject.setOnClickListener(listener);
        btSave.setOnClickListener(listener);
    }

    //事件监听器
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The three clickable views share this listener; processClick from the base class is
            // left empty.
            switch (view.getId()) {
                case R.id.tv_choose_time:
                    // Shows the fourteen half-day options; picking one writes its text into
                    // tvChoossTime, which fires the duration watcher and so recomputes the total.
                    DialogUIUtils.showCenterSheet(context, time, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            tvChoossTime.setText(text);
                        }
                    }).show();
                    break;
                case R.id.rl_current_project:
                    // Request code 1 is the only code for which onActivityResult copies the
                    // returned boss and project into the visible labels.
                    startActivityForResult(new Intent(context, AddProjectAddress.class), 1);
                    break;
                case R.id.btn_save_record_work:
                    saveHourWorkInfo();
                    break;

            }
        }
    };

    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result, whatever its request or result code, counts as a chosen project;
        // data.getExtras() must then be non-null.
        if (data != null && !"".equals(data)) {
            projectChosen = true;
            boss = data.getExtras().getString("boss");
            bossTel = data.getExtras().getString("bossTel");
            projectName = data.getExtras().getString("projectName");
            KLog.i(boss + "+" + bossTel + "+" + projectName);
            // projectId and postId are replaced only when the result carries them; otherwise the
            // values from the default-project response remain.
            if (data.getExtras().getString("projectId") != null) {
                projectId = data.getExtras().getString("projectId");
                KLog.i(projectId);
            }
            if (data.getExtras().getString("postId") != null) {
                postId = data.getExtras().getString("postId");
                KLog.i(postId);
            }
            // The fields above are set for any request code, but the labels only for request code
            // 1; saveHourWorkInfo reads boss and project name from these labels.
            if (requestCode == 1) {
                tvBoss.setText(boss);
                tvCurrentProject.setText(projectName);
            }
        }
    }

    @Override
    public void initData() {
        context = this;
        // userID comes from preferences whose file name and key are both Apn.USERID.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        sp1 = new SPUtils(this, "money1");
        time = new ArrayList<String>();
        // i runs from 1 to 14 and i * 0.5 is a double, so whole days read "1.0天", "2.0天" and so
        // on.
        for (int i = 1; i < 15; i++) {
            time.add(i * 0.5 + "天");
        }
        DialogUIUtils.init(context);
        intTime = getIntent().getExtras().getString("int_time");
        //请求接口参数
        String forRequestTime = intTime.substring(0, 4);
        forRequestTime += "-";
        forRequestTime += intTime.substring(5, 7);
        forRequestTime += "-";
        forRequestTime += intTime.substring(8, 10);
        costgenerationdate = forRequestTime;
        setHourWorkNum();
    }

    //项目默认信息
    private void loadDefaultProject(String id) {
        // Asks the server for the worker's default project (IsDefault=1); onResume calls this
        // until a project has been chosen.
        OkHttpUtils.get()
                .url(urlProjectInfo)
                .addParams("workerid", id)
                .addParams("IsDefault", "1")
                .build()
                .execute(new GenericsCallback<CurrentProjectInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the exception text is shown; labels and fields keep
                        // their previous values.
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(CurrentProjectInfo response, int id) {
                        List<CurrentProjectInfo.DataBean> data = response.getData();
                        // Only the first entry is used, and only when code is 0 and the list is
                        // non-empty; any other response leaves everything unchanged.
                        if (response.getCode() == 0 && data.size() > 0) {
                            boss = data.get(0).getBoss().toString();
                            projectName = data.get(0).getProjectName().toString();
                            bossTel = data.get(0).getBossTel().toString();
                            tvBoss.setText(boss);
                            tvCurrentProject.setText(projectName);
                            // projectId and postId are cast to String and stay as they were when
                            // the server omits them.
                            if (data.get(0).getProjectId() != null) {
                                projectId = (String) data.get(0).getProjectId();

                            }
                            if (data.get(0).getPostId() != null) {
                                postId = (String) data.get(0).getPostId();
                            }
                            KLog.i(boss + "++++" + bossTel + "++++" + projectName);
                        }
                    }
                });
    }

    /**
     * 计算工时总额
     */
    private void setHourWorkNum() {
        // Two watchers, one on the wage field and one on the duration label, compute the same
        // total, so editing either input updates it: wage times duration, with an empty input
        // counted as zero.
        etCashAdvanceUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String unit = etCashAdvanceUnit.getText().toString();
                // The duration text loses its "小时" or "天" suffix so that only the number is
                // parsed, e.g. "1.5天" becomes "1.5".
                String times = tvChoossTime.getText().toString().replace("小时", "").replace("天", "");
                // The four branches cover each input being empty or not; any branch with an empty
                // side multiplies by zero.
                if (unit.isEmpty() && times.isEmpty()) {
                    String moneys = DensityUtils.decimalFormat(Float.parseFloat("0.0") * Float.parseFloat("0.0"));
                    sp1.putString("money", moneys);
                    tvRecordworkTotal.setText(moneys);
                } else if (unit.isEmpty() && !times.isEmpty()) {
                    String moneys = DensityUtils.decimalFormat(Float.parseFloat("0.0") * Float.parseFloat(times));
                    sp1.putString("money", moneys);
                    tvRecordworkTotal.setText(moneys);
                } else if (!unit.isEmpty() && times.isEmpty()) {
                    String moneys = DensityUtils.decimalFormat(DensityUtils.parseOrZero(unit) * Float.parseFloat("0.0"));
                    sp1.putString("money", moneys);
                    tvRecordworkTotal.setText(moneys);
                } else {
                    // Example: wage "200" and duration "1.5天" give 200 × 1.5 = 300.0, which
                    // decimalFormat formats before it is stored under "money" and shown.
                    String moneys = DensityUtils.decimalFormat(DensityUtils.parseOrZero(unit) * Float.parseFloat(times));
                    sp1.putString("money", moneys);
                    tvRecordworkTotal.setText(moneys);
                }
            }
        });
        // Mirror of the wage watcher, fired when the picker sets the duration text.
        tvChoossTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String unit = etCashAdvanceUnit.getText().toString();
                String times = tvChoossTime.getText().toString().replace("小时", "").replace("天", "");
                if (unit.isEmpty() && times.isEmpty()) {
                    String moneys = DensityUtils.decimalFormat(Float.parseFloat("0") * Float.parseFloat("0"));
                    sp1.putString("money", moneys);
                    tvRecordworkTotal.setText(moneys);
                } else if (unit.isEmpty() && !times.isEmpty()) {
                    String moneys = DensityUtils.decimalFormat(Float.parseFloat("0.0") * Float.parseFloat(times));
                    sp1.putString("money", moneys);
                    tvRecordworkTotal.setText(moneys);
                } else if (times.isEmpty() && !unit.isEmpty()) {
                    String moneys = DensityUtils.decimalFormat(DensityUtils.parseOrZero(unit) * Float.parseFloat("0"));
                    sp1.putString("money", moneys);
                    tvRecordworkTotal.setText(moneys);
                } else {
                    String moneys = DensityUtils.decimalFormat(DensityUtils.parseOrZero(unit) * Float.parseFloat(times));
                    sp1.putString("money", moneys);
                    tvRecordworkTotal.setText(moneys);
                }
            }
        });
        // Before any edit, the total shows "0.00" unless both inputs already hold text, in which
        // case the last stored total is shown.
        if (etCashAdvanceUnit.getText().toString().isEmpty() || tvChoossTime.getText().toString().isEmpty()) {
            tvRecordworkTotal.setText("0.00");
        } else {
            tvRecordworkTotal.setText(sp1.getString("money"));
        }
    }

    /**
     * 保存点工记录
     */
    private void saveHourWorkInfo() {
        // Reads the inputs and checks them in order: wage, then duration, then the boss and
        // project labels. The first failing check shows its own toast and nothing is sent.
        String hourDes = etHourworkNote.getText().toString();
        String cashUnit = etCashAdvanceUnit.getText().toString();
        String times = tvChoossTime.getText().toString().replace("小时", "").replace("天", "");
        // These locals shadow the fields: boss and project name come from the visible labels,
        // trimmed, while bossTel, projectId and postId come from the fields.
        String boss = tvBoss.getText().toString().trim();
        String projectName = tvCurrentProject.getText().toString().trim();
        if (cashUnit.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入工资标准");
            return;
        } else if (times.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请选择上班时长");
            return;
        } else if (!boss.isEmpty() && !projectName.isEmpty()) {
            // The sent total is the raw float turned into a string, e.g. 200 × 1.5 gives "300.0",
            // without the decimalFormat used on screen.
            money = "" + DensityUtils.parseOrZero(cashUnit) * Float.parseFloat(times);
            UiUtils.showLoadingDialog(context, "正在保存...", false);
            KLog.i(boss + "+" + bossTel + "+" + projectName + "+" + userID + "+" + cashUnit + "+" + money + "+" + costgenerationdate + "+" + postId + "+" + times + "+" + hourDes + "+" + projectId);

            // type is always "1" here; unit carries the wage as typed and number carries the
            // duration without its suffix.
            OkHttpUtils.get().url(urlInsertAccountInfo)
                    .addParams("Boss", boss)
                    .addParams("BossTel", bossTel)
                    .addParams("ProjectName", projectName)
                    .addParams("userid", userID)
                    .addParams("type", "1")
                    .addParams("unit", cashUnit)
                    .addParams("money", money)
                    .addParams("costgenerationdate", costgenerationdate)
                    .addParams("postId", postId)
                    .addParams("number", times)
                    .addParams("description", hourDes)
                    .addParams("ProjectId", projectId)
                    .build()
                    .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(MyApp.getContext(), "保存失败，请检查网络！");
                            UiUtils.cancelDialog();
                        }

                        @Override
                        public void onResponse(NormalStringBean response, int id) {
                            // The loading dialog is dismissed in every branch; only code 0 closes
                            // the screen, and code 500 shows the server's own message.
                            if (response.getCode() == 0) {
                                UiUtils.showToast(MyApp.getContext(), "保存成功");
                                UiUtils.cancelDialog();
                                finish();
                            } else if (response.getCode() == 500) {
                                UiUtils.showToast(MyApp.getContext(), response.getErrmsg());
                                UiUtils.cancelDialog();
                            } else {
                                UiUtils.showToast(MyApp.getContext(), "保存失败");
                                UiUtils.cancelDialog();
                            }
                        }

                    });

        } else {
            UiUtils.showToast(MyApp.getContext(), "输入完整的所在项目信息");
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is tinted only when one exists.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#589ff4"), 0);
        }
        MobclickAgent.onPageStart("点工");
        MobclickAgent.onResume(this);//友盟统计
        // When the project screen returns, onActivityResult runs before onResume, so projectChosen
        // is already set and the default request does not overwrite the chosen project.
        if (!projectChosen) loadDefaultProject(userID);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the analytics page opened in onResume under the same name.
        MobclickAgent.onPageEnd("点工");
        MobclickAgent.onPause(this);
    }
}
