/*
 * Runs the settings screen: it shows the app version and cache size, opens the feedback, about and
 * share screens, clears the cache, logs the user out and checks the server for a newer version.
 * Each onResume writes a visit row through JDBCUtils with a fresh random id and zero duration. The
 * matching onStop updates that row with the elapsed milliseconds, so it relies on onResume having
 * set jdbcUtils, id and startTime. The version check fetches the server's release record and
 * compares it with the installed version. When the server's version is newer, it opens one of two
 * confirm dialogs that start DownLoadService, asking again before downloading off Wi-Fi.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.VersionMessage;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.service.DownLoadService;
import com.dallera.laihuoleworker.util.DataCleanManager;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.DensityUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.NetUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.util.VersionUtils;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {

    JDBCUtils jdbcUtils;
    private SPUtils sp;
    private String userID;
    /**
     * Random id of the visit row inserted in onResume; onStop updates the row by this id.
     */
    private Long id;
    /**
     * Wall-clock milliseconds at the latest onResume, the start of the duration logged in onStop.
     */
    private long startTime;
    private long endTime;
    private String currentDetailTime;
    private long startTime1;
    @BindView(R.id.setting_clear_tv)
    TextView tvClear;
    @BindView(R.id.tv_title)
    TextView tvMineTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.setting_version_tv)
    TextView tvVersion;
    @BindView(R.id.setting_about_ll)
    LinearLayout llAbout;
    @BindView(R.id.setting_feedback_ll)
    LinearLayout llFeedBack;
    @BindView(R.id.setting_logout_ll)
    LinearLayout llLogout;
    @BindView(R.id.setting_clear_ll)
    LinearLayout llClear;
    @BindView(R.id.setting_share_ll)
    LinearLayout llShare;
    /**
     * Preference file named messageSP, emptied on logout together with sp.
     */
    private SPUtils messageSP;
    /**
     * Stores, under Apn.NEWVERSION, the server version name the user last agreed to update to.
     */
    private SPUtils sp2;
    private String url1 = Apn.SERVERURL + Apn.GETVERSIONUPDATE;
    private int pageid = 32;
    private Context context;
    private static final String APPID = "YOUR_QQ_APP_ID";
    private Tencent mTencent;

    @Override
    public void processClick(View v) {
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void initListener() {
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
        // Example: resumed at 1,000 ms and stopped at 4,500 ms gives a useTime of 3,500, written
        // to the row inserted with the same id.
        endTime = System.currentTimeMillis();
        long useTime = (endTime - startTime);
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, useTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A new id on each resume gives each visible span its own row instead of overwriting the
        // previous visit.
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // userID comes from initData; the duration starts at 0 and is filled in by onStop.
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
    }

    @Override
    public void initData() {
        context = this;
        sp = new SPUtils(this, Apn.USERID);
        // User id read from the Apn.USERID preference file; that file is cleared on logout.
        userID = sp.getString(Apn.USERID);
        sp2 = new SPUtils(this, Apn.NEWVERSION);
        tvMineTitle.setText("设置");
        String version = VersionUtils.getVersion();
        tvTitleRight.setText("更多");
        tvTitleRight.setVisibility(View.INVISIBLE);
        messageSP = new SPUtils(context, "messageSP");
        tvVersion.setText(version);
        // If measuring the cache fails, the label keeps its layout text and only the stack trace
        // is printed.
        try {
            tvClear.setText(DataCleanManager.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.setting_feedback_ll)
    void startfeed() {
        openActivity(MyApp.getContext(), FeedBackActivity.class);
    }

    @OnClick(R.id.setting_about_ll)
    void startabout() {
        openActivity(MyApp.getContext(), AboutActivity.class);
    }

    @OnClick(R.id.setting_logout_ll)
    void checkout() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(getApplicationContext(), R.layout.dialog_exit, null);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        //确定按钮,监听
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mTencent logout runs only when the object is non-null and its session is
                // valid.
                if (mTencent != null && mTencent.isSessionValid()) {
                    mTencent.logout(SettingActivity.this);
                }
                // Resets the static login code and login type, clears the user and message
                // preferences and sets the launcher badge to zero before opening the login screen.
                NewLoginActivity.CODE = null;
                Apn.LOGINTYPE = null;
                MobclickAgent.onKillProcess(context);
                sp.clear();
                messageSP.clear();
                ShortcutBadger.applyCount(context, 0);
                openActivity(MyApp.getContext(), NewLoginActivity.class);
                // MainActivity.instance is a static reference that may be unset, hence the null
                // check before finishing it.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                finish();
            }
        });
        //取消按钮,监听
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    @OnClick(R.id.setting_version_ll)
    void updateVersion() {
        versionUpdate();
    }

    @OnClick(R.id.setting_share_ll)
    void Share() {
        openActivity(MyApp.getContext(), OneKeyShareActivity.class);
    }

    @OnClick(R.id.setting_clear_ll)
    void clear() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("是否清除缓存?");
        builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Clears the cache, then measures it again for the label. If either step
                    // throws, the toast is skipped and only the trace is printed.
                    DataCleanManager.clearAllCache(context);
                    tvClear.setText(DataCleanManager.getTotalCacheSize(context));
                    UiUtils.showToast(context, "清除成功");
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void versionUpdate() {
        // Asks the server for the release record of model AndroidWorker. Network errors are
        // ignored without any message.
        OkHttpUtils.get().url(url1)
                .addParams("model", "AndroidWorker")
                .build()
                .execute(new GenericsCallback<VersionMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(VersionMessage response, int id) {
                        try {
                            // Only code 0 with non-null data is acted on; any other code has no
                            // effect.
                            if (response.getCode() == 0) {
                                if (response.getData() != null) {
                                    String localversionName = VersionUtils.getVersion();
                                    // Drops the first 14 characters of the server's version string
                                    // before comparing. A shorter string throws
                                    // StringIndexOutOfBoundsException, which the catch below
                                    // prints.
                                    String netVersionName = response.getData().getVersion().substring(14);
                                    List<String> description = response.getData().getDescription();
                                    KLog.d(localversionName);
                                    KLog.d(netVersionName);
                                    // A result of -1 means the installed version is older, and a
                                    // non-empty description list selects the dialog that lists it.
                                    // A result of 0 shows an up-to-date toast; any other result
                                    // shows nothing.
                                    if (VersionUtils.compareVersion(localversionName, netVersionName) == -1) {
                                        if (description.size() > 0) {
                                            askUserUpdateVersion1("发现新版本，是否更新？", netVersionName, description, 0);
                                        } else {
                                            askUserUpdateVersion("发现新版本，是否更新？", netVersionName, 0);
                                        }
                                    } else if (VersionUtils.compareVersion(localversionName, netVersionName) == 0) {
                                        UiUtils.showToast(context, "已是最新版本！");
                                    }
                                }
                            } else {
                                response.getCode();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * num 0 is the first prompt, and num 1 is the repeat prompt shown when the device is not on
     * Wi-Fi. With any other value, the OK button only saves the version and closes.
     */
    private void askUserUpdateVersion1(String message, String netVersionName, List<String> description, int num) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(getApplicationContext(), R.layout.dialog_update_version, null);
        TextView tv_massage = view.findViewById(R.id.tv_massage);
        // The message line is visible only for num 1, so the first prompt shows just the
        // description lines.
        tv_massage.setVisibility(num == 1 ? View.VISIBLE : View.GONE);
        LinearLayout ll_version_desc = view.findViewById(R.id.ll_version_desc);
        // Each description entry becomes its own 13sp grey TextView with 5dp top, left and right
        // margins.
        if (description.size() > 0) {
            for (int i = 0; i < description.size(); i++) {
                TextView tv_text = new TextView(this);
                tv_text.setTextSize(13);
                tv_text.setTextColor(Color.parseColor("#8f8f8f"));
                tv_text.setText(description.get(i).toString());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int top = DensityUtils.dp2px(context, 5);
                int left = DensityUtils.dp2px(context, 5);
                int right = DensityUtils.dp2px(context, 5);
                params.topMargin = top;
                params.leftMargin = left;
                params.rightMargin = right;
                ll_version_desc.addView(tv_text, params);
            }
        }
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        tv_massage.setText(message);
        //确定按钮,监听
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num == 0) {
                    // Trace: on mobile data, OK on the first prompt opens a second dialog with num
                    // 1. OK on that dialog starts DownLoadService without checking the network
                    // again.
                    if (NetUtils.getCurrentNetType(context).equals("wifi")) {
                        startService(new Intent(SettingActivity.this, DownLoadService.class));
                    } else {
                        askUserUpdateVersion1("当前网络为数据流量，是否下载?", netVersionName, description, 1);
                    }
                } else if (num == 1) {
                    startService(new Intent(SettingActivity.this, DownLoadService.class));
                }
                // The version name is saved on every OK press, including the first prompt off
                // Wi-Fi, where no download has started yet.
                sp2.putString(Apn.NEWVERSION, netVersionName);
                dialog.dismiss();
            }
        });
        //取消按钮,监听
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Same flow as askUserUpdateVersion1, used for releases with an empty description list. Here
     * tv_massage's visibility is never changed, so the message shows whatever the layout sets.
     */
    private void askUserUpdateVersion(String message, String netVersionName, int num) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(getApplicationContext(), R.layout.dialog_update_version, null);
        TextView tv_massage = view.findViewById(R.id.tv_massage);
        LinearLayout ll_version_desc = view.findViewById(R.id.ll_version_desc);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        tv_massage.setText(message);
        //确定按钮,监听
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num == 0) {
                    if (NetUtils.getCurrentNetType(context).equals("wifi")) {
                        startService(new Intent(SettingActivity.this, DownLoadService.class));
                    } else {
                        askUserUpdateVersion("当前网络为数据流量，是否下载?", netVersionName, 1);
                    }
                } else if (num == 1) {
                    startService(new Intent(SettingActivity.this, DownLoadService.class));
                }
                sp2.putString(Apn.NEWVERSION, netVersionName);
                dialog.dismiss();
            }
        });
        //取消按钮,监听
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers above to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
