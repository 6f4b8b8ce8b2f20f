/*
 * Lets the signed-in user add a worker to their team by the worker's phone number. On start it
 * loads the user's own name, ID card and mobile into fields. On button click it checks the typed
 * number and asks the server whether that number belongs to an account. The response code decides
 * the next step: close, go to manual entry, or, for a known account, submit both people's records,
 * link them, and check whether the worker is enrolled. Every request is asynchronous, and its
 * callback writes fields that later steps read.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.dallera.laihuoleworker.bean.NormalIntBean;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.PhoneExistBean;
import com.dallera.laihuoleworker.bean.WorkerInfo;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DialogUtils;
import com.dallera.laihuoleworker.util.PhoneUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

public class AddWorkerPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_worker_phone)
    EditText etWorkerPhone;
    @BindView(R.id.bt_add_worker_phone)
    Button btAddWorker;
    /**
     * Preferences store named "userID"; the raw id under Apn.USERID is read once in initData.
     */
    private SPUtils sp;
    private String userid;
    /**
     * Raw id cut before its last comma, e.g. "abc,2" becomes "abc"; every call except the profile
     * request sends this form.
     */
    private String useridNoPoint;
    /**
     * Current user's profile values, filled only when the profile response arrives; until then
     * they stay null.
     */
    private String name;
    private String idCard;
    private String phone;
    private String url = Apn.SERVERURL + Apn.GETUSERINFO;
    private AlertDialog menuDialog;
    private String url1 = Apn.SERVERURL + Apn.GETWORKEREXIST;
    private TextView tvAddNow;
    private TextView tvCancle;
    /**
     * Worker details copied from a code-0 existence response and used by the later submit, join
     * and dialog steps.
     */
    private String wUserId;
    private String wName;
    private String wphoneNumb;
    private String wIdcard;
    private String url2 = Apn.SERVER_IWP + Apn.ADDNEWWORKER;
    private String url3 = Apn.SERVER_IWP + Apn.JOINWORKER;
    private static String urlGetWorkerInfo = Apn.SERVER_IWP + Apn.GETWORKERINFORM;
    private Boolean isEnrolled = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_worker_phone;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("添加工人");
    }

    @Override
    public void initData() {
        sp = new SPUtils(context, "userID");
        userid = sp.getString(Apn.USERID);
        // The stored id must contain a comma: with none, lastIndexOf gives -1 and substring(0, -1)
        // throws.
        useridNoPoint = userid.substring(0, userid.lastIndexOf(","));
        KLog.i(useridNoPoint);
        // Starts the profile request; the method returns before name, idCard and phone are set.
        getDataFromNet();
    }

    @Override
    public void initListener() {
        btAddWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                judgePhonenumber();
            }
        });
    }

    private void judgePhonenumber() {
        // Trimmed first, so a number padded with spaces still passes the checks below.
        wphoneNumb = etWorkerPhone.getText().toString().trim();
        if (TextUtils.isEmpty(wphoneNumb)) {
            UiUtils.showToast(getApplicationContext(), "电话号码不能为空");
        } else if (!PhoneUtils.isMobileNO(wphoneNumb)) {
            UiUtils.showToast(getApplicationContext(), "您输入的电话号码有误,请重新输入");
        } else if (wphoneNumb.equals(phone)) {
            UiUtils.showToast(getApplicationContext(), "不能输入本人电话号");
        } else {
            sendPhoneNumber();
        }
    }

    /**
     * Asks the server whether wphoneNumb belongs to an account and branches on the response code;
     * codes not handled below do nothing.
     */
    private void sendPhoneNumber() {
        OkHttpUtils
                .get()
                .url(url1)
                .addParams("mobile", wphoneNumb)
                .build()
                .execute(new GenericsCallback<PhoneExistBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "验证号码失败！");
                        KLog.i(e.getMessage());
                    }

                    @Override
                    public void onResponse(PhoneExistBean response, int id) {
                        // 405 means the account exists but is not certified, so the screen closes
                        // without adding anything.
                        if (response.getCode() == 405) {
                            UiUtils.showToast(context, "该工人尚未通过认证，不能添加。");
                            finish();
                        } else if (response.getCode() == 404) {
                            Intent intent = new Intent(context, AddWorkerRealActivity.class);
                            intent.putExtra("phonenumber", wphoneNumb);
                            startActivity(intent);
                            finish();
                        } else if (response.getCode() == 0) {
                            // Catches the user's own account even when the typed number differed
                            // from the cached profile mobile.
                            if (useridNoPoint.equals(response.getData().getUserid())) {
                                UiUtils.showToast(context, "不能输入本人电话号");
                                return;
                            }
                            wUserId = response.getData().getUserid();
                            wName = response.getData().getName();
                            // Replaces the typed number with the phone the server has on record.
                            wphoneNumb = response.getData().getPhone();
                            wIdcard = response.getData().getIdcard();
                            KLog.i(userid + "+++" + name + "+++" + phone + "+++" + idCard);
                            // Four requests start back to back without waiting for one another:
                            // the user's own record, the worker's record, the team link, then the
                            // enrolment check. Their callbacks arrive in whatever order the
                            // responses do.
                            submitWorker(useridNoPoint, name, phone, idCard);
                            KLog.i(wUserId + "+++" + wName + "+++" + wphoneNumb + "+++" + wIdcard);
                            submitWorker(wUserId, wName, wphoneNumb, wIdcard);
                            joinTeam(useridNoPoint, wUserId);
                            getWorkerInfo(wUserId);
                        } else if (response.getCode() == 500) {
                            UiUtils.showToast(context, "服务器出差中...");
                        }
                    }
                });
    }

    /**************************************************************************
     * ***************************调取得到用户信息接口&&&&&&&&&&&&&&&&&&&&&***********
     ***************************************************************************/
    private void getWorkerInfo(String userId) {
        // Fetches the worker's record. If enrolled, the add is done; otherwise it offers a dialog
        // to continue to the face screen.
        OkHttpUtils.get().addParams("userid", userId)
                .url(urlGetWorkerInfo)
                .build()
                .execute(new GenericsCallback<WorkerInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取工人信息失败。");
                    }

                    @Override
                    public void onResponse(WorkerInfo response, int id) {
                        WorkerInfo.Data data = response.getData();
                        isEnrolled = data.getEnrolled();
                        KLog.i(isEnrolled);
                        if (isEnrolled) {
                            UiUtils.showToast(context, "成功添加工人。");
                            finish();
                        } else {
                            // The custom layout is set on the window after show(), so it replaces
                            // the dialog's default content.
                            menuDialog = new AlertDialog.Builder(AddWorkerPhoneActivity.this,
                                    R.style.MenuDialog).create();
                            DialogUtils.hideBottomBar(menuDialog);
                            menuDialog.show();
                            Window window = menuDialog.getWindow();
                            window.setContentView(R.layout.dialog_add_worker);
                            window.setGravity(Gravity.CENTER);
                            // An outside tap only cancels the dialog; the listener is not called,
                            // so the activity stays open.
                            menuDialog.setCanceledOnTouchOutside(true);

                            tvAddNow = (TextView) window.findViewById(R.id.tv_add_now);
                            tvCancle = (TextView) window.findViewById(R.id.tv_cancle);

                            // Both dialog buttons share one listener, which tells them apart by
                            // view id.
                            tvAddNow.setOnClickListener(listener);
                            tvCancle.setOnClickListener(listener);
                        }
                    }
                });
    }

    /**
     * Links the worker id to the boss id on the server; a non-zero code is ignored and only a
     * failed call shows a toast.
     */
    private void joinTeam(String bossID, String workerID) {
        OkHttpUtils
                .post()
                .url(url3)
                .addParams("bossid", bossID)
                .addParams("workerid", workerID)
                .build()
                .execute(new GenericsCallback<NormalIntBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "关联失败");
                    }

                    @Override
                    public void onResponse(NormalIntBean response, int id) {
                        if (response.getCode() == 0) {
                            KLog.i("关联成功");
                        }
                    }
                });
    }

    /**
     * Posts one person's name, ID card and phone under their user id; used for both the current
     * user and the worker.
     */
    private void submitWorker(String userIdStr, String nameStr, String phoneStr, String idCardStr) {

        OkHttpUtils
                .post()
                .url(url2)
                .addParams("userid", userIdStr)
                .addParams("name", nameStr)
                .addParams("idcard", idCardStr)
                .addParams("phone", phoneStr)
                .build()
                .execute(new GenericsCallback<NormalIntBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "提交用户信息失败");
                    }

                    @Override
                    public void onResponse(NormalIntBean response, int id) {
                        if (response.getCode() == 0) {
                            KLog.i("提交成功！");
                        }
                    }
                });
    }

    /**
     * Loads the current user's profile. Unlike the other calls, it sends the full stored userid,
     * including the part after the comma.
     */
    private void getDataFromNet() {
        KLog.i(userid);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", userid)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build()
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "加载个人信息失败");
                    }

                    @Override
                    public void onResponse(PersonalInfoEntity response, int id) {
                        KLog.d("加载个人信息code--------------" + response.getCode());
                        KLog.d("加载个人信息Data--------------" + response.getData());
                        KLog.d("加载个人信息Errmsg--------------" + response.getErrmsg());
                        PersonalInfoEntity.PersonalInfoData data = response.getData();
                        // With null data the profile fields keep their previous values, which are
                        // null on first load.
                        if (null != data) {
                            name = data.getRealName();
                            idCard = data.getIDCardNo();
                            phone = data.getMobile();
                            KLog.d("name------" + name);
                            KLog.d("IDCard------" + idCard);
                            KLog.d("phone-----" + phone);
                        }
                    }
                });
    }

    /**
     * Left empty; this screen's clicks go through the listeners set in initListener and
     * getWorkerInfo.
     */
    @Override
    public void processClick(View view) {

    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Dismissed before any branch so the dialog window is not left attached when the
            // activity finishes.
            menuDialog.dismiss();
            switch (v.getId()) {
                case R.id.tv_add_now:
                    // Hands the worker id to the face screen with type "other", then closes this
                    // screen.
                    Intent intent = new Intent(context, AddWorkerFaceActivity.class);
                    intent.putExtra("type", "other");
                    intent.putExtra("workerid", wUserId);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.tv_cancle:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Sets a white status bar whenever the screen comes back to the front.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);// 默认透明度为0
        }
        // Page timing opens on resume and closes in onStop.
        MobclickAgent.onPageStart("添加工人_电话");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("添加工人_电话");
        MobclickAgent.onPause(this);
    }
}
