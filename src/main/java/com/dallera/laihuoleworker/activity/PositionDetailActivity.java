/*
 * Shows one job post to a worker and runs the actions on it: favouriting, applying or cancelling,
 * reminders, sharing and, for activity posts, a prize-wheel draw. initData reads the launching
 * extras and picks which panels show from isActivity and status. It then requests the audit state
 * and the post details; their callbacks fill the views and cache the favourite state in
 * preferences. Actions run through chains of network callbacks and three Handlers created on the
 * main thread; worker threads only sleep and post messages, so the views change on the main
 * thread. onResume and onStop bracket each visit with a database row that records the time spent.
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
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dallera.laihuoleworker.bean.LuckyDate;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.PositionDetailData;
import com.dallera.laihuoleworker.bean.Response;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.ShareInfo;
import com.dallera.laihuoleworker.bean.SkillInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.reminder.PushService;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.DensityUtils;
import com.dallera.laihuoleworker.util.DialogUtils;
import com.dallera.laihuoleworker.util.GlideCircleTransform;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * BaseActivity supplies the hooks overridden here (getLayoutId, initView, initListener, initData,
 * processClick) and the openActivity helper used by the buttons.
 */
public class PositionDetailActivity extends BaseActivity {
    /**
     * Panel for ordinary posts: initData hides it, then shows it again only when isActivity is not
     * "1".
     */
    @BindView(R.id.singary)
    LinearLayout singary;
    /**
     * Wall-clock start of the current visit, set in onResume; onStop subtracts it from endTime to
     * get the milliseconds spent on the page.
     */
    private long startTime;
    private long startTime1;
    private long endTime;
    @BindView(R.id.tv_postdetail_title)
    TextView tvJobDetail; //职业名称

    @BindView(R.id.tv_postdetail_salary)
    TextView tvSalary; //薪资
    @BindView(R.id.tv_postdetail_recruitcount)
    TextView tvPostdetailRecruitcount; // 招聘人数
    @BindView(R.id.tv_postdetail_begin_and_end_date)
    TextView tvBeginAndEndDate; //起止时间
    @BindView(R.id.ll_jobdetail_follow)
    LinearLayout btnJobFollow; //收藏岗位

    @BindView(R.id.iv_jobcollect_select)
    ImageView ivJobSelect; //收藏圆形
    @BindView(R.id.tv_jobdetail_enroll)
    TextView ivJobEnroll; //报名

    @BindView(R.id.iv_company_icon)
    ImageView ivCompanyIcon; //项目logo
    @BindView(R.id.tv_postdetail_project_type)
    TextView tvProjectType; //工程类别
    @BindView(R.id.ll_postdetail_pricingruleid)
    LinearLayout llPostdetailPricingruleid;
    @BindView(R.id.tv_postdetail_pricingruleid)
    TextView tvPostdetailPricingruleid;//薪酬规则
    @BindView(R.id.ll_jobdetail_postRequire)
    LinearLayout llPostRequire;
    @BindView(R.id.tv_postdetail_postRequire)
    TextView tvPostRequire; // 岗位要求
    @BindView(R.id.ll_jobdetail_otherrequire)
    LinearLayout llOtherrequire;
    @BindView(R.id.tv_postdetail_otherrequire)
    TextView tvOtherrequire; // 其他要求

    @BindView(R.id.tv_postdetail_companyName)
    TextView tvCompanyName; //单位

    @BindView(R.id.tv_postdetail_standard)
    TextView tvStandard; //标准
    @BindView(R.id.tv_postdetail_projectName)
    TextView tvProjectName; //项目名称
    @BindView(R.id.tv_postdetail_contactway)
    TextView tvContactway;//联系方式
    @BindView(R.id.tv_postdetail_ssxaddress)
    TextView tvSsxaddress;  //地址
    @BindView(R.id.tv_postdetail_introduction)
    TextView tvIntroduction; // 简介

    @BindView(R.id.ll_boon)
    LinearLayout llBoon; //福利
    @BindView(R.id.tv_boon_home)
    TextView tvBoonHome; //住
    @BindView(R.id.tv_boon_kitchen)
    TextView tvBoonKitchen;//吃
    @BindView(R.id.tv_boon_secure)
    TextView tvBoonSecure;//险

    @BindView(R.id.cv_countdownView)
    CountdownView cvCountdownView;
    @BindView(R.id.tv_advance_time)
    TextView tvAdvanceTime; //开始时间

    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime; //活动时间
    @BindView(R.id.tv_activity_explain)
    TextView tvActivityExplain;
    @BindView(R.id.ll_activity_explain)
    LinearLayout llActivityExplain; //活动规则


    @BindView(R.id.tv_share)
    TextView tvShare; //分享
    @BindView(R.id.tv_todo)
    TextView tvTodo; //设置提醒
    @BindView(R.id.tv_compete_job)
    TextView tvCompeteJob; //我的抢活
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_title)
    TextView tvTitle; //title
    @BindView(R.id.tv_location)
    TextView tvLocation; //岗位地点
    @BindView(R.id.tv_time)
    TextView tvTime; //岗位日期
    @BindView(R.id.tv_career)
    TextView tvCareer; //岗位工龄

    @BindView(R.id.ll_compete)
    LinearLayout llCompete; //正在进行的活动
    @BindView(R.id.ll_compete_job)
    LinearLayout llCompeteJob; //正在进行的活动
    @BindView(R.id.ll_activity_info)
    LinearLayout llActivityInfo; //活动信息;
    @BindView(R.id.ll_billboard_all)
    LinearLayout llBillboardAll;
    @BindView(R.id.ll_billboard)
    LinearLayout llBillboard;

    /**
     * Winners returned with the post details; at most the first three become rows on the
     * billboard.
     */
    private List<PositionDetailData.DataBean.WinListBean> winList;

    /**
     * Key of the visit row that onResume inserts with MyLong.getRand(); onStop updates the row
     * with this same key, so both must see the value from the latest resume.
     */
    private Long id;
    JDBCUtils jdbcUtils;

    /**
     * Timestamp text of the visit, written with both the insert in onResume and the update in
     * onStop.
     */
    private String currentDetailTime;
    /**
     * Profession type name from the details; isSkillMatch compares it with the worker's selected
     * child skills, and it stays empty until the details arrive.
     */
    private String profTypeName = "";

    private String url = Apn.SERVERURL + Apn.POSITION_DETAIL_INFO;
    private String url2 = Apn.SERVERURL + Apn.FOCUSOBJECT;
    private String url3 = Apn.SERVERURL + Apn.FOCUSCANCEL;
    private String url4 = Apn.SERVERURL + Apn.GETUSERINFO;
    private String url5 = Apn.SERVERURL + Apn.APPLYPOST;
    private String urlCancelApply = Apn.SERVERURL + Apn.UNAPPLYPOST;
    private String urlGetLuckyDate = Apn.SERVERURL + Apn.GETLUCKYDATE;
    private String urlCompeteJob = Apn.SERVERURL + Apn.COMPETEJOB;
    private String urlAddIncomRecord = Apn.SERVERURL + Apn.ADDGOLDINCOMRECORD;
    /**
     * Logged-in worker id, read from preferences in initData and sent as the user or worker id in
     * the requests below.
     */
    private String userID = null;
    private String postID = null;
    private String isActivity = null;
    private String status = null;
    /**
     * Activity id from the details; it is sent to fetch the prize list and to submit the draw, and
     * stays empty until the details load.
     */
    private String activitySeckillId = "";
    private Context context;
    private String title;
    private String text;
    private String imageUrl;
    private String titleurl;
    /**
     * Four slots pre-filled with empty strings, so the contains checks in initData find nothing in
     * a slot the extras did not fill; boonSize must not exceed the array length of 4.
     */
    private String[] boonName = {"", "", "", ""};
    /**
     * One PushService intent reused for every reminder change; handler1 overwrites its time and
     * position extras before each startService.
     */
    private Intent intent;
    private long time = 0;
    /**
     * Certification state: -1 until getAuditStaus gets a code-0 reply, 0 when that reply has no
     * data, and otherwise the server value. enrollJob and the grab button branch on it.
     */
    private int auditStaus = -1;
    private String mLocation;
    private int mExperience;
    private String sTime;
    /**
     * position extra, forwarded to PushService with each reminder change.
     */
    private int position;
    /**
     * Each custom dialog shown through mCameraDialog is added here, so dismissDialog can close all
     * of them at once; mCameraDialog holds only the latest one.
     */
    private List<Dialog> dialogList;

    /**
     * Step counter of the wheel animation. Case 7 of handler2 resets it to a random value from 1
     * to 8; the spin thread then advances it, and its remainder mod 8 picks the lit tile.
     */
    int number2 = 8;
    /**
     * Indices (0–7) of the tiles whose tag equals the prize id returned by competeJob.
     */
    private List<Integer> luckInteger;
    /**
     * moneyList and luckId are parallel lists: entry k holds the amount and the prize id of wheel
     * tile k. luckyDialog rebuilds both.
     */
    List<Integer> moneyList;
    List<String> luckId;
    private Dialog mCameraDialog;

    /**
     * mHandler codes, one per wheel tile: MESSAGE_12 lights rl12 (tile 0) and so on up to
     * MESSAGE_82 for rl82 (tile 7); MESSAGE_STOP_2 ends the spin and carries the final tile.
     */
    public static final int MESSAGE_12 = 12;
    public static final int MESSAGE_22 = 22;
    public static final int MESSAGE_32 = 32;
    public static final int MESSAGE_42 = 42;
    public static final int MESSAGE_52 = 52;
    public static final int MESSAGE_62 = 62;
    public static final int MESSAGE_72 = 72;
    public static final int MESSAGE_82 = 82;
    public static final int MESSAGE_STOP_2 = 102;
    /**
     * Lamp frame codes: LAMP1 shows lamp2 and LAMP1S shows lamp2s, and each one schedules the
     * other.
     */
    public static final int LAMP1 = 0x303;
    public static final int LAMP1S = 0x304;


    /**
     * Prize labels of the eight wheel tiles; luckyDialog sets each text to "+amount" and each tag
     * to the prize id.
     */
    private TextView tv12, tv22, tv32, tv42, tv52, tv62, tv72, tv82;
    /**
     * Tile backgrounds that setRotateImage2 switches between rotateBitmap (lit) and whiteBitmap.
     */
    private ImageView rl12;
    private ImageView rl22;
    private ImageView rl32;
    private ImageView rl42;
    private ImageView rl52;
    private ImageView rl62;
    private ImageView rl72;
    private ImageView rl82;
    private ImageView iv2;
    /**
     * Draw button in the wheel dialog; tapping it submits competeJob, and it is made unclickable
     * while the wheel spins.
     */
    private ImageView iv2_click;
    private ImageView iv2Lamp;

    /**
     * Container of the wheel tiles; setRotateImage2 walks its ImageView children.
     */
    private RelativeLayout rll2;

    /**
     * Decoded once in initData and reused for every tile change and lamp frame.
     */
    Bitmap rotateBitmap;
    Bitmap whiteBitmap;
    Bitmap lamp2;
    Bitmap lamp2s;

    /**
     * Worker's real name from the audit reply, sent as UserName with the draw; empty if no reply
     * with data has arrived.
     */
    private String realName = "";
    /**
     * Decides what a completed share does in shareSuccess: 0 shows a toast, 1 posts a gold income
     * record. The share button and the reminder labels set 0; the grab label sets 1.
     */
    private int type = 0;
    private Platform plat;
    /**
     * Page identifier stored with each visit row.
     */
    private int pageid = 9;
    /**
     * True when the details report an apply state other than 0 or 7; enrollJob then offers to
     * cancel instead of applying.
     */
    private boolean isApply = false;

    private String urlGetRecuitShareInfo = Apn.SERVERURL + Apn.GETRCUITSHAREINFO;
    private String urlGetWorkerSkill = Apn.SERVERURL + Apn.GETALLSKILL2;
    private String urlSetRemaider = Apn.SERVERURL + Apn.SETREMAIDER;
    private String urlCancelRemaider = Apn.SERVERURL + Apn.CANCELREMAIDER;

    private int boonSize;
    /**
     * Won amount with the plus sign stripped, e.g. "+30" becomes "30".
     */
    private String replace;
    private TextView tv_lucy_share_sum;
    private TextView tv_luck_singary;


    @Override
    public int getLayoutId() {
        return R.layout.activity_jobdetail;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());

        tvTitle.setText("职业详情");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // context is used by dialogs and toasts created later in async callbacks.
        context = this;
        // sp (the "concern" file) caches the favourite state of the last loaded post; sp2 holds
        // the logged-in user id.
        sp = new SPUtils(this, "concern");
        sp2 = new SPUtils(this, Apn.USERID);
        userID = sp2.getString(Apn.USERID);
        intent = new Intent(PositionDetailActivity.this, PushService.class);
        dialogList = new ArrayList<>();

        moneyList = new ArrayList<>();
        luckId = new ArrayList<>();

        // The extras are read without checks, so the launching intent must carry a Bundle with
        // postID, isActivity and the other keys below.
        postID = getIntent().getExtras().getString("postID");
        isActivity = getIntent().getExtras().getString("isActivity");
        status = getIntent().getExtras().getString("status");
        time = getIntent().getExtras().getLong("advanceTime");
        position = getIntent().getExtras().getInt("position");
        boonSize = getIntent().getExtras().getInt("boonSize");

        sTime = getIntent().getExtras().getString("time");
        mExperience = getIntent().getExtras().getInt("experience");
        mLocation = getIntent().getExtras().getString("location");
        tvLocation.setText(mLocation);
        tvTime.setText(sTime);

        // Zero years shows "经验不限"; any other value is printed with a year suffix, e.g. 3 becomes
        // "3年".
        if (mExperience == 0) {
            tvCareer.setText("经验不限");
        } else {
            tvCareer.setText(mExperience + "年");
        }

        // Reads boonName0 up to boonName(boonSize-1). Each tag shows when any of the first three
        // names contains its character, e.g. boonSize 2 with "包住" and "包吃" shows the home and
        // kitchen tags and hides secure.
        if (boonSize > 0) {
            llBoon.setVisibility(View.VISIBLE);
            for (int i = 0; i < boonSize; i++) {
                boonName[i] = getIntent().getExtras().getString("boonName" + i);
            }
            KLog.i(boonName[0] + boonName[1] + boonName[2]);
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

        // Decoded here because the wheel and lamp handlers swap these bitmaps many times per spin.
        rotateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_rectangle);
        whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white_rectangle);
        lamp2 = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp2);
        lamp2s = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp2s);

        KLog.i(postID + "++++" + isActivity + "++++" + status + "++++" + time);
        // Every activity-only panel starts hidden, so each status branch below only has to turn on
        // what it uses.
        llActivityInfo.setVisibility(View.GONE);
        singary.setVisibility(View.GONE);
        llCompete.setVisibility(View.GONE);
        llBillboardAll.setVisibility(View.GONE);
        // isActivity must be non-null; "1" marks an activity post.
        if (isActivity.equals("1")) { //是活动岗位
            llActivityInfo.setVisibility(View.VISIBLE);
            if (status.equals("todo0")) {
                llCompete.setVisibility(View.VISIBLE);
                tvAdvanceTime.setText(DateUtils.getDetailTime(time) + "开始");
                cvCountdownView.stop();
                cvCountdownView.setVisibility(View.GONE);
                tvTodo.setText("设置提醒");
            } else if (status.equals("todo1")) {
                llCompete.setVisibility(View.VISIBLE);
                tvAdvanceTime.setText(DateUtils.getDetailTime(time) + "开始");
                cvCountdownView.stop();
                cvCountdownView.setVisibility(View.GONE);
                tvTodo.setText("取消提醒");
            } else if (status.equals("doing0")) {
                llCompete.setVisibility(View.VISIBLE);
                tvAdvanceTime.setText("距结束：");
                cvCountdownView.setVisibility(View.VISIBLE);
                cvCountdownView.start(time);//日期计时
                tvTodo.setText("立即抢活");
            } else if (status.equals("doing1")) {
                llCompete.setVisibility(View.VISIBLE);
                tvAdvanceTime.setText("距结束：");
                cvCountdownView.setVisibility(View.VISIBLE);
                cvCountdownView.start(time);//日期计时
                tvTodo.setText("已抢");
            } else if (status.equals("did")) {
                tvAdvanceTime.setText("活动已结束");
                cvCountdownView.stop();
                cvCountdownView.setVisibility(View.GONE);
                llBillboardAll.setVisibility(View.VISIBLE);
                disPlayBillBoard();
            }
        } else {  //普遍岗位
            singary.setVisibility(View.VISIBLE);
        }
        KLog.d(postID);

        // The two requests run concurrently; auditStaus stays -1 until its reply, so an early tap
        // on apply skips the audit branches of enrollJob.
        getAuditStaus();
        setPostDetailDate();
    }

    // 获取岗位详情数据
    private void setPostDetailDate() {
        // The loading dialog is closed on each response branch and on a network error. The details
        // set the texts, billboard, rules, favourite star and apply button, and they cache the
        // favourite state for followJob.
        UiUtils.showLoadingDialog(context, "正在加载", true);
        //，后台请求json数据
        OkHttpUtils.get().url(url).addParams("postid", postID).addParams("workerid", userID)
                .build().execute(new GenericsCallback<PositionDetailData>(new JsonGenericsSerializator()) {

            // Set when there are more than three winners.
            private boolean toMore = false;

            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.i(e.toString());
                UiUtils.cancelDialog();
            }

            @Override
            public void onResponse(PositionDetailData postRoot, int id) {
                if (postRoot.getCode() == 0) {
                    KLog.d("spostroot--+url--------------" + url);
                    KLog.d("postRoot-------------------" + postRoot);
                    KLog.d("获取职位详情code--------------" + postRoot.getCode());
                    PositionDetailData.DataBean data = postRoot.getData();
                    KLog.d("postID-------------" + postID);
                    KLog.d("workerID-------------" + userID);
                    KLog.d("获取职位详情数据——————————" + data.toString());

                    // winList must be non-null. No winners gives one "无榜单信息。" row, one to three
                    // winners give one row each, and more than three show rows for indices 0 to 2
                    // only.
                    winList = data.getWinList();
                    KLog.i(winList.size() + ".........");
                    if (winList.size() > 0) {
                        if (winList.size() <= 3) {
                            TextView textView;
                            for (int i = 0; i < winList.size(); i++) {
                                textView = new TextView(PositionDetailActivity.this);
                                textView.setTextSize(15);
                                textView.setText(winList.get(i).getShowName() + "(" + winList.get(i).getMobile() + ") ：获得薪酬" + winList.get(i).getWinnerPaid() + "元/天");
                                // -2 is WRAP_CONTENT for both sizes. This branch uses a raw
                                // 10-pixel top margin, while the other two branches pass 10
                                // through px2dp.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                                layoutParams.topMargin = 10;
                                llBillboard.addView(textView, layoutParams);
                            }
                        } else {
                            toMore = true;
                            TextView textView;
                            for (int i = 0; i < 3; i++) {
                                KLog.i(winList.size() + "........." + winList.get(i).getShowName() + "(" + winList.get(i).getMobile() + ") ：获得薪酬" + winList.get(i).getWinnerPaid() + "元/天");
                                textView = new TextView(PositionDetailActivity.this);
                                textView.setTextSize(15);
                                textView.setText(winList.get(i).getShowName() + "(" + winList.get(i).getMobile() + ") ：获得薪酬" + winList.get(i).getWinnerPaid() + "元/天");
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                                layoutParams.topMargin = (int) DensityUtils.px2dp(context, 10);
                                llBillboard.addView(textView, layoutParams);
                            }
                        }
                    } else {
                        TextView textView = new TextView(PositionDetailActivity.this);
                        textView.setTextSize(15);
                        textView.setText("无榜单信息。");
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams.topMargin = (int) DensityUtils.px2dp(context, 10);
                        llBillboard.addView(textView, layoutParams);
                    }

                    // Kept for the draw: getLuckyDate and competeJob send this id.
                    activitySeckillId = data.getActivitySeckillId();

                    //---------头部标题-------------------
                    profTypeName = data.getProfTypeName();

                    tvJobDetail.setText(data.getName());
                    KLog.d("name!!!!!!!!!!" + data.getProjectName());
                    tvSalary.setText(data.getSingary()); //薪水/天
                    tvPostdetailRecruitcount.setText(data.getRecruitCount() + "人");
                    tvBeginAndEndDate.setText("入场时间：" + data.getInDate()); //入场时间
                    // engType stays empty when profTypeName is null; otherwise it holds the big
                    // type name, not profTypeName itself.
                    String engType = "";
                    if (data.getProfTypeName() != null) {
                        engType = data.getProfBigTypeName();
                    }

                    //项目logo - 公司图标
                    Glide.with(MyApp.getContext())
                            .load(Apn.WEBURL + data.getCompanyLogo())
                            .transform(new GlideCircleTransform(MyApp.getContext()))
                            .placeholder(R.drawable.item_company_logo)
                            .into(ivCompanyIcon);

                    tvProjectType.setText("工程类别："+ engType);//工程类别
                    tvPostdetailPricingruleid.setText(data.getPricingRuleID());
                    tvPostRequire.setText(data.getPostRequire());
                    tvOtherrequire.setText(data.getOtherRequire());


                    // -------------项目简介-------------------
                    tvCompanyName.setText(data.getProjectCompanyName()); //单位
                    tvStandard.setText("质量标准："+data.getProjectStandard()); //标准
                    tvProjectName.setText("项目名称："+data.getProjectName()); //项目名称
                    tvContactway.setText("联系方式："+data.getProjectContact()); //联系方式
                    tvSsxaddress.setText(data.getSSXAddress());  //地址
                    tvIntroduction.setText(data.getProjectDescription()); // 简介



                    //------活动时间----------------
                    tvActivityTime.setText("活动时间：" + DateUtils.getDetailTime(time)); //活动时间
                    // activityRule must be non-null. Each rule becomes a grey 15sp row with a 5dp
                    // top margin and 10dp side margins, converted by dp2px.
                    List<String> activityRule = data.getActivityRule();
                    if (activityRule.size() > 0) {
                        for (int i = 0; i < activityRule.size(); i++) {
                            TextView textView2 = new TextView(PositionDetailActivity.this);
                            textView2.setTextSize(15);
                            textView2.setTextColor(Color.parseColor("#8f8f8f"));
                            textView2.setText(activityRule.get(i).toString());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                            int top = DensityUtils.dp2px(context, 5);
                            int left = DensityUtils.dp2px(context, 10);
                            int right = DensityUtils.dp2px(context, 10);
                            layoutParams.topMargin = top;
                            layoutParams.leftMargin = left;
                            layoutParams.rightMargin = right;
                            llActivityExplain.addView(textView2, layoutParams);
                        }
                    }

                    //---------- 下方菜单-----------------------------
                    if (data.isConcernstatus()) {
                        ivJobSelect.setBackgroundResource(R.drawable.collect_star_select);
                    } else {
                        ivJobSelect.setBackgroundResource(R.drawable.collect_star_unselect);
                    }

                    // 报名状态为0或7时可以申请
                    if (data.getIsapply() == 0 || data.getIsapply() == 7) {
                        // Apply state 0 or 7 means the worker may apply (isApply false, colour
                        // n16); any other state sets isApply true and colour n15.
                        ivJobEnroll.setBackgroundResource(R.color.n16);
                        isApply = false;
                    } else {
                        ivJobEnroll.setBackgroundResource(R.color.n15);
                        isApply = true;
                    }

                    //key=CONCERN_STATUS， boolean value=是否收藏。
                    sp.putBoolean("CONCERN_STATUS", data.isConcernstatus());
                    // followJob reads these preference values, not this response, to choose
                    // between adding and removing the favourite, so they must be written before a
                    // favourite tap can act on this post.
                    KLog.d("CONCERN_STATUS******************************" + data.isConcernstatus());

                    //key=CONCERN_ID， String value= concernsid。
                    sp.putString("CONCERN_ID", data.getConcernsid());
                    UiUtils.cancelDialog();
                } else if (postRoot.getCode() == 500) {
                    UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                    UiUtils.cancelDialog();
                } else {
                    UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                    UiUtils.cancelDialog();
                }
            }
        });

    }

    private SPUtils sp;
    private SPUtils sp2;

    // 收藏岗位与取消收藏
    @OnClick({R.id.ll_jobdetail_follow})
    void followJob() {
        // The choice comes from the cached preference state. True cancels by the stored focus id.
        // False adds a favourite with the user id, post id and type "4", then stores the returned
        // data as the new focus id. A network error changes nothing.
        boolean concern_status = sp.getBoolean("CONCERN_STATUS");
        String concern_id = sp.getString("CONCERN_ID");

        if (concern_status) {
            OkHttpUtils.get().url(url3).addParams("focusid", concern_id).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {

                }
                @Override
                public void onResponse(ResponseJson json, int id) {
                    // The cancel path updates the star and the preference for any response code,
                    // while the add path below returns early when the code is non-zero.
                    UiUtils.showToast(MyApp.getContext(), "取消收藏");
                    KLog.d("取消收藏code--------------" + json.getCode());
                    KLog.d("取消收藏Data--------------" + json.getData());
                    KLog.d("取消收藏Errmsg--------------" + json.getErrmsg());
                    sp.putBoolean("CONCERN_STATUS", false);
                    ivJobSelect.setBackgroundResource(R.drawable.collect_star_unselect);
                }
            });

        } else {
            OkHttpUtils.get().url(url2).addParams("userid", userID).addParams("objectid", postID).addParams("type", "4").build().
                    execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                        @Override
                        public void onResponse(ResponseJson json, int id) {
                            if (json.getCode() != 0) {
                                UiUtils.showToast(MyApp.getContext(), "收藏失败");
                                return;
                            }
                            UiUtils.showToast(MyApp.getContext(), "收藏成功");
                            KLog.d("收藏职位code--------------" + json.getCode());
                            KLog.d("收藏职位Data--------------" + json.getData());
                            KLog.d("收藏职位Errmsg--------------" + json.getErrmsg());
                            sp.putBoolean("CONCERN_STATUS", true);
                            // Stored so that a second tap can cancel this new favourite without
                            // reloading the details.
                            sp.putString("CONCERN_ID", String.valueOf(json.getData()));
                            ivJobSelect.setBackgroundResource(R.drawable.collect_star_select);
                        }
                    });
        }
    }

    //报名岗位(申请)或取消申请
    @OnClick({R.id.tv_jobdetail_enroll})
    void enrollJob() {
        // Checked in order: audit state 0 leads to certification, and 1 reports that review is
        // pending. After that, an existing application offers cancelling; otherwise the skill
        // check runs with type 2, and a match makes handler2 offer the apply dialog.
        if (auditStaus == 0) {
            showEnrollPost();
        } else if (auditStaus == 1) {
            UiUtils.showToast(this, "认证正在审核中！");
        } else if(isApply){
            alertUserCancelApply();
        }else{
            isSkillMatch(profTypeName, 2);
        }
    }

    //取消申请
    private void alertUserCancelApply() {
        // Confirmation dialog; the request is sent only when OK is tapped.
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tvMassage = (TextView) view.findViewById(R.id.tv_massage);
        tvMassage.setText("是否取消申请？");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                cancelApply();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    /**
     * Reloads the details whatever the code, so isApply and the button colour follow the server; a
     * network error leaves both unchanged.
     */
    private void cancelApply() {
        OkHttpUtils.get().url(urlCancelApply).addParams("userid", userID).addParams("postid", postID).build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(ResponseJson json, int id) {
                        KLog.d("申请岗位code--------------" + json.getCode());
                        KLog.d("申请岗位Data--------------" + json.getData());
                        KLog.d("申请岗位Errmsg--------------" + json.getErrmsg());
                        if (json.getCode() == 0) {
                            UiUtils.showToast(context, "取消申请成功！");
                        } else {
                            UiUtils.showToast(context, "取消申请失败！");
                        }
                        setPostDetailDate(); //更新 按钮UI
                    }
                });
    }

    /**
     * Same flow as cancelApply but against the apply endpoint; the reload of the details is what
     * switches the button into its cancel state.
     */
    private void enableToEnroll() {
        OkHttpUtils.get().url(url5).addParams("userid", userID).addParams("postid", postID).build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(ResponseJson json, int id) {
                        KLog.d("申请岗位code--------------" + json.getCode());
                        KLog.d("申请岗位Data--------------" + json.getData());
                        KLog.d("申请岗位Errmsg--------------" + json.getErrmsg());
                        if (json.getCode() == 0) {
                            UiUtils.showToast(context, "申请岗位成功！");
                        } else {
                            UiUtils.showToast(context, "申请岗位失败！");
                        }
                        setPostDetailDate(); //更新 按钮UI
                    }
                });

    }

    /**
     * Shown to workers with audit state 0; OK opens CertificationActivity1.
     */
    private void showEnrollPost() {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        final View view = View.inflate(getApplicationContext(), R.layout.dialog_enroll, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                startActivity(new Intent(PositionDetailActivity.this, CertificationActivity1.class));
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    private void getAuditStaus() {
        // Called from initData and again on every onResume, so returning from certification
        // refreshes auditStaus. Non-zero codes and errors keep the previous value and realName.
        OkHttpUtils.get().url(url4).addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE).build().execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(PersonalInfoEntity response, int id) {
                KLog.d("获取认证状态code--------------" + response.getCode());
                KLog.d("获取认证状态Data--------------" + response.getData());
                KLog.d("获取认证状态Errmsg--------------" + response.getErrmsg());
                if (response.getCode() == 0) {
                    // A successful reply without data is treated as state 0, which both click
                    // paths send to certification.
                    if (response.getData() == null) {
                        auditStaus = 0;
                    } else {
                        auditStaus = response.getData().getAuditStaus();
                        realName = response.getData().getRealName();
                    }
                }
            }
        });
    }


    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this bind, and the @OnClick methods are
        // wired here as well.
        ButterKnife.bind(this);
    }

    /**
     * Fetches the share title, text, image and link for this post and passes them to handler as
     * message 21, which builds the share dialog on the main thread. A non-zero code or missing
     * data shows nothing, and a network error toasts the exception text.
     */
    private void loadShareInfo() {
        OkHttpUtils.get().url(urlGetRecuitShareInfo).addParams("userID", "" + userID).addParams("type", "1")
                .addParams("postID", "" + postID)
                .build().execute(new GenericsCallback<ShareInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e.toString());
            }
            @Override
            public void onResponse(ShareInfo response, int id) {
                if (response.getCode() == 0 && response.getData() != null) {
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("shareinfo", response);
                    msg.setData(bundle);
                    msg.what = 21;
                    handler.sendMessage(msg);
                }

            }
        });


    }


    @OnClick({R.id.tv_share, R.id.ll_compete_job, R.id.tv_compete_job})
    public void onViewClicked(View view) {
        // The compete button acts on its current label, which initData and handler1 keep in step
        // with the reminder and grab state; any other label, such as "已抢", does nothing.
        switch (view.getId()) {
            case R.id.tv_share: //分享
                type = 0;
                loadShareInfo();
                break;
            case R.id.ll_compete_job:
                String toDoStr = tvTodo.getText().toString();
                if (!TextUtils.isEmpty(toDoStr)) {
                    if (toDoStr.equals("设置提醒")) {
                        type = 0;
                        setRemaider(userID, postID);
                    } else if (toDoStr.equals("取消提醒")) {
                        type = 0;
                        cancleRemaider(userID, postID);
                    } else if (toDoStr.equals("立即抢活")) {
                        type = 1;
                        // Here audit states 0 and 3 both go to certification, while enrollJob
                        // checks only 0; the type 1 passed to isSkillMatch makes a match start the
                        // draw.
                        if (auditStaus == 0 || auditStaus == 3) {
                            qualification();
                        } else if (auditStaus == 1) {
                            UiUtils.showToast(context, "认证正在审核中！");
                        } else {
                            isSkillMatch("" + profTypeName, 1);
                        }
                    }
                }

                break;
            case R.id.tv_compete_job: //我的抢活
                openActivity(context, CompeteJobActivity.class);
                break;
        }
    }

    /**
     * Confirms applying, then calls enableToEnroll, which sends the postID field rather than this
     * parameter.
     */
    private void alertUserdApply(final String postID) {
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tvMassage = (TextView) view.findViewById(R.id.tv_massage);
        tvMassage.setText("是否申请？");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                enableToEnroll();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    /**
     * Fetches all skills and looks for a child marked as the worker's skill, under a parent also
     * marked, whose name equals name. Each match posts handler2 a message whose what is type (1
     * draw, 2 apply); no match posts -1; an empty list opens the mismatch dialog at once. Example:
     * parent A (marked) has children X (marked) and Y, and parent B (unmarked) also has X. Then
     * "X" posts one message and "Y" posts -1. The data list must be non-null.
     */
    private void isSkillMatch(final String name, final int type) {
        OkHttpUtils.get().url(urlGetWorkerSkill).addParams("workerid", userID)
                .build().execute(new GenericsCallback<SkillInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取工人技能请求失败");
            }
            @Override
            public void onResponse(SkillInfo response, int id) {

                KLog.i("获取工人技能code--------------" + response.getCode());
                KLog.i("获取工人技能Data--------------" + response.getData());
                KLog.i("获取工人技能errmsg-------------" + response.getErrmsg());
                List<SkillInfo.DataBean> data = response.getData();
                int flag = 0;
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isIsWorkerSkill()) { //大类选中
                            List<SkillInfo.DataBean.ChildBean> child = data.get(i).getChild();
                            if (child.size() > 0) {
                                for (int j = 0; j < child.size(); j++) {
                                    if (child.get(j).isIsWorkerSkill()) { //小类选中
                                        if (name.equals(child.get(j).getChildName())) {
                                            Message message2 = new Message();
                                            message2.what = type;
                                            handler2.sendMessage(message2);
                                            flag = 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (flag == 0) {
                        Message message2 = new Message();
                        message2.what = -1;
                        handler2.sendMessage(message2);
                    }
                } else {
                    alertUserSetSkill();
                }
            }
        });
    }

    /**
     * Same certification prompt as showEnrollPost, used from the grab button.
     */
    private void qualification() {
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        final View view = View.inflate(context, R.layout.dialog_enroll, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                startActivity(new Intent(context, CertificationActivity1.class));
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    /**
     * Success needs code 0 and data "true". Then handler1 message 1 starts PushService with time
     * 10000 and switches the label to "取消提醒". Code 0 with other data toasts the server errmsg, and
     * a network error does nothing.
     */
    private void setRemaider(String userid, String postid) {
        KLog.i(userid + "++++++" + postid);
        OkHttpUtils.get().url(urlSetRemaider).addParams("userid", userid).addParams("postid", postid)
                .build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(Response response, int id) {

                KLog.i(response.getCode() + "+++" + response.getData() + "++++" + response.getErrmsg());
                if (response.getCode() == 0) {
                    if (response.getData().equals("true")) {
                        UiUtils.showToast(context, "设置提醒成功！");
                        Message msg = new Message();
                        msg.what = 1;
                        handler1.sendMessage(msg);
                    } else {
                        UiUtils.showToast(context, response.getErrmsg());
                    }
                } else {
                    UiUtils.showToast(context, "设置提醒失败！");
                }
            }
        });
    }

    /**
     * Mirror of setRemaider: on success handler1 message 0 sends PushService time 0 and turns the
     * label back to "设置提醒".
     */
    private void cancleRemaider(String userid, String postid) {
        OkHttpUtils.get().url(urlCancelRemaider).addParams("userid", userid).addParams("postid", postid)
                .build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(Response response, int id) {
                KLog.i(response.getCode() + "+++" + response.getData() + "++++" + response.getErrmsg());
                if (response.getCode() == 0) {
                    if (response.getData().equals("true")) {
                        UiUtils.showToast(context, "已取消提醒！");
                        Message msg = new Message();
                        msg.what = 0;
                        handler1.sendMessage(msg);
                    } else {
                        UiUtils.showToast(context, response.getErrmsg());
                    }
                } else {
                    UiUtils.showToast(context, "取消提醒失败！");
                }
            }
        });
    }

    /**
     * Shown when the prize list reply is null; its close button goes through btnlistener, which
     * dismisses every tracked dialog.
     */
    private void alertLate() {
        //提醒对话框

        mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_compete_late, null);

        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // Width fills the screen. measure(0, 0) passes UNSPECIFIED specs, so the height becomes
        // the layout's natural height.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 1f; // 透明度

        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
        dialogList.add(mCameraDialog);

    }

    /**
     * Shown when no matching skill is found; OK opens SkillManageActivity1 so the worker can
     * change their skills.
     */
    private void alertUserSetSkill() {
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tvMassage = (TextView) view.findViewById(R.id.tv_massage);
        tvMassage.setText("本岗位与您的技能不匹配");

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                openActivity(context, SkillManageActivity1.class);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }


    /**
     * Confirms the grab, then requests the prize list for the current activity id.
     */
    private void alertUserCompeteJob() {
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tvMassage = (TextView) view.findViewById(R.id.tv_massage);
        tvMassage.setText("是否立即抢活");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                getLuckyDate(urlGetLuckyDate, activitySeckillId);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    private void luckyDialog(LuckyDate luckyDate) {
        // Both lists are cleared first so that the tiles reflect only the prize list passed in.
        moneyList.clear();
        luckId.clear();
        mCameraDialog = new Dialog(context, R.style.my_share_dialog1);

        RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_lucky_go, null);

        iv2_click = (ImageView) root.findViewById(R.id.rl9_2);
        rll2 = (RelativeLayout) root.findViewById(R.id.rll_2);

        rl12 = (ImageView) root.findViewById(R.id.rl1_2);
        rl22 = (ImageView) root.findViewById(R.id.rl2_2);
        rl32 = (ImageView) root.findViewById(R.id.rl3_2);
        rl42 = (ImageView) root.findViewById(R.id.rl4_2);
        rl52 = (ImageView) root.findViewById(R.id.rl5_2);
        rl62 = (ImageView) root.findViewById(R.id.rl6_2);
        rl72 = (ImageView) root.findViewById(R.id.rl7_2);
        rl82 = (ImageView) root.findViewById(R.id.rl8_2);

        tv12 = (TextView) root.findViewById(R.id.tv1_2);
        tv22 = (TextView) root.findViewById(R.id.tv2_2);
        tv32 = (TextView) root.findViewById(R.id.tv3_2);
        tv42 = (TextView) root.findViewById(R.id.tv4_2);
        tv52 = (TextView) root.findViewById(R.id.tv5_2);
        tv62 = (TextView) root.findViewById(R.id.tv6_2);
        tv72 = (TextView) root.findViewById(R.id.tv7_2);
        tv82 = (TextView) root.findViewById(R.id.tv8_2);

        // Each prize fills showTime consecutive tiles. For example, prizes (5, showTime 3) and
        // (10, showTime 5) give the amounts 5,5,5,10,10,10,10,10. A showTime of zero or less adds
        // no tile.
        List<LuckyDate.DataBean> data1 = luckyDate.getData();
        for (int i = 0; i < data1.size(); i++) {
            int showTime = data1.get(i).getShowTime();
            if (showTime > 0) {
                for (int j = 0; j < showTime; j++) {
                    moneyList.add(data1.get(i).getMoney());
                    luckId.add(data1.get(i).getId());
                }
            }
        }

        // Labels and tags are set only when the expansion yields exactly eight tiles. Otherwise
        // the tiles keep their layout text and have no tag, so no won id can match and the spin
        // stops on the default tile 4.
        if (moneyList.size() == 8) {
            tv12.setText("+" + String.valueOf(moneyList.get(0)));
            tv12.setTag(luckId.get(0));
            tv22.setText("+" + String.valueOf(moneyList.get(1)));
            tv22.setTag(luckId.get(1));
            tv32.setText("+" + String.valueOf(moneyList.get(2)));
            tv32.setTag(luckId.get(2));
            tv42.setText("+" + String.valueOf(moneyList.get(3)));
            tv42.setTag(luckId.get(3));
            tv52.setText("+" + String.valueOf(moneyList.get(4)));
            tv52.setTag(luckId.get(4));
            tv62.setText("+" + String.valueOf(moneyList.get(5)));
            tv62.setTag(luckId.get(5));
            tv72.setText("+" + String.valueOf(moneyList.get(6)));
            tv72.setTag(luckId.get(6));
            tv82.setText("+" + String.valueOf(moneyList.get(7)));
            tv82.setTag(luckId.get(7));
        }

        iv2 = (ImageView) root.findViewById(R.id.iv_2);
        iv2Lamp = (ImageView) root.findViewById(R.id.iv_2_lamp);
        // The draw button's tap reaches btnlistener's rl9_2 case, which submits competeJob.
        iv2_click.setOnClickListener(btnlistener);

        mCameraDialog.setContentView(root);
        mCameraDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 1f; // 透明度
        dialogWindow.setAttributes(lp);

        // The first lamp frame is posted from a background thread and handled on the main looper
        // after this method returns.
        golamp();

        mCameraDialog.show();
        dialogList.add(mCameraDialog);

    }

    /**
     * Starts the blink by posting LAMP1S from a new thread; handler1 then keeps alternating the
     * frames.
     */
    private void golamp() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Message message1 = new Message();
                message1.what = LAMP1S;
                handler1.sendMessage(message1);
            }
        }).start();
    }

    /**
     * Created during construction on the main thread, so its messages run there. It handles the
     * lamp loop, reminder results (0 and 1) and the late notice (9).
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LAMP1:
                    // The loop stops once the lamp view is no longer shown, e.g. after the dialog
                    // closes. Otherwise each frame starts a thread that sleeps 400 ms and posts
                    // the opposite frame.
                    if (!iv2Lamp.isShown()) {
                        break;
                    }
                    iv2Lamp.setImageBitmap(lamp2);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(400);
                            Message message1 = obtainMessage();
                            message1.what = LAMP1S;
                            handler1.sendMessage(message1);
                        }
                    }).start();
                    break;
                case LAMP1S:
                    if (!iv2Lamp.isShown()) {
                        break;
                    }
                    iv2Lamp.setImageBitmap(lamp2s);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(400);
                            Message message1 = obtainMessage();
                            message1.what = LAMP1;
                            handler1.sendMessage(message1);
                        }
                    }).start();
                    break;
                case 0:
                    // Reminder cancelled: time 0 and the current position go to PushService, and
                    // the label offers setting the reminder again.
                    intent.putExtra("time", 0L);
                    intent.putExtra("position", position);
                    startService(intent);
                    tvTodo.setText("设置提醒");
                    break;
                case 1:
                    // Reminder set: time 10000 and the current position go to PushService, and the
                    // label now offers cancelling.
                    intent.putExtra("time", 10000L);
                    intent.putExtra("position", position);
                    startService(intent);
                    tvTodo.setText("取消提醒");
                    break;
                case 9:
                    alertLate();
                    break;
            }
        }
    };


    /**
     * Main-thread handler for network results: 20 opens the prize wheel and 21 opens the share
     * dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    Bundle data1 = msg.getData();
                    LuckyDate luckyDate = data1.getParcelable("luckydata");
                    if (luckyDate != null) {
                        luckyDialog(luckyDate);
                    }
                    break;
                case 21:
                    Bundle bundle = msg.getData();
                    ShareInfo parcelable = bundle.getParcelable("shareinfo");
                    // The share info must carry data, which loadShareInfo checks before sending
                    // message 21.
                    ShareInfo.DataBean data2 = parcelable.getData();

                    // showShare and the QR code read these four fields later, so a share can only
                    // use them after this message has been handled.
                    title = data2.getTitle();
                    text = data2.getText();
                    imageUrl = data2.getImageUrl();
                    titleurl = data2.getUrl();

                    //分享对话框
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog);
                    LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_share_face, null);
                    //初始化视图
                    root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_tecent).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_qq_zone).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_wechat).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_friend_circ).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_face_to_face).setOnClickListener(btnlistener);

                    mCameraDialog.setContentView(root);
                    Window dialogWindow = mCameraDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

                    lp.x = 0; // 新位置X坐标
                    lp.y = -20; // 新位置Y坐标
                    lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                    root.measure(0, 0);
                    lp.height = root.getMeasuredHeight();
                    lp.alpha = 9f; // 透明度

                    dialogWindow.setAttributes(lp);
                    // Hides the navigation bar. The listener applies the full-screen flags again
                    // whenever the system UI visibility changes, using IMMERSIVE_STICKY from
                    // KitKat on and LOW_PROFILE before it.
                    mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                            new View.OnSystemUiVisibilityChangeListener() {
                                @Override
                                public void onSystemUiVisibilityChange(int visibility) {
                                    int flag;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                                    } else {
                                        flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                                    }
                                    mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(flag);
                                }
                            });
                    mCameraDialog.show();
                    dialogList.add(mCameraDialog);
                    break;
            }
        }
    };

    /**
     * Receives the skill-check results (1, 2, -1) and the draw result (7) and runs the wheel spin.
     * Its lamp cases post the next frame to handler1.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only a running activity that is not yet grabbed opens the draw; other states
                    // ignore the match.
                    if (status.equals("doing0")) {
                        getLuckyDate(urlGetLuckyDate, activitySeckillId);
                    }
                    break;
                case 2:
                    // The apply dialog opens only when status is "0" or "7"; other statuses ignore
                    // the match.
                    if (status.equals("0") || status.equals("7"))
                        alertUserdApply(postID);
                    break;
                case 7: //获取抽奖后，执行动画
                    // Finds the tiles carrying the won prize id. Several tiles can match because a
                    // prize repeats showTime times; only the first match is used as the stop tile.
                    Bundle bundle = new Bundle();
                    String str = msg.getData().getString("lukid");
                    List<TextView> tvList = new ArrayList<>();
                    luckInteger = new ArrayList<>();
                    tvList.add(tv12);
                    tvList.add(tv22);
                    tvList.add(tv32);
                    tvList.add(tv42);
                    tvList.add(tv52);
                    tvList.add(tv62);
                    tvList.add(tv72);
                    tvList.add(tv82);
                    for (int i = 0; i < tvList.size(); i++) {
                        if (str.equals(tvList.get(i).getTag())) {
                            luckInteger.add(i);
                            KLog.i(tvList.get(i).getText());
                        }
                    }

                    if (luckInteger.size() > 0) {
                        for (int i = 0; i < luckInteger.size(); i++) {
                            KLog.i(str + "===========" + luckInteger.get(i));
                        }

                    }

                    //随机生成结果
                    Random random11 = new Random();
                    // Random start from 1 to 8, so the spin begins on a varying tile.
                    number2 = random11.nextInt(8) + 1; //随机数

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // targetNumber is the first matching tile index, or 4 when none
                            // matched; size is targetNumber + 3 or 4, and it sets when the loop
                            // ends.
                            Random random = new Random();
                            int targetNumber = 4;
                            int size = luckInteger.size();
                            if (size > 0) {
                                targetNumber = luckInteger.get(0);
                                size = targetNumber + 3;
                            } else {
                                size = 4;
                            }
                            KLog.i("" + targetNumber);
                            // Each step lights tile number2 % 8 and then increments. The loop ends
                            // once number2 exceeds size + 60. With target 2, size is 5; starting
                            // at 3, it lights 63 tiles, the last being 65 % 8 = 1, and then
                            // MESSAGE_STOP_2 lights tile 2.
                            while (true) {
                                if (number2 > size + 60) {
                                    break;
                                }
                                Message message1 = new Message();

                                switch (number2 % 8) {
                                    case 0:
                                        message1.what = MESSAGE_12;
                                        break;
                                    case 1:
                                        message1.what = MESSAGE_22;
                                        break;
                                    case 2:
                                        message1.what = MESSAGE_32;
                                        break;
                                    case 3:
                                        message1.what = MESSAGE_42;
                                        break;
                                    case 4:
                                        message1.what = MESSAGE_52;
                                        break;
                                    case 5:
                                        message1.what = MESSAGE_62;
                                        break;
                                    case 6:
                                        message1.what = MESSAGE_72;
                                        break;
                                    case 7:
                                        message1.what = MESSAGE_82;
                                        break;
                                }
                                number2++;
                                mHandler.sendMessage(message1);
                                // The delay after each step slows the spin: 100 ms while the
                                // incremented counter is below 50, 300 ms from 51 to 59, and 400
                                // ms at 50 and from 60 on.
                                if (number2 < 50) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else if (number2 > 50 && number2 < 60) {
                                    try {
                                        Thread.sleep(300);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        Thread.sleep(400);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The stop message carries targetNumber under "msg"; mHandler lights
                            // that tile and reads its prize.
                            Message message1 = new Message();
                            message1.what = MESSAGE_STOP_2;

                            Bundle bundle = new Bundle();
                            bundle.putInt("msg", targetNumber);
                            message1.setData(bundle);
                            mHandler.sendMessage(message1);// 游戏结束
                        }
                    }).start();
                    // Blocks further draw taps until mHandler handles MESSAGE_STOP_2.
                    iv2_click.setClickable(false);

                    break;

                case -1://弹出对话框

                    // No selected skill matched the post's profession type.
                    alertUserSetSkill();
                    break;
                // Lamp frames arriving here continue the loop through handler1, without the
                // isShown check that handler1 applies.
                case LAMP1:
                    iv2Lamp.setImageBitmap(lamp2);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(400);
                            Message message1 = obtainMessage();
                            message1.what = LAMP1S;
                            handler1.sendMessage(message1);
                        }
                    }).start();
                    break;
                case LAMP1S:
                    iv2Lamp.setImageBitmap(lamp2s);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(400);
                            Message message1 = obtainMessage();
                            message1.what = LAMP1;
                            handler1.sendMessage(message1);
                        }
                    }).start();
                    break;
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("岗位详情");
        MobclickAgent.onPause(this);

        // Time spent is endTime minus the startTime from the latest onResume. It is written into
        // the row inserted there under id, so this relies on jdbcUtils and id set by onResume.
        endTime = System.currentTimeMillis();
        long between = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, between);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(PositionDetailActivity.this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }

        MobclickAgent.onPageStart("岗位详情");
        MobclickAgent.onResume(this);
        //插入开始时间
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
        // Refreshes auditStaus so that a certification finished elsewhere takes effect on return.
        getAuditStaus();
    }

    /**
     * Passes the prize list to handler as message 20, so luckyDialog runs on the main thread; a
     * null reply posts 9 to handler1 for the late notice, and a request error toasts the exception
     * text.
     */
    private void getLuckyDate(String url, String activitySeckillId) {
        KLog.i(activitySeckillId);
        OkHttpUtils.get().url(url).addParams("SeckillId", activitySeckillId)
                .build().execute(new GenericsCallback<LuckyDate>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e.toString());
            }
            @Override
            public void onResponse(LuckyDate response, int id) {
                if (response != null) {
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("luckydata", response);
                    msg.setData(bundle);
                    msg.what = 20;
                    handler.sendMessage(msg);
                } else {

                    Message msg = new Message();
                    msg.what = 9;
                    handler1.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Click listener shared by the custom dialogs. Cancel closes all tracked dialogs, and the four
     * platform buttons close them and start a share. Face-to-face shows the QR code, and the wheel
     * button submits the draw.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    dismissDialog();
                    break;
                case R.id.ll_share_wechat:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                    showShare(plat.getName());
                    // On completion shareSuccess runs, and its effect depends on the value of type
                    // at that moment; errors and cancels do nothing.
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

                case R.id.ll_share_friend_circ:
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

                case R.id.ll_share_tecent:
                    dismissDialog();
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

                case R.id.ll_share_qq_zone:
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

                case R.id.ll_share_face_to_face:
                    // Dismisses only the latest dialog, so dialogList still holds it until the
                    // next dismissDialog.
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    createEnglishQRCodeWithLogo();
                    break;
                case R.id.rl9_2:
                    // Submits the draw with user type "2", the real name, the user id and the
                    // activity id.
                    competeJob("2", realName, userID, activitySeckillId);
                    break;

            }
        }
    };

    /**
     * Main-thread handler for the spin: each tile code lights one tile, and MESSAGE_STOP_2 settles
     * on the target and claims its prize.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_12:
                    setRotateImage2(rl12);
                    break;
                case MESSAGE_22:
                    setRotateImage2(rl22);
                    break;
                case MESSAGE_32:
                    setRotateImage2(rl32);
                    break;
                case MESSAGE_42:
                    setRotateImage2(rl42);
                    break;
                case MESSAGE_52:
                    setRotateImage2(rl52);
                    break;
                case MESSAGE_62:
                    setRotateImage2(rl62);
                    break;
                case MESSAGE_72:
                    setRotateImage2(rl72);
                    break;
                case MESSAGE_82:
                    setRotateImage2(rl82);
                    break;

                case MESSAGE_STOP_2:
                    // Re-enables the draw button that handler2 disabled when the spin began.
                    iv2_click.setClickable(true);
                    Bundle bundle = new Bundle();
                    int msg2 = msg.getData().getInt("msg");
                    switch (msg2) {
                        case 0:
                            setRotateImage2(rl12);
                            break;
                        case 1:
                            setRotateImage2(rl22);
                            break;
                        case 2:
                            setRotateImage2(rl32);
                            break;
                        case 3:
                            setRotateImage2(rl42);
                            break;
                        case 4:
                            setRotateImage2(rl52);
                            break;
                        case 5:
                            setRotateImage2(rl62);
                            break;
                        case 6:
                            setRotateImage2(rl72);
                            break;
                        case 7:
                            setRotateImage2(rl82);
                            break;
                    }

                    // Reads the stop tile's label, e.g. "+30"; a null or empty label skips the
                    // result dialog.
                    String luckyNum = getLuckyNum(msg2);

                    if (!TextUtils.isEmpty(luckyNum)) {
                        KLog.i(luckyNum);
                        replace = luckyNum.replace("+", "");
                        KLog.i(replace);
                        tvTodo.setText("已抢");
                        // The label "已抢" matches no case in onViewClicked, so the button stops
                        // acting after a win.
                        tvTodo.setClickable(false);
                        competeJobOk(replace);
                    }
                    break;
            }
        }
    };

    /**
     * Maps an index from 0 to 7 to its tile label; any other index returns null, which the
     * caller's isEmpty check skips.
     */
    private String getLuckyNum(int msg2) {
        String result = null;
        switch (msg2) {
            case 0:
                result = tv12.getText().toString();
                break;
            case 1:
                result = tv22.getText().toString();
                break;
            case 2:
                result = tv32.getText().toString();
                break;
            case 3:
                result = tv42.getText().toString();
                break;
            case 4:
                result = tv52.getText().toString();
                break;
            case 5:
                result = tv62.getText().toString();
                break;
            case 6:
                result = tv72.getText().toString();
                break;
            case 7:
                result = tv82.getText().toString();
                break;
        }
        return result;
    }

    /**
     * Shows the won amount with share buttons. type is still 1 from the grab click, so a completed
     * share here posts the income record.
     */
    private void competeJobOk(String replace) { //恭喜你获得....
        mCameraDialog = new Dialog(context, R.style.my_share_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_compete_job, null);
        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        root.findViewById(R.id.ll_share_tecent).setOnClickListener(btnlistener);
        root.findViewById(R.id.ll_share_qq_zone).setOnClickListener(btnlistener);
        root.findViewById(R.id.ll_share_wechat).setOnClickListener(btnlistener);
        root.findViewById(R.id.ll_share_friend_circ).setOnClickListener(btnlistener);

        tv_luck_singary = (TextView) root.findViewById(R.id.tv_luck_singary);
        tv_luck_singary.setText(replace+"");

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度

        dialogWindow.setAttributes(lp);

        mCameraDialog.show();
        dialogList.add(mCameraDialog);

    }

    /**
     * Lights one tile. It walks rll2's ImageView children and skips the draw button, iv2 and the
     * lamp. iv gets the lit bitmap and every other tile the white one, so exactly one tile looks
     * lit when iv is a child of rll2.
     */
    private void setRotateImage2(ImageView iv) {
        RelativeLayout viewById = rll2;
        for (int i = 0; i < viewById.getChildCount(); i++) {
            if (viewById.getChildAt(i) instanceof ImageView) {
                ImageView childAt = (ImageView) viewById.getChildAt(i);

                if (childAt.getId() == iv2_click.getId()) {

                } else if (childAt.getId() == iv2.getId()) {

                } else if (childAt.getId() == iv2Lamp.getId()) {

                } else {
                    if (iv.getId() == childAt.getId()) { //圆周转动位置，换背景
                        childAt.setImageBitmap(rotateBitmap);
                    } else {
                        childAt.setImageBitmap(whiteBitmap);
                    }
                }
            }
        }
    }

    /**
     * Fills OnekeyShare from the title, text, image and link fields set by message 21; a non-null
     * platform name shares to that platform directly.
     */
    private void showShare(String platformName) {
        OnekeyShare oks = new OnekeyShare();
        if (platformName != null) {
            oks.setPlatform(platformName);
        }

        // Turns off SSO authorization for this share.
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(titleurl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(text);
        // 分享图片的网络地址
        oks.setImageUrl(imageUrl);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(titleurl);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Dismisses every tracked dialog and empties the list; an empty list does nothing.
     */
    private void dismissDialog() {
        if (dialogList.size() > 0) {
            for (int i = 0; i < dialogList.size(); i++) {
                dialogList.get(i).dismiss();
            }
            dialogList.clear();
        }
    }

    /**
     * Empty body: the billboard rows come from setPostDetailDate.
     */
    private void disPlayBillBoard() {
    }

    /**
     * Any type other than 0 or 1 does nothing.
     */
    private void shareSuccess() {
        if (type == 0) {
            UiUtils.showToast(context, "分享成功！");
        } else if (type == 1) {
            addIncomRecord();
        }
    }

    /**
     * Posts an income record with fixed field values and the user id. The reply's data must be a
     * Boolean: true reports a successful share and false a failed reward.
     */
    private void addIncomRecord() {
        OkHttpUtils.post().url(urlAddIncomRecord).addParams("UserType", "" + "2").addParams("Type", "" + "1").addParams("UserId",
                userID).addParams("Detail", "" + "100").addParams("FromType", "" + "6").addParams("FromWorkerId", "" + "123")
                .addParams("FromWorker", "" + "123").addParams("Description", "" + "立即抢活").build().
                execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ResponseJson json, int id) {
                        boolean data = (boolean) json.getData();
                        if (data) {
                            UiUtils.showToast(context, "分享成功！");
                        } else {
                            UiUtils.showToast(context, "获取奖励失败！");
                        }
                    }
                });

    }

    private void createEnglishQRCodeWithLogo() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                // Runs off the main thread: decodes the logo and encodes titleurl, from the last
                // loaded share info, into a 150 dp black-on-white QR code with that logo.
                return QRCodeEncoder.syncEncodeQRCode(titleurl, BGAQRCodeUtil.dp2px(PositionDetailActivity.this, 150), Color.BLACK, Color.WHITE, logoBitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap2) {
                // onPostExecute runs on the main thread, so the dialog is built here; a null
                // bitmap only shows a toast.
                if (bitmap2 != null) {
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
                    LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_share_qrcode, null);
                    ImageView iv_english = (ImageView) root.findViewById(R.id.iv_english);
                    iv_english.setImageBitmap(bitmap2);
                    root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                    mCameraDialog.setContentView(root);
                    Window dialogWindow = mCameraDialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

                    lp.x = 0; // 新位置X坐标
                    lp.y = -20; // 新位置Y坐标
                    lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                    root.measure(0, 0);
                    lp.height = root.getMeasuredHeight();
                    lp.alpha = 9f; // 透明度

                    dialogWindow.setAttributes(lp);
                    DialogUtils.hideBottomBar(mCameraDialog);
                    mCameraDialog.show();
                    dialogList.add(mCameraDialog);
                } else {
                    UiUtils.showToast(context, "生成带logo的英文二维码失败");
                }
            }
        }.execute();
    }

    /**
     * Submits the draw for the activity. The reply decides whether the wheel spins.
     */
    private void competeJob(final String userType, final String userName, final String userId, final String seckillId) {
        OkHttpUtils.post().url(urlCompeteJob).addParams("UserType", userType).addParams("UserName", userName).addParams("UserId",
                userId).addParams("SeckillId", seckillId).build()
                .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        if (response.getCode() == 0) {
                            // Code 0 with "10000" (no win) or "10001" (already joined) only shows
                            // a toast. Any other data is taken as the won prize id and goes to
                            // handler2 message 7, which spins to a tile carrying that id. Code 500
                            // shows a toast; other codes and network errors show nothing.
                            if (response.getData().equals("10000")) { //没中奖
                                UiUtils.showToast(context, "抱歉，你没有中奖");
                            } else if (response.getData().equals("10001")) { //10001 已参与过本次活动
                                UiUtils.showToast(context, "你已参与过本次活动");
                            } else {
                                String lukid = response.getData();
                                Message message2 = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putString("lukid", lukid);
                                message2.what = 7;
                                message2.setData(bundle);
                                handler2.sendMessage(message2);
                            }
                        } else if (response.getCode() == 500) {
                            UiUtils.showToast(context, "发生错误");
                        }
                    }
                });
    }





}
