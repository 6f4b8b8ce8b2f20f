package com.dallera.laihuoleworker.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPickerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.CompeteJobActivity;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.NewShowSecretActivity;
import com.dallera.laihuoleworker.activity.NoticeActivity;
import com.dallera.laihuoleworker.activity.PositionDetailActivity;
import com.dallera.laihuoleworker.activity.RecruitActivity;
import com.dallera.laihuoleworker.activity.SignUpActivity;
import com.dallera.laihuoleworker.adapter.HomeAdapter1;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.bean.BannerInfo;
import com.dallera.laihuoleworker.bean.HomeData;
import com.dallera.laihuoleworker.bean.LoopMessageInfo;
import com.dallera.laihuoleworker.bean.NormalStringBean;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.GlideImageLoader;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.NetUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.view.MaterialBadgeTextView;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

/**
 * 工人端新版首页
 */

public class NewHomeFragment extends BaseFragment {
    @BindView(R.id.location_city)
    TextView locationCity;
    @BindView(R.id.iv_down_city)
    ImageView ivDownCity;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_notice_bg)
    MaterialBadgeTextView ivNoticeBg;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.iv_job_bg)
    ImageView loadFail;
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    List<String> luckId;
    JDBCUtils jdbcUtils;
    List<Integer> moneyList;
    private int pageid = 1;
    // 统计页面停留时间
    private long startTime;
    private long endTime;
    private Long id;
    private String currentDetailTime;
    @BindView(R.id.fl_job_fragment)
    RelativeLayout flJobFragment;
    @BindView(R.id.swipe_job_fragment)
    SwipeRefreshLayout swipeJobFragment;
    @BindView(R.id.rl_statusbar)
    RelativeLayout rlStatusBar;
    private LinearLayout llHead;
    private String realName = "";
    private String userID = null;
    private int auditStaus = -1;
    private MarqueeView marqueeView;
    private TextView btnHomeWork;
    private TextView btnHomeGossip;
    private TextView btnHomeRecruit;
    private TextView btnHomeOther;
    private TextView tvRecommend;
    private TextView tvRob;
    private MaterialBadgeTextView cvJobMessageCount;
    private MaterialBadgeTextView cvSecretMessageCount;
    private ImageView homeNotice;
    private ImageView teamNotice;
    private ImageView mineNotice;
    private String url = Apn.SERVERURL + Apn.GETUSERINFO;
    private List<HomeData.DataBean> listNewData;//默认显示10条
    private String urlHomePositionList = Apn.SERVERURL + Apn.HOME_POSITION_LIST;
    private String urlHomeRobWorkList = Apn.SERVERURL + Apn.HOME_ROBWORK_LIST;
    private String urlGetBanner = Apn.SERVERURL + Apn.GETBANNER;            //获取banner
    private String urlGetWorkerSkill = Apn.SERVERURL + Apn.GETALLSKILL2;
    private String urlGetLoopMessage = Apn.SERVERURL + Apn.GETLOOPMESSAGE;
    private String urlPageAnalysis = Apn.SERVERURL + Apn.PAGEANALYSIS;
    private int index = 1;
    private int pageisze = 10;
    private SPUtils messageSP;
    private int jobMessageCount = 0;
    private int secretMessageCount = 0;
    private int checkMessageCount = 0;
    private int mySecretMessageCount = 0;
    private MainActivity mainActivity;
    private HomeAdapter1 adapter;
    private SPUtils sp;
    private SPUtils sp1;
    private SPUtils sp2;
    private List<String> tipsList;//轮询消息
    private BroadcastReceiver UpUiBroad;
    private BroadcastReceiver jobUiBroad;
    private BroadcastReceiver secretUiBroad;
    private BroadcastReceiver checkUiBroad;
    private BroadcastReceiver mySecretUiBroad; //我的热点消息广播
    private String accessDetailId; //记录进入日志唯一id
    private List<Dialog> dialogList;
    private List<String> recommandList;
    private List<String> positionNameList;
    private List<String> actiivtyList;
    private List<Long> advanceTimeList;
    private List<String> statusList;
    private List<String> isActivityList;
    private List<String> imagePath;//banner数据源
    private AnimationSet animationSet;
    private AnimationSet animationSet1;
    private List<List<String>> boonList;
    private List<String> startTimeList;
    private List<String> areaSheng;
    private List<Integer> experienceList;
    private int sub_height;


    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_home1, null);
        return view;
    }


    @Override
    protected void initDatas(View view) {
        mainActivity = (MainActivity) getActivity();
        View headView = View.inflate(getActivity(), R.layout.rv_home_head_1, null);
        llHead = (LinearLayout) headView.findViewById(R.id.ll_head_horizon);
        marqueeView = (MarqueeView) headView.findViewById(R.id.marqueeView);
        btnHomeWork = (TextView) headView.findViewById(R.id.btn_home_work);
        btnHomeGossip = (TextView) headView.findViewById(R.id.btn_home_gossip);
        btnHomeRecruit = (TextView) headView.findViewById(R.id.btn_home_recruit);
        btnHomeOther = (TextView) headView.findViewById(R.id.btn_home_signup);
        cvJobMessageCount = (MaterialBadgeTextView) headView.findViewById(R.id.cv_job_message_count);
        cvSecretMessageCount = (MaterialBadgeTextView) headView.findViewById(R.id.cv_secret_message_count);
        tvRecommend = (TextView) headView.findViewById(R.id.tv_recommend);
        tvRob = (TextView) headView.findViewById(R.id.tv_robwork);
        listNewData = new ArrayList<>();
        tipsList = new ArrayList<>();
        recommandList = new ArrayList<>();
        positionNameList = new ArrayList<>();
        actiivtyList = new ArrayList<>();
        isActivityList = new ArrayList<>();
        statusList = new ArrayList<>();
        advanceTimeList = new ArrayList<>();
        dialogList = new ArrayList<>();
        imagePath = new ArrayList<>();
        boonList = new ArrayList<>();
        startTimeList = new ArrayList<>();
        experienceList = new ArrayList<>();
        areaSheng = new ArrayList<>();
        moneyList = new ArrayList<>();
        luckId = new ArrayList<>();
        sp = new SPUtils(getContext(), Apn.USERID);
        sp1 = new SPUtils(getContext(), Apn.CITY);
        sp2 = new SPUtils(getContext(), "username");
        userID = sp.getString(Apn.USERID);
        messageSP = new SPUtils(context, "messageSP");
        tvRecommend.setSelected(true);
        tvRob.setSelected(false);
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJob.setLayoutManager(manager);
        adapter = new HomeAdapter1();
        adapter.addHeaderView(headView);
        rvJob.setAdapter(adapter);
        rvJob.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                layoutManager.findFirstVisibleItemPosition();
                //滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.getItemCount() > 0) {
                    if (lastPosition + 1 == layoutManager.getItemCount()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listNewData != null) {
                                    index += 1;
                                    if (tvRecommend.isSelected()) {
                                        updataRecommendJobData(index);
                                    } else {
                                        updataRobobData(index);
                                    }
                                }
                            }
                            //延迟让动画走完，然后处理加载
                        }, 500);
                    }
                }
            }
        });
        FragmentTabHost fth = (FragmentTabHost) mainActivity.findViewById(R.id.fth_main_tab);
        RelativeLayout homeTabView = (RelativeLayout) fth.getTabWidget().getChildTabViewAt(0);
        RelativeLayout teamTabView = (RelativeLayout) fth.getTabWidget().getChildTabViewAt(2);
        RelativeLayout mineTabView = (RelativeLayout) fth.getTabWidget().getChildTabViewAt(3);
        homeNotice = (ImageView) homeTabView.findViewById(R.id.iv_notice);
        teamNotice = (ImageView) teamTabView.findViewById(R.id.iv_notice);
        mineNotice = (ImageView) mineTabView.findViewById(R.id.iv_notice);
        receiveBroads();
        initlistener();
        getAuditStaus();
    }

    //审核状态
    private void getAuditStaus() {
        OkHttpUtils.get()
                .url(url)
                .addParams("userid", userID)
                .build()
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PersonalInfoEntity response, int id) {
                        if (response.getData() == null) {
                            auditStaus = 0;
                        } else {
                            KLog.d("获取认证状态code--------------" + response.getCode());
                            KLog.d("获取认证状态Data--------------" + response.getData());
                            KLog.d("获取认证状态Errmsg--------------" + response.getErrmsg());

                            auditStaus = response.getData().getAuditStaus();
                            KLog.i(auditStaus);
                            realName = response.getData().getRealName();
                            sp2.putString("username", realName);
                            sp.putInt("auditStaus", auditStaus);

                        }
                    }
                });
    }


    //团队消息通知的广播
    private void receiveBroads() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("upTeamUI");
        UpUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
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
        getActivity().registerReceiver(UpUiBroad, intent);
        //首页工作热点消息的通知广播
        IntentFilter jobIntent = new IntentFilter();
        jobIntent.addAction("upJobUI");
        jobUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                String jobMessage = messageSP.getString("job");
                if (!TextUtils.isEmpty(jobMessage)) {
                    String[] idArray = jobMessage.split("=");
                    if (idArray.length > 0) {
                        int count = Integer.parseInt(idArray[1]);
                        if (count > 0) {
                            jobMessageCount = count;
                        }
                    }
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeNotice != null && cvJobMessageCount != null) {
                            cvJobMessageCount.setVisibility(View.VISIBLE);
                            cvJobMessageCount.setBadgeCount(jobMessageCount);
                            homeNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        getActivity().registerReceiver(jobUiBroad, jobIntent);
        //发现-热点消息的通知广播
        IntentFilter userIntent = new IntentFilter();
        userIntent.addAction("upSecretUI");
        secretUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String secretMessage = messageSP.getString("secret");
                if (!TextUtils.isEmpty(secretMessage)) {
                    String[] idArray = secretMessage.split("=");
                    if (idArray.length > 0) {
                        int count = Integer.parseInt(idArray[1]);
                        if (count > 0) {
                            secretMessageCount = count;
                        }
                    }
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeNotice != null && cvSecretMessageCount != null) {
                            cvSecretMessageCount.setVisibility(View.VISIBLE);
                            cvSecretMessageCount.setBadgeCount(secretMessageCount);
                            homeNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        getActivity().registerReceiver(secretUiBroad, userIntent);
        //首页-通知消息的通知广播
        IntentFilter checkIntent = new IntentFilter();
        checkIntent.addAction("upCheckUI");
        checkUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                String checkMessage = messageSP.getString("check");
                if (!TextUtils.isEmpty(checkMessage)) {
                    String[] idArray = checkMessage.split("=");
                    if (idArray.length > 0) {
                        int count = Integer.parseInt(idArray[1]);
                        if (count > 0) {
                            checkMessageCount = count;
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
        getActivity().registerReceiver(checkUiBroad, checkIntent);

        //我的发现消息通知的广播
        IntentFilter mySecretIntent = new IntentFilter();
        mySecretIntent.addAction("upMySecretUI");
        mySecretUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String mySecretMessage = messageSP.getString("mysecret");
                if (!TextUtils.isEmpty(mySecretMessage)) {
                    String[] idArray = mySecretMessage.split("=");
                    if (idArray.length > 0) {
                        int count = Integer.parseInt(idArray[1]);
                        if (count > 0) {
                            mySecretMessageCount = count;
                        }
                    }
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeNotice != null && cvSecretMessageCount != null) {
                            mineNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        getActivity().registerReceiver(mySecretUiBroad, mySecretIntent);


    }

    private void initlistener() {
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击回调
            }
        });
        //点击轮播消息回调
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
            }
        });

        locationCity.setOnClickListener(listener);
        ivNotice.setOnClickListener(listener);
        btnHomeWork.setOnClickListener(listener);
        btnHomeGossip.setOnClickListener(listener);
        btnHomeRecruit.setOnClickListener(listener);
        btnHomeOther.setOnClickListener(listener);
        tvRob.setOnClickListener(listener);
        tvRecommend.setOnClickListener(listener);
        //职位列表条目点击事件监听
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

                    //福利名字，大小，及其显示数量
                    int boonSize = boonList.get(position).size();
                    for (int i = 0; i < boonList.get(position).size(); i++) {
                        if (boonList.get(position).get(i).equals("") || boonList.get(position).get(i).isEmpty()) {
                            boonSize--;
                        } else {
                            intent.putExtra("boonName" + i, boonList.get(position).get(i));
                        }
                    }
                    KLog.i(boonSize);
                    intent.putExtra("boonSize", boonSize);
                    intent.putExtra("time", startTimeList.get(position));
                    intent.putExtra("experience", experienceList.get(position));
                    intent.putExtra("location", areaSheng.get(position));
                    KLog.i(recommandList.get(position) + "----" + isActivityList.get(position) + "----" + statusList.get(position) + "----" +
                            advanceTimeList.get(position) + "----" + boonList.get(position));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        //下拉刷新
        swipeJobFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetUtils.isNetConnected(context)) {
                    clearList();       //清集合
                    index = 1;
                    if (tvRecommend.isSelected()) {
                        updataRecommendJobData(index);
                    } else {
                        updataRobobData(index);
                    }
                    //轮播消息获取
                    tipsList.clear();
                    getTips();
                } else {
                    swipeJobFragment.setRefreshing(false);
                    UiUtils.showToast(context, "网络连接错误，请检查网络！");
                }
            }
        });


    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.location_city:
                    //城市定位
                    Intent intent = new Intent(context, CityPickerActivity.class);
                    getActivity().startActivityForResult(intent, 0);
                    break;
                case R.id.iv_notice:
                    //通知
                    ivNoticeBg.setVisibility(View.INVISIBLE);
                    homeNotice.setVisibility(View.INVISIBLE);
                    long checkTimeStamp = System.currentTimeMillis();
                    messageSP.putString("check", checkTimeStamp + "=0");
                    mainActivity.openActivity(context, NoticeActivity.class);
                    int checkAllCount = getAllMessageCount();
                    ShortcutBadger.applyCount(context, checkAllCount);
                    break;
                case R.id.btn_home_work:
                    //工作-角逐小分队
                    cvJobMessageCount.setVisibility(View.INVISIBLE);
                    homeNotice.setVisibility(View.INVISIBLE);
                    long jobTimeStamp = System.currentTimeMillis();
                    jobMessageCount = 0;
                    messageSP.putString("job", jobTimeStamp + "=0");
                    mainActivity.openActivity(context, CompeteJobActivity.class);
                    int jobAllCount = getAllMessageCount();
                    ShortcutBadger.applyCount(context, jobAllCount);
                    break;
                case R.id.btn_home_gossip:
                    //八卦
                    cvSecretMessageCount.setVisibility(View.INVISIBLE);
                    homeNotice.setVisibility(View.INVISIBLE);
                    long discoverTime = System.currentTimeMillis();
                    messageSP.putString("secret", discoverTime + "=0");
                    mainActivity.openActivity(context, NewShowSecretActivity.class);
                    int secretAllCount = getAllMessageCount();
                    ShortcutBadger.applyCount(context, secretAllCount);
                    break;
                case R.id.btn_home_recruit:
                    //招募
                    mainActivity.openActivity(context, RecruitActivity.class);
                    break;
                case R.id.btn_home_signup:
                    //报名
                    mainActivity.openActivity(context, SignUpActivity.class);
                    break;
                case R.id.tv_recommend:
                    if (tvRecommend.isSelected()) {
                        return;
                    } else {
                        UiUtils.showLoadingDialog(context, "加载中", true);
                        clearList();
                        listNewData.clear();
                        KLog.i(listNewData);
                        tvRob.setSelected(false);
                        tvRecommend.bringToFront();
                        tvRecommend.setSelected(true);
                        index = 1;
                        updataRecommendJobData(index);
                    }
                    break;
                case R.id.tv_robwork:
                    if (tvRob.isSelected()) {
                        return;
                    } else {
                        UiUtils.showLoadingDialog(context, "加载中", true);
                        clearList();
                        listNewData.clear();
                        KLog.i(listNewData);
                        tvRecommend.setSelected(false);
                        tvRob.bringToFront();
                        tvRob.setSelected(true);
                        index = 1;
                        updataRobobData(index);
                    }
                    break;
            }
        }
    };

    private int getAllMessageCount() {
        int teamCount;
        int secretCount;
        int jobCount;
        int checkCount;
        int mySecretCount;
        //谈论最热消息数量
        String teamMessage = messageSP.getString("team");
        if (!TextUtils.isEmpty(teamMessage)) {
            String[] array = teamMessage.split("=");
            if (array.length > 0) {
                teamCount = Integer.parseInt(array[1]);
            } else {
                teamCount = 0;
            }
        } else {
            teamCount = 0;
        }
        //八卦最热消息数量
        String secretMessage = messageSP.getString("secret");
        if (!TextUtils.isEmpty(secretMessage)) {
            String[] array = secretMessage.split("=");
            if (array.length > 0) {
                secretCount = Integer.parseInt(array[1]);
            } else {
                secretCount = 0;
            }
        } else {
            secretCount = 0;
        }
        //工作最热消息数量
        String jobMessage = messageSP.getString("job");
        if (!TextUtils.isEmpty(jobMessage)) {
            String[] array = jobMessage.split("=");
            if (array.length > 0) {
                jobCount = Integer.parseInt(array[1]);
            } else {
                jobCount = 0;
            }
        } else {
            jobCount = 0;
        }
        //通知消息数量
        String checkMessage = messageSP.getString("check");
        if (!TextUtils.isEmpty(checkMessage)) {
            String[] array = checkMessage.split("=");
            if (array.length > 0) {
                checkCount = Integer.parseInt(array[1]);
            } else {
                checkCount = 0;
            }
        } else {
            checkCount = 0;
        }

        //我的八卦消息数量
        String mySecretMessage = messageSP.getString("mysecret");
        if (!TextUtils.isEmpty(mySecretMessage)) {
            String[] array = mySecretMessage.split("=");
            if (array.length > 0) {
                mySecretCount = Integer.parseInt(array[1]);
            } else {
                mySecretCount = 0;
            }
        } else {
            mySecretCount = 0;
        }

        return teamCount + secretCount + jobCount + checkCount + mySecretCount;
    }

    /**
     * 获取公告信息（轮训消息）
     */
    private void getTips() {
        OkHttpUtils.get()
                .url(urlGetLoopMessage)
                .addParams("userid", "" + userID)
                .build()
                .execute(new GenericsCallback<LoopMessageInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取公告信息失败");
                    }

                    @Override
                    public void onResponse(LoopMessageInfo response, int id) {
                        if (response.getCode() == 0) {
                            List<LoopMessageInfo.DataBean> resultlist = response.getData();
                            if (resultlist.size() > 0) {
                                for (int i = 0; i < resultlist.size(); i++) {
                                    String title = resultlist.get(i).getTitle();
                                    if (title.length() >= 20) {
                                        title = title.substring(0, 20) + "...";
                                    }
                                    tipsList.add(title);
                                }
                                if (tipsList.size() > 0) {
                                    marqueeView.startWithList(tipsList);
                                    KLog.i("已启动轮播文字");
                                }
                            }
                        }
                    }
                });
    }


    private void loadBannerList() {
        OkHttpUtils.get()
                .url(urlGetBanner)
                .addParams("DisplayPosition", "2")
                .build()
                .execute(new GenericsCallback<BannerInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取轮播图失败");
                    }

                    @Override
                    public void onResponse(BannerInfo response, int id) {
                        if (response.getCode() == 0) {
                            int bannerSize = response.getData().size();
                            for (int i = 0; i < bannerSize; i++) {
                                imagePath.add(Apn.WEBURL + response.getData().get(i).getFilePath());
                                KLog.i(imagePath);
                            }
                            mBanner.setImageLoader(new GlideImageLoader());
                            mBanner.setImages(imagePath);
                            mBanner.setDelayTime(4000);
                            //banner设置方法全部调用完毕时最后调用
                            mBanner.start();
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        //进页面时加载对话框
        UiUtils.showLoadingDialog(context, "正在加载", true);
        if (StatusBarUtils.isStatusBarExists(getActivity())) {
            StatusBarUtils.transparencyBar(getActivity());
        }
        MobclickAgent.onPageStart("首页");    //统计页面 page页名称
        MobclickAgent.onResume(getActivity());
        StatService.onPageStart(getActivity(), "首页"); //百度统计
        pageIn();
        //记录首页停留时间
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
        //加载时获取SharedPreference中的城市位置信息
        String currentCity = sp1.getString(Apn.CITY);
        if (TextUtils.isEmpty(currentCity)) {
            locationCity.setText("北京");
        } else {
            locationCity.setText(currentCity);
        }
        loadFail.setVisibility(View.GONE);
        listNewData.clear();
        clearList();
        index = 1;
        if (tvRecommend.isSelected()) {
            tvRecommend.bringToFront();
            updataRecommendJobData(index);
        } else {
            tvRob.bringToFront();
            updataRobobData(index);
        }
        //团队消息红点是否需要显示
        teamMessageChange();
        //首页是否需要显示消息红点
        homeMessageChange();
        //获取轮播图
        loadBannerList();
        //绑定轮播消息文字
        getTips();
    }


    private void clearList() {
        recommandList.clear();
        positionNameList.clear();
        actiivtyList.clear();
        isActivityList.clear();
        statusList.clear();
        advanceTimeList.clear();
        imagePath.clear();
        tipsList.clear();
        boonList.clear();
        startTimeList.clear();
        experienceList.clear();
        areaSheng.clear();
    }


    //记录打开页面的id
    private void pageIn() {
        OkHttpUtils.post()
                .url(urlPageAnalysis)
                .addParams("workerId", userID)
                .addParams("dateTime", DateUtils.getCurrentDetailTime())
                .addParams("pageId", "shouye")
                .addParams("pageName", "首页")
                .addParams("type", "0")
                .addParams("clientType", "1")
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "记录进入页面失败。");
                    }

                    @Override
                    public void onResponse(NormalStringBean response, int id) {
                        if (response.getCode() == 0) {
                            accessDetailId = response.getData();
                            KLog.i(accessDetailId);
                        }
                    }
                });
    }


    //记录退出页面
    private void pageOut() {
        if (accessDetailId == null) {
            return;
        }
        OkHttpUtils.post()
                .url(urlPageAnalysis)
                .addParams("workerId", userID)
                .addParams("dateTime", DateUtils.getCurrentDetailTime())
                .addParams("pageId", "shouye")
                .addParams("pageName", "首页")
                .addParams("type", "1")
                .addParams("clientType", "1")
                .addParams("accessDetailId", accessDetailId)
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "记录退出页面失败。");
                    }

                    @Override
                    public void onResponse(NormalStringBean response, int id) {
                        if (response.getCode() == 0) {
                            KLog.i("success");
                        }
                    }
                });
    }


    /**
     * 每次进入首页时
     * 判断消息界面中的八卦、工作、通知按键有无消息通知
     */
    private void homeMessageChange() {
        //工作热点消息
        String jobMessage = messageSP.getString("job");
        if (!TextUtils.isEmpty(jobMessage)) {
            String[] idArray = jobMessage.split("=");
            if (idArray.length > 0) {
                int count = Integer.parseInt(idArray[1]);
                KLog.i(count);
                if (count > 0 && homeNotice != null && cvJobMessageCount != null) {
                    cvJobMessageCount.setVisibility(View.VISIBLE);
                    cvJobMessageCount.setBadgeCount(count);
                    jobMessageCount = count;
                    homeNotice.setVisibility(View.VISIBLE);
                }
            }
        }
        //发现热点消息
        String secretMessage = messageSP.getString("secret");
        if (!TextUtils.isEmpty(secretMessage)) {
            String[] idArray = secretMessage.split("=");
            if (idArray.length > 0) {
                int count = Integer.parseInt(idArray[1]);
                KLog.i(count);
                if (count > 0 && homeNotice != null && cvSecretMessageCount != null) {
                    cvSecretMessageCount.setVisibility(View.VISIBLE);
                    cvSecretMessageCount.setBadgeCount(count);
                    secretMessageCount = count;
                    homeNotice.setVisibility(View.VISIBLE);
                }
            }
        }
        //通知消息
        String checkMessage = messageSP.getString("check");
        if (!TextUtils.isEmpty(checkMessage)) {
            String[] idArray = checkMessage.split("=");
            if (idArray.length > 0) {
                int count = Integer.parseInt(idArray[1]);
                KLog.i(count);
                if (count > 0 && homeNotice != null && ivNoticeBg != null) {
                    ivNoticeBg.setVisibility(View.VISIBLE);
                    ivNoticeBg.setBadgeCount(count);
                    checkMessageCount = count;
                    homeNotice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //判断团队中最热消息是否显示消息红点
    private void teamMessageChange() {
        String teamMessage = messageSP.getString("team");
        if (!TextUtils.isEmpty(teamMessage)) {
            String[] idArray = teamMessage.split("=");
            if (idArray.length > 0) {
                int count = Integer.parseInt(idArray[1]);
                if (count > 0 && teamNotice != null) {
                    teamNotice.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    //首页推荐---加载推荐数据（每次进入加载刷新）
    private void updataRecommendJobData(int index) {
        String currentCity = sp1.getString(Apn.CITY);
        flJobFragment.setVisibility(View.GONE);
        if (currentCity == null) {
            currentCity = "北京";
        }

        KLog.i(userID + "+" + currentCity + "+" + index + "+" + pageisze);
        OkHttpUtils
                .get()
                .url(urlHomePositionList)
                .addParams("userid", userID)
                .addParams("position", currentCity)
                .addParams("pageindex", "" + index)
                .addParams("pagesize", "" + pageisze)
                .build()
                .execute(new GenericsCallback<HomeData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                        if (response.getCode() == 0) {
                            KLog.d("获取推荐职位列表信息code--------------" + response.getCode());
                            listNewData = response.getData();
                            adapter.isFirstOnly(false);
                            if (listNewData.size() > 0) {
                                KLog.d("index---------------------------" + index);
                                if (index == 1) {
                                    //加载第一页默认数据，仍使用setNewData
                                    adapter.setNewData(listNewData);
                                } else {
                                    adapter.addData(listNewData);
                                }
                                adapter.notifyDataSetChanged();

                                for (int i = 0; i < listNewData.size(); i++) {
                                    recommandList.add(listNewData.get(i).getPostid());
                                    positionNameList.add(listNewData.get(i).getProftypename());
                                    actiivtyList.add(listNewData.get(i).getActivitySeckillId());
                                    //是否为活动
                                    isActivityList.add(listNewData.get(i).getIsactivity());
                                    //福利
                                    boonList.add(listNewData.get(i).getBoonname());
                                    //开始时间
                                    String time = listNewData.get(i).getInDate().length() > 10 ? listNewData.get(i).getInDate().substring(0, 10) : listNewData.get(i).getInDate();
                                    startTimeList.add(time);
                                    //工作年限
                                    experienceList.add(listNewData.get(i).getExperience());
                                    areaSheng.add(listNewData.get(i).getArea_sheng());
                                    if (listNewData.get(i).getIsactivity().equals("1")) {
                                        //是限时热抢的Job
                                        if (listNewData.get(i).getRemaining() == 0) {
                                            statusList.add("did");
                                            //说明已经抢完了
                                            advanceTimeList.add(-1L);
                                        } else if (listNewData.get(i).getStarttime() - listNewData.get(i).getServertime() > 0) {
                                            //说明倒计时还没结束，即为todo
                                            statusList.add("todo" + listNewData.get(i).getIsminder());
                                            long advanceTime = listNewData.get(i).getStarttime();
                                            advanceTimeList.add(advanceTime);

                                        } else {  //可进行抢单操作
                                            statusList.add("doing" + listNewData.get(i).getIstakepartin());
                                            long advanceTime = listNewData.get(i).getEndtime() - listNewData.get(i).getServertime();
                                            advanceTimeList.add(advanceTime);
                                        }
                                    } else {
                                        advanceTimeList.add(-2L);
                                        statusList.add("" + listNewData.get(i).getIsapply());
                                    }
                                }
                                if (loadFail != null) {
                                    loadFail.setVisibility(View.GONE);
                                }
                                if (flJobFragment != null) {
                                    flJobFragment.setVisibility(View.GONE);
                                }
                            } else {
                                if (index < 2 && listNewData.size() == 0) {
                                    adapter.setNewData(listNewData);
                                    if (flJobFragment != null) {
                                        flJobFragment.setVisibility(View.VISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreComplete();
                                } else if (index >= 2 && listNewData.size() == 0) {
                                    adapter.loadMoreEnd();
                                    UiUtils.showToast(MyApp.getContext(), "没有更多数据。");
                                } else {
                                    adapter.loadMoreComplete();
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
                        if (swipeJobFragment != null) {
                            swipeJobFragment.setRefreshing(false);
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }


    //首页抢活---加载抢活数据
    private void updataRobobData(int index) {
        String currentCity = sp1.getString(Apn.CITY);
        flJobFragment.setVisibility(View.GONE);
        if (currentCity == null) {
            currentCity = "北京";
        }
        OkHttpUtils
                .get()
                .url(urlHomeRobWorkList)
                .addParams("userid", userID)
                .addParams("position", currentCity)
                .addParams("pageindex", "" + index)
                .addParams("pagesize", "" + pageisze)
                .build()
                .execute(new GenericsCallback<HomeData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                        if (response.getCode() == 0) {
                            KLog.d("获取抢活列表信息code--------------" + response.getCode());
                            listNewData = response.getData();
                            adapter.isFirstOnly(false);
                            if (listNewData.size() > 0) {
                                KLog.d("index---------------------------" + index);
                                if (index == 1) {
                                    //加载第一页默认数据，仍使用setNewData
                                    adapter.setNewData(listNewData);
                                } else {
                                    adapter.addData(listNewData);
                                }
                                adapter.notifyDataSetChanged();

                                for (int i = 0; i < listNewData.size(); i++) {
                                    recommandList.add(listNewData.get(i).getPostid());
                                    positionNameList.add(listNewData.get(i).getProftypename());
                                    actiivtyList.add(listNewData.get(i).getActivitySeckillId());
                                    //是否为活动
                                    isActivityList.add(listNewData.get(i).getIsactivity());
                                    //福利
                                    boonList.add(listNewData.get(i).getBoonname());
                                    //开始时间
                                    startTimeList.add(listNewData.get(i).getStartdate());
                                    //工作年限
                                    experienceList.add(listNewData.get(i).getExperience());
                                    //工作地区
                                    areaSheng.add(listNewData.get(i).getArea_sheng());

                                    if (listNewData.get(i).getIsactivity().equals("1")) {
                                        //是限时热抢的Job
                                        if (listNewData.get(i).getRemaining() == 0) {
                                            statusList.add("did");
                                            //说明已经抢完了
                                            advanceTimeList.add(-1L);
                                        } else if (listNewData.get(i).getStarttime() - listNewData.get(i).getServertime() > 0) {
                                            //说明倒计时还没结束，即为todo
                                            statusList.add("todo" + listNewData.get(i).getIsminder());
                                            long advanceTime = listNewData.get(i).getStarttime();
                                            advanceTimeList.add(advanceTime);

                                        } else {  //可进行抢单操作
                                            statusList.add("doing" + listNewData.get(i).getIstakepartin());
                                            long advanceTime = listNewData.get(i).getEndtime() - listNewData.get(i).getServertime();
                                            advanceTimeList.add(advanceTime);
                                        }
                                    } else {
                                        advanceTimeList.add(-2L);
                                        statusList.add("" + listNewData.get(i).getIsapply());
                                    }
                                }
                                if (loadFail != null) {
                                    loadFail.setVisibility(View.GONE);
                                }
                                if (flJobFragment != null) {
                                    flJobFragment.setVisibility(View.GONE);
                                }
                            } else {
                                if (index < 2 && listNewData.size() == 0) {
                                    adapter.setNewData(listNewData);
                                    if (flJobFragment != null) {
                                        flJobFragment.setVisibility(View.VISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreComplete();
                                } else if (index >= 2 && listNewData.size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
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
                        if (swipeJobFragment != null) {
                            swipeJobFragment.setRefreshing(false);
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        marqueeView.startFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "首页");
        pageOut();
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(getActivity());
        marqueeView.stopFlipping();
        endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, totalTime);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(UpUiBroad);
        getActivity().unregisterReceiver(jobUiBroad);
        getActivity().unregisterReceiver(secretUiBroad);
        getActivity().unregisterReceiver(checkUiBroad);
        getActivity().unregisterReceiver(mySecretUiBroad);
        super.onDestroyView();
    }

}
