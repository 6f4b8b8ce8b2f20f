/*
 * Lists recommended job posts for the saved city page by page, and turns taps on a row into a
 * detail screen, an apply or cancel request, a reminder change or a prize-wheel draw.
 * updataRecommendJobData fills the adapter and, row by row, a set of parallel lists (post id,
 * position name, activity id, activity flag, derived status, time, benefits) that the click
 * handlers read by adapter position, so every reload is preceded by clearList and index = 1. A
 * draw runs isSkillMatch, then getLuckyDate and luckyDialog to build an eight-cell wheel; tapping
 * its centre calls competeJob, a winning id spins the wheel through luckHandler and spinHandler,
 * and the stop step loads share info whose dialog can lead to a reward record after a completed
 * share. onResume writes a visit row through JDBCUtils and reloads the list; onStop updates that
 * row with the time spent.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.HomeAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.HomeData;
import com.dallera.laihuoleworker.bean.LuckyDate;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.Response;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.ShareInfo;
import com.dallera.laihuoleworker.bean.SkillInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.reminder.PushService;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.NetUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * Screen state is held in fields shared by the network callbacks, three Handlers and the dialog
 * click listener, so a value such as status, seckillId or myEnrollPostID set by a row tap is what
 * later asynchronous steps read.
 */
public class CompeteJobActivity extends BaseActivity {

    /**
     * Shown when a list request fails and hidden again when a non-empty page arrives or the screen
     * resumes.
     */
    @BindView(R.id.iv_job_bg)
    ImageView loadFail;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Acts as the empty view: hidden before every list request and made visible only when the
     * first page comes back with no rows.
     */
    @BindView(R.id.fl_job_fragment)
    RelativeLayout flJobFragment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    /**
     * Pull-to-refresh container; every list callback, success or failure, stops its spinner.
     */
    @BindView(R.id.swipe_job_fragment)
    SwipeRefreshLayout swipeJobFragment;

    private Context context;
    private HomeAdapter adapter;
    /**
     * Preference store holding the user id and a cached copy of the audit status under the key
     * auditStaus.
     */
    private SPUtils sp;
    /**
     * Separate preference store from which the city name sent with each list request is read.
     */
    private SPUtils sp1;
    private String userID = null;
    /**
     * Stays -1 until getAuditStaus succeeds; the child-click handler treats -1 as "unknown,
     * refetch", 0 and 3 as "needs certification", 1 as "under review", and any other value as
     * allowed to act.
     */
    private int auditStaus = -1;
    private String urlHomePositionList = Apn.SERVERURL + Apn.HOME_POSITION_LIST;
    private String urlNewPost = Apn.SERVERURL + Apn.GETNEWSPOST;
    private String url = Apn.SERVERURL + Apn.GETUSERINFO;
    private String url2 = Apn.SERVERURL + Apn.APPLYPOST;
    private String url3 = Apn.SERVERURL + Apn.UNAPPLYPOST;
    private String urlSetRemaider = Apn.SERVERURL + Apn.SETREMAIDER;
    private String urlCancelRemaider = Apn.SERVERURL + Apn.CANCELREMAIDER;
    private String urlGetWorkerSkill = Apn.SERVERURL + Apn.GETALLSKILL2;
    private String urlCompeteJob = Apn.SERVERURL + Apn.COMPETEJOB;
    private String urlGetLuckyDate = Apn.SERVERURL + Apn.GETLUCKYDATE;
    private String urlAddIncomRecord = Apn.SERVERURL + Apn.ADDGOLDINCOMRECORD;
    /**
     * Post ids by adapter position. This and the lists below are appended together for each row,
     * so index i in every list describes the same row; a row that skipped one list would shift all
     * later positions.
     */
    private List<String> recommandList = null;
    /**
     * Activity id per row, copied into seckillId when a row's child view is tapped and sent to the
     * lucky-data, compete and share requests.
     */
    private List<String> actiivtyList = null;
    private List<String> isActivityList = null;
    private List<String> statusList = null;
    /**
     * Time passed to the detail screen: -1 for a sold-out activity, -2 for an ordinary post, the
     * absolute start time for an upcoming activity, or the time left until the end for a running
     * one.
     */
    private List<Long> advanceTimeList = null;
    private List<String> positionNameList = null;
    /**
     * Page number of the next or last request, starting at 1; page 1 replaces adapter data while
     * higher pages append.
     */
    private int index = 1;
    /**
     * Rows requested per page.
     */
    private int pageisze = 7;
    /**
     * Post id of the row last tapped, reused by the apply, cancel, reminder and share-info
     * requests.
     */
    String myEnrollPostID = null;
    /**
     * Last page returned by the server; set to null by clearList, which makes the load-more
     * listener end paging until a new page arrives.
     */
    private List<HomeData.DataBean> listNewData;
    /**
     * Status of the row last tapped, checked again by luckHandler so a skill-match message only
     * acts for the status that started it.
     */
    private String status;
    /**
     * Filled from the profile response and sent as UserName when competing.
     */
    private String realName = "";
    /**
     * Benefit names per row, passed to the detail screen as numbered extras.
     */
    private List<List<String>> boonList;
    private String seckillId;
    /**
     * Most recently built custom dialog; each one is also added to dialogList so dismissDialog can
     * close it.
     */
    private Dialog mCameraDialog;
    /**
     * Views of the prize wheel; they are assigned only when luckyDialog inflates the wheel, so the
     * spin and stop handlers depend on that dialog having been built.
     */
    private ImageView iv2_click, iv2, iv2Lamp;
    private RelativeLayout rll2;
    private TextView tv12, tv22, tv32, tv42, tv52, tv62, tv72, tv82;
    private ImageView rl12, rl22, rl32, rl42, rl52, rl62, rl72, rl82;
    /**
     * rotateBitmap marks the highlighted wheel cell and whiteBitmap the others; lamp2 and lamp2s
     * are the two frames the border lamp alternates between.
     */
    Bitmap rotateBitmap, whiteBitmap, lamp2, lamp2s;
    /**
     * Prize amount and prize id for each wheel slot, in the same order, after every entry is
     * repeated showTime times.
     */
    List<Integer> moneyList;
    List<String> luckId;
    /**
     * Timestamp string recorded with the visit row created in onResume.
     */
    private String currentDetailTime;
    /**
     * Page identifier stored with each visit row.
     */
    private int pageid = 5;
    private long startTime1;
    /**
     * Set in onResume and subtracted in onStop to get the visit duration in milliseconds.
     */
    private long startTime;
    private long endTime;
    /**
     * Random key of the visit row inserted in onResume, used by onStop to update the same row.
     */
    private Long id;
    JDBCUtils jdbcUtils;
    /**
     * Dialogs closed together by dismissDialog, then emptied.
     */
    private List<Dialog> dialogList;
    /**
     * Share title, text and image, filled from the share-info response and read by showShare.
     */
    private String title;
    private String text;
    private String imageUrl;
    private Platform plat;
    /**
     * Label in the success dialog that shows the amount won.
     */
    private TextView tv_luck_singary;
    private TextView tv_lucy_share_sum;



    /**
     * Sent by the spin thread after its last step; the bundle key "msg" carries the wheel index to
     * stop on.
     */
    public static final int MESSAGE_STOP_2 = 102;
    /**
     * Spin codes for the eight wheel cells in order; the spin thread picks one from its step
     * counter modulo 8, 0 giving this one and 7 giving MESSAGE_82.
     */
    public static final int MESSAGE_12 = 12;
    public static final int MESSAGE_22 = 22;
    public static final int MESSAGE_32 = 32;
    public static final int MESSAGE_42 = 42;
    public static final int MESSAGE_52 = 52;
    public static final int MESSAGE_62 = 62;
    public static final int MESSAGE_72 = 72;
    public static final int MESSAGE_82 = 82;

    /**
     * Border-lamp codes handled by luckHandler; each one shows its frame and schedules the other,
     * so the lamp alternates until its view is no longer shown.
     */
    public static final int LAMP1 = 0x303;
    public static final int LAMP1S = 0x304;
    /**
     * Link used as both title link and share link in showShare.
     */
    private String titleurl;
    /**
     * Indices of wheel cells whose tag equals the winning prize id, rebuilt for each win; the
     * first entry decides where the spin stops.
     */
    private List<Integer> luckInteger;


    /**
     * Sets a light status bar and the fixed title texts; the right title text opens the
     * application history.
     */
    @Override
    public void initView() {

        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("来 活 了");
        tvTitleRight.setText("抢活记录");
        tvTitleRight.setTextColor(getResources().getColor(R.color.n1));
    }

    /**
     * Closes the visit row opened in onResume by writing the elapsed time, for example resume at
     * 1,000 ms and stop at 13,000 ms stores 12,000. It relies on onResume having set jdbcUtils and
     * id first.
     */
    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("抢活");
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,duration);
    }

    /**
     * Layout inflated for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_compete_job;
    }

    /**
     * Binds the annotated view fields to this activity's views once the superclass has created the
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定控件
        ButterKnife.bind(this);
    }

    /**
     * Wires the two title-bar controls: the right text opens the list of posts already applied for
     * and the back icon closes the screen.
     */
    @Override
    public void initListener() {


        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openActivity(context, MyApplyedPostActivity1.class);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * The lists are created before any request is sent because every list callback appends into
     * them. The adapter is created and attached before listener() runs, since listener() registers
     * the load-more callback on that adapter. The wheel bitmaps are decoded here once and reused
     * by every draw.
     */
    @Override
    public void initData() {

        context = this;
        //初始化各种集合
        recommandList = new ArrayList<>();
        positionNameList = new ArrayList<>();
        actiivtyList = new ArrayList<>();
        isActivityList = new ArrayList<>();
        statusList = new ArrayList<>();
        advanceTimeList = new ArrayList<>();
        boonList = new ArrayList<>();
        dialogList = new ArrayList<>();
        moneyList = new ArrayList<>();
        luckId = new ArrayList<>();

        //获取保存的用户id
        sp = new SPUtils(context, Apn.USERID);
        sp1 = new SPUtils(context, Apn.CITY);
        // This id is sent with almost every request on the screen.
        userID = sp.getString(Apn.USERID);


        //设置刷新颜色
        swipeJobFragment.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android
                .R.color.holo_orange_light, android.R.color.holo_green_light);

        //初始化recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        //垂直方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //给Recyclerview的布局属性设置布局管理器
        rvJob.setLayoutManager(manager);
        // Adapter rows and the parallel lists are filled by the same response handler.
        adapter = new HomeAdapter();
        rvJob.setAdapter(adapter);
        // Audit status and the first page are fetched together; onResume fetches both again.
        getAuditStaus();
        //获取活动推荐岗位列表
        updataRecommendJobData(index);

        //初始化监听
        listener();



        //抽奖图片初始化
         rotateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_rectangle);
         // Decoded once and swapped into the wheel cells on each spin step.
         whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white_rectangle);
         lamp2 = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp2);
         lamp2s = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp2s);

    }


    /**
     * 获取认证状态
     */
    private void getAuditStaus() {
        // Loads the worker profile. A response without data is treated as status 0, which makes
        // the next child tap show the certification prompt; a failed request leaves the previous
        // value, so an unset status stays -1 and the next child tap asks again.
        OkHttpUtils.get()//
                .url(url)
                .addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build()//
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(PersonalInfoEntity response, int id) {
                        if (response.getData() == null) {
                            auditStaus = 0;
                        } else {
                            KLog.d("获取认证状态code--------------" + response.getCode());
                            KLog.d("获取认证状态Data--------------" + response.getData());
                            KLog.d("获取认证状态Errmsg--------------" + response.getErrmsg());
                            // Also stores the real name that competeJob sends later.
                            auditStaus = response.getData().getAuditStaus();
                            realName = response.getData().getRealName();
                            // Cached in preferences so the value outlives this screen.
                            sp.putInt("auditStaus", auditStaus);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });
    }

    /**
     * 资质提示
     */
    private void qualification() {
        // Prompt whose confirm button dismisses the dialog and opens the certification screen;
        // cancel only dismisses.
        final AlertDialog ad = new AlertDialog.Builder(context).create();

        View inflate = View.inflate(context, R.layout.dialog_enroll, null);
        Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
                //跳转到认证界面
                startActivity(new Intent(context, CertificationActivity1.class));
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

        ad.setView(inflate);
        ad.show();
    }

    /**
     * 设置提醒提示
     */
    private void alertUserSetRemaider( final String userID, final String finalMyEnrollPostID, final Intent intent) {
        // Confirm dialog for setting a reminder; on confirm it starts the given service intent
        // first and then sends the set-reminder request.
        final AlertDialog ad = new AlertDialog.Builder(context).create();

        View inflate = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        TextView tv_massage = (TextView) inflate.findViewById(R.id.tv_massage);
        tv_massage.setText("是否设置提醒？");
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 处理设置提醒的业务
                ad.dismiss();
                startService(intent);
                setRemaider(userID, finalMyEnrollPostID);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }

        });

        ad.setView(inflate);
        ad.show();
    }

    /**
     * 取消设置提醒提示
     */
    private void alertUserCancelRemaider( final String userID, final String finalMyEnrollPostID, final Intent intent) {
        // Same dialog shape as the set-reminder prompt, but confirm starts the intent and sends
        // the cancel-reminder request.
        final AlertDialog ad = new AlertDialog.Builder(context).create();

        View inflate = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        TextView tv_massage = (TextView) inflate.findViewById(R.id.tv_massage);
        tv_massage.setText("是否取消提醒？");
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 处理取消设置提醒的业务

                ad.dismiss();
                startService(intent);
                cancleRemaider(userID, finalMyEnrollPostID);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }

        });

        ad.setView(inflate);
        ad.show();
    }

    /**
     * 取消提醒列表
     *
     * @param postId
     */
    private void cancleRemaider(String userId, String postId) {
        OkHttpUtils.get()//
                .url(urlCancelRemaider)
                .addParams("userid", userId)
                .addParams("postid", postId)
                .build()//
                .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(Response response, int id) {
                        KLog.i(response.getCode() + "+++" + response.getData() + "++++" + response.getErrmsg());
                        if (response.getCode() == 0) {
                            if (response.getData().equals("true")) {
                                UiUtils.showToast(context, "已取消提醒！");
                            } else {
                                UiUtils.showToast(context, response.getErrmsg());
                            }
                        } else {
                            UiUtils.showToast(context, "取消提醒失败！");
                        }
                        // The parallel lists are emptied and the page reset before reloading so
                        // positions line up with the fresh first page.
                        clearList();
                        index = 1;
                        updataRecommendJobData(index);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });

    }

    /**
     * 设置提醒列表
     *
     * @param postId
     */
    private void setRemaider(String userId, String postId) {
        // Mirror of cancleRemaider for setting a reminder, with the same success test and the same
        // reload from page 1.
        KLog.i(userId + "++++++" + postId);
        OkHttpUtils.get()//
                .url(urlSetRemaider)
                .addParams("userid", userId)
                .addParams("postid", postId)
                .build()//
                .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(Response response, int id) {
                        KLog.i(response.getCode() + "+++" + response.getData() + "++++" + response.getErrmsg());
                        if (response.getCode() == 0) {
                            if (response.getData().equals("true")) {
                                UiUtils.showToast(context, "设置提醒成功！");
                            } else {
                                UiUtils.showToast(context, response.getErrmsg());
                            }
                        } else {
                            UiUtils.showToast(context, "设置提醒失败！");
                        }
                        clearList();
                        index = 1;
                        updataRecommendJobData(index);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }


                });
    }

    /**
     * 申请提示：
     *
     * @param finalMyEnrollPostID
     */
    private void alertUserdApply(final String finalMyEnrollPostID) {
        // Confirm dialog for applying to the post; confirm calls enrollJob with the captured post
        // id.
        final AlertDialog ad = new AlertDialog.Builder(context).create();

        View inflate = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        TextView tv_massage = (TextView) inflate.findViewById(R.id.tv_massage);
        tv_massage.setText("是否申请？");
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 处理申请岗位的业务
                ad.dismiss();
                enrollJob(finalMyEnrollPostID);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

        ad.setView(inflate);
        ad.show();
    }

    /**
     * 申请岗位
     *
     * @param postid
     */
    private void enrollJob(String postid) {


        // Applies for the post. Code 0 is reported as success and anything else as failure, and
        // either way the list reloads from page 1 so the row status changes. A network error only
        // shows a toast and keeps the current list.
        OkHttpUtils.get()//
                .url(url2)
                .addParams("userid", userID)
                .addParams("postid", postid)
                .build()//
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        if (response.getCode() == 0) {
                            UiUtils.showToast(context, "申请成功");
                        } else {
                            UiUtils.showToast(context, "申请失败");
                        }

                        KLog.d("申请岗位code--------------" + response.getCode());
                        KLog.d("申请岗位Data--------------" + response.getData());
                        KLog.d("申请岗位Errmsg--------------" + response.getErrmsg());

                        clearList();
                        index = 1;
                        updataRecommendJobData(index);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "申请失败");
                    }
                });
    }

    /**
     * 取消岗位：
     *
     * @param postid
     */
    private void cancleEnrollJob(String postid) {

        // Withdraws an application; same outcome handling as enrollJob, reloading on any response
        // and only toasting on a network error.
        OkHttpUtils.get()//
                .url(url3)
                .addParams("userid", userID)
                .addParams("postid", postid)
                .build()//
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        if (response.getCode() == 0) {
                            UiUtils.showToast(context, "取消成功");
                        } else {
                            UiUtils.showToast(context, "取消失败");
                        }

                        KLog.d("取消申请code--------------" + response.getCode());
                        KLog.d("取消申请Data--------------" + response.getData());
                        KLog.d("取消申请Errmsg--------------" + response.getErrmsg());

                        clearList();
                        index = 1;
                        updataRecommendJobData(index);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "取消失败");
                    }


                });
    }


    /**
     * 取消提示：
     */
    private void alertUserCancel(final String finalMyEnrollPostID) {
        // Confirm dialog for withdrawing an application; it keeps the layout's own message text
        // and calls cancleEnrollJob on confirm.
        final AlertDialog ad = new AlertDialog.Builder(context).create();

        View inflate = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 处理取消申请的业务
                ad.dismiss();
                cancleEnrollJob(finalMyEnrollPostID);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

        ad.setView(inflate);
        ad.show();
    }


    /**
     * 初始化监听
     */
    private void listener() {


        //item点击事件
        rvJob.addOnItemTouchListener(new OnItemClickListener() {
            // Opens the post detail. The position check returns early when the adapter still shows
            // rows that the parallel lists no longer have, as happens between clearList and the
            // arrival of the reloaded page.
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (position >= recommandList.size()) {
                    return;
                }
                Intent intent = new Intent(context, PositionDetailActivity.class);
                intent.putExtra("postID", recommandList.get(position));
                intent.putExtra("isActivity", isActivityList.get(position));
                intent.putExtra("status", statusList.get(position));
                intent.putExtra("advanceTime", advanceTimeList.get(position));

                // Benefits go as a count plus one extra per name; a row with two benefits sends
                // boonSize 2, boonName0 and boonName1.
                intent.putExtra("boonSize", boonList.get(position).size());
                for (int i = 0; i < boonList.get(position).size(); i++) {
                    intent.putExtra("boonName"+i, boonList.get(position).get(i));

                }
                KLog.i(recommandList.get(position) + "----" + isActivityList.get(position) + "----" + statusList.get(position)+
                        "----" + advanceTimeList.get(position));
                startActivity(intent);
            }
        });

        //recommandlist的监听
        rvJob.addOnItemTouchListener(new OnItemChildClickListener() {


            // Handles taps on a row's action view. Post id, activity id and position name are
            // captured first because the dialogs and callbacks started below read them later from
            // fields.
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                if (position >= recommandList.size()) {
                    return;
                }
                Intent intent;
                final String positionName = positionNameList.get(position);
                myEnrollPostID = recommandList.get(position);
                seckillId = actiivtyList.get(position);
                // A sold-out activity only opens the detail screen, without benefit extras, and
                // skips the audit check.
                if (statusList.get(position).equals("did")) {
                    intent = new Intent(CompeteJobActivity.this.context, PositionDetailActivity.class);
                    intent.putExtra("postID", recommandList.get(position));
                    intent.putExtra("isActivity", isActivityList.get(position));
                    intent.putExtra("status", statusList.get(position));
                    intent.putExtra("advanceTime", advanceTimeList.get(position));

                    startActivity(intent);
                    return;
                }


                KLog.d("auditStaus----------job=" + auditStaus);


                // Status not loaded yet: start another fetch and ask the user to retry instead of
                // acting on an unknown status.
                if (auditStaus == -1) {
                    getAuditStaus();
                    UiUtils.showToast(CompeteJobActivity.this.context, "获取认证状态失败，请稍后重试");
                } else if (auditStaus == 0 || auditStaus == 3) {
                    qualification();

                } else if (auditStaus == 1) {

                    UiUtils.showToast(CompeteJobActivity.this.context, "认证正在审核中！");
                } else {

                    status = statusList.get(position);
                    if (status.equals("0") || status.equals("7")) {

                        // Type 2 makes luckHandler open the apply dialog once a matching skill is
                        // found.
                        isSkillMatch(positionName, 2);
                    } else if (status.equals("1")) {
                        alertUserCancel(myEnrollPostID);
                    } else {
                        // The reminder service gets a delay extra and the row position; 10000 is
                        // passed when setting and 0 when cancelling.
                        intent = new Intent(context, PushService.class);
                        if (status.equals("todo0")) {
                            intent.putExtra("time", 10000l);
                            intent.putExtra("position", position);
                            startService(intent);
                            setRemaider(userID, myEnrollPostID);

                        } else if (status.equals("todo1")) {

                            intent.putExtra("time", 0l);
                            intent.putExtra("position", position);
                            startService(intent);
                            cancleRemaider(userID, myEnrollPostID);
                        } else {
                            // Type 1 makes luckHandler start the draw, but only when the captured
                            // status is "doing0".
                            isSkillMatch(positionName, 1);
                        }


                    }
                }

            }
        });

        //下拉刷新监听
        swipeJobFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Reloads from page 1 only when a connection exists; otherwise the spinner is stopped
            // at once since no callback would stop it.
            @Override
            public void onRefresh() {
                if (NetUtils.isNetConnected(context)) {
                    clearList();
                    KLog.i(recommandList.size() + "111111111111");
                    index = 1;
                    updataRecommendJobData(index);
                    KLog.i(recommandList.size() + "222222222222");
                } else {
                    swipeJobFragment.setRefreshing(false);
                    UiUtils.showToast(context, "网络连接错误，请检查网络！");
                }

            }
        });

        //上拉加载监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Waits 500 ms, then asks for the next page. A null listNewData, as left by clearList
            // before the reload arrives, ends paging instead; an empty later page ends it from the
            // response handler.
            @Override
            public void onLoadMoreRequested() {
                rvJob.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listNewData != null) {
                            index++;
                            updataRecommendJobData(index);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * 查询工人是否有活动岗位所需的技能
     *
     * @param positionName
     */
    private void isSkillMatch(final String positionName, final int type) {

        // Fetches the worker's skills and looks for a child skill the worker has whose name equals
        // the position name, only inside parent skills the worker also has. A message with the
        // given type is sent for every match, not only the first; no match sends -1 and an empty
        // skill list opens the skill dialog directly.
        OkHttpUtils.get().url(urlGetWorkerSkill).addParams("workerid", userID).build().execute(new GenericsCallback<SkillInfo>(new
                                    JsonGenericsSerializator())
        {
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
                if (data.size() > 0) {
                    boolean isHave = false;

                    for (int i = 0; i < data.size(); i++) {
                        //代表都有技能
                        if (data.get(i).isIsWorkerSkill()) {

                            //获取child的size
                            List<SkillInfo.DataBean.ChildBean> child = data.get(i).getChild();
                            if (child.size() > 0) {
                                for (int j = 0; j < child.size(); j++) {

                                    if (child.get(j).isIsWorkerSkill() == true) {
                                        if (positionName.equals(child.get(j).getChildName())) {
                                            Message message = new Message();
                                            message.what = type;
                                            luckHandler.sendMessage(message);
                                            isHave = true;
                                        }
                                    }
                                }

                            }
                        }
                    }
                    // Reached after the full walk, so -1 goes out only when no child matched.
                    if (!isHave) {

                        Message message = new Message();
                        message.what = -1;
                        luckHandler.sendMessage(message);

                    }

                } else {
                    alertUserSetSkill();
                }
            }
        });


    }

    /**
     * 技能匹配结果、抽奖转动和外边界灯闪烁的消息处理
     */
    Handler luckHandler = new Handler() {
        // Runs on the thread that created the activity, so the network callbacks and background
        // threads hand work to the UI through it: skill results (-1, 1, 2), a winning draw (7), a
        // late response (9) and the border lamp (LAMP1, LAMP1S).
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case -1:
                    alertUserSetSkill();
                    break;
                case 1: {
                    // The draw starts only for a running activity the worker has not joined yet.
                    if (status.equals("doing0")) {
                        getLuckyDate(urlGetLuckyDate, seckillId);
                    }
                }
                break;
                case 2: {
                    // Re-checks the status so an apply dialog opens only for an applicable
                    // ordinary post.
                    if (status.equals("0") || status.equals("7")) {
                        alertUserdApply(myEnrollPostID);
                    }

                }
                break;
                // Winning id from competeJob: find the cells tagged with it, pick a random start
                // step from 1 to 8, and spin on a background thread so the sleeps do not block the
                // UI.
                case 7: {
                    Bundle data = msg.getData();
                    String lukid = data.getString("lukid");
                    List<TextView> tvlist = new ArrayList<>();
                    luckInteger = new ArrayList<>();
                    tvlist.add(tv12);
                    tvlist.add(tv22);
                    tvlist.add(tv32);
                    tvlist.add(tv42);
                    tvlist.add(tv52);
                    tvlist.add(tv62);
                    tvlist.add(tv72);
                    tvlist.add(tv82);
                    // Cell i of this list is wheel index i, the same order used by the spin codes,
                    // the stop switch and getLuckyNum.
                    for (int i = 0; i < tvlist.size(); i++) {
                        if (lukid.equals(tvlist.get(i).getTag())) {
                            luckInteger.add(i);
                            KLog.i(tvlist.get(i).getText());
                        }

                    }
                    if (luckInteger.size() > 0) {
                        for (int i = 0; i < luckInteger.size(); i++) {
                            KLog.i(lukid + "===========" + luckInteger.get(i));
                        }
                    }

                    Random random = new Random();
                    // Random start step; with nextInt(8) + 1 it is always between 1 and 8.
                    number2 = random.nextInt(8) + 1;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Random random1 = new Random();

                            int x = 0;
                            int y = 0;
                            // y = x + 3 makes the last spin step x + 63, which is x - 1 modulo 8,
                            // so the stop message moves one cell on to x. Example: x = 2, start 3
                            // sends steps 3 to 65, the last lighting index 1, and the stop lights
                            // index 2. Without a matching cell the spin ends on index 4.
                            if (luckInteger.size() > 0) {
                                x = luckInteger.get(0);
                                y = x + 3;
                            } else {
                                x = 4;
                                y = 4;
                            }


                            KLog.i(x + "");
                            // One message per step, the cell being the step modulo 8.
                            while (number2 <= y + 60) {
                                Message msg = new Message();
                                switch (number2 % 8) {
                                    case 0:
                                        msg.what = MESSAGE_12;
                                        break;
                                    case 1:
                                        msg.what = MESSAGE_22;
                                        break;
                                    case 2:
                                        msg.what = MESSAGE_32;
                                        break;
                                    case 3:
                                        msg.what = MESSAGE_42;
                                        break;
                                    case 4:
                                        msg.what = MESSAGE_52;
                                        break;
                                    case 5:
                                        msg.what = MESSAGE_62;
                                        break;
                                    case 6:
                                        msg.what = MESSAGE_72;
                                        break;
                                    case 7:
                                        msg.what = MESSAGE_82;
                                        break;

                                }
                                number2++;
                                spinHandler.sendMessage(msg);
                                // The delay grows with the step to slow the wheel down: 80 ms
                                // below 30, 115 ms from 31 to 44, 150 ms from 46 to 59, and 200 ms
                                // otherwise, which includes steps 30, 45 and the last few.
                                if (number2 < 30) {
                                    try {
                                        Thread.sleep(80);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else if (number2 > 30 && number2 < 45) {
                                    try {
                                        Thread.sleep(115);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else if (number2 > 45 && number2 < 60) {
                                    try {
                                        Thread.sleep(150);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                            // Final message carries the stop index so spinHandler highlights it
                            // and reads its prize label.
                            Message msg = new Message();
                            msg.what = MESSAGE_STOP_2;
                            Bundle data = new Bundle();
                            data.putInt("msg", x);
                            msg.setData(data);
                            spinHandler.sendMessage(msg);

                        }
                    }).start();
                    // The centre cannot be tapped again until the stop message re-enables it,
                    // which prevents a second compete request during a spin.
                    iv2_click.setClickable(false);
                }
                break;
                // Sent when the lucky-data response is null.
                case 9:
                    alertLate();
                    break;
                case LAMP1:
                    // The loop stops itself once the lamp view is no longer shown, for example
                    // after the dialog is dismissed; otherwise it sets this frame and schedules
                    // LAMP1S after 400 ms.
                    if (!iv2Lamp.isShown()) {
                        break;
                    }
                    iv2Lamp.setImageBitmap(lamp2);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(400);
                            Message message = obtainMessage();
                            message.what = LAMP1S;
                            luckHandler.sendMessage(message);
                        }
                    }).start();
                    break;
                case LAMP1S:
                    if (!iv2Lamp.isShown()) {
                        break;
                    }
                    // Other half of the 400 ms alternation.
                    iv2Lamp.setImageBitmap(lamp2s);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(400);
                            Message message = obtainMessage();
                            message.what = LAMP1;
                            luckHandler.sendMessage(message);
                        }
                    }).start();
                    break;
            }
        }
    };



    /**
     * 技能匹配
     */
    private void alertUserSetSkill() {
        // Skill-mismatch dialog; confirm opens skill management.
        final AlertDialog ad = new AlertDialog.Builder(context).create();

        View inflate = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        TextView tv_massage = (TextView) inflate.findViewById(R.id.tv_massage);
        tv_massage.setText("本岗位与您的技能不匹配");
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到技能管理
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

        ad.setView(inflate);
        ad.show();
    }


    /**
     * 迟到弹窗
     */
    private void alertLate() {
        // Full-width dialog sized by measuring its content with unspecified specs and nudged 20
        // pixels up; it is tracked in dialogList so its cancel button, routed through btnlistener,
        // closes it.
        mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_compete_late, null);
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
        lp.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
        dialogList.add(mCameraDialog);
    }

    /**
     * 竞争工作
     */
    private void alertUserCompeteJob() {
        // Confirm dialog that fetches the wheel data for the activity in seckillId.
        final AlertDialog ad = new AlertDialog.Builder(context).create();

        View inflate = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        TextView tv_massage = (TextView) inflate.findViewById(R.id.tv_massage);
        tv_massage.setText("是否立即抢活");
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 获取抢活数据
                ad.dismiss();
                getLuckyDate(urlGetLuckyDate,seckillId);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

        ad.setView(inflate);
        ad.show();
    }

    /**
     * 获取竞争工作信息
     */
    private void getLuckyDate(String url, String SeckillId) {


        // Requests the wheel data for an activity. A non-null response is handed to dialogHandler
        // in a bundle to build the wheel; a null one triggers the late dialog; a network error
        // shows the exception text.
        OkHttpUtils.get().url(url).addParams("SeckillId", SeckillId).build().execute(new GenericsCallback<LuckyDate>(new JsonGenericsSerializator()) {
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
                    dialogHandler.sendMessage(msg);
                } else {
                    Message message = new Message();
                    message.what = 9;
                    luckHandler.sendMessage(message);
                }

            }
        });

    }

    /**
     * 抢活弹窗和分享弹窗的消息处理
     */
    Handler dialogHandler = new Handler() {
        // Builds dialogs on the UI thread from parcelled responses: 20 opens the wheel, 21 stores
        // the share fields and opens the success dialog with share targets.
        @Override
        public void handleMessage(Message msg) {
            final Bundle bundle;
            switch (msg.what) {
                case 20:
                    bundle = msg.getData();
                    LuckyDate luckyDate = bundle.getParcelable("luckydata");
                    if (luckyDate != null) {
                        luckyDialog(luckyDate);
                    }
                    break;
                case 21:
                    bundle = msg.getData();
                    ShareInfo shareInfo = bundle.getParcelable("shareinfo");

                    // These fields are read later by showShare when a share target is tapped.
                    ShareInfo.DataBean data1 = shareInfo.getData();
                    title = data1.getTitle();
                     text = data1.getText();
                    imageUrl = data1.getImageUrl();
                    titleurl = data1.getUrl();

                    //抢活成功弹窗
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog);
                    LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                            R.layout.dialog_compete_job, null);
                    root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_tecent).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_qq_zone).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_wechat).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_friend_circ).setOnClickListener(btnlistener);
                    tv_luck_singary = (TextView) root.findViewById(R.id.tv_luck_singary);
                    // Shows the amount set in num2 by competeJobOk, which assigns it after
                    // starting the share-info request.
                    tv_luck_singary.setText(num2 + "");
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

                    break;

            }
        }
    };

    /**
     * 抢活dialog
     *
     * @param luckyDate
     */
    private void luckyDialog(LuckyDate luckyDate) {
        // Builds the wheel. Lists are cleared first so a second draw does not stack onto the first
        // one's slots.
        moneyList.clear();
        luckId.clear();
        mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_lucky_go, null);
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

        List<LuckyDate.DataBean> data = luckyDate.getData();
        // Each prize entry is repeated showTime times; entries with showTime 3, 3 and 2 fill eight
        // slots, and entries with showTime 0 or less add none.
        for (int i = 0; i < data.size(); i++) {
            int showTime = data.get(i).getShowTime();
            if (showTime > 0) {
                for (int j = 0; j < showTime; j++) {
                    moneyList.add(data.get(i).getMoney());
                    luckId.add(data.get(i).getId());
                }
            }
        }

        // Labels and tags are set only when the expansion gives exactly eight slots. Any other
        // count leaves the freshly inflated cells untagged, so a win matches no cell and the spin
        // stops on index 4.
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
        // Tapping the centre is the only way to compete; btnlistener maps it to competeJob.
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
        lp.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(lp);
        // Starts the lamp loop before showing the dialog; the loop ends by itself once the lamp
        // view is no longer shown.
        golamp();
        mCameraDialog.show();
        dialogList.add(mCameraDialog);
    }

    /**
     * Current spin step, shared between the UI thread that seeds it and the spin thread that
     * advances it.
     */
    int number2 = 8;
    /**
     * 参与竞争
     * @param userType 用户类型
     * @param userName
     * @param userId
     * @param seckillId 活动id
     */
    private void competeJob(String userType, String userName, String userId, String seckillId) {

            // Posts a participation request with user type "2". With code 0, data "10000" means no
            // prize and "10001" means already taken part; any other data is taken as the winning
            // prize id and starts the spin. Code 500 shows an error, and other codes and network
            // errors show nothing.
            OkHttpUtils.post().url(urlCompeteJob)
                    .addParams("UserType", userType)
                    .addParams("UserName", userName)
                    .addParams("UserId", userId)
                    .addParams("SeckillId", seckillId)
                    .build()
                    .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                        @Override
                        public void onResponse(Response response, int id) {


                            if (response.getCode() == 0) {
                                if (response.getData().equals("10000")) {
                                    UiUtils.showToast(context, "抱歉，你没有中奖");
                                } else if (response.getData().equals("10001")) {
                                    UiUtils.showToast(context, "你已参与过本次活动");
                                } else {
                                    final String data1 = response.getData();
                                    Message message = new Message();
                                    Bundle data = new Bundle();
                                    data.putString("lukid", data1);
                                    message.what = 7;
                                    message.setData(data);
                                    luckHandler.sendMessage(message);

                                }

                            } else if (response.getCode() == 500) {
                                UiUtils.showToast(context, "发生错误");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
    }



    //点击事件
    private View.OnClickListener btnlistener = new View.OnClickListener() {

        // One listener serves every custom dialog on the screen. Cancel closes all tracked
        // dialogs; the centre of the wheel competes; each share target closes the dialogs, opens
        // the share screen for its platform and registers a callback whose completion records the
        // reward.
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_cancel:
                    dismissDialog();
                    break;
                case R.id.rl9_2:
                    competeJob("2", realName, userID, seckillId);
                    break;
                case R.id.ll_share_tecent:
                    dismissDialog();
                    // The platform object is kept in a field; only its onComplete does anything,
                    // while errors and cancellations are ignored.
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
                    //微信好友
                case R.id.ll_share_wechat:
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

            }
        }

    };

    /**
     * 转盘转动及停止的消息处理
     */
    Handler spinHandler = new Handler() {
        // Highlights one wheel cell per spin message. The stop message re-enables the centre,
        // lights the final cell and turns its label into the amount won.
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
                    iv2_click.setClickable(true);
                    Bundle data = msg.getData();
                    int num = data.getInt("msg");
                    switch (num) {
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

                    // Labels are written as "+" followed by the amount, so "+5" becomes "5" before
                    // competeJobOk; an empty label skips the success step.
                    String luckyNum = getLuckyNum(num);

                    if (!TextUtils.isEmpty(luckyNum)) {
                        KLog.i(luckyNum);
                        luckyNum = luckyNum.replace("+", "");
                        KLog.i(luckyNum);
                        competeJobOk(luckyNum);
                    }

                    break;
            }
        }
    };
    /**
     * Endpoint for the share content shown after a win.
     */
    private String urlGetRecuitShareInfo = Apn.SERVERURL + Apn.GETRCUITSHAREINFO;


    //更新推荐列表的数据
    private void updataRecommendJobData(final int index) {

        // Requests one page for the saved city, defaulting to the fixed city name when none is
        // stored, and hides the empty view first. Pages with rows are added to the adapter and
        // expanded into the parallel lists; an empty first page shows the empty view and an empty
        // later page ends paging.
        String cityName = sp1.getString(Apn.CITY);
        flJobFragment.setVisibility(View.GONE);
        if (cityName == null) {
            cityName = "北京";
        }

        OkHttpUtils.get().url(urlHomePositionList).addParams("userid", userID).addParams("position", cityName).addParams
                ("pageindex", index +
                "").addParams("pagesize", pageisze +
                "").build().execute(new GenericsCallback<HomeData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeJobFragment.setRefreshing(false);
                loadFail.setVisibility(View.VISIBLE);
                adapter.loadMoreFail();
                UiUtils.cancelDialog();

                KLog.d("获取推荐列表失败" + e);
            }

            @Override
            public void onResponse(final HomeData response, int id) {


                if (response.getCode() == 0) {
                    KLog.d("获取推荐职位列表信息code--------------" + response.getCode());

                    KLog.d(response.getErrmsg());
                    listNewData = response.getData();
                    adapter.isFirstOnly(false);
                    //请求到数据
                    if (listNewData.size() > 0) {
                        KLog.d("index---------------------------" + index);
                        // Page 1 replaces the adapter contents, later pages append, matching how
                        // the parallel lists are cleared only before page 1.
                        if (index == 1) {
                            adapter.setNewData(listNewData);
                        } else {
                            adapter.addData(listNewData);
                        }
                        adapter.notifyDataSetChanged();
                        for (int i = 0; i < listNewData.size(); i++) {
                            recommandList.add(listNewData.get(i).getPostid());
                            positionNameList.add(listNewData.get(i).getProftypename());
                            actiivtyList.add(listNewData.get(i).getActivitySeckillId());
                            isActivityList.add(listNewData.get(i).getIsactivity());


                            boonList.add(listNewData.get(i).getBoonname());
                            // Activity rows get a time-based status, ordinary rows their apply
                            // flag as text.
                            if (listNewData.get(i).getIsactivity().equals("1")) {


                                // Nothing left to grab, so the row is marked "did" with -1 as its
                                // time.
                                if (listNewData.get(i).getRemaining() == 0) {
                                    statusList.add("did");
                                    advanceTimeList.add(-1l);
                                } else {
                                    long start = listNewData.get(i).getStarttime() -
                                            listNewData.get(i).getServertime();
                                    if (start > 0) {
                                        statusList.add("todo" + listNewData.get(i).getIsminder());
                                        advanceTimeList.add(listNewData.get(i).getStarttime());
                                    } else {
                                        statusList.add("doing" + listNewData.get(i).getIstakepartin());
                                        long end = listNewData.get(i).getEndtime() -
                                                listNewData.get(i).getServertime();
                                        advanceTimeList.add(end);
                                    }
                                }

                            } else {
                                // -2 marks an ordinary post for the detail screen.
                                advanceTimeList.add(-2l);
                                statusList.add(listNewData.get(i).getIsapply() + "");

                            }


                        }
                        swipeJobFragment.setRefreshing(false);
                        loadFail.setVisibility(View.GONE);
                        flJobFragment.setVisibility(View.GONE);
                        adapter.loadMoreComplete();

                    } else {
                        // An empty first page shows the empty view; an empty later page means
                        // there is nothing more to load.
                        if (index < 2 && listNewData.size() == 0) {
                            adapter.setNewData(listNewData);
                            flJobFragment.setVisibility(View.VISIBLE);
                            swipeJobFragment.setRefreshing(false);

                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        } else {
                            if (index >= 2 && listNewData.size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }


                    }
                } else if (response.getCode() == 500) {
                    UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                    adapter.loadMoreFail();
                } else {
                    UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                    adapter.loadMoreFail();
                }


                KLog.i(recommandList.size() + "33333333333");
                // Also cancels the loading dialog shown by onResume.
                swipeJobFragment.setRefreshing(false);
                UiUtils.cancelDialog();

            }
        });

    }


    /**
     * 清除集合
     */
    private void clearList() {
        // Resets everything derived from pages so a reload from page 1 rebuilds positions from
        // scratch; callers always set index to 1 afterwards.
        listNewData = null;
        recommandList.clear();
        positionNameList.clear();
        actiivtyList.clear();
        isActivityList.clear();
        statusList.clear();
        advanceTimeList.clear();
        boonList.clear();
    }

    /**
     * Each resume paints the status bar white, starts analytics, inserts a visit row with a random
     * id and zero duration for onStop to update, shows a loading dialog that the list callback
     * closes, and reloads audit status and page 1.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("抢活");
        MobclickAgent.onResume(this);

        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();

        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0l);
        //加载小动画
        UiUtils.showLoadingDialog(context, "正在加载", true);
        loadFail.setVisibility(View.GONE);
        clearList();
        index = 1;
        getAuditStaus();
        updataRecommendJobData(index);

    }


    @Override
    public void processClick(View v) {
    }



    /**
     * 关闭dialog
     */
    private void dismissDialog() {
        // Dismisses every tracked dialog and forgets them, so the wheel, late and success dialogs
        // all close together.
        if (dialogList.size() > 0) {
            for (int i = 0; i < dialogList.size(); i++) {
                dialogList.get(i).dismiss();
            }
            dialogList.clear();
        }
    }
    /**
     * Amount won, without the "+" sign, shown in the success dialog.
     */
    String num2;

    /**
     * 抢活成功
     * @param num
     */
    private void competeJobOk(String num) {

        // After a win the list is reloaded so the row's participation status updates, share info
        // is fetched for the success dialog, and the amount is stored for that dialog.
        clearList();
        index = 1;
        updataRecommendJobData(index);
        loadShareInfo();
        num2 = num;
    }


    private void loadShareInfo() {

        // Asks for share content for this post and activity with type "2"; only code 0 with data
        // opens the success dialog through dialogHandler, and a network error shows the exception
        // text.
        OkHttpUtils.get().url(urlGetRecuitShareInfo).addParams("userID", userID + "").addParams("type", "2").addParams("postID",
                myEnrollPostID
                        + "").addParams("SeckillId", seckillId + "").build().execute(new GenericsCallback<ShareInfo>(new JsonGenericsSerializator()) {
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
                    dialogHandler.sendMessage(msg);
                }

            }
        });

    }

    /**
     * 获取抢活成功数字
     */
    private String getLuckyNum(int num) {

        // Maps a wheel index to its cell label; 0 is tv12 and 7 is tv82, and any other index gives
        // null.
        switch (num) {
            case 0:
                return tv12.getText().toString();
            case 1:
                return tv22.getText().toString();
            case 2:
                return tv32.getText().toString();
            case 3:
                return tv42.getText().toString();
            case 4:
                return tv52.getText().toString();
            case 5:
                return tv62.getText().toString();
            case 6:
                return tv72.getText().toString();
            case 7:
                return tv82.getText().toString();
            default:
                return null;

        }

    }

    //竞争工作动画旋转
    private void setRotateImage2(ImageView iv) {
        // Walks the wheel container and, skipping the centre, the background image and the lamp,
        // shows rotateBitmap on the given cell and whiteBitmap on every other image cell.
        RelativeLayout rl = rll2;
        for (int i = 0; i < rl.getChildCount(); i++) {
            if (rl.getChildAt(i) instanceof ImageView) {
                ImageView mImage = (ImageView) rl.getChildAt(i);
                if (mImage.getId() != iv2_click.getId() && mImage.getId() != iv2.getId() && mImage.getId() != iv2Lamp
                        .getId()) {
                    if (iv.getId() == mImage.getId()) {
                        mImage.setImageBitmap(rotateBitmap);
                    } else {
                        mImage.setImageBitmap(whiteBitmap);
                    }
                }
            }

        }
    }

    /**
     * 外边界灯闪烁
     */
    private void golamp() {

        // Kicks off the lamp alternation by sending LAMP1S to luckHandler from a background
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = LAMP1S;
                luckHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 分享成功调取接口
     */
    private void shareSuccess() {
        // Called when any share platform reports completion.
        addIncomRecord();
    }

    /**
     * 新增交易记录
     */
    private void addIncomRecord() {
        // Posts a fixed income record for the current user after a completed share; the response
        // data is read as a Boolean, true reporting success and false a failed reward.
        OkHttpUtils.post().url(urlAddIncomRecord)//
                .addParams("UserType","2")
                .addParams("Type","1")
                .addParams("UserId",userID)
                .addParams("Detail","100")
                .addParams("FromType","6")
                .addParams("FromWorkerId","123")
                .addParams("FromWorker","123")
                .addParams("Description","立即抢活")
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {

                        if ((Boolean) response.getData()) {
                            UiUtils.showToast(context, "分享成功！");
                        }else {
                            UiUtils.showToast(context, "获取奖励失败！");
                        }

                    }
                });
    }


    /**
     * 分享
     *
     * @param platform
     */
    private void showShare(String platform) {
        // Opens the share screen with the content stored from the share-info response; the
        // platform is set only when a name is given.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            //指定分享平台
            oks.setPlatform(platform);
        }

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(titleurl);
        // text是分享文本
        oks.setText(text);
        // imageUrl是图片的网络路径
        oks.setImageUrl(imageUrl);
        // url是分享链接
        oks.setUrl(titleurl);
        // 启动分享GUI
        oks.show(context);
    }

}
