/*
 * Shows the about page, lets the user tap like or dislike icons that only raise toasts, and logs
 * the visit to a database. initData inserts a row under a random id with zero duration, and onStop
 * rewrites that same row with the time elapsed since initData, so initData must have run before
 * any stop. Analytics page tracking starts on each resume and ends on each stop.
 */
package com.dallera.laihuoleworker.activity;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.iv_unlike)
    ImageView iv_unlike;
    private String userID;
    /**
     * Page number passed unchanged to both the insert and the update.
     */
    private int pageid = 36;
    /**
     * Random key from initData that ties the onStop update to the inserted row.
     */
    private Long id;
    private long startTime;
    private long endTime;
    private String currentDetailTime;
    JDBCUtils jdbcUtils;
    private SPUtils sp;
    private long startTime1;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("关于我们");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(this);

        // Duration is measured from the start time set once in initData, not from the latest
        // resume; for example, a start at 10,000 ms and a stop at 25,000 ms record 15,000 ms, and
        // a later stop after returning records the total since initData.
        endTime = SystemClock.elapsedRealtime();
        long l = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, l);
    }

    @Override
    public void initData() {
        tvTitle.setText("关于我们");

        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);

        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = SystemClock.elapsedRealtime();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);

        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    @OnClick(R.id.iv_like)
    void like() {
        UiUtils.showToast(this, "点个赞");
    }

    @OnClick(R.id.iv_unlike)
    void unlike() {
        UiUtils.showToast(this, "吐个槽");
    }

}
