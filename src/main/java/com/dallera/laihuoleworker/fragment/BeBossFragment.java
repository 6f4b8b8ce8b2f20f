/*
 * Runs the boss page of the tabbed main screen. Each resume inserts a page-visit row through
 * JDBCUtils, fetches the worker's profile and team size over HTTP, and lights badges from message
 * counts kept in the "messageSP" preferences. Profile data goes from the OkHttp callback into a
 * Bundle posted to the Handler, which fills the header views; the team-size callback writes its
 * view directly. initDatas creates the preference stores and reads userID, so it must run before
 * onResume uses them. Four broadcast receivers registered there light tab badges; onDestroyView
 * unregisters them before ButterKnife clears the bound views, and onStop closes the visit row with
 * its duration.
 */
package com.dallera.laihuoleworker.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.CoinExchangeActivity;
import com.dallera.laihuoleworker.activity.GrowthTrackActivity;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.MyPurseActivity1;
import com.dallera.laihuoleworker.activity.MyTeamActivity1;
import com.dallera.laihuoleworker.activity.RecruitActivity;
import com.dallera.laihuoleworker.activity.RulesIntroductionActivity;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.bean.BeBossInfo;
import com.dallera.laihuoleworker.bean.TeamNumber;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.GlideCircleTransform;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.view.MaterialBadgeTextView;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

public class BeBossFragment extends BaseFragment {
    /**
     * 头像
     */
    @BindView(R.id.iv_beboss_head)
    ImageView ivBoss;
    /**
     * 组建团队
     */
    @BindView(R.id.mine_team_number)
    LinearLayout mineTeamNumber;
    /**
     * 我的钱包
     */
    @BindView(R.id.mine_purse)
    LinearLayout minePurse;
    /**
     * 金币兑换
     */
    @BindView(R.id.coin_exchange)
    LinearLayout coinExchange;
    /**
     * 成长轨迹
     */
    @BindView(R.id.growth_track)
    LinearLayout growthTrack;
    /**
     * 规则介绍
     */
    @BindView(R.id.rules_introduction)
    TextView rulesIntroduction;
    /**
     * 荣誉头衔
     */
    @BindView(R.id.tv_honorary_title)
    TextView tvHonoraryTitle;
    /**
     * 信誉度
     */
    @BindView(R.id.tv_my_value)
    TextView tvMyValue;
    /**
     * 昨日总收入
     */
    @BindView(R.id.tv_yesterday_incom)
    TextView tvYesterdayIncom;
    /**
     * 可用金币
     */
    @BindView(R.id.tv_remind_incom)
    TextView tvRemindIncom;
    /**
     * 团队人数
     */
    @BindView(R.id.tv_team_number_boss)
    TextView tvTeamNumber;
    /**
     * 是否可以兑换
     */
    @BindView(R.id.is_exchange_goods)
    TextView isExchangeGoods;
    /**
     * 团队消息
     */
    @BindView(R.id.tv_team_message)
    MaterialBadgeTextView tvTeamMessage;
    /**
     * 去招聘
     */
    @BindView(R.id.tv_go_recruit)
    TextView tvGoRecruit;
    /**
     * @mainActivity 上下文对象
     */
    private MainActivity mainActivity;
    /**
     * @urlBeBossInfo 获取BeBoss信息的接口
     * @urlGetNumber 获取团队人数接口
     */
    private String
            urlBeBossInfo = Apn.SERVERURL + Apn.GETBOSSINFO,
            urlGetNumber = Apn.SERVERURL + Apn.GETTEAMNUM;
    /**
     * @goldAccount 可用金币
     * @yesterdayIncome 昨日总收益
     * @userID 用户userID
     */
    private String goldAccount;
    /**
     * Set only by the handler from the profile response and shown with a " 金币" suffix.
     */
    private int yesterdayIncome;
    /**
     * Stays null until initDatas reads it from the preference store keyed by Apn.USERID; it is
     * then sent as the WorkerId parameter and written into every visit row.
     */
    private String userID = null;
    /**
     * @currentPonit 信誉度
     * @currentRank 荣誉头衔
     */
    private double currentPonit;
    /**
     * Shown in the honorary title view only when the server sends a non-empty value.
     */
    private String currentRank;

    /**
     * @teamMessageCount 团队消息数量
     */
    private int teamMessageCount = 0;

    /**
     * Supplies the layout whose views ButterKnife binds in onCreateView.
     */
    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_beboss_new, null);
        return view;
    }

    /**
     * Closes the visit row that onResume inserted, reusing the same id, page id and start time
     * string. For example, a resume at 1000 ms and a stop at 4500 ms give a duration of 3500.
     */
    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("当老板");
        MobclickAgent.onPause(getActivity());
        endTime = System.currentTimeMillis();
        // The duration is in milliseconds because both ends come from System.currentTimeMillis.
        long duration = endTime-startTime;
        KLog.i(endTime+"+++++++"+startTime);
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, duration);
    }

    /**
     * Creates the two preference stores before anything reads them, then looks up the badge images
     * on the tab host's children at indexes 0, 2 and 3; the child at index 1 is not read.
     */
    @Override
    protected void initDatas(View view) {
        mainActivity = (MainActivity) getActivity();
        sp = new SPUtils(context, Apn.USERID);
        messageSP = new SPUtils(context, "messageSP");
        userID = sp.getString(Apn.USERID);
        FragmentTabHost mTabHost = (FragmentTabHost) mainActivity.findViewById(R.id.fth_main_tab);
        // The casts assume each tab indicator's root is a RelativeLayout containing an iv_notice
        // image.
        RelativeLayout jobRelativeLayout = (RelativeLayout) mTabHost.getTabWidget().getChildTabViewAt(0);
        RelativeLayout beBossRelativeLayout = (RelativeLayout) mTabHost.getTabWidget().getChildTabViewAt(2);
        RelativeLayout mineRlativeLayout = (RelativeLayout) mTabHost.getTabWidget().getChildTabViewAt(3);
        notice = (ImageView) beBossRelativeLayout.findViewById(R.id.iv_notice);
        homeNotice = (ImageView) jobRelativeLayout.findViewById(R.id.iv_notice);
        mineNotice = (ImageView) mineRlativeLayout.findViewById(R.id.iv_notice);
        // Receivers are registered here, once per view creation, and balanced by the four
        // unregister calls in onDestroyView.
        receiveBroads();
        listener();
    }

    /**
     * 接收广播
     */
    private void receiveBroads() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("upTeamUI");
        // The count is re-read from the stored preference and not from the intent extras.
        UpUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String teamMessage = messageSP.getString("team");
                if (!TextUtils.isEmpty(teamMessage)) { //收到了消息
                    // Stored values have the form "<millis>=<count>", as written by the team click
                    // handler, so s[1] is the count. For example, "12345=3" gives 3.
                    String[] s = teamMessage.split("=");
                    if (s.length > 0) {
                        int count = Integer.parseInt(s[1]);
                        // A stored count of 0 keeps whatever teamMessageCount already held, and
                        // that value is shown on the badge.
                        if (count > 0) {
                            teamMessageCount = count;
                        }
                    }
                }
                // UI changes are posted to the main thread. The null checks skip them once unbind
                // has cleared the views.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tvTeamMessage != null && notice != null) {
                            tvTeamMessage.setVisibility(View.VISIBLE);
                            tvTeamMessage.setBadgeCount(teamMessageCount);
                            notice.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        getActivity().registerReceiver(UpUiBroad, intentFilter);

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("upJobUI");
        // The job, secret and check receivers only reveal the home-tab badge; none of them reads a
        // count.
        jobUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeNotice != null) {
                            homeNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        getActivity().registerReceiver(jobUiBroad, intentFilter1);

        IntentFilter mIntentFilter2 = new IntentFilter();
        mIntentFilter2.addAction("upSecretUI");
        secretUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeNotice != null) {
                            homeNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        getActivity().registerReceiver(secretUiBroad, mIntentFilter2);

        IntentFilter mintentFilter = new IntentFilter();
        mintentFilter.addAction("upCheckUI");
        checkUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeNotice != null) {
                            homeNotice.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        getActivity().registerReceiver(checkUiBroad, mintentFilter);
    }

    /**
     * Unlike the team receiver, this shows the badges only for a positive stored count and never
     * hides them.
     */
    private void teamMessageChange() {
        String teamMessage = messageSP.getString("team");
        if (!TextUtils.isEmpty(teamMessage)) { //收到了消息
            String[] s = teamMessage.split("=");
            if (s.length > 0) {
                int count = Integer.parseInt(s[1]);
                if (count > 0) {
                    tvTeamMessage.setVisibility(View.VISIBLE);
                    tvTeamMessage.setBadgeCount(count);
                    teamMessageCount = count;
                    notice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Order on each resume: insert a new visit row with duration 0, start both network loads, then
     * refresh the badges from stored counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(getActivity())) {
            StatusBarUtils.transparencyBar(getActivity());
        }
        MobclickAgent.onPageStart("当老板");
        MobclickAgent.onResume(getActivity());
        // JDBCUtils is obtained through getInstance; onStop reuses this field.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A fresh random id per resume keys the row that the matching onStop updates.
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID,pageid,currentDetailTime,0L);
        loadInfo();
        getTeamNumber();
        teamMessageChange();
        homeMessageChange();
    }

    /**
     * 获取首页的消息和信息通知
     */
    private void homeMessageChange() {
        String jobMessage = messageSP.getString("job"); //收到了新工作通知
        if (!TextUtils.isEmpty(jobMessage)) {
            String[] s = jobMessage.split("=");
            if (s.length > 0) {
                int count = Integer.parseInt(s[1]);
                KLog.i(count);
                if (count > 0) {
                    if (homeNotice != null) {
                        homeNotice.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        String secretMessage = messageSP.getString("secret"); //收到了新密令广播
        if (!TextUtils.isEmpty(secretMessage)) {
            String[] s = secretMessage.split("=");
            if (s.length > 0) {
                int count = Integer.parseInt(s[1]);
                KLog.i(count);
                if (count > 0) {
                    if (homeNotice != null) {
                        homeNotice.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        String checkMessage = messageSP.getString("check"); //收到了新校验信息广播
        if (!TextUtils.isEmpty(checkMessage)) {
            String[] s = checkMessage.split("=");
            if (s.length > 0) {
                int count = Integer.parseInt(s[1]);
                KLog.i(count);
                if (count > 0) {
                    if (homeNotice != null) {
                        homeNotice.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /*
     * 获取信息
     */
    private void loadInfo() {
        // GET request with the worker id; onError only shows a toast, and the existing views keep
        // their text.
        OkHttpUtils.get().url(urlBeBossInfo).addParams("WorkerId", userID).build().execute(new GenericsCallback<BeBossInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "加载数据失败！");
            }

            @Override
            public void onResponse(BeBossInfo response, int id) {
                int code = response.getCode();
                // Only code 0 with non-null data updates anything.
                if (code == 0) {
                    final BeBossInfo.DataBean data = response.getData();
                    if (data != null) {
                        // The whole response is passed to the handler as a Parcelable under
                        // "info", and the handler fills the header views.
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("info", response);
                        message.setData(bundle);
                        handler.sendMessage(message);
                        //判断可用积分是否兑换商品
                        int i = 0;
                        try {
                            //加try...catch...防止可用积分为空数据
                            i = Integer.parseInt(data.getGoldAccount());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (isExchangeGoods != null) {
                            // 150 is the threshold for showing the hint. For example, "150" shows
                            // it and "149" or a non-number hides it; INVISIBLE keeps the hint's
                            // layout space.
                            if (i >= 150) {
                                isExchangeGoods.setVisibility(View.VISIBLE);
                            } else {
                                isExchangeGoods.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /*
     * 获取团队成员人数
     */
    private void getTeamNumber() {
        OkHttpUtils
                .get()
                .url(urlGetNumber)
                .addParams("WorkerId", userID)
                .build()
                .execute(new GenericsCallback<TeamNumber>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(TeamNumber response, int id) {
                        int code = response.getCode();
                        if (code == 0) {
                            // For example, data 5 shows "5人". Failures fall into the empty onError
                            // and leave the previous text.
                            int number = response.getData();
                            try {
                                tvTeamNumber.setText(number + "人");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Sums the counts stored under "team", "secret", "job" and "check", treating absent keys as 0.
     * For example, team 0 (just reset), secret 2, job 1 and check 0 return 3.
     */
    private int getAllMessageCount() {
        String teamMessage = messageSP.getString("team"); //收到了新消息广播
        int teamMessageCount1 = 0;
        if (!TextUtils.isEmpty(teamMessage)) { //收到了消息
            String[] s = teamMessage.split("=");
            if (s.length > 0) {
                teamMessageCount1 = Integer.parseInt(s[1]);
            }
        }
        int secretMessageCount = 0;
        String secretMessage = messageSP.getString("secret"); //收到了新密令广播
        if (!TextUtils.isEmpty(secretMessage)) {
            String[] s = secretMessage.split("=");
            if (s.length > 0) {
                secretMessageCount = Integer.parseInt(s[1]);
            }
        }

        int jobMessageCount = 0;
        String jobMessage = messageSP.getString("job"); //收到了新工作通知
        if (!TextUtils.isEmpty(jobMessage)) {
            String[] s = jobMessage.split("=");
            if (s.length > 0) {
                jobMessageCount = Integer.parseInt(s[1]);
            }
        }

        int checkMessageCount = 0;
        String checkMessage = messageSP.getString("check"); //收到了新校验信息广播
        if (!TextUtils.isEmpty(checkMessage)) {
            String[] s = checkMessage.split("=");
            if (s.length > 0) {
                checkMessageCount = Integer.parseInt(s[1]);
            }
        }
        return teamMessageCount1 + secretMessageCount + jobMessageCount + checkMessageCount;
    }

    /**
     * The no-argument constructor ties handling to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            BeBossInfo beBossInfo = bundle.getParcelable("info");
            BeBossInfo.DataBean info = beBossInfo.getData();
            // Caches the values; goldAccount is later passed to the coin exchange screen.
            currentPonit = info.getCurrentPonit();
            currentRank = info.getCurrentRank();
            yesterdayIncome = info.getYesterdayIncome();
            goldAccount = info.getGoldAccount();
            if (ivBoss != null) {
            // Loads WEBURL plus the head icon path, cropped to a circle, with a placeholder image
            // shown until it loads.
            Glide.with(MyApp.getContext())
                    .load(Apn.WEBURL + info.getHeadIcon())
                    .placeholder(R.drawable.beboss_sample)
                    .transform(new GlideCircleTransform(MyApp.getContext()))
                    .dontAnimate()
                    .into(ivBoss);
            }
            try {
                if (!TextUtils.isEmpty(currentRank)) {
                    KLog.i(currentRank);
                    tvHonoraryTitle.setText(currentRank);
                }
                // Appending "" makes the string non-empty, so the credit value and yesterday's
                // income are always written, e.g. 12.5 becomes "12.5 万".
                if (!TextUtils.isEmpty(currentPonit + "")) {
                    tvMyValue.setText(currentPonit + " 万");
                }
                if (!TextUtils.isEmpty(yesterdayIncome + "")) {
                    tvYesterdayIncom.setText(yesterdayIncome + " 金币");
                }
                if (!TextUtils.isEmpty(goldAccount)) {
                    tvRemindIncom.setText(goldAccount + " 金币");
                }
            } catch (Exception e) {
            }
        }
    };
    /*
     * 监听
     * */
    private void listener() {
        /**
         * 去招聘
         */
        tvGoRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the recruit screen through MainActivity's openActivity helper.
                mainActivity.openActivity(context, RecruitActivity.class);
            }
        });
        /**
         * 组建团队
         */
        mineTeamNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: clear both badges, store a zero team count with the current time,
                // open the team screen, then recompute the launcher badge so it excludes the
                // cleared team count.
                tvTeamMessage.setVisibility(View.INVISIBLE);
                notice.setVisibility(View.INVISIBLE);
                long time = System.currentTimeMillis();
                // Writes the "<millis>=<count>" form that the readers split on "=".
                messageSP.putString("team", time + "=" + 0);
                mainActivity.openActivity(context, MyTeamActivity1.class);
                int allMessageCount = getAllMessageCount();
                // Sets the number shown on the launcher icon to the sum of the stored counts.
                ShortcutBadger.applyCount(context, allMessageCount); //icon右上角数字
            }
        });
        /**
         * 我的钱包
         */
        minePurse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openActivity(context, MyPurseActivity1.class);
            }
        });
        /**
         * 金币兑换
         */
        coinExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoinExchangeActivity.class);
                // The extra is null if the profile has not loaded yet.
                intent.putExtra("goldAccount", goldAccount);
                mainActivity.startActivity(intent);
            }
        });
        /**
         * 成长轨迹
         */
        growthTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openActivity(context, GrowthTrackActivity.class);
            }
        });
        /**
         * 规则介绍
         */
        rulesIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openActivity(context, RulesIntroductionActivity.class);
            }
        });
    }

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    /**
     * @sp sp存储对象
     * @messageSP sp存储对象收到消息标记
     */
    private SPUtils sp;
    private SPUtils messageSP;
    /**
     * Badge image on the boss tab, found in initDatas.
     */
    private ImageView notice;
    private BroadcastReceiver UpUiBroad;
    private BroadcastReceiver jobUiBroad;
    //新密令广播
    private BroadcastReceiver secretUiBroad;
    //新核实广播
    private BroadcastReceiver checkUiBroad;
    //首页消息减一通知图标
    private ImageView homeNotice;
    //我的消息减一通知图标
    private ImageView mineNotice;
    /**
     * Identifies this page in the visit rows written in onResume and onStop.
     */
    private int pageid = 3;    //当老板模块的pagerid
    private String currentDetailTime;
    /**
     * Random key from MyLong.getRand, shared by the insert in onResume and the update in onStop.
     */
    private Long id;
    private long endTime;
    private long startTime;
    private long startTime1;
    /**
     * Assigned in onResume, so onStop relies on onResume having run first.
     */
    JDBCUtils jdbcUtils;

    /**
     * Binds the annotated fields to the view returned by the base class; initDatas and the
     * listeners then use these fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定Butterknife框架
        unbinder = ButterKnife.bind(BeBossFragment.this, view);
        return view;
    }

    /**
     * Unregisters exactly the four receivers registered in receiveBroads before unbinding. After
     * unbind the view fields are null, which the null checks in the callbacks rely on.
     */
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(UpUiBroad);
        getActivity().unregisterReceiver(jobUiBroad);
        getActivity().unregisterReceiver(secretUiBroad);
        getActivity().unregisterReceiver(checkUiBroad);
        super.onDestroyView();
        //解除绑定
        unbinder.unbind();
    }
}
