/*
 * Shows one saved work record for editing and sends the edited values back to the server. The
 * record kind comes from the intent extra "workkind": "1" hourly work, "2" contract work, anything
 * else a cash advance. judgeWorkKind shows the matching input panel, and addData loads the record
 * by "recordid" and fills the fields. Text watchers recompute the money label whenever a rate,
 * quantity or amount changes. saveChanged validates the inputs for the current kind and calls
 * updateWorkAccount, which closes the screen only when the server replies with code 0.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.RecordWorkChangeEntity1;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DensityUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The fields below are bound by ButterKnife in onCreate. The three LinearLayouts are mutually
 * exclusive panels: only the one for the current record kind is visible.
 */
public class RecordChangeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_record_change_date)
    TextView tvRecordChangeDate;
    @BindView(R.id.tv_record_change_week)
    TextView tvRecordChangeWeek;
    @BindView(R.id.tv_record_change_money)
    TextView tvMoney;
    @BindView(R.id.tv_record_change_money_kind)
    TextView tvMoneyKind;
    @BindView(R.id.ll_cash_advance)
    LinearLayout ll_cash_advance;
    @BindView(R.id.ll_contractor)
    LinearLayout ll_contractor;
    @BindView(R.id.ll_hourwork)
    LinearLayout ll_hourwork;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_hourwork_time)
    TextView tvHourworkTime;
    @BindView(R.id.et_cash_advance_unit)
    EditText etCashChangeUnit;
    @BindView(R.id.et_contractor_unit)
    EditText etContractorChangeUnit;
    @BindView(R.id.et_contractor_num)
    EditText etContractorChangeNum;
    @BindView(R.id.et_cash_advance)
    EditText etChangeCashAdvance;
    @BindView(R.id.tv_leader)
    TextView tvLeader;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.current_project)
    TextView currentProject;
    @BindView(R.id.tv_current_project)
    TextView tvCurrentProject;
    @BindView(R.id.rl_current_project)
    RelativeLayout rlCurrentProject;
    /**
     * Choices for the hourly duration picker, built in initData and shown by getWorkTime.
     */
    private List<String> time;
    /**
     * Endpoint that loads one record by id, used by addData.
     */
    private String url = Apn.SERVERURL+Apn.FINDACCOUNTBYRECORDID;
    /**
     * Endpoint that saves the edited record, used by updateWorkAccount.
     */
    private String url2 = Apn.SERVERURL+Apn.UDATEACCOUNTINFO;
    /**
     * The record kind string from the intent. It drives the panel layout, the validation messages
     * in saveChanged and the "type" parameter sent on save.
     */
    private String type = null;
    private String recordid = null;
    private Context context = this;
    /**
     * Set from the result of the last save request, and read only inside that request's callback.
     */
    private  boolean issave = true;
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        type = getIntent().getExtras().getString("workkind");
        String time = getIntent().getExtras().getString("time");
        recordid = getIntent().getExtras().getString("recordid");

        // The layout is chosen from the intent extra before the network load. This way the right
        // panel is visible even if the load fails or returns no data.
        judgeWorkKind(type);
        addData(recordid);
        // The date comes straight from the intent and is not taken from the server response.
        tvRecordChangeDate.setText(time);
        listner();
    }

    private void listner() {
        rlCurrentProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is matched in onActivityResult to copy the chosen project's
                // details into this screen.
                Intent intent = new Intent(context,AddProjectAddress.class);
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras are read before requestCode is checked, so any result that carries data needs
        // an extras bundle.
        if(data != null && !"".equals(data)){
            String boss = data.getExtras().getString("boss");
            String bossTel = data.getExtras().getString("bossTel");
            String projectName = data.getExtras().getString("projectName");
            if (requestCode == 1){
                // Only the labels change here. The new boss, phone and project name reach the
                // server only when updateWorkAccount reads these labels on save.
                tvLeader.setText(boss);
                tvContact.setText(bossTel);
                currentProject.setText(projectName);

            }
        }
    }

    /**
     * Sends an asynchronous GET with the record id. The callback fills the form, or only logs if
     * the request fails.
     */
    private void addData(String recordid) {
        OkHttpUtils
                .get()
                .url(url)
                .addParams("recordid",recordid)
                .build()
                .execute(new GenericsCallback<RecordWorkChangeEntity1>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("加载记工修改页面数据Exception" + e);
                    }

                    @Override
                    public void onResponse(RecordWorkChangeEntity1 response, int id) {
                        KLog.d("加载记工修改页面数据code--------------" + response.getCode());
                        KLog.d("加载记工修改页面数据Data--------------" + response.getData());
                        KLog.d("加载记工修改页面数据errmsg-------------" + response.getErrmsg());
                        RecordWorkChangeEntity1.DataBean data = response.getData();
                        // A response with no data leaves the form as judgeWorkKind set it, with
                        // the money label empty.
                        if (data == null) {
                            return;
                        }
                        tvRecordChangeWeek.setText(data.getDayOfWeek());
                        tvMoney.setText(data.getMoney());
                        if (data.getDescription() != null){
                            etRemark.setText(""+data.getDescription());
                        }
                        // This local int shadows the String field type. It comes from the server,
                        // so the branch below follows the server's kind and not the intent's.
                        int type = data.getType();
                        tvLeader.setText(data.getBoss());
                        tvContact.setText(data.getBossTel());
                        currentProject.setText(data.getProjectName());
                        // If the watchers from initListener are already attached, these setText
                        // calls fire them, and tvMoney is recomputed from the fields. For example,
                        // unit "200" then number "1.5" gives 200 × 1.5 = 300, which replaces the
                        // server's money value.
                        if(type ==1){
                            etCashChangeUnit.setText(data.getUnit());
                            tvHourworkTime.setText(data.getNumber());
                        }else if (type ==2){
                            etContractorChangeUnit.setText(data.getUnit());
                            etContractorChangeNum.setText(data.getNumber());
                        }else {
                            // For a cash advance, the money value itself fills the amount box, so
                            // its watcher recomputes the signed display.
                            etChangeCashAdvance.setText(data.getMoney());
                        }
                    }
                });

    }

    /**
     * Any value other than "1" or "2", including "3", falls through to the cash-advance layout.
     */
    private void judgeWorkKind(String workkind) {
        if(workkind.equals("1")){
            tvTitle.setText("点工修改");
            tvMoneyKind.setText("点工工钱");
            ll_hourwork.setVisibility(View.VISIBLE);
            ll_contractor.setVisibility(View.GONE);
            ll_cash_advance.setVisibility(View.GONE);
        }else if (workkind.equals("2")){
            tvTitle.setText("包工修改");
            tvMoneyKind.setText("包工工钱");
            ll_hourwork.setVisibility(View.GONE);
            ll_contractor.setVisibility(View.VISIBLE);
            ll_cash_advance.setVisibility(View.GONE);

        }else {
            tvTitle.setText("借支修改");
            tvMoneyKind.setText("借支金额");
            ll_hourwork.setVisibility(View.GONE);
            ll_contractor.setVisibility(View.GONE);
            ll_cash_advance.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initListener() {
        // The hourly-work watchers on the rate box and the duration label share the same logic. An
        // empty side counts as 0. The duration text has "小时" and "天" stripped, and the rest goes
        // to Float.parseFloat, so it must be numeric: "1.5天" becomes 1.5, and a rate of "200" then
        // gives decimalFormat(300).
        etCashChangeUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    if (etCashChangeUnit.getText().toString().isEmpty() && tvHourworkTime.getText().toString().isEmpty()) {
                        String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * Float.parseFloat("0"));
                        tvMoney.setText(twoDecimal);
                    } else if (!etCashChangeUnit.getText().toString().isEmpty() && tvHourworkTime.getText().toString().isEmpty()) {
                        // The rate goes through DensityUtils.parseOrZero, but the duration is
                        // parsed with Float.parseFloat in the branches below.
                        String twoDecimal = DensityUtils.decimalFormat(DensityUtils.parseOrZero(etCashChangeUnit.getText().toString()) * Float.parseFloat("0"));
                        tvMoney.setText(twoDecimal);
                    } else if (etCashChangeUnit.getText().toString().isEmpty() && !tvHourworkTime.getText().toString().isEmpty()) {
                        String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * Float.parseFloat(tvHourworkTime.getText().toString().replace("小时", "").replace("天", "")));
                        tvMoney.setText(twoDecimal);
                    } else {
                        String twoDecimal = DensityUtils.decimalFormat(DensityUtils.parseOrZero(etCashChangeUnit.getText().toString()) * Float.parseFloat(tvHourworkTime.getText().toString().replace("小时", "").replace("天", "")));
                        tvMoney.setText(twoDecimal);
                    }
            }
        });
        // The duration label is set by getWorkTime and by addData. Each change re-runs the same
        // rate × duration computation as the rate watcher above.
        tvHourworkTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCashChangeUnit.getText().toString().isEmpty() && tvHourworkTime.getText().toString().isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * Float.parseFloat("0"));
                    tvMoney.setText(twoDecimal);
                } else if (!etCashChangeUnit.getText().toString().isEmpty() && tvHourworkTime.getText().toString().isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(DensityUtils.parseOrZero(etCashChangeUnit.getText().toString()) * Float.parseFloat("0"));
                    tvMoney.setText(twoDecimal);
                } else if (etCashChangeUnit.getText().toString().isEmpty() && !tvHourworkTime.getText().toString().isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * Float.parseFloat(tvHourworkTime.getText().toString().replace("小时", "").replace("天", "")));
                    tvMoney.setText(twoDecimal);
                } else {
                    String twoDecimal = DensityUtils.decimalFormat(DensityUtils.parseOrZero(etCashChangeUnit.getText().toString()) * Float.parseFloat(tvHourworkTime.getText().toString().replace("小时", "").replace("天", "")));
                    tvMoney.setText(twoDecimal);
                }
            }
        });
        // Contract work: money is unit price × quantity, with an empty field taken as 0. Both
        // operands go through parseOrZero. For example, "12.5" × "8" gives decimalFormat(100).
        etContractorChangeUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are re-read from the views rather than from s, so whichever box
                // changed, the product uses the current value of both.
                String changeUnit = etContractorChangeUnit.getText().toString();
                String changeNum = etContractorChangeNum.getText().toString();
                if (changeUnit.isEmpty() && changeNum.isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * Float.parseFloat("0"));
                    tvMoney.setText(twoDecimal);
                } else if (changeUnit.isEmpty() && !changeNum.isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * DensityUtils.parseOrZero(changeNum));
                    tvMoney.setText(twoDecimal);
                } else if (!changeUnit.isEmpty() && changeNum.isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(DensityUtils.parseOrZero(changeUnit) * Float.parseFloat("0"));
                    tvMoney.setText(twoDecimal);
                } else {
                    String twoDecimal = DensityUtils.decimalFormat(DensityUtils.parseOrZero(changeUnit) * DensityUtils.parseOrZero(changeNum));
                    tvMoney.setText(twoDecimal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same computation as the unit-price watcher, so editing either contract field updates the
        // total.
        etContractorChangeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String changeUnit = etContractorChangeUnit.getText().toString();
                String changeNum = etContractorChangeNum.getText().toString();
                if (changeUnit.isEmpty() && changeNum.isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * Float.parseFloat("0"));
                    tvMoney.setText(twoDecimal);
                } else if (changeUnit.isEmpty() && !changeNum.isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * DensityUtils.parseOrZero(changeNum));
                    tvMoney.setText(twoDecimal);
                } else if (!changeUnit.isEmpty() && changeNum.isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(DensityUtils.parseOrZero(changeUnit) * Float.parseFloat("0"));
                    tvMoney.setText(twoDecimal);
                } else {
                    String twoDecimal = DensityUtils.decimalFormat(DensityUtils.parseOrZero(changeUnit) * DensityUtils.parseOrZero(changeNum));
                    tvMoney.setText(twoDecimal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Cash advance: the displayed amount is always shown as negative. "500" and "-500" both
        // display as the formatted -500.
        etChangeCashAdvance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String unit = etChangeCashAdvance.getText().toString();
                // An empty box, or a lone "-" typed as the start of a negative number, shows the
                // formatted zero.
                if (unit.isEmpty()) {
                    String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * Float.parseFloat("1"));
                    tvMoney.setText(twoDecimal);
                } else if(unit.equals("-")){
                    String twoDecimal = DensityUtils.decimalFormat(Float.parseFloat("0") * Float.parseFloat("1"));
                    tvMoney.setText(twoDecimal);

                }else{
                    Float money = DensityUtils.parseOrZero(unit) * Float.parseFloat("1");
                    // When the parsed value is exactly zero, neither branch runs and tvMoney keeps
                    // its previous text.
                    if (money > 0){
                        String twoDecimal = "-"+DensityUtils.decimalFormat(money);
                        tvMoney.setText(twoDecimal);

                    }else if (money < 0){
                        String twoDecimal = DensityUtils.decimalFormat(money);
                        tvMoney.setText(twoDecimal);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // Builds 14 entries, i × 0.5 for i = 1 to 14, joined to "天" as Java double strings:
        // "0.5天", "1.0天", up to "7.0天".
        time = new ArrayList<>();
        for (int i = 1;i<15;i++){
            time.add(i*0.5+"天");
        }
    }

    @Override
    public void processClick(View v) {

    }

    @OnClick(R.id.tv_record_changed_save)
    void saveChanged() {
        // The user id is read from the preferences stored under the Apn.USERID name.
        SPUtils spUtils = new SPUtils(this, Apn.USERID);
        String userId = spUtils.getString(Apn.USERID);
        String remark = etRemark.getText().toString();
        String changeUnit = "";
        String changeNum = "";
        // A type other than "1", "2" or "3" matches no case, so changeUnit stays empty and no
        // toast or request follows.
        switch (type) {
            case "1":
                changeUnit = etCashChangeUnit.getText().toString();
                // The unit suffixes are stripped here as well, so the server receives "1.5" for
                // "1.5天".
                changeNum = tvHourworkTime.getText().toString().replace("小时", "").replace("天", "");
                break;
            case "2":
                changeUnit = etContractorChangeUnit.getText().toString();
                changeNum = etContractorChangeNum.getText().toString();
                break;
            case "3":
                // Every "-" is removed and then exactly one is put in front. Both "500" and "-500"
                // become "-500", so an advance is always saved as a negative unit with number "1".
                String advance = etChangeCashAdvance.getText().toString().replace("-","");
                changeUnit = advance.isEmpty() ? "" : "-"+advance;
                changeNum = "1";
                break;
        }

        // Only empty strings are rejected here. Text such as "abc" passes and is sent as typed,
        // while the money value uses whatever parseOrZero returns for it.
        if (changeUnit.isEmpty()) {
            if (type.equals("1")) {
                UiUtils.showToast(MyApp.getContext(),"工资标准不能为空");
            } else if (type.equals("2")) {
                UiUtils.showToast(MyApp.getContext(),"单价金额不能为空");
            } else if(type.equals("3")){
                UiUtils.showToast(MyApp.getContext(),"借支金额不能为空");
            }
        } else if (changeNum.isEmpty()) {
            if (type.equals("1")) {
                UiUtils.showToast(MyApp.getContext(),"上班时长不能为空");
            } else if (type.equals("2")) {
                UiUtils.showToast(MyApp.getContext(),"数量不能为空");
            }
        }else {
            //修改数据
            updateWorkAccount(userId, remark, changeUnit, changeNum,""+DensityUtils.parseOrZero(changeUnit) * DensityUtils.parseOrZero(changeNum));
            // The loading dialog opens after the request has been enqueued. Both callbacks of
            // updateWorkAccount close it with cancelDialog.
            UiUtils.showLoadingDialog(context, "正在保存", false);
        }
    }

    /**
     * service 修改
     */
    private void updateWorkAccount(final String user_id, final String description, final String unit, final String number, final String money) {
        // Sends a GET with the form values as query parameters. Boss, phone and project come from
        // the labels, so a project picked through AddProjectAddress is saved with the record.
        OkHttpUtils
                .get()
                .url(url2)
                .addParams("recordid", recordid)
                .addParams("Boss", tvLeader.getText().toString().trim())
                .addParams("BossTel", tvContact.getText().toString().trim())
                .addParams("ProjectName",currentProject.getText().toString().trim())
                .addParams("userid",user_id)
                .addParams("type",type)
                .addParams("unit",unit)
                .addParams("money",money)
                .addParams("number",number)
                .addParams("description",description)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport or parsing failure counts as not saved. The screen stays
                        // open for another try.
                        issave = false;
                        KLog.d("修改数据Exception" + e);
                        UiUtils.cancelDialog();
                        UiUtils.showToast(MyApp.getContext(),"修改失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        // Only code 0 counts as success. Any other code keeps the screen open and
                        // shows the failure toast.
                        issave = response.getCode() == 0;
                        KLog.d("修改数据code--------------" + response.getCode());
                        KLog.d("修改数据Data--------------" + response.getData());
                        KLog.d("修改数据errmsg-------------" + response.getErrmsg());
                        UiUtils.cancelDialog();
                        if (issave){
                            UiUtils.showToast(MyApp.getContext(),"修改成功");
                            // The activity closes only after a successful save.
                            finish();
                        }else {
                            UiUtils.showToast(MyApp.getContext(),"修改失败");
                        }
                    }
                });
    }

    @OnClick(R.id.tv_hourwork_time)
    void getWorkTime() {
        // Opens a centered sheet listing the entries from initData.
        DialogUIUtils.showCenterSheet(context, time, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
               // Setting this label fires its watcher, so the money label updates as soon as a
               // duration is picked.
               tvHourworkTime.setText(text);
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views. The views are
        // only usable after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is painted white on every resume, but only on devices where
        // StatusBarUtils reports that a status bar exists.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_changed;
    }
}
