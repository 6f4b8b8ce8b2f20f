/*
 * Shows the rules fetched from the server as text rows and records how long the page stays open.
 * Each onResume inserts a usage row through JDBCUtils, with a new random id and a duration of
 * zero, and then requests the rules. The response is passed by Message to the handler, which
 * rebuilds the rule list. onStop updates the same row with the time since that resume, so the id,
 * start time and entry time written in onResume must be set before onStop runs.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.RuleInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.DensityUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

public class RulesIntroductionActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_rulelist)
    LinearLayout llRulelist;

    /**
     * Set to this activity in initData and used for dp-to-pixel conversions in the handler.
     */
    private Context context;
    private SPUtils sp;
    private String userID = null;

    private String urlGetRules = Apn.SERVERURL + Apn.GETRULES;

    //统计用
    JDBCUtils jdbcUtils;
    private String currentDetailTime;
    private long startTime;
    private long startTime1;
    private long endTime;
    private  Long id;
    /**
     * Page number stored with every usage row.
     */
    private int pageid = 20;

    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * built the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                RuleInfo ruleInfo = bundle.getParcelable("memberinfo");
                List<String> data = ruleInfo.getData();
                // Clears earlier rows first, because the rules are reloaded on every resume and
                // would otherwise pile up.
                llRulelist.removeAllViews();
                for (int i = 0; i < data.size(); i++) {
                    TextView rule = new TextView(RulesIntroductionActivity.this);
                    rule.setTextSize(17);
                    rule.setTextColor(Color.parseColor("#ffffff"));
                    rule.setText(data.get(i).toString());

                    LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Top margin of 10dp and side margins of 20dp, converted to pixels for this
                    // device.
                    int margin1 = DensityUtils.dp2px(context, 10);
                    int margin2 = DensityUtils.dp2px(context, 20);
                    int margin3 = DensityUtils.dp2px(context, 20);
                    params.topMargin = margin1;
                    params.leftMargin = margin2;
                    params.rightMargin = margin3;
                    llRulelist.addView(rule, params);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_rules_introduction;
    }

    @Override
    public void initView() {
        tvTitle.setText("规则介绍");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(Color.parseColor("#fe685a"));
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("规则介绍");
        MobclickAgent.onPause(this);

        // Duration runs from the start time of the latest onResume; for example, resuming at 1,000
        // ms and stopping at 6,500 ms records 5,500.
        endTime = System.currentTimeMillis();
        long pageduration = endTime-startTime;//页面停留时长
        //更新本条记录的停留时长
        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,pageduration);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {
        context = this;
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#fe685a"), 0);
        }
        MobclickAgent.onPageStart("规则介绍");
        MobclickAgent.onResume(this);

        //获取JDBCUtils操作数据库的实例对象
        jdbcUtils = JDBCUtils.getInstance();
        //获取进入时间
        currentDetailTime = DateUtils.getCurrentDetailTime();
        //进入的时候就开始计时
         startTime = System.currentTimeMillis();
        //id:随机数，用于生成唯一的key,作为主键
        id =  MyLong.getRand();
        // Logs the entry time written with the row.
        KLog.i(currentDetailTime);

        //使用JDBCUtils实现增删改查->插入一条数据
        jdbcUtils.insertdata(id,userID,pageid,currentDetailTime,0L);

        // Fetching after the insert means a failed request still leaves a usage row.
        loadRuleInfo();

    }

    private void loadRuleInfo() {
        // Only code 0 reaches the handler. Other codes and network errors leave the previous list,
        // and errors are shown as a toast.
        OkHttpUtils.get().url(urlGetRules)
                .addParams("Type", "3")
                .build()
                .execute(new GenericsCallback<RuleInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(RuleInfo ruleInfo, int id) {
                        int code = ruleInfo.getCode();
                        if (code == 0) {
                            // Message.obtain reuses a pooled message; RuleInfo travels as a
                            // Parcelable under "memberinfo", the key the handler reads.
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("memberinfo", ruleInfo);
                            message.setData(bundle);

                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; the layout's views must already be in the window when this
        // runs.
        ButterKnife.bind(this);
    }
}
