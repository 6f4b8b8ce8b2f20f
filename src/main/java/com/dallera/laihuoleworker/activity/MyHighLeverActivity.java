/*
 * Shows the screen with the current worker's superior: avatar, name, rank, value, skill, phone,
 * coin total and team size. Each onResume records a visit row through JDBCUtils under a fresh
 * random id and start time, and onStop updates that same row with how long the screen was open, so
 * the two callbacks must run in pairs. onResume also requests the superior's details by the stored
 * user id; a success response is wrapped in a Bundle and sent through a Handler, whose
 * handleMessage fills the views. Failed requests show a toast, and nonzero response codes leave
 * the screen unchanged.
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
import com.dallera.laihuoleworker.bean.HighLeverInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

public class MyHighLeverActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_mermber_avator)
    ImageView ivMermberAvator;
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
    @BindView(R.id.tv_down_people)
    TextView tvDownPeople;
    private Context context;
    private SPUtils sp;
    private String userID = null;
    private String urlGetMyBossInfo = Apn.SERVERURL + Apn.GETMYBOSSINFO;
    private String bossId;
    /**
     * Set in onResume, so onStop depends on onResume having run first.
     */
    JDBCUtils jdbcUtils;
    /**
     * New random value per onResume; the insert in onResume and the update in onStop use it to
     * address the same row.
     */
    private Long id;
    private long startTime;
    private long startTime1;
    private String currentDetailTime;
    private long endTime;
    /**
     * Fixed value passed with every insert and update for this screen.
     */
    private int pageid = 21;

    @Override
    public void initView() {
        //通用设置状态栏文字颜色为灰色
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("我的上级");

    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("我的上级");
        MobclickAgent.onPause(MyHighLeverActivity.this);


        // Elapsed time from the last onResume to now, in milliseconds; a resume at 1000 and a stop
        // at 6000 give 5000.
        endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        jdbcUtils.updatadata(id, userID,  pageid, currentDetailTime, runTime);
    }

    @Override
    public void initData() {
        context = this;
        // The preference file name and the key read from it are the same Apn.USERID value.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_high_lever;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The status bar is only recoloured when one is present.
        if (StatusBarUtils.isStatusBarExists(MyHighLeverActivity.this)) {
            StatusBarUtils.setColor(MyHighLeverActivity.this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("我的上级");
        MobclickAgent.onResume(MyHighLeverActivity.this);
        jdbcUtils = JDBCUtils.getInstance();

        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);

        // The row starts with a run time of 0 and is overwritten by the update in onStop.
        jdbcUtils.insertdata(id, userID,  pageid, currentDetailTime, 0L);

        loadMyBossInfo();
    }

    private void loadMyBossInfo() {
        OkHttpUtils.get()
                .url(urlGetMyBossInfo)
                .addParams("WorkerId", userID)
                .build()
                .execute(new GenericsCallback<HighLeverInfo>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取上级信息失败！");

                    }

                    @Override
                    public void onResponse(HighLeverInfo response, int id) {
                        // Only code 0 updates the screen; other codes are dropped with no message.
                        if (response.getCode() == 0) {
                            // Message.obtain reuses a pooled message; what = 1 is the only value
                            // handleMessage acts on.
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("memberinfo", response);
                            msg.setData(bundle);
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }


                });
    }

    /**
     * Created in a field initializer, so the Handler is built on the thread that constructs the
     * activity and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                HighLeverInfo memberInfo = msg.getData().getParcelable("memberinfo");
                HighLeverInfo.DataBean data = memberInfo.getData();
                // A null head icon leaves an empty path, so the URL is Apn.WEBURL alone and the
                // placeholder drawable is shown while loading.
                String headIcon = "";
                if (data.getHeadIcon() != null) {
                    headIcon = data.getHeadIcon();
                }
                String name = data.getName();
                String currentRank = data.getCurrentRank();
                double currentPonit = data.getCurrentPonit();
                String workerSkillName = data.getWorkerSkillName();
                String mobile = data.getMobile();
                int goldNum = data.getGoldNum();
                int teamMemberNum = data.getTeamMemberNum();

                Glide.with(MyApp.getContext())
                        .load(Apn.WEBURL + headIcon)
                        .placeholder(R.drawable.team_avator)
                        .into(ivMermberAvator);
                tvRankTitle.setText(currentRank);
                // The double is printed as Java formats it, then suffixed, so 1.5 shows as "1.5万".
                tvMyValue.setText(currentPonit + "万");
                tvSkill.setText(workerSkillName);
                tvContact.setText(mobile);
                tvSumIncome.setText(goldNum + "金币");
                tvDownPeople.setText(teamMemberNum + "人");
                tvName.setText(name);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity after the layout is set by super.onCreate.
        ButterKnife.bind(this);
    }
}
