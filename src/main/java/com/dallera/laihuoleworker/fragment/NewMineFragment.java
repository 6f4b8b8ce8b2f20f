/*
 * Shows the signed-in worker's personal page: nickname, certification label, avatar, project
 * counts, and a set of entries that open other screens. Each onResume sends independent HTTP
 * requests, and their callbacks fill views and fields such as name, IDCard, bossID, bossLoadFailed
 * and isEnrolled. The click handlers read those fields later, so a tap made before a callback
 * arrives sees the field's initial value. Profile values from the server are cached in the
 * "userinfo" preferences and shown from there on start and resume. The nickname can be edited in
 * place and posted back, and the certification label text decides what a tap on it opens.
 */
package com.dallera.laihuoleworker.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.AddWorkerFaceActivity;
import com.dallera.laihuoleworker.activity.CertificateManagementActivity;
import com.dallera.laihuoleworker.activity.CertificationActivity1;
import com.dallera.laihuoleworker.activity.CertificationUnderwayActivity;
import com.dallera.laihuoleworker.activity.FavoriteActivity;
import com.dallera.laihuoleworker.activity.FinishedProjectActivity1;
import com.dallera.laihuoleworker.activity.InformationActivity1;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.MyApplyedPostActivity1;
import com.dallera.laihuoleworker.activity.MyHighLeverActivity;
import com.dallera.laihuoleworker.activity.MyCostActivity;
import com.dallera.laihuoleworker.activity.MyWorkerActivity;
import com.dallera.laihuoleworker.activity.NewMyShowSecret;
import com.dallera.laihuoleworker.activity.ProcessProjectActivity1;
import com.dallera.laihuoleworker.activity.SettingActivity;
import com.dallera.laihuoleworker.activity.SkillManageActivity1;
import com.dallera.laihuoleworker.activity.WalletActivity;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.bean.BaseInfo;
import com.dallera.laihuoleworker.bean.MyContent;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.UserCertificate;
import com.dallera.laihuoleworker.bean.WorkerInfo;
import com.dallera.laihuoleworker.bean.WorkerNumb;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.GlideCircleTransform;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

public class NewMineFragment extends BaseFragment {
    /**
     * Set by casting getActivity() in initDatas, so the fragment must be hosted by MainActivity or
     * the cast throws; most navigation taps go through its openActivity.
     */
    public MainActivity mainActivity;
    /**
     * Full user id read from the "userID" preferences and sent unchanged to the profile,
     * personal-info and certificate endpoints; the nickname post re-reads the same key.
     */
    private String userID;

    /**
     * 进行中项目数量
     */
    @BindView(R.id.mine_process_numb)
    TextView tvProcessNumb;
    /**
     * 已完成项目数量
     */
    @BindView(R.id.mine_finished_numb)
    TextView tvFinishedNumb;
    /**
     * 已申请数量
     */
    @BindView(R.id.mine_already_numb)
    TextView tvAlreadyNumb;
    /**
     * 进行中项目
     */
    @BindView(R.id.mine_process_rl)
    RelativeLayout rlProcess;
    /**
     * 已完成项目
     */
    @BindView(R.id.mine_finished_rl)
    RelativeLayout rlFinished;
    /**
     * 已申请岗位
     */
    @BindView(R.id.mine_applyed_post_rl)
    RelativeLayout rlApplyedPost;
    /**
     * 我的收藏
     */
    @BindView(R.id.mine_favorite_rl)
    RelativeLayout rlFavorite;
    /**
     * 头像
     */
    @BindView(R.id.mine_avatar_iv)
    ImageView ivAvatar;
    /**
     * 是否处于编辑状态
     */
    private boolean isEditor;
    /**
     * 设置
     */
    @BindView(R.id.tv_title_right)
    TextView tvSetting;
    /**
     * 用户名
     */
    @BindView(R.id.mine_nickname_et)
    EditText etNickName;
    /**
     * 认证状态
     */
    @BindView(R.id.mine_certification_status_tv)
    TextView tvCertificationStatus;
    /**
     * 修改按钮
     */
    @BindView(R.id.mine_alter_ib)
    ImageButton ibAlterName;
    /**
     * Boss entry row; a tap checks bossLoadFailed and bossID before it opens anything.
     */
    @BindView(R.id.mine_boss_rl)
    RelativeLayout rlMineBoss;

    /**
     * url, url2, url3 and url4 are built on the SERVERURL base, while urlGetNumb and
     * urlGetWorkerInfo use SERVER_IWP and are sent useridNoPoint instead of userID.
     */
    private String url = Apn.SERVERURL + Apn.GETMYCONTENT;
    private String url2 = Apn.SERVERURL + Apn.UPDATEWORKERINFO;
    private String url3 = Apn.SERVERURL + Apn.GETUSERINFO;
    /**
     * Start empty and are filled by getDataFromNet; the certified dialog shows whatever they hold
     * at the moment it opens.
     */
    private String name = "";
    private String IDCard = "";
    /**
     * sp caches profile values under "userinfo"; sp2 is used only to read the user id.
     */
    private SPUtils sp, sp2;
    /**
     * Created anew each time edit mode starts and removed when it ends, so at most one watcher
     * from this code is attached to etNickName.
     */
    private TextWatcher textWatcher;
    private TextView tv_weixin;
    private TextView tv_qq_number;
    private TextView tv_phone;
    private TextView tv_tell;
    /**
     * The part of userID before its last comma, set in initDatas; for example "a,b,c" becomes
     * "a,b".
     */
    private String useridNoPoint;
    /**
     * Stays null until a getBoss response arrives, and the boss tap treats null as no linked boss.
     */
    private String bossID;
    //工头信息是否获取失败
    private boolean bossLoadFailed = false;
    private String urlGetNumb = Apn.SERVER_IWP + Apn.GETTEAMINFORM;
    private String urlGetWorkerInfo = Apn.SERVER_IWP + Apn.GETWORKERINFORM;
    //是否录入人脸
    private Boolean isEnrolled = false;
    private String url4 = Apn.SERVERURL + Apn.GETUSERCERTIFICATEINFO;
    /**
     * Rebuilt on every certificate response; when the server returns an empty list it is WEBURL
     * with nothing appended.
     */
    private String IDCardPath;

    @Override
    protected View initView() {
        // Inflated without a parent; the returned view is the fragment's root.
        return View.inflate(getContext(), R.layout.fragment_new_mine, null);
    }

    @Override
    protected void initDatas(View view) {
        // The two preference files hold different things: "userinfo" caches the profile, and
        // "userID" holds the login id.
        sp = new SPUtils(context, "userinfo");
        sp2 = new SPUtils(context, "userID");
        mainActivity = (MainActivity) getActivity();
        userID = sp2.getString(Apn.USERID);
        // Keeps everything before the last comma of the stored id; the team and worker-info
        // endpoints expect this shorter form.
        useridNoPoint=userID.substring(0,userID.lastIndexOf(","));
        // Starts outside edit mode, so the first tap on ibAlterName enables editing rather than
        // submitting.
        isEditor = false;
        initListener();
        // Fills the header from cache at once, before any network response, so the page is not
        // blank while requests run.
        etNickName.setText(sp.getString("userName"));
        tvCertificationStatus.setText(sp.getString("auditstatus"));
        // Only the certified label gets the highlight colour; the other labels keep the colour set
        // by the layout.
        if("已认证".equals(sp.getString("auditstatus"))){
            tvCertificationStatus.setTextColor(getResources().getColor(R.color.CertificationStatus));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the status bar transparent only when the activity actually has one.
        if (StatusBarUtils.isStatusBarExists(getActivity())) {
            StatusBarUtils.transparencyBar(getActivity());
        }
        // Page tracking and session timing opened here are closed in onStop.
        MobclickAgent.onPageStart("我的");
        MobclickAgent.onResume(getActivity());
        // These four requests run in parallel and their callbacks may arrive in any order; none
        // depends on another.
        getMyContent();
        getDataFromNet();
        // setOnClickListener replaces the earlier listener on each view, so calling initListener
        // again adds no duplicates; the new nickname listener still shares the isEditor field.
        initListener();
        getBoss();
        getWorkerInfo();

        // The requests above are asynchronous, so this repaints values cached by an earlier
        // response; getMyContent overwrites them when it returns.
        etNickName.setText(sp.getString("userName"));
        tvCertificationStatus.setText(sp.getString("auditstatus"));
        if("已认证".equals(sp.getString("auditstatus"))){
            tvCertificationStatus.setTextColor(getResources().getColor(R.color.CertificationStatus));
        }
    }

    /**
     * Reads whether the worker's face is enrolled; errors are ignored, so isEnrolled keeps its
     * previous value.
     */
    private void getWorkerInfo() {
        OkHttpUtils.get()
                .addParams("userid", useridNoPoint)
                .url(urlGetWorkerInfo)
                .build()
                .execute(new GenericsCallback<WorkerInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(WorkerInfo response, int id) {
                        WorkerInfo.Data data = response.getData();
                        isEnrolled = data.getEnrolled();
                    }
                });
    }

    /**
     * 网络获取个人信息
     */
    public void getMyContent() {
        // Applies a response only when its code is 0 and its data is non-null; any other response
        // changes nothing, and a transport error only shows a toast.
        OkHttpUtils.get().url(url).addParams("userid", userID).build().execute(new GenericsCallback<MyContent>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取信息失败");
            }

            @Override
            public void onResponse(MyContent response, int id) {
                KLog.d("获取我的信息code--------------" + response.getCode());
                if (response.getCode() == 0 && response.getData() != null) {
                    // Of these cached keys, only "userName" and "auditstatus" are read back in
                    // this class, by initDatas and onResume.
                    sp.putString("userName", response.getData().getNickName());
                    sp.putString("userGrade", response.getData().getUserlevel());
                    sp.putFloat("userEval", response.getData().getEval());
                    sp.putString("projectPNum", response.getData().getJxznum());
                    sp.putString("projectFNum", response.getData().getYwcnum());
                    sp.putString("certificationStatus", response.getData().getRenzheng());
                    sp.putString("photoUrl", response.getData().getHeadIcon());
                    sp.putString("userBalance", response.getData().getYe());
                    sp.putString("userExpect", response.getData().getYq());
                    sp.putString("userIncome", response.getData().getLj());
                    // Maps the audit status as 1 to the in-review label, 2 to the certified label,
                    // and any other value to the uncertified label. The text is also cached under
                    // "auditstatus", and the click handlers compare against these exact strings.
                    if (response.getData().getAuditstatus() == 1) {
                        tvCertificationStatus.setText("认证中");
                        sp.putString("auditstatus","认证中");
                    } else if (response.getData().getAuditstatus() == 2) {
                        if (tvCertificationStatus != null) {
                            tvCertificationStatus.setText("已认证");
                            tvCertificationStatus.setTextColor(getResources().getColor(R.color.CertificationStatus));
                            sp.putString("auditstatus","已认证");
                        }

                    } else {
                        if (tvCertificationStatus != null) {
                            tvCertificationStatus.setText("未认证");
                            sp.putString("auditstatus","未认证");
                        }

                    }
                    String headIcon;
                    if(TextUtils.isEmpty(Apn.LOGINTYPE)){
                        headIcon = response.getData().getHeadIcon();
                    }else {
                        headIcon = response.getData().getHeadIcon();
                    }
                    // The avatar URL is WEBURL followed by the head icon path. It is cropped to a
                    // circle, and the default avatar shows while it loads or if loading fails.
                    Glide.with((Context) context).load(Apn.WEBURL + headIcon)
                            .transform(new GlideCircleTransform(MyApp.getContext()))
                            .placeholder(R.drawable.me_default_avatar)
                            .into(ivAvatar);
                    // Counts are shown exactly as the server sends them, as strings.
                    tvFinishedNumb.setText(response.getData().getYwcnum());
                    tvProcessNumb.setText(response.getData().getJxznum());
                    tvAlreadyNumb.setText(response.getData().getYsq());
                }
            }
        });
    }

    private void getDataFromNet() {
        // Fetches the real name and ID card number, which are used only by the certified-info
        // dialog.
        OkHttpUtils.get().url(url3).addParams("userid", userID).addParams("usertype", Apn.WORKER_USERTYPE).build().execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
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
                // Null data leaves name and IDCard at their previous values, initially empty
                // strings.
                if (data != null) {
                    name = data.getRealName();
                    IDCard = data.getIDCardNo();
                    KLog.d("name------" + name);
                    KLog.d("IDCard------" + IDCard);
                }
            }
        });
    }

    private void initListener() {
        // One button toggles on isEditor: the first tap enters edit mode, and the next tap
        // validates and submits the nickname.
        ibAlterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                if (!isEditor) {
                    etNickName.setEnabled(true);
                    etNickName.requestFocus();
                    // Puts the cursor after the existing text, so typing appends.
                    etNickName.setSelection(etNickName.getText().length());
                    textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Fires only when the length is exactly six, for example when typing
                            // the sixth character or deleting from seven to six; the text is not
                            // truncated here.
                            if (etNickName.getText().length() == 6) {
                                UiUtils.showToast(context, "最多输入六个字");
                            }
                        }
                    };
                    etNickName.addTextChangedListener(textWatcher);
                    ibAlterName.setBackgroundResource(R.drawable.me_editor_finish);
                    // Toggles the soft keyboard so it appears for the newly focused field.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    isEditor = true;
                } else {
                    String nickName = etNickName.getText().toString().trim();
                    String userid = sp2.getString(Apn.USERID);
                    // Returns before isEditor is reset, so blank input keeps the field in edit
                    // mode for another try.
                    if (TextUtils.isEmpty(nickName)) {
                        UiUtils.showToast(getContext(), "用户名不能为空!");
                        return;
                    }
                    OkHttpUtils.post().url(url2).addParams("userid", userid).addParams("nickname", nickName).build().execute(new GenericsCallback<BaseInfo>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(MyApp.getContext(), "修改用户名失败");
                            // On failure the field goes back to the last cached name, so the
                            // screen never keeps an unsaved nickname.
                            etNickName.setText(sp.getString("userName"));
                        }

                        @Override
                        public void onResponse(BaseInfo response, int id) {
                            KLog.i("提交用户名code--------------" + response.getCode());
                            KLog.i("提交用户名Data--------------" + response.getData());
                            KLog.i("提交用户名errmsg--------------" + response.getErrmsg());
                            KLog.i("--------------" + etNickName.getText().toString().trim());
                            if (response.getCode() != 0) {
                                UiUtils.showToast(MyApp.getContext(), "修改用户名失败");
                                etNickName.setText(sp.getString("userName"));
                                return;
                            }
                            UiUtils.showToast(MyApp.getContext(), "修改用户名成功");
                            // Writes back the trimmed text and caches it, so the next resume shows
                            // the saved name.
                            etNickName.setText(etNickName.getText().toString().trim());
                            sp.putString("userName", etNickName.getText().toString().trim());
                        }
                    });
                    // Leaves edit mode right away without waiting for the server; a later failure
                    // only restores the text.
                    isEditor = false;
                    ibAlterName.setBackgroundResource(R.drawable.me_edit);
                    etNickName.setEnabled(false);
                    etNickName.removeTextChangedListener(textWatcher);

                }
            }
        });
        // Chooses the action by the label's current text, which getMyContent or the cache set;
        // text matching none of the three labels does nothing.
        tvCertificationStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvCertificationStatus.getText().equals("未认证")) {
                    mainActivity.openActivity(context, CertificationActivity1.class);
                } else if (tvCertificationStatus.getText().equals("认证中")) {
                    mainActivity.openActivity(context, CertificationUnderwayActivity.class);
                } else if (tvCertificationStatus.getText().equals("已认证")) {
                    // Any exception while building the dialog becomes a toast instead of a crash.
                    try {
                        final AlertDialog ad = new AlertDialog.Builder(context).create();
                        View inflate = View.inflate(context, R.layout.dialog_certification_info, null);
                        Button btnDismiss = (Button)inflate.findViewById(R.id.btn_dismiss);
                        TextView tvName = (TextView)inflate.findViewById(R.id.tv_name);
                        TextView tvIDcard = (TextView)inflate.findViewById(R.id.tv_idcard);
                        ImageView imageView = (ImageView)inflate.findViewById(R.id.iv_idcard);
                        // Starts an asynchronous load that fills the image after the dialog is
                        // already showing.
                        getPerCertificatesPath(imageView);
                        // If getDataFromNet has not answered yet, these show only the prefixes
                        // followed by empty strings.
                        tvName.setText("姓名："+name);
                        tvIDcard.setText("身份证："+IDCard);

                        btnDismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ad.dismiss();
                            }
                        });
                        ad.setView(inflate);
                        ad.show();
                    }catch (Exception e){
                        UiUtils.showToast(MyApp.getContext(),"获取认证信息失败");
                    }

                }
            }
        });
        // These views share one listener that dispatches on view id; the ids must match the cases
        // in listener.
        ivAvatar.setOnClickListener(listener);
        rlProcess.setOnClickListener(listener);
        rlFinished.setOnClickListener(listener);
        rlApplyedPost.setOnClickListener(listener);
        rlFavorite.setOnClickListener(listener);
        tvSetting.setOnClickListener(listener);
        rlSkillManage.setOnClickListener(listener);

        rlmineFact.setOnClickListener(listener);
        rlCertificateManagement.setOnClickListener(listener);
        rlMineWallet.setOnClickListener(listener);
        rlMineWorker.setOnClickListener(listener);
        rlMineCost.setOnClickListener(listener);
        rlMineBoss.setOnClickListener(listener);
        rlMineFace.setOnClickListener(listener);
    }

    private void getPerCertificatesPath(final ImageView imageView) {
        // Requests certificate type "1" and shows the first returned image in the dialog's
        // ImageView.
        OkHttpUtils.get().url(url4).addParams("userid", userID).addParams("type", "1").build().execute(new GenericsCallback<UserCertificate>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取身份证路径失败");
                KLog.d("获取身份证路径Exception-----------------------" + e);
            }

            @Override
            public void onResponse(UserCertificate response, int id) {
                KLog.d("获取身份证路径code--------------" + response.getCode());
                KLog.d("获取身份证路径Data--------------" + response.getData());
                KLog.d("获取身份证路径Errmsg--------------" + response.getErrmsg());
                // Uses only the first certificate in the list; an empty list leads to loading the
                // bare WEBURL.
                if (response.getData().size() > 0) {
                    IDCardPath = Apn.WEBURL + response.getData().get(0).getImageUrl();
                } else {
                    IDCardPath = Apn.WEBURL;
                }
                Glide.with(MyApp.getContext()).load(IDCardPath).into(imageView);
            }
        });
    }

    /**
     * Looks up the worker's team to find the boss id used by the boss entry.
     */
    private void getBoss() {
        OkHttpUtils.get()
                .url(urlGetNumb)
                .addParams("userid", useridNoPoint)
                .build()
                .execute(new GenericsCallback<WorkerNumb>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        bossLoadFailed = true;
                    }

                    @Override
                    public void onResponse(WorkerNumb response, int id) {
                        // A success clears an earlier failure, so the flag reflects only the
                        // latest request.
                        bossLoadFailed = false;
                        bossID = response.getData().getBossid();
                        KLog.i(bossID);
                    }
                });
    }

    /**
     * 控件点击监听事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each case opens one screen; the wallet, worker and cost entries also require
            // isEnrolled, and the boss and face entries have their own checks.
            switch (view.getId()) {
                case R.id.mine_avatar_iv:
                    mainActivity.openActivity(context, InformationActivity1.class);
                    break;
                case R.id.mine_process_rl:
                    mainActivity.openActivity(context, ProcessProjectActivity1.class);
                    break;
                case R.id.mine_finished_rl:
                    mainActivity.openActivity(context, FinishedProjectActivity1.class);
                    break;
                case R.id.mine_applyed_post_rl:
                    mainActivity.openActivity(context, MyApplyedPostActivity1.class);
                    break;
                case R.id.mine_favorite_rl:
                    mainActivity.openActivity(context, FavoriteActivity.class);
                    break;
                case R.id.tv_title_right:
                    mainActivity.openActivity(context, SettingActivity.class);
                    break;
                case R.id.mine_skill_manage:
                    mainActivity.openActivity(context, SkillManageActivity1.class);
                    break;

                case R.id.mine_fact_rl:
                    mainActivity.openActivity(context, NewMyShowSecret.class);
                    break;
                case R.id.mine_certificate_management:
                    mainActivity.openActivity(context, CertificateManagementActivity.class);
                    break;
                case R.id.mine_wallet_rl:
                    if(isEnrolled){
                        mainActivity.openActivity(context, WalletActivity.class);
                    }else {
                        UiUtils.showToast(MyApp.getContext(), "您还没有录入人脸，请先进行录入人脸操作。");
                    }
                    break;
                case R.id.mine_worker_rl:
                    if(isEnrolled){
                        mainActivity.openActivity(context, MyWorkerActivity.class);
                    }else {
                        UiUtils.showToast(MyApp.getContext(), "您还没有录入人脸，请先进行录入人脸操作。");
                    }
                    break;
                case R.id.mine_cost_rl:
                    if(isEnrolled){
                        mainActivity.openActivity(context, MyCostActivity.class);
                    }else {
                        UiUtils.showToast(MyApp.getContext(), "您还没有录入人脸，请先进行录入人脸操作。");
                    }
                    break;
                // Three outcomes: a failed lookup shows an error, an empty boss id or one equal to
                // useridNoPoint counts as no linked boss, and any other id opens the boss screen.
                case R.id.mine_boss_rl:
                    if (bossLoadFailed) {
                        UiUtils.showToast(context, "获取工头信息失败");
                    } else if (useridNoPoint.equals(bossID) || TextUtils.isEmpty(bossID)) {
                        UiUtils.showToast(context, "尚未关联工头");
                    } else {
                        Intent intent = new Intent(context, MyHighLeverActivity.class);
                        // The target screen receives the boss id under the "bossid" extra.
                        intent.putExtra("bossid", bossID);
                        startActivity(intent);
                    }
                    break;
                case R.id.mine_face_rl:
                    // Blocks face entry while the label reads uncertified or in review; any other
                    // text, including the certified label, lets it through.
                    if(tvCertificationStatus.getText().equals("未认证")||tvCertificationStatus.getText().equals("认证中")){
                        UiUtils.showToast(MyApp.getContext(), "您的账号未认证，请先认证后再录入人脸。");
                    }else {
                        Intent intent = new Intent(context,AddWorkerFaceActivity.class);
                        // The "mine" extra tells the face screen where it was opened from.
                        intent.putExtra("type","mine");
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Ends the page and session tracking started in onResume, keeping the two calls paired.
        MobclickAgent.onPageEnd("我的");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Declared after the listener, but field order does not matter because binding happens before
     * initListener uses these views.
     */
    @BindView(R.id.mine_fact_rl)
    RelativeLayout rlmineFact;
    @BindView(R.id.mine_skill_manage)
    RelativeLayout rlSkillManage;
    @BindView(R.id.mine_certificate_management)
    RelativeLayout rlCertificateManagement;
    @BindView(R.id.mine_wallet_rl)
    RelativeLayout rlMineWallet;
    @BindView(R.id.mine_worker_rl)
    RelativeLayout rlMineWorker;
    @BindView(R.id.mine_cost_rl)
    RelativeLayout rlMineCost;
    @BindView(R.id.mine_face_rl)
    RelativeLayout rlMineFace;
}
