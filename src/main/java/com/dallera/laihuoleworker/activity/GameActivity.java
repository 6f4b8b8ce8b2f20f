/*
 * Shows a web page named by the "title" and "url" intent extras in a WebView, and records how long
 * the user views it. initData chooses a numeric page id from the title, reads the stored user id
 * and configures and loads the WebView. Each onResume inserts a tracking row through JDBCUtils
 * with a fresh random id, a start timestamp and a total of 0, and opens an analytics page. The
 * matching onStop closes that page and updates the same row with the elapsed milliseconds.
 * onResume must therefore run before onStop.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.interactive.JavaScriptInterface;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;

public class GameActivity extends BaseActivity{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.wb_answer)
    WebView wbAnswer;
    @BindView(R.id.activity_show_secret)
    LinearLayout activityShowSecret;

    private String title;
    private String url;

    private Context context;
    private SPUtils sp;
    private String userID = null;

    private long endTime;
    private Long id;
    private String currentDetailTime;
    private long startTime;
    JDBCUtils jdbcUtils;

    /**
     * The default page id is 36. initData changes it to 44, 45 or 46 for three specific titles,
     * and every tracking row carries this value.
     */
    private int pageid = 36;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    public void initView() {
        tvTitle.setText("娱乐天地");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.actionBarTitleColor));
    }

    @Override
    public void initData() {
        title = getIntent().getExtras().getString("title");
        // The page id is chosen before the empty-extras check, so a known title still sets it even
        // if the method then returns early.
        if ("每日签到".equals(title)) {
            pageid = 44;
        } else if ("打老板".equals(title)) {
            pageid = 45;
        } else if ("当老板".equals(title)) {
            pageid = 46;
        }
        url = getIntent().getExtras().getString("url");
        // If either extra is empty, the method returns before userID is read and before the
        // WebView is configured. The page then stays blank, and the tracking rows carry a null
        // userID.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        } else {
            tvTitle.setText(title);
        }
        context = GameActivity.this;
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);

        wbAnswer.getSettings().setJavaScriptEnabled(true);
        wbAnswer.getSettings().setUseWideViewPort(true);
        //localStorage的一个设置开关,h5的缓存方式
        wbAnswer.getSettings().setDomStorageEnabled(true);
        wbAnswer.getSettings().setSupportZoom(false);
        //是否使用缓存
        wbAnswer.getSettings().setAppCacheEnabled(false);
        //设置可以访问文件
        wbAnswer.getSettings().setAllowFileAccess(true);
        // 加载需要显示的网页
        JavaScriptInterface jsi = new JavaScriptInterface(GameActivity.this);
        // Exposes the JavaScriptInterface object to page scripts under the global name
        // "JSInterface". It is registered before loadUrl so the loaded page can see it.
        wbAnswer.addJavascriptInterface(jsi, "JSInterface");
        // The load runs after a 15 ms pause on a worker thread and is posted back with
        // runOnUiThread, because WebView methods must run on the UI thread. If the sleep is
        // interrupted, the URL is never loaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(15);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wbAnswer.loadUrl(url);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        //长按失效
        wbAnswer.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default selection and
                // context menu never appear.
                return true;
            }
        });
        // 设置加载的页面适应 WebView
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Chooses the default zoom by screen density: high density gets FAR, medium gets MEDIUM,
        // and any other density (for example 320 dpi) gets CLOSE.
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            wbAnswer.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            wbAnswer.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            wbAnswer.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
    }

    @Override
    public void initListener() {

    }


    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The page name must match the one passed to onPageStart in onResume. For titles outside
        // these three, no page event is sent, but onPause still runs.
        if ("每日签到".equals(title)) {
            MobclickAgent.onPageEnd("每日签到");
        } else if ("打老板".equals(title)) {
            MobclickAgent.onPageEnd("打老板");
        } else if ("当老板".equals(title)) {
            MobclickAgent.onPageEnd("当老板");
        }
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        // Elapsed time is in milliseconds. For example, resuming at 1,000 and stopping at 61,000
        // stores 60,000 in the row inserted by onResume, which has the same id.
        long totaltime = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, totaltime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("每日签到".equals(title)) {
            MobclickAgent.onPageStart("每日签到");
        } else if ("打老板".equals(title)) {
            MobclickAgent.onPageStart("打老板");
        } else if ("当老板".equals(title)) {
            MobclickAgent.onPageStart("当老板");
        }
        MobclickAgent.onResume(this);
        // Every resume starts a new tracking session with a new random id and timestamp and a
        // total of 0. The following onStop fills in the duration.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout. Any code that touches those views
        // needs this binding to have happened first.
        ButterKnife.bind(this);
    }
}
