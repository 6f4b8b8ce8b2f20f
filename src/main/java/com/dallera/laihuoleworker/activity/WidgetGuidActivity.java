/*
 * Pages through four guide images with previous and next controls, and logs how long the screen
 * stays visible. The site index picks the image and decides which control is shown. onResume
 * inserts a visit row under a fresh random id, with page id 38, the current time and a zero
 * duration. onStop updates that same row with the elapsed milliseconds, so it relies on the id and
 * helper set by the latest onResume.
 */
package com.dallera.laihuoleworker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;

public class WidgetGuidActivity extends BaseActivity {


    private Long id;
    private String userID;
    private String currentDetailTime;
    private long startTime;
    private long endTime;
    JDBCUtils jdbcUtils;
    /**
     * Page id written with every visit record from this screen.
     */
    private int pageid = 38;//桌面账单

    private SPUtils sp;
    /**
     * Index of the shown image; the controls keep it between 0 and 3, the last index of images.
     */
    private int site = 0;
    private TextView tvLast;
    private TextView tvNext;
    private ViewFlipper viewFlipper;

    private static int[] images = {
            R.drawable.widget_guid1,
            R.drawable.widget_guid2,
            R.drawable.widget_guid3,
            R.drawable.widget_guid4,
    };
    private ImageView iv_widget_guid;
    private TextView tvMineTitle;
    private long startTime1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_widget_guid;
    }

    @Override
    public void initListener() {
        tvLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from 1 reaches 0, which shows the first image and hides this
                // control; stepping back from 3 reaches 2 and brings the next control back.
                site--;
                if (site <= 0) {
                    iv_widget_guid.setImageResource(images[0]);
                    tvLast.setVisibility(View.GONE);
                } else {
                    iv_widget_guid.setImageResource(images[site]);
                    tvNext.setVisibility(View.VISIBLE);

                }

            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 2 the index reaches 3, which shows the last image and hides this control,
                // so it cannot pass 3. From 0 it reaches 1 and brings the previous control back.
                site++;
                if (site >= 3) {
                    iv_widget_guid.setImageResource(images[3]);
                    tvNext.setVisibility(View.GONE);
                } else if (site > 0 && site < 3) {
                    iv_widget_guid.setImageResource(images[site]);
                    tvLast.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initView() {
        sp = new SPUtils(this, "userID");
        // The user id is read here, before onResume records it with each visit row.
        userID = sp.getString(Apn.USERID);
        tvLast = (TextView) findViewById(R.id.last);
        tvNext = (TextView) findViewById(R.id.next);

        tvMineTitle = (TextView) findViewById(R.id.tv_title);
        tvMineTitle.setText("桌面账单创建步骤");


        iv_widget_guid = (ImageView) findViewById(R.id.iv_widget_guid);
        iv_widget_guid.setImageResource(images[0]);

        // The guide starts on the first image, so there is nothing to go back to.
        tvLast.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("桌面账单创建步骤");
        MobclickAgent.onResume(this);

        jdbcUtils = JDBCUtils.getInstance();//获取单例
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A new random id on each resume makes each visit its own row, which onStop then updates.
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);

    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("桌面账单创建步骤");
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        // Elapsed milliseconds since the matching onResume; a resume at 1000 and a stop at 4500
        // store 3500.
        long showtime = endTime - startTime;

        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, showtime);



    }
}
