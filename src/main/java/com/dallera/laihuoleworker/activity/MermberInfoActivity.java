/*
 * Shows one team member's profile, fetched from the server by the worker id passed in the starting
 * intent, and logs how long the screen stays visible. initData reads the logged-in user id and the
 * member id, then loadMemberInfo issues a GET whose successful result is wrapped in a Message and
 * handed to handler, which fills the bound views. Each onResume inserts a visit row under a fresh
 * random id with zero duration, and the paired onStop updates that same row with the elapsed
 * milliseconds, so onStop depends on state set by onResume. Reaching onStop also finishes the
 * screen.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.MemberInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

public class MermberInfoActivity extends BaseActivity {

    @BindView(R.id.iv_mermber_avator)
    ImageView ivMermberAvator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank_title)
    TextView tvRankTitle;
    @BindView(R.id.tv_my_value)
    TextView tvMyValue;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_sum_income)
    TextView tvSumIncome;
    @BindView(R.id.tv_contribution_percent)
    TextView tvContributionPercent;
    @BindView(R.id.tv_down_people)
    TextView tvDownPeople;
    @BindView(R.id.tv_contribution)
    TextView tvContribution;
    private Context context;
    private SPUtils sp;
    /**
     * Read from the shared-preferences file and key both named by Apn.USERID; it stays null until
     * initData runs.
     */
    private String userID = null;
    private String memberId;
    private String urlGetMemberInfo = Apn.SERVERURL + Apn.GETMEMBERINFO;

    private long startTime;
    private long endTime;
    JDBCUtils jdbcUtils;
    /**
     * Fixed page number stored with every visit row this screen writes.
     */
    private int pageid = 23;
    private String currentDetailTime;
    /**
     * Row id of the current visit, regenerated on each onResume and reused by the matching onStop
     * update.
     */
    private Long id;
    private long startTime1;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("成员详情");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initData() {
        context = this;
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        // Precondition: the starting intent must carry extras with a MemberId string, since
        // getExtras returns null when there are none.
        memberId = getIntent().getExtras().getString("MemberId");
        loadMemberInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("成员详情");
        MobclickAgent.onPause(this);
        // Duration is wall-clock time since the last onResume, for example resume at 10000 ms and
        // stop at 13500 ms gives a usetime of 3500.
        endTime = System.currentTimeMillis();
        long usetime = endTime - startTime;
        // Updates the row inserted in onResume, relying on jdbcUtils and id having been set there.
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, usetime);
        // Finishing here means the screen does not stay in the back stack once it is no longer
        // visible.
        finish();
        KLog.i("onStop");

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);

        }
        // The page name must match the one passed to onPageEnd so the analytics library can pair
        // the start and the end.
        MobclickAgent.onPageStart("成员详情");
        MobclickAgent.onResume(this);
        jdbcUtils = JDBCUtils.getInstance();

        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // Inserted with a zero duration, which onStop later overwrites with the measured time.
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KLog.i("onRestart");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.i("onDestroy");
    }

    private void loadMemberInfo() {
        KLog.i(memberId);
        // WorkerId is the member id from the intent, not the logged-in user's id.
        OkHttpUtils.get().url(urlGetMemberInfo).addParams("WorkerId", memberId).build()
                .execute(new GenericsCallback<MemberInfo>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network or parsing failure ends here with only a toast; the views
                        // keep their layout defaults.
                        UiUtils.showToast(MyApp.getContext(), "加载成员详情出错！");
                    }

                    @Override
                    public void onResponse(MemberInfo info, int id) {
                        // Only code 0 counts as success; any other code is ignored without a
                        // message, which leaves the screen unfilled.
                        if (info.getCode() == 0) {
                            MemberInfo.DataBean data = info.getData();
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            // The whole response goes into the bundle as a Parcelable, so
                            // MemberInfo must implement Parcelable for this to compile and work.
                            bundle.putParcelable("memberinfo", info);
                            message.setData(bundle);
                            message.what = 1;
                            handler.sendMessage(message);
                        }

                    }
                });
    }

    /**
     * Created with the no-argument constructor while the activity's fields are initialized, so it
     * uses the looper of the thread building the activity, normally the main thread, where the
     * views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle data1 = msg.getData();
                MemberInfo memberInfo1 = data1.getParcelable("memberinfo");
                MemberInfo.DataBean data = memberInfo1.getData();
                String headIcon = "";
                // The head icon defaults to an empty string, so a missing icon makes the load URL
                // just Apn.WEBURL, and the placeholder drawable is shown while it loads.
                if (data.getHeadIcon() != null) {
                    headIcon = (String) data.getHeadIcon();//头像
                }

                String currentRank = (data.getCurrentRank());//阶层
                double currentPonit = (data.getCurrentPonit());//当前点数
                String workerSkillName = (data.getWorkerSkillName());//技能
                String mobile = (data.getMobile());//电话
                int teamMemberNum = (data.getTeamMemberNum());  //成员数
                int teamContribution = (data.getTeamContribution());//总团队贡献
                int contribution = (data.getContribution());//贡献值
                int goldNum = (data.getGoldNum());//总收益
                String name = (data.getName());//名字

                Glide.with(MyApp.getContext()).load(Apn.WEBURL + headIcon).placeholder(R.drawable.team_avator).into(ivMermberAvator);
                tvRankTitle.setText(currentRank);
                // A point value of 1.5 is shown as "1.5 万"; string concatenation of a double also
                // yields forms such as "2.0 万".
                tvMyValue.setText(currentPonit + " 万");
                tvSkill.setText(workerSkillName);
                tvContact.setText(mobile);
                // Integer counts get a unit suffix, for example goldNum 120 becomes "120金币" and
                // teamMemberNum 8 becomes "8人".
                tvSumIncome.setText(goldNum + "金币");
                tvContributionPercent.setText(contribution + "金币");
                tvDownPeople.setText(teamMemberNum + "人");
                tvContribution.setText(teamContribution + "金币");
                tvName.setText(name);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_mermberinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; any base-class code that touches them during super.onCreate
        // runs before this bind.
        ButterKnife.bind(this);
        KLog.i("onCreate");
    }

}
