/*
 * Shows a worker's growth trace: one text value per role. Each onResume opens a tracking row with
 * page id 19 through JDBCUtils, then requests the trace from the server with the stored user id as
 * WorkerId. A response with code 0 is wrapped in a Message and handed to a Handler. The Handler
 * matches each entry's name against eight role labels and writes the entry's message into the
 * matching TextView. onStop closes the analytics page and updates the tracking row with the
 * elapsed milliseconds, so it relies on onResume having run first.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import com.dallera.laihuoleworker.bean.GrowthTraceInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

public class GrowthTrackActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.imageView_bg)
    ImageView imageViewBg;
    @BindView(R.id.imageView_1)
    ImageView imageView1;
    @BindView(R.id.tv_boss_value)
    TextView tvBossValue;
    @BindView(R.id.imageView_2)
    ImageView imageView2;
    @BindView(R.id.tv_province_value)
    TextView tvProvinceValue;
    @BindView(R.id.imageView_3)
    ImageView imageView3;
    @BindView(R.id.tv_city_value)
    TextView tvCityValue;
    @BindView(R.id.imageView_4)
    ImageView imageView4;
    @BindView(R.id.tv_country_value)
    TextView tvCountryValue;
    @BindView(R.id.imageView_5)
    ImageView imageView5;
    @BindView(R.id.tv_captain_value)
    TextView tvCaptainValue;
    @BindView(R.id.imageView_6)
    ImageView imageView6;
    @BindView(R.id.tv_foreman_value)
    TextView tvForemanValue;
    @BindView(R.id.imageView_7)
    ImageView imageView7;
    @BindView(R.id.tv_craftsman_value)
    TextView tvCraftsmanValue;
    @BindView(R.id.imageView_8)
    ImageView imageView8;
    @BindView(R.id.tv_worker_value)
    TextView tvWorkerValue;
    @BindView(R.id.imageView_9)
    ImageView imageView9;
    @BindView(R.id.imageView_10)
    ImageView imageView10;
    @BindView(R.id.imageView_11)
    ImageView imageView11;

    private Context context;
    private SPUtils sp;
    private String userID = null;
    /**
     * The request URL is concatenated once, when the field is initialized, from the server base
     * and the growth-trace path.
     */
    private String urlGetGrowthTrace = Apn.SERVERURL + Apn.GETGROWTHTRACE;

    private long endTime;
    private Long id;
    private String currentDetailTime;
    private long startTime;
    private long startTime1;
    JDBCUtils jdbcUtils;

    /**
     * Page id 19 is written with every tracking row for this screen.
     */
    private int pageid = 19;
    @Override
    public int getLayoutId() {
        // Tints the status bar with the same #362c51 used for the title bar background in
        // initView, so both show one color. This is skipped when the device has no status bar.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#362c51"), 0);
        }
        return R.layout.activity_growth_track;
    }

    @Override
    public void initView() {
        tvTitle.setText("成长轨迹");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(Color.parseColor("#362c51"));
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("成长轨迹");
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        // For example, a session resumed at 5,000 ms and stopped at 35,000 ms stores a total of
        // 30,000 in the row inserted by onResume.
        long totaltime = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, totaltime);
    }

    @Override
    public void initData() {
        context = GrowthTrackActivity.this;
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread. handleMessage can therefore safely update TextViews.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, the value set in onResponse, is handled. Any other message is
            // ignored.
            if (msg.what == 1) {
                Bundle data = msg.getData();
                GrowthTraceInfo growthTraceInfo = data.getParcelable("memberinfo");
                List<GrowthTraceInfo.DataBean> allQualInfo = growthTraceInfo.getData();
                // Matching uses exact string equality, so each label must equal the server's name
                // character for character. Entries with any other name are skipped, and a field
                // with no matching entry keeps its previous text.
                for (int i = 0; i < allQualInfo.size(); i++) {
                    GrowthTraceInfo.DataBean dataBean = allQualInfo.get(i);
                    if (dataBean.getName().equals("老板")) {
                        tvBossValue.setText(dataBean.getShowMsg());
                    } else if (dataBean.getName().equals("县级包工头")) {
                        tvCountryValue.setText(dataBean.getShowMsg());
                    } else if (dataBean.getName().equals("市级包工头")) {
                        tvCityValue.setText(dataBean.getShowMsg());
                    } else if (dataBean.getName().equals("省级级包工头")) {
                        tvProvinceValue.setText(dataBean.getShowMsg());
                    } else if (dataBean.getName().equals("包工队长")) {
                        tvCaptainValue.setText(dataBean.getShowMsg());
                    } else if (dataBean.getName().equals("工匠")) {
                        tvCraftsmanValue.setText(dataBean.getShowMsg());
                    } else if (dataBean.getName().equals("工长")) {
                        tvForemanValue.setText(dataBean.getShowMsg());
                    } else if (dataBean.getName().equals("工人")) {
                        tvWorkerValue.setText(dataBean.getShowMsg());
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("成长轨迹");
        MobclickAgent.onResume(this);
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id,userID,pageid,currentDetailTime,0L);
        // The trace is fetched on every resume, so the values refresh whenever the screen comes
        // back to the foreground.
        loadGrowthTraceInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    private void loadGrowthTraceInfo() {
        OkHttpUtils
                .get()
                .url(urlGetGrowthTrace)
                .addParams("WorkerId", userID)
                .build()
                .execute(new GenericsCallback<GrowthTraceInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request or parsing failures are shown as a toast with the exception's
                        // text. The application context is used, so the toast does not depend on
                        // this activity.
                        String error = e.toString();
                        UiUtils.showToast(MyApp.getContext(), error);
                    }

                    @Override
                    public void onResponse(GrowthTraceInfo response, int id) {
                        int intcode = response.getCode();
                        // Only code 0 counts as success. Other codes are dropped silently, and the
                        // labels keep whatever they showed before.
                        if (intcode == 0) {
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            // The key "memberinfo" must match the getParcelable call in the
                            // handler, and GrowthTraceInfo must be Parcelable for putParcelable to
                            // accept it.
                            bundle.putParcelable("memberinfo", response);
                            msg.setData(bundle);
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }
}
