/*
 * Shows one job posting's details to a worker and lets the worker favorite it, apply for it and
 * share it. On start, initData reads the post id and the benefit, experience and location extras
 * from the launching Intent. It then runs two GET requests at once: one loads the worker's
 * certification status into auditStaus, and one fills the views from the post-detail endpoint. The
 * favorite toggle keeps its state in a "concern" preferences file. setPostDetailDate writes that
 * file and followJob reads it, so the two share it. Sharing runs from a title-bar tap through a
 * share-info request, a Handler message and a bottom dialog. From there it goes to a ShareSDK
 * platform or a QR code built on a background thread.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.PostProjectRoot;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.ShareInfo;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DialogUtils;
import com.dallera.laihuoleworker.util.GlideCircleTransform;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class JobDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView         tvJobDetail;
    @BindView(R.id.back)
    ImageView        back;
    @BindView(R.id.tv_postdetail_title)
    TextView         tvName;//職位名稱
    @BindView(R.id.tv_title_right)
    TextView         tvTitleRight;
    @BindView(R.id.iv_company_icon)
    ImageView        ivCompanyIcon;//公司Icon
    @BindView(R.id.iv_jobcollect_select)
    ImageView        btnJobFollow;//工人收藏
    @BindView(R.id.tv_jobdetail_enroll)
    TextView         ivJobEnroll;//工人報名按鈕
    @BindView(R.id.tv_postdetail_companyName)
    TextView         tvCompanyName;//公司名字
    @BindView(R.id.tv_postdetail_begin_and_end_date)
    TextView         tvBeginAndEndDate;//職位起始時間、結束日期
    @BindView(R.id.tv_postdetail_project_type)
    TextView         tvProjectType;//工種類別
    @BindView(R.id.tv_postdetail_recruitcount)
    TextView         tvPostdetailRecruitcount;//招聘人數
    @BindView(R.id.tv_postdetail_pricingruleid)
    TextView         tvPostdetailPricingruleid;//計價標準
    @BindView(R.id.tv_postdetail_postRequire)
    TextView         tvPostRequire;//職位要求
    @BindView(R.id.tv_postdetail_otherrequire)
    TextView         tvOtherrequire;//其它要求
    @BindView(R.id.tv_postdetail_projectName)
    TextView         tvProjectName;//工程名稱
    @BindView(R.id.tv_postdetail_standard)
    TextView         tvStandard;//質量標準
    @BindView(R.id.tv_postdetail_contactway)
    TextView         tvContactway;//工程聯繫方式
    @BindView(R.id.tv_postdetail_ssxaddress)
    TextView         tvSsxaddress;//公司地址
    @BindView(R.id.tv_postdetail_introduction)
    TextView         tvIntroduction;//工程介绍
    @BindView(R.id.ll_compete)
    LinearLayout     llCompete;
    @BindView(R.id.ll_activity_info)
    LinearLayout     llActivityInfo;//赛事信息
    @BindView(R.id.ll_compete_job)
    LinearLayout    llCompeteJob;//比赛岗位info
    @BindView(R.id.singary)
    LinearLayout              singary;
    @BindView(R.id.tv_activity_time)
    TextView         tvActivityTime;//比赛时间
    @BindView(R.id.tv_advance_time)
    TextView         tvAdvanceTime;
    @BindView(R.id.cv_countdownView)
    CountdownView    cvCountdownView;//倒计时控件
    @BindView(R.id.tv_activity_explain)
    TextView         tvActivityExplain;//赛事说明
    @BindView(R.id.tv_boon_home)
    TextView         tvBoonHome;//住宿补贴
    @BindView(R.id.tv_boon_kitchen)
    TextView         tvBoonKitchen;//餐厅补贴
    @BindView(R.id.tv_boon_secure)
    TextView         tvBoonSecure;//工伤补贴
    @BindView(R.id.ll_boon)
    LinearLayout     llBoon;//福利待遇容器
    @BindView(R.id.tv_time)
    TextView         tvTime;//截止报名时间
    @BindView(R.id.tv_location)
    TextView         tvLocation;//位置
    @BindView(R.id.tv_career)
    TextView         tvCareer;//工作经验
    @BindView(R.id.tv_postdetail_salary)
    TextView         tvSalary;//薪资
    @BindView(R.id.tv_todo)
    TextView         tvTodo;

    /**
     * Holds whichever share or QR dialog was built most recently. The face-to-face branch
     * dismisses it directly, and it is reassigned each time a new dialog is built.
     */
    private Dialog          mCameraDialog;
    /**
     * Count of benefit names passed in the Intent. It decides how many of the boonName slots are
     * filled from the extras.
     */
    private int             boonSize;
    /**
     * Three slots that start as empty strings, so the contains checks in initData are false for
     * any slot the Intent does not fill. With boonSize 1, only slot 0 is read, and slots 1 and 2
     * stay "". A boonSize above 3 would index past this array and throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[]        boonName = {"", "", ""};
    /**
     * Full endpoint URLs, each built once from the server base plus a path constant.
     */
    private String          url      = Apn.SERVERURL + Apn.GETPOSTPROJECTDETAIL;
    private String          url2     = Apn.SERVERURL + Apn.FOCUSOBJECT;  //收藏
    private String          url3     = Apn.SERVERURL + Apn.FOCUSCANCEL;  //取消收藏
    private String          url4     = Apn.SERVERURL + Apn.GETUSERINFO;  // 获取认证状态
    private String          url5     = Apn.SERVERURL + Apn.APPLYPOST;    //申请岗位
    /**
     * sp is the "concern" file holding CONCERN_STATUS and CONCERN_ID for the favorite toggle. sp2
     * is the file that stores the logged-in user id under the key Apn.USERID.
     */
    private SPUtils          sp, sp2;
    /**
     * Read from preferences in initData and sent as the user or worker id on every request.
     */
    private String          userID   = null;
    private String          postID   = null;
    /**
     * Stays at -1 until the certification-status request succeeds. enrollJob reads -1 as not yet
     * known and asks for the status again.
     */
    private int             auditStaus = -1;
    private int             mExperience;
    private String          mLocation;
    /**
     * Every share or QR dialog is added here when shown, so dismissDialog can close them all at
     * once and then empty the list.
     */
    private List<Dialog>    dialogList;
    private String          urlGetRecuitShareInfo = Apn.SERVERURL + Apn.GETRCUITSHAREINFO;
    /**
     * Filled by the share handler from the server's share info. showShare reads them, and
     * createEnglishQRCodeWithLogo encodes titleurl.
     */
    private String          title;
    private String          text;
    private String          imageUrl;
    private String          titleurl;

    /**
     * Holds the activity itself, so the anonymous handler and listeners can build dialogs and
     * toasts without JobDetailActivity.this.
     */
    private Context context=this;
    /**
     * The share platform chosen last. Each share branch reassigns it before attaching a completion
     * listener.
     */
    private Platform plat;

    //      分享handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 21 is the only code this handler acts on. loadShareInfo sends it after a
            // response with code 0 and non-null data, and puts the parcelled ShareInfo under
            // "shareinfo". The handler is created with the activity, so this runs on the main
            // thread's looper, where views and dialogs may be touched.
            if (msg.what == 21) {
                ShareInfo shareInfo = msg.getData().getParcelable("shareinfo");
                ShareInfo.DataBean shareInfoData = shareInfo.getData();

                // These four fields must be set before any share option is tapped, because
                // showShare and the QR encoder read them and do not read the message.
                title = shareInfoData.getTitle();
                text = shareInfoData.getText();
                imageUrl = shareInfoData.getImageUrl();
                titleurl = shareInfoData.getUrl();

                // Each button in the inflated share layout goes to btnlistener, which tells the
                // options apart by view id.
                mCameraDialog = new Dialog(context, R.style.my_share_dialog);
                LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                        R.layout.dialog_share_face, null);

                root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                root.findViewById(R.id.ll_share_tecent).setOnClickListener(btnlistener);
                root.findViewById(R.id.ll_share_qq_zone).setOnClickListener(btnlistener);
                root.findViewById(R.id.ll_share_wechat).setOnClickListener(btnlistener);
                root.findViewById(R.id.ll_share_friend_circ).setOnClickListener(btnlistener);
                root.findViewById(R.id.ll_share_face_to_face).setOnClickListener(btnlistener);

                mCameraDialog.setContentView(root);
                Window dialogWindow = mCameraDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.dialogstyle);

                // The window spans the full screen width and sits at the bottom, 20 pixels off
                // from its gravity position.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0;
                lp.y = -20;
                lp.width = getResources().getDisplayMetrics().widthPixels;
                // measure(0, 0) passes an UNSPECIFIED spec for both sides, so the measured height
                // is the layout's natural content height. That height becomes the window height.
                root.measure(0, 0);
                lp.height = root.getMeasuredHeight();
                lp.alpha = 9f;
                dialogWindow.setAttributes(lp);

                // Hides the navigation bar on first show. The listener below puts the flags back
                // each time the system bars change visibility, such as when the user swipes them
                // out.
                mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                // 系统栏重新出现时再次隐藏
                mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // The ternary binds looser than |, so the version check picks one whole
                        // OR-ed group of flags. KitKat and later get IMMERSIVE_STICKY. Older
                        // releases get LOW_PROFILE in its place.
                        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN;
                        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });



                // The dialog is shown first and then recorded in dialogList, so the next tap on
                // any option or on cancel can close it.
                mCameraDialog.show();
                dialogList.add(mCameraDialog);
            }
        }
    };

    //    ------------------分享----- --------------分享监听-----------------------------
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each of the four platform branches follows the same order: close the open dialogs,
            // look up the platform by its SDK name, start the share UI with the stored fields,
            // then attach a listener whose onComplete shows the success toast. Error and cancel
            // are ignored.
            switch (v.getId()) {
                case R.id.btn_cancel:
                    dismissDialog();
                    break;
                case R.id.ll_share_tecent:           //腾讯
                    dismissDialog();
                    // The ShareSDK name of the platform is passed to showShare, which limits
                    // OnekeyShare to that one target.
                    plat = ShareSDK.getPlatform(QQ.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            shareSuccess();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    break;
                case R.id.ll_share_qq_zone:          //空间
                    dismissDialog();
                    plat = ShareSDK.getPlatform(QZone.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            shareSuccess();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    break;
                case R.id.ll_share_wechat:           //微信好友
                    dismissDialog();
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            shareSuccess();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    break;
                case R.id.ll_share_friend_circ:      //微信朋友圈
                    dismissDialog();
                    plat = ShareSDK.getPlatform(WechatMoments.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            shareSuccess();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    break;
                case R.id.ll_share_face_to_face:     //面对面扫一扫
                    // Unlike the other branches, this one dismisses only mCameraDialog and leaves
                    // dialogList as it is. The QR dialog built next is added to the same list, and
                    // its cancel button runs dismissDialog over everything in the list.
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    createEnglishQRCodeWithLogo();
                    break;
            }
        }
    };


    @Override
    public void initListener() {
        // Tapping the right-hand title text starts the share flow by fetching share info from the
        // server.
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShareInfo();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jobdetail;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());

    }

    @Override
    public void initData() {
        // Shows "我的收藏" as the screen title. onResume uses the same string as the analytics page
        // name.
        tvJobDetail.setText("我的收藏");
        // These preferences must exist before any request callback runs, because setPostDetailDate
        // and followJob both read and write sp.
        sp = new SPUtils(this, "concern");
        sp2 = new SPUtils(this, Apn.USERID);
        userID = sp2.getString(Apn.USERID);
        dialogList = new ArrayList<>();

        // getExtras() is used without a null check, so the launching Intent must carry a Bundle
        // with at least postID. Missing int extras read as 0, and missing string extras read as
        // null.
        postID = getIntent().getExtras().getString("postID");//招聘id
        boonSize = getIntent().getExtras().getInt("boonSize");//福利待遇num
        mExperience = getIntent().getExtras().getInt("experience");
        mLocation = getIntent().getExtras().getString("location");
        tvLocation.setText(mLocation);
        // An experience of 0 shows the "no limit" text. Any other value shows the number of years,
        // for example 3 gives "3年".
        if (mExperience == 0) {
            tvCareer.setText("经验不限");
        } else {
            tvCareer.setText(mExperience + "年");
        }
        // When there are no benefits, the whole benefits container is hidden. Otherwise each of
        // the three badges is shown only if some benefit name contains its key character.
        if (boonSize > 0) {
            llBoon.setVisibility(View.VISIBLE);
            // Benefit names come from the extras "boonName0", "boonName1" and so on, up to
            // boonSize minus 1.
            for (int i = 0; i < boonSize; i++) {
                boonName[i] = getIntent().getExtras().getString("boonName" + i);
            }
            KLog.i(boonName[0] + boonName[1] + boonName[2]);
            // Each badge is tested on its own, so one benefit name may light up several badges.
            // For example, "包吃住" contains both "住" and "吃" and shows the lodging and meal badges.
            if (boonName[0].contains("住") || boonName[1].contains("住") || boonName[2].contains("住")) {
                tvBoonHome.setVisibility(View.VISIBLE);
            } else {
                tvBoonHome.setVisibility(View.GONE);
            }
            if (boonName[0].contains("吃") || boonName[1].contains("吃") || boonName[2].contains("吃")) {
                tvBoonKitchen.setVisibility(View.VISIBLE);
            } else {
                tvBoonKitchen.setVisibility(View.GONE);
            }
            if (boonName[0].contains("险") || boonName[1].contains("险") || boonName[2].contains("险")) {
                tvBoonSecure.setVisibility(View.VISIBLE);
            } else {
                tvBoonSecure.setVisibility(View.GONE);
            }
        } else {
            llBoon.setVisibility(View.GONE);
        }

        KLog.d(postID);
        // The two requests run at the same time and may finish in either order. Until the status
        // reply arrives, auditStaus stays -1.
        getAuditStaus();
        setPostDetailDate();
    }

    //    访问数据 更新UI
    private void setPostDetailDate() {
        KLog.i(postID + "+" + userID);
        // Sends the post id and the worker id. The reply also carries this worker's favorite and
        // application state for the post.
        OkHttpUtils.get().url(url).addParams("postid", postID).addParams("workerid", userID).build().execute(new GenericsCallback<PostProjectRoot>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request, the favorite state is reset to not favorited with an empty
                // id. The next tap on the star will then try to add a favorite rather than remove
                // one.
                sp.putBoolean("CONCERN_STATUS", false);
                sp.putString("CONCERN_ID", "");
                UiUtils.showToast(MyApp.getContext(), "网络状态异常");
            }

            @Override
            public void onResponse(PostProjectRoot postRoot, int id) {
                // Only code 0 fills the views. Code 500 gets a server-error toast, and any other
                // code gets the network-error toast.
                if (postRoot.getCode() == 0) {
                    KLog.d("spostroot--+url--------------" + url);
                    KLog.d("postRoot-------------------" + postRoot);
                    KLog.d("获取职位详情code--------------" + postRoot.getCode());
                    PostProjectRoot.PostDetailData postData = postRoot.getData();
                    KLog.d("postID-------------" + postID);
                    KLog.d("workerID-------------" + userID);
                    KLog.d("获取职位详情数据————————————" + postData.toString());
                    KLog.d("name!!!!!!!!!!" + postData.getProjectName());
                    tvName.setText(postData.getName());
                    tvSalary.setText(postData.getSingary());
                    tvTime.setText(postData.getEndDate());
                    // Location and experience come from the Intent, not the reply. They are set
                    // again here with the same rule used in initData.
                    tvLocation.setText(mLocation);
                    tvCareer.setText(mExperience == 0 ? "经验不限" : mExperience + "年");
                    tvPostdetailRecruitcount.setText(postData.getRecruitCount() + "人");
                    // The logo path from the reply is appended to Apn.WEBURL and shown cropped to
                    // a circle, with a placeholder until it loads.
                    Glide.with(MyApp.getContext())
                            .load(Apn.WEBURL + postData.getCompanyLogo())
                            .transform(new GlideCircleTransform(MyApp.getContext()))
                            .placeholder(R.drawable.item_company_logo)
                            .into(ivCompanyIcon);
                    tvCompanyName.setText(postData.getProjectInfoCompanyName());
                    tvBeginAndEndDate.setText("起止日期：" + postData.getStartDate() + "/" + postData.getEndDate());
                    tvProjectType.setText("工程类别：" + postData.getProfTypeName());
                    tvPostdetailPricingruleid.setText(postData.getPricingRuleID());
                    tvPostRequire.setText(postData.getPostRequire());
                    tvOtherrequire.setText(postData.getOtherRequire());
                    tvProjectName.setText("项目名称：" + postData.getProjectInfoName());
                    tvStandard.setText("质量标准：" + postData.getProjectInfoStandard());
                    tvContactway.setText("联系方式：" + postData.getProjectInfoContact());
                    tvSsxaddress.setText(postData.getSSXAddress());
                    tvIntroduction.setText(postData.getProjectInfoDescription());
                    //根据是否收藏，显示不同图片
                    if (postData.isConcernstatus()) {
                        btnJobFollow.setBackgroundResource(R.drawable.collect_star_select);
                    } else {
                        btnJobFollow.setBackgroundResource(R.drawable.collect_star_unselect);
                    }
                    // An apply state of 0 or 7 leaves the enroll button in the n16 color. Any
                    // other value switches it to n15 and turns off clicking, so a post the worker
                    // already applied to cannot be applied to again from this screen.
                    if (postData.getIsapply() == 0 || postData.getIsapply() == 7) {
                        ivJobEnroll.setBackgroundResource(R.color.n16);//报名按钮的背景颜色
                    } else {
                        ivJobEnroll.setBackgroundResource(R.color.n15);//报名按钮的背景颜色
                        ivJobEnroll.setClickable(false);
                    }

                    // Stores the server's favorite flag and favorite id, so followJob knows which
                    // way to toggle and which id to cancel.
                    sp.putBoolean("CONCERN_STATUS", postData.isConcernstatus());
                    KLog.d("CONCERN_STATUS******************************" + postData.isConcernstatus());
                    sp.putString("CONCERN_ID", postData.getConcernsid());
                } else if (postRoot.getCode() == 500) {
                    UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                } else {
                    UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                }
            }

        });
    }

    //    收藏工作
    @OnClick(R.id.iv_jobcollect_select)
    void followJob() {
        // The toggle direction comes from the stored flag, not the star image. If the detail
        // request has not finished and nothing was stored earlier, the default from SPUtils
        // decides.
        boolean isConcerned = sp.getBoolean("CONCERN_STATUS");//****判断是否收藏
        String concernId = sp.getString("CONCERN_ID");
        // Cancelling sends only the stored favorite id. Any parsed reply counts as cancelled
        // whatever its code, and the stored id is left in place.
        if (isConcerned) {
            //      取消收藏
            OkHttpUtils.get().url(url3).addParams("focusid", concernId).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(ResponseJson response, int id) {
                    UiUtils.showToast(MyApp.getContext(), "取消收藏");
                    KLog.d("取消收藏code--------------" + response.getCode());
                    KLog.d("取消收藏Data--------------" + response.getData());
                    KLog.d("取消收藏Errmsg--------------" + response.getErrmsg());
                    sp.putBoolean("CONCERN_STATUS", false);
                    btnJobFollow.setBackgroundResource(R.drawable.collect_star_unselect);
                }

            });
        } else {
            //      ——————————收藏岗位——————————
            OkHttpUtils.get().url(url2).addParams("userid", userID).addParams("objectid", postID).addParams("type", "4").build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(ResponseJson response, int id) {
                    // A favorite counts as added only on code 0. The new favorite id is then taken
                    // from the reply's data and stored as a string, so a later cancel can send it.
                    if (response.getCode() != 0) {
                        UiUtils.showToast(MyApp.getContext(), "收藏失败");
                        return;
                    }
                    UiUtils.showToast(MyApp.getContext(), "收藏成功");
                    KLog.d("收藏职位code--------------" + response.getCode());
                    KLog.d("收藏职位Data--------------" + response.getData());
                    KLog.d("收藏职位Errmsg--------------" + response.getErrmsg());
                    sp.putBoolean("CONCERN_STATUS", true);
                    sp.putString("CONCERN_ID", String.valueOf(response.getData()));
                    btnJobFollow.setBackgroundResource(R.drawable.collect_star_select);
                }

            });
        }
    }

    //    ——————————申请报名岗位——————————
    @OnClick(R.id.tv_jobdetail_enroll)
    void enrollJob() {
        // Status 0 opens the certification prompt. Status 1 means the certification is still under
        // review. Status -1 means the status never loaded, so the worker sees an error and a new
        // fetch starts. Any other value, for example 2, sends the application.
        if (auditStaus==0){
            showEnrollPost(); //弹窗
        } else if (auditStaus==1){
            UiUtils.showToast(JobDetailActivity.this,"认证正在审核中！");
        } else if (auditStaus==-1){
            // The fresh fetch only updates auditStaus. The worker has to tap again to apply.
            UiUtils.showToast(JobDetailActivity.this,"网络状态异常");
            getAuditStaus();
        } else {
            enableToEnroll();//申请岗位接口
        }
    }

    //申请岗位接口
    private void enableToEnroll() {
        // Sends the user and post ids. The reply is only logged, and the outcome is shown by
        // reloading the details.
        OkHttpUtils.get().url(url5).addParams("userid", userID).addParams("postid", postID).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "报名失败");
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                KLog.d("申请岗位code--------------" + response.getCode());
                KLog.d("申请岗位Data--------------" + response.getData());
                KLog.d("申请岗位Errmsg--------------" + response.getErrmsg());
                // Reloading the post details repaints the enroll button from the new apply state
                // and may disable it.
                setPostDetailDate();//重新访问UI修改 报名按钮和image颜色
            }

        });
    }

    //  小窗口
    private void showEnrollPost(){
        // A two-button dialog. Confirm closes it and opens the certification screen, and cancel
        // only closes it.
        AlertDialog ad = new AlertDialog.Builder(this).create();
        View     v     = View.inflate(getApplicationContext(), R.layout.dialog_enroll,null);
        Button   btnok = (Button) v.findViewById(R.id.btn_ok);
        Button   btnno = (Button) v.findViewById(R.id.btn_cancel);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
                Intent intent2 = new Intent(JobDetailActivity.this, CertificationActivity1.class);
                startActivity(intent2);
            }
        });
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        ad.setView(v);
        ad.show();
    }

    //  获取认证状态
    private void getAuditStaus() {

        // The user type marks this as the worker account. The reply's data carries the
        // certification status.
        OkHttpUtils.get().url(url4).addParams("userid", userID).addParams("usertype", Apn.WORKER_USERTYPE).build().execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PersonalInfoEntity personalInfoEntity, int id) {
                KLog.d("获取认证状态code--------------" + personalInfoEntity.getCode());
                KLog.d("获取认证状态Data--------------" + personalInfoEntity.getData());
                KLog.d("获取认证状态Errmsg--------------" + personalInfoEntity.getErrmsg());
                // A reply that fails to arrive leaves auditStaus at its last value, which is -1 if
                // no reply ever arrived.
                auditStaus = personalInfoEntity.getData().getAuditStaus();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the views must already be inflated by then.
        ButterKnife.bind(this);
    }

    // 获取分享信息
    private void loadShareInfo() {
        // The ids are joined to "" so a null id is sent as the text "null" rather than left out.
        // Type "1" goes along with the post id.
        OkHttpUtils.get().url(urlGetRecuitShareInfo)
                .addParams("userID", "" + userID)
                .addParams("type", "1")
                .addParams("postID", "" + postID).build().execute(new GenericsCallback<ShareInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(),e.toString());
            }

            @Override
            public void onResponse(ShareInfo shareInfo, int id) {
                // A reply with a nonzero code or no data does nothing, so no share dialog appears
                // and no message is shown.
                if (shareInfo.getCode() == 0 && shareInfo.getData() != null) {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("shareinfo", shareInfo);
                    message.setData(bundle);
                    message.what = 21;
                    // The reply goes through the handler, not straight to the dialog code, and the
                    // bundle carries it to handleMessage.
                    handler.sendMessage(message);
                }
            }
        });
    }

    //分享  分享到微信，微信朋友圈，QQ，QQ空间
    private void showShare(String platforname) {

        OnekeyShare oks = new OnekeyShare();
        // With a platform name set, OnekeyShare shares straight to that platform. With null, it
        // shows its own platform picker.
        if (platforname != null) {
            oks.setPlatform(platforname);//显示要分享的平台
        }
        // Turns off single-sign-on authorization, so authorizing the platform does not go through
        // the platform's own client login.
        oks.disableSSOWhenAuthorize();//关闭sso授权
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(titleurl);
        oks.setText(text);//分享文本
        oks.setImageUrl(imageUrl);
        // The same link is used as both the title link and the share URL.
        oks.setUrl(titleurl);

        // 启动分享GUI
        oks.show(this);
    }

    //    ------------------分享----- --------------分享dialog-----------------------------
    private void dismissDialog() {
        // Closes every recorded dialog in order and then empties the list. An empty list is left
        // as it is.
        if (dialogList.size() > 0) {
            for (int i = 0; i < dialogList.size(); i++) {
                dialogList.get(i).dismiss();
            }
            dialogList.clear();
        }
    }

    //分享成功
    private void shareSuccess() {
        UiUtils.showToast(context,"分享成功！");
    }

    //    -------------面对面------------------生成带logo二维码----------------------
    private void createEnglishQRCodeWithLogo() {
        // The QR bitmap is built off the main thread, and the dialog is shown in onPostExecute,
        // which runs on the main thread.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                // Encodes the share link as a square 150 dp code, black on white, with the app
                // logo in the middle. At a density of 3.0, dp2px gives 450 pixels a side.
                return QRCodeEncoder.syncEncodeQRCode(titleurl, BGAQRCodeUtil.dp2px(JobDetailActivity.this, 150), Color.BLACK, Color.WHITE, logoBitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed. In that case only a toast appears and no
                // dialog is built.
                if (bitmap != null) {

                    // This dialog is laid out like the share dialog but centered, and it uses its
                    // own style and QR layout.
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
                    LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                            R.layout.dialog_share_qrcode, null);
                    ImageView iv_english = (ImageView) root.findViewById(R.id.iv_english);
                    iv_english.setImageBitmap(bitmap);
                    // Its cancel button goes to the shared listener, whose cancel case closes
                    // every dialog in dialogList.
                    root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);

                    mCameraDialog.setContentView(root);
                    Window dialogWindow = mCameraDialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setWindowAnimations(R.style.dialogstyle);

                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.x = 0;
                    lp.y = -20;
                    lp.width = getResources().getDisplayMetrics().widthPixels;
                    root.measure(0, 0);
                    lp.height = root.getMeasuredHeight();
                    lp.alpha = 9f;
                    dialogWindow.setAttributes(lp);

                    // DialogUtils hides the virtual navigation keys for this dialog, in place of
                    // the inline listener used for the share dialog.
                    DialogUtils.hideBottomBar(mCameraDialog); //隐藏虚拟按键
                    mCameraDialog.show();
                    // Recording the dialog lets a later dismissDialog close it together with any
                    // others still listed.
                    dialogList.add(mCameraDialog);
                } else {
                    UiUtils.showToast(context,"生成带logo的英文二维码失败");
                }
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is set to white on every resume, with 0 as the last argument to setColor.
        StatusBarUtils.setColor(JobDetailActivity.this, Color.parseColor("#ffffff"),0); // 状态栏白色
        // Reports the page start under the title string and the resume of this activity to the
        // Umeng analytics agent.
        MobclickAgent.onPageStart("我的收藏");
        MobclickAgent.onResume(this);
    }

}
