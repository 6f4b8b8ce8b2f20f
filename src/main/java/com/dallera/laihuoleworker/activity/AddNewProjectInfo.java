/*
 * Form for adding or editing a worker's project record: boss name, boss phone, project name and a
 * default flag. The launching Intent's "edit" extra picks the mode, initData fills the fields in
 * edit mode, and the save click checks the input before saveProjectInfo sends a GET request with
 * the values as query parameters. A reply with code 0 posts message 1 to handler, which shows a
 * toast and finishes the activity; other codes give no feedback, and request failures show the
 * exception text. The flags edit and isDefault are strings compared to "0" and "1" throughout.
 */
package com.dallera.laihuoleworker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.PhoneUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

public class AddNewProjectInfo extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_boss_name)
    EditText tvBossName;
    @BindView(R.id.tv_contact)
    EditText tvContact;
    @BindView(R.id.tv_current_project)
    EditText tvCurrentProject;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.iv_isDefault)
    ImageView ivIsDefault;
    @BindView(R.id.tv_isDefault)
    TextView tvIsDefault;
    @BindView(R.id.ll_isDefault)
    LinearLayout llIsDefault;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Read from shared preferences in initData and sent as workerid in both modes.
     */
    private String userID = null;
    /**
     * Mode flag from the Intent, "0" to add and "1" to edit; any other value makes the save click
     * do nothing after its checks pass.
     */
    private String edit;
    /**
     * Set only in edit mode and sent as recordid with the update request.
     */
    private String recordid;
    private String boss;
    private String bossTel;
    private String projectName;
    /**
     * The activity itself, assigned in initData and used for toasts.
     */
    private Context context;
    /**
     * Both URLs are built when the activity is constructed, by joining the server base with an
     * endpoint path.
     */
    private String urlAddProjectInfo = Apn.SERVERURL + Apn.ADDPROJECTINFO;
    private String urlUpdateProjectInfo = Apn.SERVERURL + Apn.MODIFYPROJECTINFO;
    /**
     * Default flag as "0" or "1"; starts at "0" for new records and is toggled by the default row.
     */
    private String isDefault = "0";
    private SPUtils sp;
    /**
     * Stays empty when adding; in edit mode it comes from the Intent and is sent as ProjectId.
     */
    private String projectId = "";

    @Override
    public void initView() {
        tvTitle.setText("添加新项目");

        StatusBarUtils.setStatusBarLightMode(getWindow());

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {

            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("添加项目信息");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("添加项目信息");
        MobclickAgent.onPause(this);

    }

    @Override
    public void initData() {
        context = this;

        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);

        //edit=0为添加；edit=1为编辑
        edit = getIntent().getStringExtra("edit");
        // Assumes the Intent carries "edit"; without it this comparison throws a
        // NullPointerException.
        if (edit.equals("1")) {
            tvTitle.setText("编辑");

            //加载先前已经填写的数据，使得输入框有数据
            recordid = getIntent().getStringExtra("recordid");
            boss = getIntent().getStringExtra("boss");
            bossTel = getIntent().getStringExtra("bossTel");
            projectName = getIntent().getStringExtra("projectName");
            isDefault = getIntent().getStringExtra("isDefault");
            projectId = getIntent().getStringExtra("projectId");

            tvBossName.setText(boss);
            tvContact.setText(bossTel);
            tvCurrentProject.setText(projectName);
            // In edit mode isDefault must be a non-null string; a value other than "0" or "1"
            // leaves the indicator as the layout draws it and also makes the toggle ignore taps.
            if (isDefault.equals("0")) {
                ivIsDefault.setImageResource(R.drawable.oval);
                tvIsDefault.setTextColor(Color.parseColor("#6b6b6b"));
            } else if (isDefault.equals("1")) {
                tvIsDefault.setTextColor(Color.parseColor("#158bf0"));
                ivIsDefault.setImageResource(R.drawable.oval_s);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    @OnClick({R.id.ll_isDefault, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_isDefault:
                // Flips between "0" (grey text, oval icon) and "1" (blue text, oval_s icon),
                // keeping the icon, text color and flag in step.
                if (isDefault.equals("0")) {
                    tvIsDefault.setTextColor(Color.parseColor("#158bf0"));
                    ivIsDefault.setImageResource(R.drawable.oval_s);
                    isDefault = "1";
                } else if (isDefault.equals("1")) {
                    ivIsDefault.setImageResource(R.drawable.oval);
                    tvIsDefault.setTextColor(Color.parseColor("#6b6b6b"));
                    isDefault = "0";
                }
                break;
            case R.id.btn_save:

                // Trimmed so input made only of spaces counts as empty.
                String boss = tvBossName.getText().toString().trim();
                String phone = tvContact.getText().toString().trim();
                String projectName = tvCurrentProject.getText().toString().trim();

                // Checks run in field order and stop at the first empty field, so only one toast
                // appears per tap.
                if (TextUtils.isEmpty(boss)) {
                    UiUtils.showToast(context, "请输入项目负责人姓名！");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    UiUtils.showToast(context, "请输入项目负责人联系方式！");
                    return;
                }
                if (TextUtils.isEmpty(projectName)) {
                    UiUtils.showToast(context, "请输入所在项目名称！");
                    return;
                }

                // The phone format is checked only after all three fields are filled; an invalid
                // number blocks saving with a toast.
                boolean mobileNO = PhoneUtils.isMobileNO(phone);
                if (mobileNO) {
                    if (edit.equals("0")) {
                        saveProjectInfo(urlAddProjectInfo, boss, phone, projectName, isDefault);
                    } else if (edit.equals("1")) {
                        saveProjectInfo(urlUpdateProjectInfo, boss, phone, projectName, isDefault);
                    }
                } else {
                    UiUtils.showToast(context, "手机号码有误！");
                }
                break;

        }
    }

    private void saveProjectInfo(String url, String boss, String bossTel, String projectName, String isDefault) {
        // Branches on edit again rather than on the URL; the two modes differ only in that updates
        // also send recordid and ProjectId.
        if (edit.equals("0")) {
            // Values go out as GET query parameters; the anonymous callback subclass fixes the
            // type argument, so GenericsCallback can parse the body as Response through Gson.
            OkHttpUtils
                    .get()
                    .url(url)
                    .addParams("workerid", userID)
                    .addParams("Boss", boss)
                    .addParams("BossTel", bossTel)
                    .addParams("ProjectName", projectName)
                    .addParams("IsDefault", isDefault)
                    .build()
                    .execute(new GenericsCallback<com.dallera.laihuoleworker.bean.Response>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Uses the application context, which outlives this activity, and
                            // shows the raw exception text.
                            UiUtils.showToast(MyApp.getContext(), e.toString());

                        }

                        @Override
                        public void onResponse(com.dallera.laihuoleworker.bean.Response response, int i) {

                            // Only code 0 counts as success; any other code is dropped with no
                            // message to the user.
                            if (response.getCode() == 0) {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }
                    });
        } else if (edit.equals("1")) {
            OkHttpUtils
                    .get()
                    .url(url)
                    .addParams("recordid", recordid)
                    .addParams("workerid", userID)
                    .addParams("Boss", boss)
                    .addParams("BossTel", bossTel)
                    .addParams("ProjectName", projectName)
                    .addParams("IsDefault", isDefault)
                    .addParams("ProjectId", projectId)
                    .build()
                    .execute(new GenericsCallback<com.dallera.laihuoleworker.bean.Response>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            UiUtils.showToast(MyApp.getContext(), e.toString());
                        }

                        @Override
                        public void onResponse(com.dallera.laihuoleworker.bean.Response response, int i) {
                            if (response.getCode() == 0) {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }
                    });
        }
    }

    /**
     * Created with no Looper argument, so it is tied to the Looper of the thread that builds the
     * activity; message 1 is handled there by a toast and finish.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UiUtils.showToast(context, "保存成功！");
                finish();
            }
        }
    };

}
