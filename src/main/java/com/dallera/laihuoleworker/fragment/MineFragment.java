/*
 * Builds the worker's personal page: nickname, avatar and certification status are first shown
 * from values cached in the SPUtils store "userinfo", then refreshed by asynchronous requests that
 * rewrite that cache and the bound views. The user id read from the "userID" store is sent with
 * every request. getDataFromNet fills name and IDCard, which the certified-status dialog reads
 * later when it is tapped. Each onResume inserts a page-visit row through JDBCUtils under a new
 * random id with duration 0, and onStop updates that same row with the elapsed milliseconds. The
 * contact sheet leads to a confirm dialog that places a phone call only while CALL_PHONE is
 * granted.
 */
package com.dallera.laihuoleworker.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.CertificateManagementActivity;
import com.dallera.laihuoleworker.activity.CertificationActivity1;
import com.dallera.laihuoleworker.activity.CertificationUnderwayActivity;
import com.dallera.laihuoleworker.activity.FavoriteActivity;
import com.dallera.laihuoleworker.activity.FinishedProjectActivity1;
import com.dallera.laihuoleworker.activity.InformationActivity1;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.MyApplyedPostActivity1;
import com.dallera.laihuoleworker.activity.NewMyShowSecret;
import com.dallera.laihuoleworker.activity.ProcessProjectActivity1;
import com.dallera.laihuoleworker.activity.SettingActivity;
import com.dallera.laihuoleworker.activity.SkillManageActivity1;
import com.dallera.laihuoleworker.activity.WidgetGuidActivity;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.bean.MyContent;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.UserCertificate;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.selectableText.SelectableTextHelper;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.DialogUtils;
import com.dallera.laihuoleworker.util.IntentUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.PhoneUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.view.GlideCircleImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 功能: 我的界面Fragment
 */
public class MineFragment extends BaseFragment {
    //昵称
    @BindView(R.id.mine_nickname_et)
    EditText etNickName;
    //用户名修改按钮
    @BindView(R.id.mine_alter_ib)
    ImageButton ibAlterName;
    //主界面
    public MainActivity mainActivity;
    //认证状态
    @BindView(R.id.mine_certification_status_tv)
    TextView tvCertificationStatus;
    //头像
    @BindView(R.id.mine_avatar_iv)
    ImageView ivAvatar;
    //我的事实ll
    @BindView(R.id.mine_fact_ll)
    LinearLayout mineFactLl;

    /**
     * Nickname edit toggle for alterName: false means the field is disabled and the next tap
     * starts editing; true means the next tap submits.
     */
    private boolean isEditor;
    private String userID;
    /**
     * sp caches the profile values under keys such as "userName", "auditstatus" and "headIcon";
     * sp2 holds only the user id under Apn.USERID.
     */
    private SPUtils sp;
    private SPUtils sp2;
    private Dialog mCameraDialog;
    private SelectableTextHelper mSelectableTextHelper;
    /**
     * Filled by the getDataFromNet response and read when the certified dialog opens, so they stay
     * empty until a response with data has arrived.
     */
    private String name = "";
    private String IDCard = "";
    /**
     * Set by getPerCertificatesPath just before the image is loaded; it always begins with
     * Apn.WEBURL.
     */
    private String IDCardPath;
    @BindView(R.id.iv_call_us)
    ImageView ivCallUs;
    @BindView(R.id.mine_process_rl)
    LinearLayout rlProcess;
    @BindView(R.id.mine_finished_rl)
    LinearLayout rlFinished;
    @BindView(R.id.mine_applyed_post_ll)
    LinearLayout llApplyedPost;
    @BindView(R.id.mine_favorite_ll)
    LinearLayout llFavorite;
    @BindView(R.id.mine_skill_manage)
    LinearLayout llSkillManage;
    @BindView(R.id.mine_setting_ll)
    LinearLayout llSetting;
    @BindView(R.id.mine_certificate_management)
    LinearLayout mineCertificateManagement;
    //   访问网络地址
    private String url = Apn.SERVERURL + Apn.GETMYCONTENT;
    /**
     * url2 takes the nickname POST, url3 returns real name and ID number, url4 returns certificate
     * images.
     */
    private String url2 = Apn.SERVERURL + Apn.MODIFYUSERINFO;
    private String url3 = Apn.SERVERURL + Apn.GETUSERINFO;
    private String url4 = Apn.SERVERURL + Apn.GETUSERCERTIFICATEINFO;

    /**
     * Kept as a field so the second tap in alterName can remove the same watcher it added.
     */
    private TextWatcher textWatcher;
    Unbinder unbinder;
    private TextView tv_phone; // 手机号
    private TextView tv_tell; // 固话
    private TextView tv_qq_number; // QQ号码
    private TextView tv_weixin; // 微信二维码
    private View btn_widget_help; // 小部件帮助按钮
    /**
     * Wall-clock milliseconds taken in onResume and onStop; their difference is the visit duration
     * written in onStop.
     */
    private long startTime, endTime;
    JDBCUtils jdbcUtils;
    /**
     * Captured once per onResume and passed to both insertdata and updatadata, so the update
     * carries the same time string as the row it updates.
     */
    private String currentDetailTime;
    /**
     * Page id passed with every visit record written from this fragment.
     */
    private int pageid = 4;
    private BroadcastReceiver UpUiBroad;
    /**
     * id is regenerated by MyLong.getRand on each onResume; onStop uses it to update the row
     * inserted under it.
     */
    private Long id, id1;
    private long startTime1;

    /**
     * Each of these click handlers hands the fragment context and a target screen class to
     * MainActivity.openActivity; they rely on mainActivity, which initDatas assigns.
     */
    @OnClick(R.id.mine_information_iv)
    void openInformation() {
        mainActivity.openActivity(context, InformationActivity1.class);
    }

    @OnClick(R.id.mine_process_rl)
    void openProcess() {
        mainActivity.openActivity(context, ProcessProjectActivity1.class);
    }

    @OnClick(R.id.mine_finished_rl)
    void openFinished() {
        mainActivity.openActivity(context, FinishedProjectActivity1.class);
    }

    @OnClick(R.id.mine_applyed_post_ll)
    void openApplyedPost() {
        mainActivity.openActivity(context, MyApplyedPostActivity1.class);
    }

    @OnClick(R.id.mine_favorite_ll)
    void openFavorite() {
        mainActivity.openActivity(context, FavoriteActivity.class);
    }

    @OnClick(R.id.mine_skill_manage)
    void openSkillManage() {
        mainActivity.openActivity(context, SkillManageActivity1.class);
    }

    @OnClick(R.id.mine_setting_ll)
    void openSetting() {
        mainActivity.openActivity(context, SettingActivity.class);
    }

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_mine, null);
        btn_widget_help = view.findViewById(R.id.btn_widget_help);
        // Color.alpha(0) extracts the alpha byte of the color int 0, which is 0, so the background
        // becomes the fully transparent color 0x00000000.
        btn_widget_help.setBackgroundColor(Color.alpha(0));
        // Opens the widget guide screen via MainActivity.openActivity.
        btn_widget_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openActivity(context, WidgetGuidActivity.class);
            }
        });
        return view;
    }
    @Override
    public void onStop() {
        // jdbcUtils, id and startTime are assigned in onResume, so this update depends on onResume
        // having run first.
        super.onStop();
        KLog.i("onStop");
        MobclickAgent.onPageEnd("我的");
        MobclickAgent.onPause(getActivity());
        endTime = System.currentTimeMillis();
        // Example: resumed at 1000 ms and stopped at 4500 ms gives 3500, which replaces the 0
        // duration stored at insert time.
        long l = endTime - startTime;
        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,l);
    }

    /**
     * Copies oldPath to newPath in 1444-byte chunks; if the source does not exist nothing happens,
     * and any exception is printed rather than thrown. FileOutputStream(String) creates or
     * truncates the target. Example: a 3000-byte file is read as 1444, 1444 and 112 bytes,
     * printing running totals 1444, 2888 and 3000.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread;
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // Nested finally so the output stream is still closed when closing the input
                    // stream throws.
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    @Override
    protected void initDatas(View view) {
        // Both stores are opened before any request, because getMyContent and getDataFromNet read
        // userID and write into sp.
        sp = new SPUtils(context, "userinfo");
        sp2 = new SPUtils(context, "userID");
        mainActivity = (MainActivity) getActivity();
        userID = sp2.getString(Apn.USERID);
        isEditor = false;
        // The requests are asynchronous; the cached values set just below are shown first and are
        // overwritten when getMyContent succeeds.
        getMyContent();
        getDataFromNet();
        initListener();
        etNickName.setText(sp.getString("userName"));
        tvCertificationStatus.setText(sp.getString("auditstatus"));
        // The constant is on the left so a missing "auditstatus" value does not throw; only the
        // certified text gets the special color, other states keep the layout color.
        if ("已认证".equals(sp.getString("auditstatus"))) {
            tvCertificationStatus.setTextColor(getResources().getColor(R.color.CertificationStatus));
        }
        // Avatar is drawn as a circle from the cached URL, with the default avatar shown until it
        // loads or if it fails.
        Glide.with(context).load(sp.getString("headIcon"))
                .transform(new GlideCircleImage(context))
                .placeholder(R.drawable.me_default_avatar)
                .into(ivAvatar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.i("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.i("onPause");

    }

    /**
     * Branches on the text currently shown, not on the cached value. Called from both initDatas
     * and onResume; each call replaces the previous listener, since a view holds one click
     * listener.
     */
    private void initListener() {
        tvCertificationStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "未认证" opens the certification form and "认证中" the in-progress screen; any other
                // text that is not "已认证" does nothing on tap.
                if (tvCertificationStatus.getText().equals("未认证")) {
                    mainActivity.openActivity(context, CertificationActivity1.class);
                } else if (tvCertificationStatus.getText().equals("认证中")) {
                    mainActivity.openActivity(context, CertificationUnderwayActivity.class);
                } else if (tvCertificationStatus.getText().equals("已认证")) {
                    try {
                        final AlertDialog ad = new AlertDialog.Builder(context).create();
                        View dialog_certification_status = View.inflate(context, R.layout.dialog_certification_info, null);
                        Button btn_dismiss = (Button) dialog_certification_status.findViewById(R.id.btn_dismiss);
                        TextView tv_name = (TextView) dialog_certification_status.findViewById(R.id.tv_name);
                        TextView tv_IDCard = (TextView) dialog_certification_status.findViewById(R.id.tv_idcard);
                        ImageView iv_idcard = (ImageView) dialog_certification_status.findViewById(R.id.iv_idcard);
                        // The ID image request runs asynchronously and fills the image view after
                        // the dialog is already showing.
                        getPerCertificatesPath(iv_idcard);
                        // name and IDCard hold whatever the last getDataFromNet response set, or
                        // empty strings if none has arrived.
                        tv_name.setText("姓名：" + name);
                        tv_IDCard.setText("身份证：" + IDCard);
                        btn_dismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ad.dismiss();
                            }
                        });
                        ad.setView(dialog_certification_status);
                        ad.show();
                    } catch (Exception e) {
                        UiUtils.showToast(MyApp.getContext(), "获取认证信息失败");
                    }
                }
            }
        });
    }

    /**
     * Two-tap toggle driven by isEditor: the first tap enables editing, the second validates and
     * submits. Only a successful server reply updates the cached "userName"; failures restore the
     * old cached name into the field.
     */
    @OnClick(R.id.mine_alter_ib)
    void alterName() {
        final InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // 编辑模式
        if (!isEditor) {
            etNickName.setEnabled(true);
            etNickName.requestFocus();
            // Puts the cursor after the last character, e.g. index 3 for a three-letter name.
            etNickName.setSelection(etNickName.getText().length());
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires only when the length is exactly 6, so the toast shows when the sixth
                    // character is reached, not for longer text; this watcher does not block
                    // further input itself.
                    if (etNickName.getText().length()==6){
                        UiUtils.showToast(context, "最多输入六个字");
                    }
                }
            };
            etNickName.addTextChangedListener(textWatcher);
            ibAlterName.setBackgroundResource(R.drawable.me_editor_finish);

            // Shows the keyboard so the user can type right away after the field gains focus.
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            isEditor = true;
        }

        // 编辑状态
        else {
            String NickName = etNickName.getText().toString().trim();
            // Local copy reread from sp2 that shadows the field of the same name.
            String userID = sp2.getString(Apn.USERID);
            if (TextUtils.isEmpty(NickName)) {
                UiUtils.showToast(getContext(), "用户名不能为空!");
                // Returning here skips the reset below, so isEditor stays true and the field stays
                // editable for another try.
                return;
            } else {
                OkHttpUtils
                        .post()
                        .url(url2)
                        .addParams("userid", userID)
                        .addParams("usertype", Apn.WORKER_USERTYPE)
                        .addParams("nickname", NickName)
                        .build()
                        .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(okhttp3.Call call, Exception e, int id) {
                                UiUtils.showToast(MyApp.getContext(), "修改用户名失败");
                                // The field can be null once onDestroyView has unbound the views
                                // before the reply arrives.
                                if (etNickName != null) {
                                    etNickName.setText(sp.getString("userName"));
                                }
                            }

                            @Override
                            public void onResponse(ResponseJson response, int id) {
                                KLog.i("提交用户名code--------------" + response.getCode());
                                KLog.i("提交用户名Data--------------" + response.getData());
                                KLog.i("提交用户名errmsg--------------" + response.getErrmsg());
                                // Any non-zero code counts as failure and puts the cached name
                                // back into the field.
                                if (response.getCode() != 0) {
                                    UiUtils.showToast(MyApp.getContext(), "修改用户名失败");
                                    if (etNickName != null) {
                                        etNickName.setText(sp.getString("userName"));
                                    }
                                    return;
                                }
                                KLog.i("--------------" + etNickName.getText().toString().trim());
                                UiUtils.showToast(MyApp.getContext(), "修改用户名成功");
                                // Stores the field's text as read when the reply arrives, trimmed,
                                // as the new cached "userName".
                                etNickName.setText(etNickName.getText().toString().trim());
                                sp.putString("userName",etNickName.getText().toString().trim());
                            }
                        });
            }
            // Runs right after the request is queued, so the page leaves edit mode before the
            // result is known.
            isEditor = false;
            ibAlterName.setBackgroundResource(R.drawable.me_edit);


            etNickName.setEnabled(false);
            // Removing the watcher keeps a later edit session from stacking a second watcher on
            // the field.
            etNickName.removeTextChangedListener(textWatcher);
        }


    }

    /**
     * GETs the user's summary and acts only when code is 0 and data is present: it caches the
     * counts, balances and icon in sp, maps auditstatus to the status text, and reloads the
     * avatar. Errors only show a toast and leave the cached values as they were.
     */
    public void getMyContent() {
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", userID)
                .build()
                .execute(new GenericsCallback<MyContent>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {

                        UiUtils.showToast(MyApp.getContext(), "获取信息失败");
                    }

                    @Override
                    public void onResponse(MyContent response, int id) {
                        KLog.d("获取我的信息code--------------" + response.getCode());
                        if (response.getCode()==0){
                            if (response.getData() != null) {
                                sp.putString("userName", response.getData().getNickName());
                                sp.putString("userGrade", response.getData().getUserlevel());
                                sp.putFloat("userEval", response.getData().getEval());
                                sp.putString("projectPNum", response.getData().getJxznum());
                                sp.putString("projectFNum", response.getData().getYwcnum());
                                sp.putString("certificationStatus", response.getData().getRenzheng());
                                sp.putString("photoUrl", response.getData().getHeadIcon());
                                sp.putString("userBalance",response.getData().getYe());
                                sp.putString("userExpect",response.getData().getYq());
                                sp.putString("userIncome",response.getData().getLj());
                                // Mapping: 1 shows "认证中", 2 shows "已认证" in the certified color,
                                // and any other number shows "未认证".
                                if (response.getData().getAuditstatus() == 1) {
                                    if (tvCertificationStatus != null) {
                                        tvCertificationStatus.setText("认证中");
                                    }
                                    sp.putString("auditstatus", "认证中");
                                } else if (response.getData().getAuditstatus() == 2) {
                                    if (tvCertificationStatus != null) {
                                        tvCertificationStatus.setText("已认证");
                                        tvCertificationStatus.setTextColor(getResources().getColor(R.color.CertificationStatus));
                                        sp.putString("auditstatus", "已认证");
                                    }
                                } else {
                                    if (tvCertificationStatus != null) {
                                        tvCertificationStatus.setText("未认证");
                                        sp.putString("auditstatus", "未认证");
                                    }
                                }
                                String headUrl;
                                // If Apn.LOGINTYPE is empty, the returned icon value is joined to
                                // Apn.WEBURL; otherwise it is used as returned.
                                if (TextUtils.isEmpty(Apn.LOGINTYPE)) {
                                    headUrl = Apn.WEBURL + response.getData().getHeadIcon();
                                } else {
                                    headUrl = response.getData().getHeadIcon();
                                }
                                sp.putString("headIcon", headUrl);
                                // Skipped when the view is already unbound, but the URL is still
                                // cached for the next display.
                                if (ivAvatar != null) {
                                    Glide.with(context).load(headUrl)
                                            .transform(new GlideCircleImage(context))
                                            .placeholder(R.drawable.me_default_avatar)
                                            .into(ivAvatar);
                                }

                            }
                        }
                    }
                });

    }
    /**
     * Loads real name and ID number into name and IDCard without checking the response code; when
     * data is null the earlier values are kept.
     */
    private void getDataFromNet() {
        OkHttpUtils
                .get()
                .url(url3)
                .addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build()
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {

                        UiUtils.showToast(MyApp.getContext(), "加载个人信息失败");
                    }

                    @Override
                    public void onResponse(PersonalInfoEntity response, int id) {
                        KLog.d("加载个人信息code--------------" + response.getCode());
                        KLog.d("加载个人信息Data--------------" + response.getData());
                        KLog.d("加载个人信息Errmsg--------------" + response.getErrmsg());
                        PersonalInfoEntity.PersonalInfoData data = response.getData();
                        if (data != null){
                            name = data.getRealName();
                            IDCard = data.getIDCardNo();
                            KLog.d("name------" + name);
                            KLog.d("IDCard------" + IDCard);
                        }
                    }
                });
    }

    /**
     * Requests certificates of type "1" and loads the first entry's image into the given view. An
     * empty list leaves IDCardPath as Apn.WEBURL alone. Loading uses the application context, so
     * the load is not tied to this fragment's lifecycle.
     */
    private void getPerCertificatesPath(final ImageView iv_idcard) {
        OkHttpUtils
                .get()
                .url(url4)
                .addParams("userid", userID)
                .addParams("type", "1")
                .build()
                .execute(new GenericsCallback<UserCertificate>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取身份证路径失败");
                        KLog.d("获取身份证路径Exception-----------------------" + e);
                    }

                    @Override
                    public void onResponse(UserCertificate response, int id) {
                        KLog.d("获取身份证路径code--------------" + response.getCode());
                        KLog.d("获取身份证路径Data--------------" + response.getData());
                        KLog.d("获取身份证路径Errmsg--------------" + response.getErrmsg());
                        // When several certificates come back, only the first image is used.
                        if (response.getData().size() > 0) {
                            IDCardPath = Apn.WEBURL + response.getData().get(0).getImageUrl();
                        } else {
                            IDCardPath = Apn.WEBURL;
                        }
                        Glide.with(MyApp.getContext()).load(IDCardPath).into(iv_idcard);
                    }
                });
    }

    @Override
    public void onResume() {
        // Makes the status bar transparent only when StatusBarUtils reports that one exists.
        super.onResume();
        if (StatusBarUtils.isStatusBarExists((getActivity()))){
            StatusBarUtils.transparencyBar(getActivity());
        }
        MobclickAgent.onPageStart("我的");
        MobclickAgent.onResume(getActivity());
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        KLog.i(currentDetailTime);
        // A fresh random id per resume, so each visit is its own row.
        id = MyLong.getRand();
        // Duration starts at 0 and is replaced in onStop with the elapsed time.
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0l);
        // Repeats the refresh done in initDatas so values changed on other screens appear when the
        // user returns.
        getMyContent();
        getDataFromNet();
        initListener();
        etNickName.setText(sp.getString("userName"));
        tvCertificationStatus.setText(sp.getString("auditstatus"));
        if ("已认证".equals(sp.getString("auditstatus"))) {
            tvCertificationStatus.setTextColor(getResources().getColor(R.color.CertificationStatus));
        }
        Glide.with(context).load(sp.getString("headIcon"))
                .transform(new GlideCircleImage(context))
                .placeholder(R.drawable.me_default_avatar)
                .into(ivAvatar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is why the network callbacks check
        // them.
        unbinder.unbind();
    }

    /**
     * One handler for three views, dispatched by view id.
     */
    @OnClick({R.id.mine_fact_ll, R.id.mine_certificate_management, R.id.iv_call_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_fact_ll:
                mainActivity.openActivity(context, NewMyShowSecret.class);
                break;
            case R.id.mine_certificate_management:
                mainActivity.openActivity(context, CertificateManagementActivity.class);
                break;
            case R.id.iv_call_us:
                callUs();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for CALL_PHONE with request code 1 when it is missing, then builds and shows the
     * contact sheet either way; the actual call in callDialog checks the permission again.
     */
    private void callUs() {
        if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);

        }
        mCameraDialog = new Dialog(context, R.style.my_share_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_call_us, null);

        // 初始化视图
        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        tv_phone = (TextView) root.findViewById(R.id.tv_phone);
        tv_tell = (TextView) root.findViewById(R.id.tv_tell);
        tv_qq_number = (TextView) root.findViewById(R.id.tv_qq_number);
        tv_weixin = (TextView) root.findViewById(R.id.tv_weixin);
        tv_phone.setOnClickListener(btnlistener);
        tv_tell.setOnClickListener(btnlistener);
        tv_qq_number.setOnClickListener(btnlistener);
        tv_weixin.setOnClickListener(btnlistener);

        // Each of the four builders makes one contact text selectable with the same highlight
        // color and 20dp cursor handles; the field keeps only the last one built.
        mSelectableTextHelper = new SelectableTextHelper.Builder(tv_phone)
                .setSelectedColor(getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20)
                .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                .build();

        mSelectableTextHelper = new SelectableTextHelper.Builder(tv_tell)
                .setSelectedColor(getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20)
                .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                .build();

        mSelectableTextHelper = new SelectableTextHelper.Builder(tv_qq_number)
                .setSelectedColor(getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20)
                .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                .build();

        mSelectableTextHelper = new SelectableTextHelper.Builder(tv_weixin)
                .setSelectedColor(getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20)
                .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                .build();


        // 定义Dialog布局和参数
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        // The sheet sits at the bottom of the screen, spans the full display width and is offset
        // 20 pixels on y.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度,也可以直接写成固定数值
        // measure(0, 0) passes UNSPECIFIED with size 0 for both axes, so the root reports its
        // natural content height, which becomes the window height.
        root.measure(0, 0);//需要重新测量
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        DialogUtils.hideBottomBar(mCameraDialog);
        mCameraDialog.show();
    }

    /**
     * Shared by the cancel button and all four contact texts. The mobile number is checked with
     * PhoneUtils.isMobileNO before the confirm dialog, the landline is not; the chat entry opens
     * an external app URI, and the WeChat entry has no action.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_phone:
                    if (!PhoneUtils.isMobileNO(tv_phone.getText().toString())) {// 二次效验
                        UiUtils.showToast(context, "电话号码有误!");// 电话号码有误
                        return;
                    } else {
                        callDialog(tv_phone);
                    }
                    break;
                case R.id.tv_tell:
                    callDialog(tv_tell);
                    break;
                case R.id.tv_qq_number:
                    // Opens the chat URI only when the chat client is detected; otherwise the user
                    // is told to install it.
                    if (IntentUtils.isQQClientAvailable(context)) { /* 跳转到客户端 */
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                    } else {
                        UiUtils.showToast(context, "您还没有安装QQ，请先安装QQ客户端！");
                    }
                    break;
                case R.id.tv_weixin:
                    break;
                case R.id.btn_cancel:
                    // Null check in case the sheet was never built.
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;
            }
        }

    };

    // 是否呼叫电话窗口
    private void callDialog(final TextView tv) {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }
        final AlertDialog ad = new AlertDialog.Builder(mainActivity).create();
        View dialog_call = View.inflate(mainActivity,
                R.layout.dialog_call, null);
        TextView tv_number = (TextView) dialog_call.findViewById(R.id.tv_number);
        tv_number.setText(tv.getText());
        Button tv_ok = (Button) dialog_call.findViewById(R.id.btn_ok);
        Button tv_cancel = (Button) dialog_call.findViewById(R.id.btn_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ActivityCompat.checkSelfPermission(mainActivity,
                                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            // The number is trimmed and prefixed with "tel:", e.g. "12345" becomes
                            // the URI "tel:12345".
                            Intent intentPhone = new Intent(
                                    Intent.ACTION_CALL, Uri.parse("tel:"
                                    + tv.getText().toString().trim()));
                            startActivity(intentPhone);

                        }
                    }
                }
        );
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(dialog_call);
        ad.show();
    }

}
