/*
 * Runs the home tab of the worker app. It loads a paged job list for the saved city, shows
 * announcement tips and message badges in a list header, and turns each row's button into an
 * apply, cancel, reminder or lucky-wheel action. Each loaded page appends one entry per row to six
 * parallel lists (post ID, position name, activity ID, activity flag, status string, time value),
 * and row clicks index those lists by the reported position. Network callbacks hand their results
 * to three handlers: handler1 for dialogs, skill results and the lamp, handler for lucky data,
 * share info and tips, and mHandler for wheel cells. A finished wheel spin reloads the list,
 * fetches share info and opens a share dialog; a completed share posts an income record.
 */
package com.dallera.laihuoleworker.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zaaach.citypicker.CityPickerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.CertificationActivity1;
import com.dallera.laihuoleworker.activity.CompeteJobActivity;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.NoticeActivity;
import com.dallera.laihuoleworker.activity.PositionDetailActivity;
import com.dallera.laihuoleworker.activity.RecruitActivity;
import com.dallera.laihuoleworker.activity.NewShowSecretActivity;
import com.dallera.laihuoleworker.activity.SignUpActivity;
import com.dallera.laihuoleworker.activity.SkillManageActivity1;
import com.dallera.laihuoleworker.adapter.HomeAdapter;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.bean.HomeData;
import com.dallera.laihuoleworker.bean.LoopMessageInfo;
import com.dallera.laihuoleworker.bean.LuckyDate;
import com.dallera.laihuoleworker.bean.MyContent;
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
import com.dallera.laihuoleworker.view.GlideCircleImage;
import com.dallera.laihuoleworker.view.LooperTextView;
import com.dallera.laihuoleworker.view.MaterialBadgeTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

/**
 * Lifecycle drives the flow. initDatas builds the list, the header and the receivers once.
 * onResume records a visit row and reloads page 1. onStop completes that visit row. onDestroyView
 * unregisters the four receivers that receiveBroads registered.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Read from the USERID preferences in initDatas and sent as the user parameter with almost
     * every request below.
     */
    private String userID = null;
    /**
     * Assigned in onResume, not in initDatas, so onStop depends on onResume having run first to
     * have an instance to update.
     */
    JDBCUtils jdbcUtils;
    /**
     * Visit tracking: onResume sets currentDetailTime, startTime and id and inserts a row; onStop
     * sets endTime and updates the row under the same id with the elapsed milliseconds.
     */
    private String currentDetailTime;
    private long startTime;
    private long startTime1;
    private long endTime;
    /**
     * Random primary key from MyLong.getRand, shared by the insert in onResume and the update in
     * onStop so both touch one row.
     */
    private Long id;
    /**
     * Stays -1 until getAuditStaus answers. In row child clicks, 0 and 3 lead to the certification
     * dialog and 1 to an in-review toast. Any other value, including this initial -1, goes on to
     * the apply, reminder and wheel branch.
     */
    private int auditStaus = -1;
    /**
     * Each URL is the server base joined with one endpoint path from Apn; they are fixed when the
     * fragment is constructed.
     */
    private String urlHomePositionList = Apn.SERVERURL + Apn.HOME_POSITION_LIST;
    private String url = Apn.SERVERURL + Apn.GETUSERINFO;
    private String url2 = Apn.SERVERURL + Apn.APPLYPOST;
    private String url3 = Apn.SERVERURL + Apn.UNAPPLYPOST;
    private String urlSetRemaider = Apn.SERVERURL + Apn.SETREMAIDER;
    private String urlCancelRemaider = Apn.SERVERURL + Apn.CANCELREMAIDER;
    private String urlGetWorkerSkill = Apn.SERVERURL + Apn.GETALLSKILL2;
    private String urlCompeteJob = Apn.SERVERURL + Apn.COMPETEJOB;
    private String urlGetLuckyDate = Apn.SERVERURL + Apn.GETLUCKYDATE;
    private String urlGetRecuitShareInfo = Apn.SERVERURL + Apn.GETRCUITSHAREINFO;
    private String urlGetLoopMessage = Apn.SERVERURL + Apn.GETLOOPMESSAGE;
    private String urlAddIncomRecord = Apn.SERVERURL + Apn.ADDGOLDINCOMRECORD;
    private String urlGetMyContent = Apn.SERVERURL + Apn.GETMYCONTENT;
    /**
     * Holds the last page returned by the server. It is reset to null before every page-1 reload,
     * and the load-more listener stops paging while it is null.
     */
    private List<HomeData.DataBean> listNewData;
    /**
     * Parallel per-row lists: entry i of every list describes adapter row i, so they must be
     * cleared together and appended together in updataRecommendJobData.
     */
    private List<String> recommandList = null;
    private List<String> actiivtyList = null;
    private List<String> isActivityList = null;
    private List<String> statusList = null;
    private List<Long> advanceTimeList = null;
    private List<String> positionNameList = null;
    /**
     * Announcement lines for looperview, each built from two consecutive titles in handler case
     * 24.
     */
    private List<String> tipsList = null;
    /**
     * One-based page number sent as pageindex; it is reset to 1 on every full reload and raised by
     * load-more.
     */
    private int index = 1;
    /**
     * Page size sent as pagesize with every list request.
     */
    private int pageisze = 17;
    private HomeAdapter adapter;
    @BindView(R.id.fl_job_fragment)
    RelativeLayout flJobFragment;
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    @BindView(R.id.swipe_job_fragment)
    SwipeRefreshLayout swipeJobFragment;
    @BindView(R.id.iv_job_bg)
    ImageView loadFail;
    @BindView(R.id.location_city)
    TextView locationCity;
    @BindView(R.id.iv_location_city)
    ImageView ivLocationCity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    Unbinder unbinder;
    /**
     * Post ID of the row whose button was last tapped; read later by the apply and cancel dialogs
     * and by loadShareInfo.
     */
    String myEnrollPostID = null;
    /**
     * Activity ID of the last tapped row; used as SeckillId for lucky data, for the compete
     * request and for share info.
     */
    private String seckillId;
    private String headIcon;
    /**
     * Filled from the audit response and sent as UserName in competeJob; it stays empty until that
     * response arrives.
     */
    private String realName = "";
    private LinearLayout llCompeteJob;
    private RelativeLayout llShowSecret;
    private LinearLayout llGotoRecruit;
    private LooperTextView looperview;
    /**
     * Most recently built custom dialog. Each builder overwrites it, so dismissal goes through
     * dialogList, which keeps every one that was shown.
     */
    private Dialog mCameraDialog;
    private MainActivity mainActivity;
    /**
     * Page identifier stored with each visit row; it is never changed in this class.
     */
    private int pageid = 1;
    /**
     * Badge counts mirrored from messageSP and shown on the header badges; the receivers update
     * them only with positive values.
     */
    private int jobMessageCount = 0;
    private int secretMessageCount = 0;
    private int checkMessageCount = 0;
    /**
     * sp also stores auditStaus, sp1 holds the chosen city, sp2 the real name, and messageSP the
     * badge strings.
     */
    private SPUtils sp;
    private SPUtils sp1;
    private SPUtils sp2;
    private SPUtils messageSP;
    /**
     * Selects the share content in showShare: 0 shares the local image at imagepath, 1 shares the
     * link fields filled by handler case 21.
     */
    private int layout = 1;
    private String imagepath;
    private Platform plat;
    /**
     * QR bitmap produced by createEnglishQRCodeWithLogo and drawn into the share card when it is
     * not null.
     */
    private Bitmap shareBitmap;
    private ImageView iv_share_logo, iv_share_qrcode;
    private TextView tvSignName, tv_sign_cash;

    @BindView(R.id.tv_left_in)
    TextView tvLeftIn;
    @BindView(R.id.tv_right_out)
    TextView tvRightOut;
    /**
     * Slide animations for the sign-up tab: animationSet is loaded by toRight, animationSet1 by
     * toLeft.
     */
    private AnimationSet animationSet;
    private AnimationSet animationSet1;

    /**
     * Every custom dialog shown is added here so that the cancel button and dismissDialog can
     * close all of them and then empty the list.
     */
    private List<Dialog> dialogList;

    /**
     * Decoded once in initDatas. rotateBitmap marks the highlighted wheel cell and whiteBitmap the
     * others. lamp2 and lamp2s are the two frames the lamp alternates between.
     */
    Bitmap rotateBitmap, whiteBitmap, lamp2, lamp2s;
    /**
     * Prize amount without its plus sign, set in competeJobOk and shown by the share dialog in
     * handler case 21.
     */
    String num2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class returned; the binding is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the analytics page session opened in onResume, then stores the time spent. For
        // example, resuming at 1000 and stopping at 61000 gives a runTime of 60000, written to the
        // row inserted under the same id.
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(getActivity());
        endTime = System.currentTimeMillis(); //获取结束时间
        long runTime = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, runTime);
    }

    @Override
    protected View initView() {

        // Inflates the layout without a parent; the base class uses the returned view as the
        // fragment's view.
        View view = View.inflate(getContext(), R.layout.fragment_home, null);

        locationCity = (TextView) view.findViewById(R.id.location_city);

        // The city icon appears only while no city text is set. The null check skips this if the
        // bound icon is not yet assigned.
        if (ivLocationCity != null) {
            if (TextUtils.isEmpty(locationCity.getText().toString())) {
                ivLocationCity.setVisibility(View.VISIBLE);
            } else {
                ivLocationCity.setVisibility(View.GONE);
            }
        }

        return view;

    }


    @Override
    protected void initDatas(View view) {

        // The loading dialog opened here is closed by UiUtils.cancelDialog in both the response
        // and the error path of updataRecommendJobData.
        UiUtils.showLoadingDialog(context,"正在加载",true);

        // The cast requires the host to be MainActivity; its tab host is read below, and
        // openActivity is used for navigation.
        mainActivity = (MainActivity) getActivity();

        // The header is added to the adapter, so it scrolls as row 0 of the list. It holds the
        // looper text, three entry buttons and two badges.
        View headView = View.inflate(getActivity(), R.layout.rv_home_head, null);

        looperview = headView.findViewById(R.id.looperview);
        llCompeteJob = headView.findViewById(R.id.ll_compete_job);
        llShowSecret = headView.findViewById(R.id.ll_show_secret);
        llGotoRecruit = headView.findViewById(R.id.ll_goto_recruit);
        tvJobMessageCount = headView.findViewById(R.id.tv_job_message_count);
        tvSecretMessageCount = headView.findViewById(R.id.tv_secret_message_count);

        // The lists are created here before any request starts; reloads elsewhere call clear() on
        // them and rely on this having run.
        recommandList = new ArrayList<>();
        positionNameList = new ArrayList<>();
        actiivtyList = new ArrayList<>();
        isActivityList = new ArrayList<>();
        statusList = new ArrayList<>();
        advanceTimeList = new ArrayList<>();
        tipsList = new ArrayList<>();
        dialogList = new ArrayList<>();

        moneyList = new ArrayList<>();
        luckId = new ArrayList<>();

        tvTitle.setText("首页");

        sp = new SPUtils(getContext(), Apn.USERID);

        sp1 = new SPUtils(getContext(), Apn.CITY);
        sp2 = new SPUtils(getContext(), "username");

        userID = sp.getString(Apn.USERID);

        messageSP = new SPUtils(context, "messageSP");

        // Cycles through these four colors while the pull-to-refresh spinner is active.
        swipeJobFragment.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //设置为垂直布局，这也是默认的
        rvJob.setLayoutManager(linearLayoutManager);

        adapter = new HomeAdapter();
        adapter.addHeaderView(headView);
        rvJob.setAdapter(adapter);

        // Decides about announcements only when scrolling stops. Position 0 is the header, so
        // first visible position 0 means the tips area is on screen.
        rvJob.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int itemCount = adapter.getItemCount();
                    }

                    // 停止滑动时：头部不可见则隐藏公告，头部可见则重新获取公告
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItemPosition != 0) {
                        // With the header scrolled away, the tips are dropped and the looper
                        // hidden, so the next return to the top fetches them fresh.
                        tipsList.clear();
                        looperview.setVisibility(View.INVISIBLE);
                    }
                    // Each stop with the header visible requests tips again; getTips appends pairs
                    // to tipsList through handler case 24.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItemPosition == 0) {
                        getTips();
                    }
                }
            }
        });

        // The tab host belongs to the activity layout. Tabs 0, 2 and 3 each carry an iv_notice dot
        // that the badge code shows or hides.
        FragmentTabHost fthMainTab = (FragmentTabHost) mainActivity.findViewById(R.id.fth_main_tab);
        RelativeLayout tabHome = (RelativeLayout) fthMainTab.getTabWidget().getChildTabViewAt(0);
        RelativeLayout tabTeam = (RelativeLayout) fthMainTab.getTabWidget().getChildTabViewAt(2);
        RelativeLayout tabMine = (RelativeLayout) fthMainTab.getTabWidget().getChildTabViewAt(3);
        homeNotice = tabHome.findViewById(R.id.iv_notice);
        teamNotice = tabTeam.findViewById(R.id.iv_notice);
        mineNotice = tabMine.findViewById(R.id.iv_notice);

        // Receivers are registered before the first requests so that badge broadcasts arriving
        // during loading already update the header.
        receiveBroads();

        getAuditStaus();

        // Loads page 1. onResume also resets and loads page 1, so a fresh start can issue two
        // page-1 requests.
        updataRecommendJobData(index);


        listener();

        // Fetches the head icon and builds the QR bitmap in advance, so the share card has both
        // ready when it is drawn.
        getSignShareInfo();

        rotateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_rectangle);
        whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white_rectangle);
        lamp2 = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp2);
        lamp2s = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp2s);

        tvLeftIn.setVisibility(View.GONE);

        // After 4 seconds the sign-up tab slides out. From then on toLeft and toRight alternate,
        // each run of toLeft scheduling the next toRight.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toRight();
            }
        }, 4000);

        // The small tab brings the full sign-up tab back in; tapping the full tab opens the
        // sign-up screen.
        tvLeftIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLeft();
            }
        });

        tvRightOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SignUpActivity.class);
                startActivity(intent);
            }
        });


    }

    private ImageView mineNotice;

    /**
     * Both calls are asynchronous: headIcon and shareBitmap are filled later by their callbacks,
     * not when this returns.
     */
    private void getSignShareInfo() {
        getMyContent();

        createEnglishQRCodeWithLogo("分享图片二维码");
    }

    public void getMyContent() {
        // On code 0 the server's relative head icon path is joined with the web base to make the
        // full URL that shareImage loads.
        OkHttpUtils.get().url(urlGetMyContent)
                    .addParams("userid", userID)
                    .build().execute(new GenericsCallback<MyContent>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    UiUtils.showToast(MyApp.getContext(), "获取信息失败");
                }

                @Override
                public void onResponse(MyContent response, int id) {
                    KLog.d("获取我的信息code--------------" + response.getCode());
                    if (response.getCode() == 0) {
                        headIcon = Apn.WEBURL + response.getData().getHeadIcon();
                    }
                }
            });
    }

    private TextView tv_lucy_share_sum;
    private TextView tv_luck_singary;

    /**
     * Switches showShare to image mode and records the absolute path of the written PNG as the
     * image to share.
     */
    private void shareImage(File file) {
        layout = 0;
        imagepath = file.getAbsolutePath().toString();
    }

    /**
     * @param filename:保存图片的路径
     * @decrption:保存View为图片
     */
    private void shareImage(String filename) {
        // Builds the share card in a dialog view and renders it to a bitmap without showing it. It
        // writes the PNG on a worker thread and then opens the share UI for that file.
        mCameraDialog = new Dialog(context, R.style.my_share_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_share_boon, null);
        // The drawing cache must be enabled before the view is laid out, so that getDrawingCache
        // below returns the rendered card.
        root.setDrawingCacheEnabled(true);

        iv_share_logo = root.findViewById(R.id.iv_share_logo);

        if (headIcon != null) {
            Glide.with(context).load(headIcon).transform(new GlideCircleImage(context))
                    .placeholder(R.drawable.company_default_logo)
                    .into(iv_share_logo);
        }

        tvSignName = root.findViewById(R.id.tv_sign_name);
        tvSignName.setText("大叔");

        tv_sign_cash = root.findViewById(R.id.tv_sign_cash);
        tv_sign_cash.setText("\u00a52.44");

        iv_share_qrcode = root.findViewById(R.id.iv_share_qrcode);

        if (shareBitmap != null) {//这里生成的二维码
            iv_share_qrcode.setImageBitmap(shareBitmap);
        }

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED for both sides, so the card reports its natural size,
        // which becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An explicit layout is needed because the dialog is never shown; without it the drawing
        // cache would have no size to render.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(root.getDrawingCache());
        // For a filename of "card", the directory "/sdcard/card" is created and the image is
        // written to "/sdcard/card.png", a sibling file.
        File file2 = new File("/sdcard/" + filename);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        String fileName = file2.getPath() + ".png";

        final File file3 = new File(fileName);
        // Compression and file output run off the main thread. shareImage and showShare are called
        // from this worker thread once the PNG is written.
        new Thread() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file3);
                    if (null != fos) {
                        // Quality 100 is ignored for PNG, which is lossless. Sharing starts only
                        // when compress reports success.
                        if (bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {//100表示不压缩
                            shareImage(file3);
                            plat = ShareSDK.getPlatform(Wechat.NAME);
                            showShare(plat.getName());
                            plat.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                }
                            });
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    private BroadcastReceiver UpUiBroad, jobUiBroad, secretUiBroad, checkUiBroad;
    private ImageView teamNotice;
    private ImageView homeNotice;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_notice_bg)
    MaterialBadgeTextView ivNoticeBg;
    private MaterialBadgeTextView tvJobMessageCount;
    private MaterialBadgeTextView tvSecretMessageCount;

    /**
     * Four receivers, one per action string. Team only shows its tab dot. Job, secret and check
     * read their count from messageSP and show it on their badge.
     */
    private void receiveBroads() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("upTeamUI");
        UpUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Receivers registered this way run on the main thread; the posted runnable still
                // touches views only if the fragment's views were found.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (teamNotice != null) {
                            teamNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        };
        getActivity().registerReceiver(UpUiBroad, intentFilter);


        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("upJobUI");
        jobUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The stored value has the form time=count. For "t=3", split gives ["t", "3"] and
                // parseInt gives 3.
                String jobString = messageSP.getString("job");
                if (!TextUtils.isEmpty(jobString)) {
                    String[] split = jobString.split("=");
                    if (split.length > 0) {
                        int jobCount = Integer.parseInt(split[1]);
                        // A count of 0 leaves jobMessageCount at its previous value, but the badge
                        // and the home dot are still made visible below.
                        if (jobCount > 0) {
                            jobMessageCount = jobCount;
                        }
                    }
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeNotice != null && tvJobMessageCount != null) {
                            tvJobMessageCount.setVisibility(View.VISIBLE);
                            tvJobMessageCount.setBadgeCount(jobMessageCount);
                            homeNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        getActivity().registerReceiver(jobUiBroad, intentFilter2);


        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("upSecretUI");
        // Same parsing as the job receiver, for the "secret" key, shown on the secret badge in the
        // header.
        secretUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String secretString = messageSP.getString("secret");
                if (!TextUtils.isEmpty(secretString)) {
                    String[] split = secretString.split("=");
                    if (split.length > 0) {
                        int secretCount = Integer.parseInt(split[1]);
                        if (secretCount > 0) {
                            secretMessageCount = secretCount;
                        }
                    }
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeNotice != null && tvSecretMessageCount != null) {
                            tvSecretMessageCount.setVisibility(View.VISIBLE);
                            tvSecretMessageCount.setBadgeCount(secretMessageCount);
                            homeNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        getActivity().registerReceiver(secretUiBroad, intentFilter3);

        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction("upCheckUI");
        // Same parsing for the "check" key; this count goes to ivNoticeBg on the title bar bell
        // rather than to a header badge.
        checkUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String checkString = messageSP.getString("check");
                if (!TextUtils.isEmpty(checkString)) {
                    String[] split = checkString.split("=");
                    if (split.length > 0) {
                        int checkCount = Integer.parseInt(split[1]);
                        if (checkCount > 0) {
                            checkMessageCount = checkCount;
                        }
                    }
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeNotice != null && ivNoticeBg != null) {
                            ivNoticeBg.setVisibility(View.VISIBLE);
                            ivNoticeBg.setBadgeCount(checkMessageCount);
                            homeNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        };
        getActivity().registerReceiver(checkUiBroad, intentFilter4);

    }

    private String urlQr;

    /**
     * Requests share info of type 3 and, on code 0 with data, encodes the returned URL into the QR
     * bitmap.
     */
    private void loadShareInfo1() {
        OkHttpUtils.get().url(urlGetRecuitShareInfo).addParams("userID", "" + userID)
                .addParams("type", "" + 3).build().execute(new GenericsCallback<ShareInfo>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取分享信息失败");
            }

            @Override
            public void onResponse(ShareInfo response, int id) {

                int code = response.getCode();
                if (code == 0) {
                    ShareInfo.DataBean data = response.getData();

                    if (data != null) {
                        urlQr = data.getUrl();

                        createEnglishQRCodeWithLogo(urlQr);
                    }
                }
            }
        });

    }

    /**
     * 生成带logo的英文二维码
     */
    private void createEnglishQRCodeWithLogo(String stringContent) {
        // Encoding runs in doInBackground. onPostExecute runs on the main thread, so shareBitmap
        // is assigned there, not from the worker.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // The logo is decoded on each call and placed in the center of a 150 dp
                // black-on-white code.
                Bitmap logo = BitmapFactory.decodeResource(mainActivity.getResources(), R.mipmap.logo);
                return QRCodeEncoder.syncEncodeQRCode(stringContent, BGAQRCodeUtil.dp2px(mainActivity, 150), Color.BLACK, Color.WHITE, logo);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result keeps any previous shareBitmap and only shows a toast.
                if (bitmap != null) {
                    shareBitmap = bitmap;
                } else {
                    UiUtils.showToast(context, "生成带logo的英文二维码失败");
                }
            }
        }.execute();
    }

    private void toLeft() {
        // Shows the full tab with the left-in animation and hides the small tab before the
        // animation starts.
        animationSet1 = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.left_in);

        if (tvRightOut != null) {
            tvRightOut.setVisibility(View.VISIBLE);
            tvLeftIn.setVisibility(View.GONE);

            tvRightOut.startAnimation(animationSet1);

            // The listener is attached after startAnimation but before the first frame, so
            // onAnimationEnd still fires and schedules the next slide-out.
            animationSet1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Waits 4 seconds after the tab has fully appeared before sliding it out
                    // again, the same delay used at start-up.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toRight();
                        }
                    }, 4000);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void toRight() {
        // Plays the right-out animation on the full tab. Visibility swaps only when the animation
        // ends, so the tab stays visible while it slides.
        animationSet = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.right_out);
        if (tvRightOut != null) {

            tvRightOut.startAnimation(animationSet);


            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After sliding out, the full tab is hidden and the small tab shown; tapping
                    // the small tab calls toLeft.
                    tvRightOut.setVisibility(View.GONE);
                    tvLeftIn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 获取认证状态
     */
    private void getAuditStaus() {
        // Requests the user's profile and audit state as a worker user type; errors are ignored,
        // and auditStaus then stays unchanged.
        OkHttpUtils.get().url(url)
                .addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build().execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PersonalInfoEntity response, int id) {
                // No profile data is treated as not certified: 0 makes row clicks open the
                // certification dialog.
                if (response.getData() == null) {
                    auditStaus = 0;
                } else {
                    KLog.d("获取认证状态code--------------" + response.getCode());
                    KLog.d("获取认证状态Data--------------" + response.getData());
                    KLog.d("获取认证状态Errmsg--------------" + response.getErrmsg());
                    auditStaus = response.getData().getAuditStaus();
                    KLog.i(auditStaus);
                    realName = response.getData().getRealName();
                    // Stores the real name and audit state in preferences, so screens that read
                    // them get the latest values.
                    sp2.putString("username", realName);
                    sp.putInt("auditStaus", auditStaus);
                }
            }
        });
    }

    /**
     * Handler for dialog, skill-check and wheel messages, created with the fragment so it runs on
     * the thread that constructed it.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Sent by isSkillMatch with type 1. Only an activity that is running and that
                    // the user has not yet joined ("doing0") fetches the wheel data.
                    if (status.equals("doing" + 0)) {

                        getLuckyDate(urlGetLuckyDate, seckillId);
                    }

                    break;

                case 2:

                    // Sent by isSkillMatch with type 2. It opens the apply dialog only for normal
                    // posts whose apply state is 0 or 7.
                    if (status.equals("" + 0) || status.equals("" + 7)) {
                        alertUserdApply(myEnrollPostID);
                    }
                    break;

                case 7:

                    // The prize ID returned by competeJob. It is matched against the tags that
                    // luckyDialog placed on the eight cell labels.
                    String luckId = msg.getData().getString("lukid");

                    // Label order matches the cell order of mHandler and getLuckyNum: tv12 is cell
                    // 0 and tv82 is cell 7.
                    List<TextView> tvList = new ArrayList<TextView>();
                    luckInteger = new ArrayList<>();
                    tvList.add(tv12);
                    tvList.add(tv22);
                    tvList.add(tv32);
                    tvList.add(tv42);
                    tvList.add(tv52);
                    tvList.add(tv62);
                    tvList.add(tv72);
                    tvList.add(tv82);

                    // All cells carrying the prize ID are collected, since one prize can fill
                    // several cells; the spin uses the first one.
                    for (int i = 0; i < tvList.size(); i++) {
                        if (luckId.equals(tvList.get(i).getTag())) {
                            luckInteger.add(i);
                            KLog.i(tvList.get(i).getText());
                        }
                    }

                    if (luckInteger.size() > 0) {
                        for (int i = 0; i < luckInteger.size(); i++) {
                            KLog.i(luckId + "===========" + luckInteger.get(i));
                        }
                    }

                    Random random = new Random();
                    // Random start step from 1 to 8, so the spin begins on a random cell.
                    number2 = random.nextInt(8) + 1;
                    // 转盘逐格转动，越接近结束转得越慢，最后停在中奖格
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // Without a matching cell, the spin aims at cell 4.
                            int number = 4;
                            int stopNumber = 4;

                            if (luckInteger.size() > 0) {
                                // With a match at cell index k, the spin stops its stepping at
                                // step k+3+60.
                                number = luckInteger.get(0);
                                stopNumber = number + 3;
                            }

                            KLog.i(number + "");

                            // Each step highlights cell number2 mod 8. Prize cell 2 with start 3
                            // runs steps 3 to 65: 63 steps, the last on cell 1. The stop message
                            // then lands on cell 2.
                            while (number2 <= stopNumber + 60) {
                                Message message = new Message();
                                switch (number2 % 8) {
                                    case 0:
                                        message.what = MESSAGE_12;
                                        break;
                                    case 1:
                                        message.what = MESSAGE_22;
                                        break;
                                    case 2:
                                        message.what = MESSAGE_32;
                                        break;
                                    case 3:
                                        message.what = MESSAGE_42;
                                        break;
                                    case 4:
                                        message.what = MESSAGE_52;
                                        break;
                                    case 5:
                                        message.what = MESSAGE_62;
                                        break;
                                    case 6:
                                        message.what = MESSAGE_72;
                                        break;
                                    case 7:
                                        message.what = MESSAGE_82;
                                        break;
                                }
                                number2++;
                                mHandler.sendMessage(message);

                                // number2 has already been incremented, so the delay follows the
                                // next step: 80 ms below 30, 115 ms from 31 to 44, 150 ms from 46
                                // to 59, and 200 ms otherwise, which also covers 30 and 45.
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

                            // After the stepping ends, the winning index is sent separately, so
                            // mHandler can highlight it and read its prize text.
                            Message message = new Message();
                            message.what = MESSAGE_STOP_2;
                            Bundle bundle = new Bundle();
                            bundle.putInt("msg", number);
                            message.setData(bundle);
                            mHandler.sendMessage(message);

                        }
                    }).start();

                    // Disables the start button while the spin thread runs; mHandler's stop case
                    // enables it again.
                    iv2_click.setClickable(false);

                    break;

                case 9:
                    // Sent by getLuckyDate when its response is null.
                    alertLate();
                    break;

                case 19:
                    // Sent by isSkillMatch when the worker has skills but none matches the
                    // position name.
                    alertUserSetSkill();
                    break;

                // Lamp blinking: each frame change starts a thread that sleeps 400 ms and posts
                // the other frame. The chain stops as soon as the lamp view is no longer shown,
                // for example after the dialog closes.
                case LAMP1:
                    if (!iv2Lamp.isShown()) {
                        break;
                    }
                    iv2Lamp.setImageBitmap(lamp2);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(400);
                            Message message = handler1.obtainMessage();
                            message.what = LAMP1S;
                            handler1.sendMessage(message);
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
                            // obtainMessage here is the handler's own method; the message is sent
                            // back to handler1 to show the other frame.
                            Message message = obtainMessage();
                            message.what = LAMP1;
                            handler1.sendMessage(message);
                        }
                    }).start();

                    break;


            }
        }
    };
    /**
     * Handler for lucky-wheel data, share info and announcements, receiving parcelables that
     * network callbacks put in a Bundle.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:

                    Bundle data = msg.getData();
                    // Posted by getLuckyDate; a non-null payload opens the wheel dialog.
                    LuckyDate luckyDate = data.getParcelable("luckydata");

                    if (luckyDate != null) {
                        luckyDialog(luckyDate);
                    }

                    break;

                case 21:
                    // Posted by loadShareInfo on code 0 with data. The fields below feed showShare
                    // in link mode.
                    Bundle bundle = msg.getData();
                    ShareInfo shareInfo = bundle.getParcelable("shareinfo");
                    ShareInfo.DataBean data1 = shareInfo.getData();

                    title = data1.getTitle();
                    text = data1.getText();
                    imageUrl = data1.getImageUrl();
                    titleurl = data1.getUrl();

                    // Link mode: showShare uses titleurl, text and imageUrl instead of a local
                    // image.
                    layout = 1;
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog);
                    LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_compete_job, null);
                    // Cancel and the four share targets all go to btnlistener, which dismisses
                    // every dialog in dialogList before sharing.
                    root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_tecent).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_qq_zone).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_wechat).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_friend_circ).setOnClickListener(btnlistener);

                    tv_luck_singary = root.findViewById(R.id.tv_luck_singary);
                    // num2 is set by competeJobOk right after loadShareInfo starts its request, so
                    // it already holds the prize amount when this message arrives.
                    tv_luck_singary.setText(num2 + "");

                    mCameraDialog.setContentView(root);
                    Window dialogWindow = mCameraDialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    lp.x = 0; // 新位置X坐标
                    lp.y = -20; // 新位置Y坐标
                    lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                    // Natural size measurement, as in shareImage, so the window height fits the
                    // dialog content.
                    root.measure(0, 0);
                    lp.height = root.getMeasuredHeight();

                    lp.alpha = 9.0f; // 透明度
                    dialogWindow.setAttributes(lp);

                    mCameraDialog.show();

                    // Kept so the cancel button or a share choice can dismiss it.
                    dialogList.add(mCameraDialog);

                    break;

                // Posted by getTips. Each pair of consecutive titles becomes one two-line entry:
                // titles A, B, C give "A\n\nB" and "B\n\nC", and a single title gives none.
                case 24:
                    Bundle bundle2 = msg.getData();
                    LoopMessageInfo loopMessageInfo = bundle2.getParcelable("messageinfo");
                    List<LoopMessageInfo.DataBean> data2 = loopMessageInfo.getData();

                    for (int i = 0; i < data2.size() - 1; i++) {
                        String title = data2.get(i).getTitle();
                        title = title + "\n" + "\n" + data2.get(i + 1).getTitle();
                        tipsList.add(title);
                        KLog.i(title);
                    }

                    // The looper is shown only when at least one pair was built.
                    if (tipsList.size() > 0) {
                        looperview.setTipList(tipsList);
                        looperview.setVisibility(View.VISIBLE);
                    }

            }
        }
    };
    private void alertUserdApply(String postid) {
        // Confirmation before applying: OK closes the dialog and calls enrollJob for the given
        // post; Cancel only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog ad = builder.create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_cancellation_request, null);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancle = dialogView.findViewById(R.id.btn_cancel);
        TextView tvMessage = dialogView.findViewById(R.id.tv_massage);
        tvMessage.setText("是否申请？");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                enrollJob(postid);
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(dialogView);
        ad.show();
    }

    private void alertUserCancel(String postid) {
        // Confirmation before withdrawing an application; it sets no message text, so the layout's
        // own text is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog ad = builder.create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_cancellation_request, null);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancle = dialogView.findViewById(R.id.btn_cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                cancleEnrollJob(postid);
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(dialogView);
        ad.show();
    }

    private void qualification() {
        // Shown for uncertified workers: OK opens the certification screen; Cancel only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog ad = builder.create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_enroll, null);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancle = dialogView.findViewById(R.id.btn_cancel);


        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ad.dismiss();

                Intent intent = new Intent(getActivity(), CertificationActivity1.class);
                startActivity(intent);

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ad.dismiss();

            }

        });
        ad.setView(dialogView);
        ad.show();
    }

    private void alertUserSetRemaider(String userid, String postid, Intent intent) {
        // On OK the given service intent is started first, then the reminder is stored on the
        // server.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog ad = builder.create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_cancellation_request, null);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancle = dialogView.findViewById(R.id.btn_cancel);
        TextView tvMessage = dialogView.findViewById(R.id.tv_massage);
        tvMessage.setText("是否设置提醒？");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                context.startService(intent);
                setRemaider(userid, postid);
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(dialogView);
        ad.show();
    }

    private void alertUserCancelRemaider(String userid, String postid, Intent intent) {
        // Like the set-reminder dialog, but the OK path cancels the server reminder after starting
        // the given service intent.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog ad = builder.create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_cancellation_request, null);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancle = dialogView.findViewById(R.id.btn_cancel);
        TextView tvMessage = dialogView.findViewById(R.id.tv_massage);
        tvMessage.setText("是否取消提醒？");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                context.startService(intent);
                cancleRemaider(userid, postid);
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(dialogView);
        ad.show();

    }

    /**
     * 取消提醒
     */
    private void cancleRemaider(String userId, String postId) {
        // Asks the server to cancel the reminder for this user and post.
        OkHttpUtils.get().url(urlCancelRemaider)
                .addParams("userid", userId)
                .addParams("postid", postId)
                .build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Response response, int id) {
                KLog.i(response.getCode() + "+++" + response.getData() + "++++" + response.getErrmsg());

                // Success needs both code 0 and data "true"; code 0 with other data shows the
                // server's error message.
                if (response.getCode() == 0) {
                    if (response.getData().equals("true")) {
                        UiUtils.showToast(context, "已取消提醒！");
                    } else {
                        UiUtils.showToast(context, response.getErrmsg());
                    }

                } else {
                    UiUtils.showToast(context, "取消提醒失败！");
                }

                // Whatever the outcome, the lists are reset and page 1 reloaded, so the row's
                // reminder state is read fresh from the server.
                listNewData = null;
                recommandList.clear();
                positionNameList.clear();
                actiivtyList.clear();
                isActivityList.clear();
                statusList.clear();
                advanceTimeList.clear();
                index = 1;
                updataRecommendJobData(index);

            }
        });
    }

    /**
     * 设置提醒
     */
    private void setRemaider(String userId, String postId) {
        KLog.i(userId + "++++++" + postId);
        // Same request shape and result handling as cancleRemaider, against the set-reminder
        // endpoint.
        OkHttpUtils.get().url(urlSetRemaider)
                .addParams("userid", userId)
                .addParams("postid", postId)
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
                    } else {
                        UiUtils.showToast(context, response.getErrmsg());
                    }
                } else {
                    UiUtils.showToast(context, "设置提醒失败！");
                }

                listNewData = null;
                recommandList.clear();
                positionNameList.clear();
                actiivtyList.clear();
                isActivityList.clear();
                statusList.clear();
                advanceTimeList.clear();
                index = 1;
                updataRecommendJobData(index);

            }
        });
    }

    /**
     * 用户者报名
     */

    private void enrollJob(String postId) {
        // Applies the current user to the post. Errors are ignored; any response shows a toast and
        // then reloads page 1.
        OkHttpUtils.get().url(url2)
                .addParams("userid", userID)
                .addParams("postid", postId)
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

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

                // The reload refreshes the apply state that statusList stores for each row.
                listNewData = null;
                recommandList.clear();
                positionNameList.clear();
                actiivtyList.clear();
                isActivityList.clear();
                statusList.clear();
                advanceTimeList.clear();
                index = 1;
                updataRecommendJobData(index);
            }
        });
    }

    /**
     * 用户取消报名
     */

    private void cancleEnrollJob(String postId) {
        // Withdraws the application; it handles the response and reloads page 1 like enrollJob.
        OkHttpUtils.get().url(url3).addParams("userid", userID).addParams("postid", postId).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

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

                listNewData = null;
                recommandList.clear();
                positionNameList.clear();
                actiivtyList.clear();
                isActivityList.clear();
                statusList.clear();
                advanceTimeList.clear();
                index = 1;
                updataRecommendJobData(index);

            }
        });
    }

    /**
     * Current wheel step: set randomly in handler1 case 7 and advanced by the spin thread, which
     * reads it across threads.
     */
    int number2 = 8;

    /**
     * 监听
     */
    private void listener() {

        locationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through the activity, so the picked city comes back to the activity's
                // result handler; onResume reads the saved city.
                getActivity().startActivityForResult(new Intent(context, CityPickerActivity.class), 0);
            }
        });


        // Opening the job screen clears the job badge. It stores "now=0" so later reads yield
        // zero, then sets the launcher badge to the sum of all four stored counts.
        llCompeteJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvJobMessageCount.setVisibility(View.INVISIBLE);
                homeNotice.setVisibility(View.INVISIBLE);

                long currentTimeMillis = System.currentTimeMillis();
                jobMessageCount = 0;

                // The time part is stored but only the count after "=" is ever parsed back.
                messageSP.putString("job", currentTimeMillis + "=" + jobMessageCount);
                mainActivity.openActivity(context, CompeteJobActivity.class);

                // Recomputed after the zero is stored, so the launcher badge no longer includes
                // job messages.
                int allMessageCount = getAllMessageCount();
                ShortcutBadger.applyCount(context, allMessageCount);

            }
        });

        llShowSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvSecretMessageCount.setVisibility(View.INVISIBLE);
                homeNotice.setVisibility(View.INVISIBLE);

                long currentTimeMillis = System.currentTimeMillis();

                // Same clearing as the job entry, for secret messages; the in-memory
                // secretMessageCount is left unchanged.
                messageSP.putString("secret", currentTimeMillis + "=0");

                mainActivity.openActivity(context, NewShowSecretActivity.class);

                int allMessageCount = getAllMessageCount();
                ShortcutBadger.applyCount(context, allMessageCount);

            }
        });

        llGotoRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openActivity(context, RecruitActivity.class);
            }
        });

        // The bell clears the check badge, stores a zero count and opens the notice screen.
        ivNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ivNoticeBg.setVisibility(View.INVISIBLE);
                homeNotice.setVisibility(View.INVISIBLE);

                long currentTimeMillis = System.currentTimeMillis();

                messageSP.putString("check", currentTimeMillis + "=0");

                mainActivity.openActivity(context, NoticeActivity.class);

                int allMessageCount = getAllMessageCount();
                ShortcutBadger.applyCount(context, allMessageCount);

            }
        });


        // The row click opens the detail screen with that row's entries from the parallel lists.
        // Any exception, such as a position beyond the lists, is caught and the click ignored.
        rvJob.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    Intent intent = new Intent(getActivity(), PositionDetailActivity.class);
                    intent.putExtra("postID", recommandList.get(position));
                    intent.putExtra("position", position);
                    intent.putExtra("isActivity", isActivityList.get(position));
                    intent.putExtra("status", statusList.get(position));
                    intent.putExtra("advanceTime", advanceTimeList.get(position));

                    KLog.i(recommandList.get(position) + "----" + isActivityList.get(position) + "----" + statusList.get(position) + "----" + advanceTimeList.get(position));

                    startActivity(intent);
                } catch (Exception e) {
                }

            }
        });

        // Row button click. It first records the row's post ID, activity ID and name in fields,
        // which the dialogs and later callbacks read.
        rvJob.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                String positionName = positionNameList.get(position);
                myEnrollPostID = recommandList.get(position);

                seckillId = actiivtyList.get(position);


                // Sold-out activity rows just open the detail screen, whatever the audit state.
                if (statusList.get(position).equals("did")) {
                    Intent intent = new Intent(getActivity(), PositionDetailActivity.class);
                    intent.putExtra("postID", recommandList.get(position));
                    intent.putExtra("isActivity", isActivityList.get(position));
                    intent.putExtra("status", statusList.get(position));
                    intent.putExtra("advanceTime", advanceTimeList.get(position));

                    startActivity(intent);
                }

                else {

                    KLog.d("auditStaus----------job=" + auditStaus);

                    //是否未认证，经过审核是否认证
                    if (auditStaus == 0 || auditStaus == 3) {
                        // Audit state 0 or 3 asks for certification; 1 only reports that the
                        // review is pending.
                        qualification();
                    } else if (auditStaus == 1) {
                        UiUtils.showToast(context, "认证正在审核中！");
                    }
                    // 审核通过，进行岗位的申请和取消界面
                    else {
                        Intent intent1;

                        // Stored in the status field because handler1 checks it when the
                        // skill-check result arrives.
                        status = statusList.get(position);

                        // Normal posts not yet applied for ("0" or "7") need a skill match before
                        // the apply dialog; applied posts ("1") offer withdrawal.
                        if (status.equals("" + 0) || status.equals("" + 7)) {
                            isSkillMatch(positionName, 2);

                        } else if (status.equals("" + 1)) {
                            alertUserCancel(myEnrollPostID);
                        } else {
                            intent1 = new Intent(context, PushService.class);
                            if (status.equals("todo0")) {
                                intent1.putExtra("time", 10000L);
                                intent1.putExtra("position", position);
                                context.startService(intent1);
                                setRemaider(userID, myEnrollPostID);
                            } else if (status.equals("todo1")) {
                                intent1.putExtra("time", 0L);
                                intent1.putExtra("position", position);
                                context.startService(intent1);
                                cancleRemaider(userID, myEnrollPostID);
                            } else {
                                isSkillMatch(positionName, 1);
                            }
                        }
                    }
                }
            }
        });


        // Pull to refresh resets all per-row lists and reloads page 1. Without a network it stops
        // the spinner at once and shows an error toast.
        swipeJobFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (NetUtils.isNetConnected(context)) {
                    listNewData = null;
                    recommandList.clear();
                    positionNameList.clear();

                    KLog.i(recommandList.size() + "111111111111");

                    actiivtyList.clear();
                    isActivityList.clear();
                    statusList.clear();
                    advanceTimeList.clear();
                    index = 1;
                    updataRecommendJobData(index);

                    KLog.i(recommandList.size() + "222222222222");
                } else {
                    swipeJobFragment.setRefreshing(false);
                    UiUtils.showToast(context, "网络连接错误，请检查网络！");
                }

            }
        });

        // Load-more waits 500 ms and then requests the next page. While listNewData is null, as
        // right after a reset, it ends paging instead.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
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
     * Sums the counts of the four stored badge strings. For example, "t=1", "t=0", "t=2" and "t=3"
     * give 6; a missing key counts as 0.
     */
    private int getAllMessageCount() {

        String teamString = messageSP.getString("team");
        String secretString = messageSP.getString("secret");
        String jobString = messageSP.getString("job");
        String checkString = messageSP.getString("check");

        int teamCount = 0;
        if (!TextUtils.isEmpty(teamString)) {
            String[] split = teamString.split("=");
            if (split.length > 0) {
                teamCount = Integer.parseInt(split[1]);
            }
        }

        int secretCount = 0;
        if (!TextUtils.isEmpty(secretString)) {
            String[] split = secretString.split("=");
            if (split.length > 0) {
                secretCount = Integer.parseInt(split[1]);
            }
        }

        int jobCount = 0;
        if (!TextUtils.isEmpty(jobString)) {
            String[] split = jobString.split("=");
            if (split.length > 0) {
                jobCount = Integer.parseInt(split[1]);
            }
        }

        int checkCount = 0;
        if (!TextUtils.isEmpty(checkString)) {
            String[] split = checkString.split("=");
            if (split.length > 0) {
                checkCount = Integer.parseInt(split[1]);
            }
        }

        return teamCount + secretCount + jobCount + checkCount;

    }

    /**
     * 解析技能信息
     */
    private void isSkillMatch(String positionName, int type) {

        // Fetches the worker's skill tree and, on a match, sends handler1 a message whose what is
        // the type: 1 for the wheel, 2 for applying.
        OkHttpUtils.get().url(urlGetWorkerSkill)
                .addParams("workerid", userID)
                .build().execute(new GenericsCallback<SkillInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取工人技能请求失败");
            }

            @Override
            public void onResponse(SkillInfo responses, int id) {

                KLog.i("获取工人技能code--------------" + responses.getCode());
                KLog.i("获取工人技能Data--------------" + responses.getData());
                KLog.i("获取工人技能errmsg-------------" + responses.getErrmsg());

                List<SkillInfo.DataBean> skillInfoBeanList = responses.getData();

                boolean isAlreadyHasSkill = false;
                // A match needs a top-level skill marked as the worker's, with a child also marked
                // as the worker's whose name equals the position name. Each such child sends one
                // message.
                if (skillInfoBeanList.size() > 0) {

                    for (int i = 0; i < skillInfoBeanList.size(); i++) {

                        boolean workerSkill0 = skillInfoBeanList.get(i).isIsWorkerSkill();
                        if (workerSkill0) {
                            List<SkillInfo.DataBean.ChildBean> childBeanList = skillInfoBeanList.get(i).getChild();

                            if (childBeanList.size() > 0) {
                                for (int j = 0; j < childBeanList.size(); j++) {

                                    boolean workerSkill1 = childBeanList.get(j).isIsWorkerSkill();

                                    if (workerSkill1) {

                                        if (positionName.equals(childBeanList.get(j).getChildName())) {
                                            Message message = new Message();
                                            message.what = type;
                                            handler1.sendMessage(message);
                                            isAlreadyHasSkill = true;

                                        }
                                    }

                                }
                            }
                        }
                    }
                    // Skills exist but none matches: message 19 shows the set-skill dialog through
                    // handler1.
                    if (!isAlreadyHasSkill) {
                        Message message = new Message();
                        message.what = 19;
                        handler1.sendMessage(message);
                    }
                } else {
                    // An empty skill list opens the set-skill dialog directly from the callback.
                    alertUserSetSkill();
                }
            }
        });
    }

    private void alertLate() {
        // Full-width dialog whose only button is the shared cancel, which dismisses every tracked
        // dialog.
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
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(lp);

        mCameraDialog.show();

        dialogList.add(mCameraDialog);
    }

    private void alertUserCompeteJob() {
        // Confirmation before the wheel: OK fetches lucky data for the current activity ID.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog ad = builder.create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_cancellation_request, null);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancle = dialogView.findViewById(R.id.btn_cancel);
        TextView tvMessage = dialogView.findViewById(R.id.tv_massage);
        tvMessage.setText("是否立即抢活");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                getLuckyDate(urlGetLuckyDate, seckillId);

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(dialogView);
        ad.show();
    }

    private void getLuckyDate(String urlGetLuckyDate, String seckillId) {
        // Fetches the wheel's prize list for the activity. A non-null response goes to handler
        // case 20; a null one shows the late dialog through handler1 case 9.
        OkHttpUtils.get().url(urlGetLuckyDate)
                .addParams("SeckillId", seckillId)
                .build().execute(new GenericsCallback<LuckyDate>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "抢活请求失败");
            }

            @Override
            public void onResponse(LuckyDate response, int id) {

                if (response != null) {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("luckydata", response);
                    message.setData(bundle);
                    message.what = 20;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 9;
                    handler1.sendMessage(message);
                }

            }
        });
    }

    /**
     * Message codes for mHandler: MESSAGE_12 to MESSAGE_82 highlight cells 0 to 7, and
     * MESSAGE_STOP_2 carries the final cell index.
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
     * The two lamp frames; handler1 keeps switching between them through these codes.
     */
    public static final int LAMP1 = 771;
    public static final int LAMP1S = 772;

    /**
     * Wheel views found in luckyDialog. iv2_click is the start button, rl12 to rl82 are the eight
     * cell backgrounds, and tv12 to tv82 their prize labels.
     */
    private ImageView iv2;
    private ImageView iv2_click;
    private ImageView iv2Lamp;
    private RelativeLayout rll2;
    private ImageView rl12;
    private ImageView rl22;
    private ImageView rl32;
    private ImageView rl42;
    private ImageView rl52;
    private ImageView rl62;
    private ImageView rl72;
    private ImageView rl82;
    private TextView tv12;
    private TextView tv22;
    private TextView tv32;
    private TextView tv42;
    private TextView tv52;
    private TextView tv62;
    private TextView tv72;
    private TextView tv82;

    /**
     * Expanded prize data: one entry per cell, so index i gives cell i's amount and prize ID.
     */
    List<Integer> moneyList;
    /**
     * Cell indexes whose tag matches the won prize ID, rebuilt for each spin.
     */
    private List<Integer> luckInteger;
    List<String> luckId;

    private void luckyDialog(LuckyDate responseLuckyNum) {

        // Cleared first, because each dialog rebuilds the cell list from the new response.
        moneyList.clear();
        luckId.clear();

        mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
        RelativeLayout view2 = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_lucky_go, null);

        iv2_click = view2.findViewById(R.id.rl9_2);

        rll2 = view2.findViewById(R.id.rll_2);
        rl12 = view2.findViewById(R.id.rl1_2);
        rl22 = view2.findViewById(R.id.rl2_2);
        rl32 = view2.findViewById(R.id.rl3_2);
        rl42 = view2.findViewById(R.id.rl4_2);
        rl52 = view2.findViewById(R.id.rl5_2);
        rl62 = view2.findViewById(R.id.rl6_2);
        rl72 = view2.findViewById(R.id.rl7_2);
        rl82 = view2.findViewById(R.id.rl8_2);

        tv12 = view2.findViewById(R.id.tv1_2);
        tv22 = view2.findViewById(R.id.tv2_2);
        tv32 = view2.findViewById(R.id.tv3_2);
        tv42 = view2.findViewById(R.id.tv4_2);
        tv52 = view2.findViewById(R.id.tv5_2);
        tv62 = view2.findViewById(R.id.tv6_2);
        tv72 = view2.findViewById(R.id.tv7_2);
        tv82 = view2.findViewById(R.id.tv8_2);

        List<LuckyDate.DataBean> responseLuckyNumData = responseLuckyNum.getData();

        // Each prize fills showTime cells in response order. Prizes with showTime 3, 3 and 2 fill
        // cells 0–2, 3–5 and 6–7.
        for (int i = 0; i < responseLuckyNumData.size(); i++) {
            int showTime = responseLuckyNumData.get(i).getShowTime();
            if (showTime > 0) {
                for (int k = 0; k < showTime; k++) {
                    moneyList.add(responseLuckyNumData.get(i).getMoney());
                    luckId.add(responseLuckyNumData.get(i).getId());
                }
            }

        }


        // Labels and tags are set only when exactly eight cells were produced; otherwise the
        // layout's own labels stay, with no tags.
        if (moneyList.size() == 8) {
            tv12.setText("+" + moneyList.get(0) + "");
            tv12.setTag(luckId.get(0));
            tv22.setText("+" + moneyList.get(1) + "");
            tv22.setTag(luckId.get(1));
            tv32.setText("+" + moneyList.get(2) + "");
            tv32.setTag(luckId.get(2));
            tv42.setText("+" + moneyList.get(3) + "");
            tv42.setTag(luckId.get(3));
            tv52.setText("+" + moneyList.get(4) + "");
            tv52.setTag(luckId.get(4));
            tv62.setText("+" + moneyList.get(5) + "");
            tv62.setTag(luckId.get(5));
            tv72.setText("+" + moneyList.get(6) + "");
            tv72.setTag(luckId.get(6));
            tv82.setText("+" + moneyList.get(7) + "");
            tv82.setTag(luckId.get(7));
        }

        iv2 = view2.findViewById(R.id.iv_2);

        iv2Lamp = view2.findViewById(R.id.iv_2_lamp);

        // The start button sends the compete request through btnlistener.
        iv2_click.setOnClickListener(btnlistener);


        mCameraDialog.setContentView(view2);
        mCameraDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        view2.measure(0, 0);
        lp.height = view2.getMeasuredHeight();
        lp.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(lp);

        // Starts the lamp blinking; the loop stops itself once the lamp is no longer shown.
        golamp();

        mCameraDialog.show();

        dialogList.add(mCameraDialog);


    }

    /**
     * Shared click handler for the wheel start button, the cancel buttons and the four share
     * targets in the custom dialogs.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        // Called when the user touches the button
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl9_2:

                    // User type "2" is sent with the stored real name, user ID and current
                    // activity ID.
                    competeJob("2", realName, userID, seckillId);

                    break;

                case R.id.btn_cancel:


                    // Closes every tracked dialog and empties the list, so a later cancel does not
                    // dismiss them again.
                    if (dialogList.size() > 0) {
                        for (int i = 0; i < dialogList.size(); i++) {
                            dialogList.get(i).dismiss();
                        }
                        dialogList.clear();
                    }

                    break;

                case R.id.ll_share_tecent://腾讯qq

                    // Each share target first closes the dialogs, then opens the share UI for its
                    // platform. A completed share calls shareSuccess.
                    dismissDialog();

                    plat = ShareSDK.getPlatform(QQ.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            KLog.i("fenxiangchenggong!");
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
                case R.id.ll_share_qq_zone://腾讯qq空间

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
                case R.id.ll_share_wechat://微信分享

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

                case R.id.ll_share_friend_circ://朋友圈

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
     * Same dismissal as the cancel case, used before opening the share UI.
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
     * A completed share adds an income record on the server.
     */
    private void shareSuccess() {
        addIncomRecord();//添加收入记录
    }

    private void showShare(String platFormName) {
        // Builds a one-key share for the named platform, or lets the user pick when the name is
        // null.
        OnekeyShare oks = new OnekeyShare();
        if (platFormName != null) {
            oks.setPlatform(platFormName);
        }

        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // Image mode clears the link fields and shares only the file at imagepath; link mode
        // shares the fields from handler case 21.
        if (layout == 0) {
            // 确保SDcard下面存在此张图片
            oks.setTitleUrl(null);
            oks.setText(null);
            oks.setImagePath(imagepath);
            oks.setUrl(null);

        } else if (layout == 1) {
            oks.setTitleUrl(titleurl);
            oks.setText(text);
            oks.setImageUrl(imageUrl);
            // url在微信、微博，Facebook等平台中使用
            oks.setUrl(titleurl);
        }

// 启动分享GUI
        oks.show(mainActivity);
    }

    private void addIncomRecord() {
        // Posts an income record for the current user with fixed field values. The response data
        // is cast to boolean to choose the toast.
        OkHttpUtils.post().url(urlAddIncomRecord)
                .addParams("UserType", "2")
                .addParams("Type", "1")
                .addParams("UserId", userID)
                .addParams("Detail", "100")
                .addParams("FromType", "6")
                .addParams("FromWorkerId", "123")
                .addParams("FromWorker", "123")
                .addParams("Description", "立即抢活")
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                UiUtils.cancelDialog();
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                if ((boolean) response.getData()) {
                    UiUtils.showToast(context, "分享成功！");
                } else {
                    UiUtils.showToast(context, "获取奖励失败！");
                }

            }
        });
    }

    private void alertUserSetSkill() {
        // Shown when the worker has no skill matching the post; OK opens the skill management
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog ad = builder.create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_cancellation_request, null);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancle = dialogView.findViewById(R.id.btn_cancel);
        TextView tvMessage = dialogView.findViewById(R.id.tv_massage);
        tvMessage.setText("本岗位与您的技能不匹配");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();

                mainActivity.openActivity(context, SkillManageActivity1.class);

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ad.dismiss();


            }

        });
        ad.setView(dialogView);
        ad.show();
    }

    /**
     * Updates the wheel cells on the thread that created it, for messages from the spin thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each step highlights one cell and turns the other seven white through
                // setRotateImage2.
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
                    // The spin has ended: the start button is enabled again and the winning cell
                    // highlighted.
                    iv2_click.setClickable(true);


                    Bundle data = msg.getData();
                    int number = data.getInt("msg");

                    switch (number) {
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
                    KLog.i("" + number);

                    // The won cell's label text, such as "+5", becomes "5" and is passed to
                    // competeJobOk. An index outside 0–7 gives null and skips this.
                    String luckyNum = getLuckyNum(number);

                    if (!TextUtils.isEmpty(luckyNum)) {
                        KLog.i(luckyNum);
                        String replace = luckyNum.replace("+", "");
                        KLog.i(replace);
                        competeJobOk(replace);
                    }

                    break;
            }


        }
    };

    /**
     * 返回转盘上第 position 格显示的奖励文本
     */
    private String getLuckyNum(int position) {
        // Indexes follow the same cell order as tvList in handler1 case 7 and the stop switch in
        // mHandler.
        switch (position) {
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
        }

        return null;
    }

    private void getTips() {
        // Requests the announcement titles. Only code 0 with at least one title reaches handler
        // case 24, which builds the pairs.
        OkHttpUtils.get().url(urlGetLoopMessage)
                .addParams("userid", "" + userID)
                .build().execute(new GenericsCallback<LoopMessageInfo>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取公告信息失败");
            }

            @Override
            public void onResponse(LoopMessageInfo response, int id) {

                int code = response.getCode();

                if (code == 0) {
                    if (response.getData().size() > 0) {
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("messageinfo", response);
                        message.setData(bundle);
                        message.what = 24;
                        handler.sendMessage(message);
                    }
                }
            }
        });

    }

    @OnClick(R.id.iv_location_city)
    void cityLocation() {
        // Same city picker as tapping the city text; the result goes to the activity, and onResume
        // shows the saved city.
        getActivity().startActivityForResult(new Intent(context, CityPickerActivity.class), 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A transparent status bar is set only when the device has one.
        if (StatusBarUtils.isStatusBarExists(getActivity())) {
            StatusBarUtils.setTransparent(getActivity());
        }

        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(getActivity());

        // Starts a visit row: the detail time string, start millis and a fresh random id. The row
        // is stored with 0 ms, and onStop fills in the duration.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();//获取当前⼊⼾⽇期
        startTime = System.currentTimeMillis();//获取当前⼊⼾时间
        id = MyLong.getRand();//主键
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);

        // Shows the saved city and the icon rule from initView; a city picked elsewhere appears
        // after returning here.
        String city = sp1.getString(Apn.CITY);

        locationCity.setText(city);
        if (ivLocationCity != null) {
            if (TextUtils.isEmpty(locationCity.getText().toString())) {
                ivLocationCity.setVisibility(View.VISIBLE);
            } else {
                ivLocationCity.setVisibility(View.GONE);
            }

        }

        loadFail.setVisibility(View.GONE);

        // Full reset and page-1 reload on every resume, so returning from detail or apply screens
        // shows current statuses.
        listNewData = null;
        recommandList.clear();
        positionNameList.clear();
        actiivtyList.clear();
        isActivityList.clear();
        statusList.clear();
        advanceTimeList.clear();
        index = 1;
        updataRecommendJobData(index);

        // Re-applies badges from stored counts, since the receivers may have been missed while the
        // fragment was away.
        teamMessageChange();

        homeMessageChange();

    }

    private void homeMessageChange() {
        // Unlike the receivers, a badge is shown here only for counts above 0, and the in-memory
        // count is updated only then.
        String jobString = messageSP.getString("job");
        if (!TextUtils.isEmpty(jobString)) {
            String[] split = jobString.split("=");
            if (split.length > 0) {
                int jobCount = Integer.parseInt(split[1]);
                KLog.i(jobCount);
                if (jobCount > 0) {
                    if (homeNotice != null && tvJobMessageCount != null) {
                        tvJobMessageCount.setVisibility(View.VISIBLE);
                        tvJobMessageCount.setBadgeCount(jobCount);
                        jobMessageCount = jobCount;

                        homeNotice.setVisibility(View.VISIBLE);
                    }


                }
            }
        }

        String secretString = messageSP.getString("secret");
        if (!TextUtils.isEmpty(secretString)) {
            String[] split = secretString.split("=");
            if (split.length > 0) {
                int secretCount = Integer.parseInt(split[1]);
                KLog.i(secretCount);
                if (secretCount > 0) {
                    if (homeNotice != null && tvSecretMessageCount != null) {
                        tvSecretMessageCount.setVisibility(View.VISIBLE);
                        tvSecretMessageCount.setBadgeCount(secretCount);
                        secretMessageCount = secretCount;

                        homeNotice.setVisibility(View.VISIBLE);
                    }

                }
            }
        }

        String checkString = messageSP.getString("check");
        if (!TextUtils.isEmpty(checkString)) {
            String[] split = checkString.split("=");
            if (split.length > 0) {
                int checkCount = Integer.parseInt(split[1]);
                KLog.i(checkCount);
                if (checkCount > 0) {
                    if (homeNotice != null && ivNoticeBg != null) {
                        ivNoticeBg.setVisibility(View.VISIBLE);
                        ivNoticeBg.setBadgeCount(checkCount);
                        checkMessageCount = checkCount;

                        homeNotice.setVisibility(View.VISIBLE);
                    }

                }
            }
        }

    }

    private void teamMessageChange() {
        // Shows the team tab dot when the stored team count is above 0; it never hides it.
        String teamString = messageSP.getString("team");

        if (!TextUtils.isEmpty(teamString)) {
            String[] split = teamString.split("=");
            KLog.i(split.length);
            if (split.length > 0) {
                int teamCount = Integer.parseInt(split[1]);
                if (teamCount > 0) {
                    if (teamNotice != null) {
                        teamNotice.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


    }

    private void updataRecommendJobData(int index) {

        // The city parameter comes from the saved choice, with a fixed default when none is
        // stored.
        String city = sp1.getString(Apn.CITY);

        // The empty-state view is hidden for the request and shown again only when page 1 returns
        // no rows.
        flJobFragment.setVisibility(View.GONE);


        if (city == null) {
            city = "北京";
        }


        OkHttpUtils.get()//
                .url(urlHomePositionList).addParams("userid", userID)//
                .addParams("position", city)//
                .addParams("pageindex", index + "")//
                .addParams("pagesize", pageisze + "")//
                .build()//
                .execute(new GenericsCallback<HomeData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On a failed request the spinner stops, the failure image appears,
                        // load-more is marked failed and the loading dialog closes.
                        if (swipeJobFragment != null) {
                            swipeJobFragment.setRefreshing(false);
                        }

                        if (loadFail != null) {
                            loadFail.setVisibility(View.VISIBLE);
                        }


                        adapter.loadMoreFail();

                        UiUtils.cancelDialog();

                        KLog.d("获取推荐列表失败" + e);

                    }

                    @Override
                    public void onResponse(HomeData response, int id) {

                        // Code 0 means a valid page. 500 and any other code show a toast and mark
                        // load-more failed, leaving the lists unchanged.
                        if (response.getCode() == 0) {

                            KLog.d("获取推荐职位列表信息code--------------" + response.getCode());
                            KLog.d(response.getErrmsg());

                            // Keeps the page so load-more can continue; an empty page still sets
                            // it to a non-null list.
                            listNewData = response.getData();

                            KLog.i(listNewData.size() + "--------");
                            adapter.isFirstOnly(false);

                            if (listNewData.size() > 0) {

                                KLog.d("index---------------------------" + index);

                                // Page 1 replaces the adapter data; later pages append, matching
                                // how the parallel lists are cleared before page 1 and appended
                                // after.
                                if (index == 1) {
                                    adapter.setNewData(listNewData);
                                } else {
                                    adapter.addData(listNewData);
                                }

                                adapter.notifyDataSetChanged();

                                // Each new page restarts the announcements: the looper is hidden,
                                // the tips cleared and fetched again.
                                looperview.setVisibility(View.INVISIBLE);
                                tipsList.clear();
                                getTips();

                                // Appends one entry per row to each parallel list in response
                                // order, keeping index i aligned with adapter row i.
                                for (int i = 0; i < listNewData.size(); i++) {

                                    recommandList.add(listNewData.get(i).getPostid());
                                    positionNameList.add(listNewData.get(i).getProftypename());

                                    actiivtyList.add(listNewData.get(i).getActivitySeckillId());
                                    isActivityList.add(listNewData.get(i).getIsactivity());

                                    // Activity rows get a status from remaining count and timing;
                                    // other rows use their apply state with time -2.
                                    if (listNewData.get(i).getIsactivity().equals("1")) {

                                        if (listNewData.get(i).getRemaining() == 0) {

                                            statusList.add("did");
                                            advanceTimeList.add(-1L);
                                        } else {

                                            if (listNewData.get(i).getStarttime() - listNewData.get(i).getServertime() > 0) {
                                                statusList.add("todo" + listNewData.get(i).getIsminder());
                                                advanceTimeList.add(listNewData.get(i).getStarttime());

                                            } else {

                                                statusList.add("doing" + listNewData.get(i).getIstakepartin());

                                                // After the start, the value is the time left. An
                                                // end time of 5000 with a server time of 2000 gives
                                                // 3000.
                                                long advanceTime = listNewData.get(i).getEndtime() - listNewData.get(i).getServertime();

                                                advanceTimeList.add(advanceTime);
                                            }
                                        }

                                    } else {
                                        advanceTimeList.add(-2L);
                                        statusList.add(listNewData.get(i).getIsapply() + "");
                                    }
                                }

                                if (loadFail != null) {
                                    loadFail.setVisibility(View.GONE);
                                }

                                if (flJobFragment != null) {
                                    flJobFragment.setVisibility(View.GONE);
                                }

                            } else if (index < 2 && listNewData.size() == 0) {//当进入没有数据时

                                // An empty first page clears the adapter, shows the empty-state
                                // view and still refreshes the announcements.
                                adapter.setNewData(listNewData);

                                if (flJobFragment != null) {
                                    flJobFragment.setVisibility(View.VISIBLE);
                                }

                                adapter.notifyDataSetChanged();
                                looperview.setVisibility(View.INVISIBLE);
                                tipsList.clear();
                                getTips();

                                adapter.loadMoreComplete();

                            } else if (index >= 2 && listNewData.size() == 0) {
                                // An empty later page ends paging; page 1 and non-empty pages mark
                                // load-more complete instead.
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else if (response.getCode() == 500) {

                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");

                            adapter.loadMoreFail();


                        } else {
                            UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                            adapter.loadMoreFail();
                        }

                        KLog.i(recommandList.size() + "33333333333");

                        // Both outcomes stop the refresh spinner and close the loading dialog.
                        if (swipeJobFragment != null) {
                            swipeJobFragment.setRefreshing(false);
                        }

                        UiUtils.cancelDialog();
                    }
        });
    }


    @Override
    public void onDestroyView() {
        // Unregisters the four receivers registered in receiveBroads before the views go away,
        // then releases the view binding.
        getActivity().unregisterReceiver(UpUiBroad);
        getActivity().unregisterReceiver(jobUiBroad);
        getActivity().unregisterReceiver(secretUiBroad);
        getActivity().unregisterReceiver(checkUiBroad);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Status of the last tapped row, set in the row click handler and checked in handler1 cases 1
     * and 2.
     */
    private String status;

    private void competeJob(String userType, String userName, String userId, String seckillId) {
        // Submits the wheel spin. Data "10000" means no prize and "10001" means already joined;
        // any other data is the prize ID that starts the spin animation.
        OkHttpUtils.post().url(urlCompeteJob)
                .addParams("UserType", userType)
                .addParams("UserName", userName)
                .addParams("UserId", userId)
                .addParams("SeckillId", seckillId)
                .build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(Response response, int id) {
                //返回的code为0：成功响应，为500：服务器内部错误
                if (response.getCode() == 0) {
                    if (response.getData().equals("" + 10000)) {
                        UiUtils.showToast(context, "抱歉，你没有中奖");
                    } else if (response.getData().equals("" + 10001)) {
                        UiUtils.showToast(context, "你已参与过本次活动");
                    } else {

                        // The prize ID goes to handler1 case 7, which finds its cells and starts
                        // the spin thread.
                        String qiquanma = response.getData();

                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("lukid", qiquanma);
                        message.what = 7;
                        message.setData(bundle);
                        handler1.sendMessage(message);

                    }
                } else if (response.getCode() == 500) {
                    UiUtils.showToast(context, "抢活请求失败");
                }


            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Share link fields filled by handler case 21 and used by showShare in link mode.
     */
    private String text;
    private String title;
    private String imageUrl;
    private String titleurl;

    private void loadShareInfo() {
        // Requests share info of type 2 for the last tapped post and activity; a valid response
        // opens the share dialog through handler case 21.
        OkHttpUtils.get().url(urlGetRecuitShareInfo).addParams("userID", "" + userID)
                .addParams("type", "" + 2).addParams("postID", "" + myEnrollPostID)
                .addParams("SeckillId", "" + seckillId).build().execute(new GenericsCallback<ShareInfo>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e + "");
            }

            @Override
            public void onResponse(ShareInfo response, int id) {

                if (response.getCode() == 0) {
                    if (response.getData() != null) {

                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("shareinfo", response);
                        message.setData(bundle);
                        message.what = 21;

                        handler.sendMessage(message);


                    }

                }
            }
        });
    }

    private void competeJobOk(String num) {
        // After a win, the list reloads so the row's activity state updates, and share info is
        // fetched for the share dialog.
        listNewData = null;
        recommandList.clear();
        positionNameList.clear();
        actiivtyList.clear();
        isActivityList.clear();
        statusList.clear();
        advanceTimeList.clear();
        index = 1;
        updataRecommendJobData(index);
        loadShareInfo();

        // Assigned after loadShareInfo returns; the asynchronous response is handled later, so
        // handler case 21 sees this amount.
        this.num2 = num;

    }

    private void golamp() {

        // Sends the first lamp frame; handler1 then keeps alternating the frames every 400 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = LAMP1S;
                handler1.sendMessage(message);
            }
        }).start();


    }

    private void setRotateImage2(ImageView imageView) {

        // Iterates the wheel layout's children, skipping the start button, iv2 and the lamp. The
        // given cell gets the highlight bitmap and every other cell the white one, so one cell is
        // lit at a time.
        RelativeLayout relativeLayout = rll2;

        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            if (relativeLayout.getChildAt(i) instanceof ImageView) {
                ImageView view = (ImageView) relativeLayout.getChildAt(i);

                // Views are compared by ID, so every cell must have its own ID distinct from these
                // three.
                if ((view.getId() != iv2_click.getId()) && (view.getId() != iv2.getId()) && (view.getId() != iv2Lamp.getId())) {

                    if (imageView.getId() == view.getId()) {
                        view.setImageBitmap(rotateBitmap);
                    } else {
                        view.setImageBitmap(whiteBitmap);
                    }

                }
            }
        }
    }

}
