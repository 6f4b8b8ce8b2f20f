/*
 * Runs the app's main screen: a bottom FragmentTabHost with five tabs, plus several startup tasks.
 * initData drives the startup in a fixed order: it opens the preference stores and database
 * helper, builds the tabs, requests the server version, shows the voucher dialog, may show a
 * forced re-login dialog, may upload local database files, and restores the team-message red dot.
 * The version check goes from versionUpdate into one of two ask dialogs and then, depending on the
 * network type, into DownLoadService. The daily upload goes from uploadOneDay to uploadDB to
 * uploadaAccessRecord, and these steps share the "date" and "flag" preference stores. A home-key
 * receiver is registered in onResume and removed in onPause.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.UpdateIDcardPic;
import com.dallera.laihuoleworker.bean.VersionMessage;
import com.dallera.laihuoleworker.dbraletive.CommonUtils;
import com.dallera.laihuoleworker.dbraletive.manager.AbstractDatabaseManager;
import com.dallera.laihuoleworker.fragment.BeBossFragment;
import com.dallera.laihuoleworker.fragment.NewHomeFragment;
import com.dallera.laihuoleworker.fragment.NewMineFragment;
import com.dallera.laihuoleworker.fragment.NewRecordworkFragment;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.receiver.HomeWatcherReceiver;
import com.dallera.laihuoleworker.service.DownLoadService;
import com.dallera.laihuoleworker.service.InterstitialADService;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.DensityUtils;
import com.dallera.laihuoleworker.util.NetUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.VersionUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; each onResume replaces it with a new receiver,
     * and onPause unregisters whichever receiver it holds at that moment.
     */
    private static HomeWatcherReceiver mHomeKeyReceiver;
    @BindView(R.id.fth_main_tab)
    FragmentTabHost fthMainTab;
    /**
     * Static handle to the live activity; it is set in initData and cleared in onDestroy only if
     * it still points at this object.
     */
    public static MainActivity instance;
    /**
     * tabSpec and tabBview are overwritten on every setTabIndicator call, so after setup they
     * refer only to the last tab added.
     */
    private TabHost.TabSpec tabSpec;
    private View tabBview;
    private SPUtils sp3;
    private SPUtils sp4;
    /**
     * Holds the voucher dialog so that btnlistener can dismiss it; it is only assigned in
     * displayVoucher.
     */
    private Dialog mCameraDialog;
    private SPUtils sp;
    private ImageView teamNotice;//底部第三个tab上的小红点
    private SPUtils messageSP;
    private String userID;
    private BroadcastReceiver teamBroad;
    // 获取版本
    private String url1 = Apn.SERVERURL + Apn.GETVERSIONUPDATE;
    private SPUtils sp1;
    private SPUtils sp2;
    private String urlUploadFile = Apn.SERVERURL + Apn.UPLOADFILE;
    private String urlUploadAccessRecord = Apn.SERVERURL + Apn.UPLOADAccessRecord;
    /**
     * Captured at construction so that anonymous listeners and callbacks can use the activity as a
     * Context.
     */
    private Context context = this;
    /**
     * Set from the saved "team" preference in initData when the stored count is above zero;
     * otherwise it stays 0.
     */
    private int teamMessageCount = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

    }

    /**
     * 显示领取代金劵对话框
     */
    private void displayVoucher() {
        // Builds the dialog fresh on every call, and initData calls it on every launch, so the
        // voucher prompt appears each time the activity is created.
        mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_voucher_display, null);
        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        root.findViewById(R.id.tv_goto_voucher).setOnClickListener(btnlistener);

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // With centre gravity, x and y act as offsets from the centre, so the dialog sits centred
        // horizontally and 20 pixels off centre vertically.
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the window height becomes the layout's
        // natural content height rather than the screen height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * 代金劵对话框的按钮监听
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Both buttons dismiss the dialog only if it exists and is showing, which avoids
            // calling dismiss on a dialog that is already gone.
            switch (view.getId()) {
                case R.id.btn_cancel:
                    if (mCameraDialog!= null &&mCameraDialog.isShowing()){
                        mCameraDialog.dismiss();
                    }
                    break;
                // Opens the voucher exchange screen before dismissing; this case has no break and
                // falls into default, which only breaks.
                case R.id.tv_goto_voucher:
                    startActivity(new Intent(context, VoucherExchangeActivity.class));
                    if (mCameraDialog!= null &&mCameraDialog.isShowing()){
                        mCameraDialog.dismiss();
                    }
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        // 用于记录选择的城市
        sp1 = new SPUtils(MainActivity.this, Apn.CITY);
        // 获取新版本
        sp2 = new SPUtils(MainActivity.this, Apn.NEWVERSION);
        // sp3 keeps the last day seen under "date", and sp4 keeps "flag": "0" means today's
        // database upload is still pending and "1" means it succeeded.
        sp3 = new SPUtils(MainActivity.this, "date");
        sp4 = new SPUtils(MainActivity.this, "flag");
        sp = new SPUtils(context, "userID");
        userID = sp.getString(Apn.USERID);
        // The database helper is initialised here, before any upload step reads the database
        // directory.
        AbstractDatabaseManager.initOpenHelper(context);
        instance = this;
        // initWidgetBar must run before the tab lookup below, because getChildTabViewAt(2) needs
        // the tabs to exist already.
        initWidgetBar();
        // 升级更新
        versionUpdate();
        /**
         * 领取代金劵对话框显示
         */
        displayVoucher();
		/* 强制下线功能 */
        overUserid();
        // Upload runs only when the stored date equals today and the flag is still "0". Example:
        // on the first launch of a new day the stored date is yesterday, so the date is reset to
        // today with flag "0" and nothing is uploaded; on the next launch that same day the dates
        // match, the flag is "0", and uploadOneDay runs. With no stored date the values are
        // initialised and no upload happens.
        String date = sp3.getString("date");
        if (date != null) {
            if (date.equals(DateUtils.getCurrentDate())) {
                if ("0".equals(sp4.getString("flag"))) {
                    uploadOneDay();
                }
            } else {
                sp3.putString("date", DateUtils.getCurrentDate());
                sp4.putString("flag", "0");
            }
        } else {
            sp3.putString("date", DateUtils.getCurrentDate());
            sp4.putString("flag", "0");
        }

		/*FragmentTabhost的tab的指示器的显示变化*/
        FragmentTabHost tabhost = (FragmentTabHost) findViewById(R.id.fth_main_tab);
        TabWidget tabWidget = tabhost.getTabWidget();
        RelativeLayout inflate = (RelativeLayout) tabWidget.getChildTabViewAt(2);
        teamNotice = (ImageView) inflate.findViewById(R.id.iv_notice);
		/*
		 * 读取保存的团队消息数，大于0时显示小红点
		 */
        messageSP = new SPUtils(context, "messageSP");
        // The stored value is split on "=" and the part after the first "=" is read as the count.
        // Example: "team=3" gives 3, so the dot is shown and teamMessageCount becomes 3. "team=0"
        // or a value with no "=" leaves the dot hidden, and a non-numeric count makes parseInt
        // throw NumberFormatException.
        final String teamStr = messageSP.getString("team");
        if (!TextUtils.isEmpty(teamStr)) {
            String[] teamar = teamStr.split("=");
            if(teamar.length > 1){
                int m =Integer.parseInt(teamar[1]);
                if (m>0) {
                    teamMessageCount = m;
                    teamNotice.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 上传数据库文件
     */
    private void uploadOneDay() {
        // Only subdirectories of the database path are examined; plain files at the top level are
        // skipped.
        File file = new File(CommonUtils.getDBPath());//打开db文件夹
        if (file.isDirectory()) {
            File[] files = file.listFiles();//读取所有db文件名列表
            for (int i = 0; i < files.length; i++){
                File f = files[i];
                // From each subdirectory only the first entry returned by listFiles is uploaded,
                // so every non-empty subdirectory starts its own independent upload chain.
                if(f.isDirectory()){
                    File[] listFiles = f.listFiles();
                    if(listFiles.length>0){
                        String filePath = listFiles[0].getName().toString();//取第一个就可以了
                        KLog.i(listFiles[0].getName().toString());
                        uploadDB(listFiles[0], filePath);
                    }
                }

            }

        }

    }

    /**
     * 上传数据库文件
     *
     * @param file
     * @param filePath
     */
    private void uploadDB(final File file, final String filePath) {
        // The user id and folder name go in the query string and createusername is sent empty; the
        // file itself travels as the multipart part named "file".
        String url = urlUploadFile + "?createuserid=" + userID + "&createusername=" + "&foldername=" + Apn.RECORDDBPATH;
        OkHttpUtils.post()//
                .addFile("file", filePath, file)
                .url(url)
                .build()
                .execute(new GenericsCallback<UpdateIDcardPic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("Exception*******************************************" + e);
                    }

                    @Override
                    public void onResponse(UpdateIDcardPic uploadPic, int id) {
                        // The server's data field holds the stored path of the upload, and the
                        // access record is registered only when that path is present.
                        String str = uploadPic.getData();//获取数据库文件的路径
                        if (str != null) {
                            uploadaAccessRecord(file, str);//上传的日志存放到服务器
                        }
                    }
                });
    }

    /**
     * 上传访问记录
     *
     * @param file
     * @param filePath 上传数据库文件的路径
     */
    private void uploadaAccessRecord(final File file, String filePath) {
        OkHttpUtils
                .post()
                .url(urlUploadAccessRecord)
                .addParams("UserId", userID)
                .addParams("Path", filePath)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("Exception*******************************************" + e);
                    }

                    @Override
                    public void onResponse(ResponseJson responseJson, int id) {
                        // Code 0 marks today's upload as done, so later launches that day skip it,
                        // and deletes the local file. Code 500 is only logged, and any other code
                        // leaves the flag at "0" so the upload is retried on the next launch.
                        if (responseJson.getCode() == 0) {
                            sp4.putString("flag", "1");
                            file.delete();
                            KLog.i("SUCCESS!!!");
                        }else if (responseJson.getCode() == 500) {
                            KLog.i("fail!!!");
                        }

                    }
                });
    }

    @Override
    public void initListener() {
        // Starts the interstitial ad service once the listeners are initialised.
        startService(new Intent(this,InterstitialADService.class));
    }

    @Override
    public void processClick(View view) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // 开启广播监听用户是否按下home键
        registerHomeKeyReceiver(this);
        StatService.start(this);
    }

    //页面走向后台，取消监听home键
    @Override
    protected void onPause() {
        // 关闭广播
        unregisterHomeKeyReceiver(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The check stops an older instance that is being destroyed from wiping the reference to a
        // newer MainActivity.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    //开启广播监听
    private static void registerHomeKeyReceiver(Context context) {
        KLog.i("registerHomeKeyReceiver");
        // ACTION_CLOSE_SYSTEM_DIALOGS is the system broadcast that is sent, among other times,
        // when the home key is pressed.
        mHomeKeyReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    //取消广播监听
    private static void unregisterHomeKeyReceiver(Context context) {
        KLog.i("unregisterHomeKeyReceiver");
        // The null check covers onPause running before any receiver was created.
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 with RESULT_OK carries the chosen city under "picked_city", and it is
        // saved in the Apn.CITY store. Any other result is ignored.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String city = data.getStringExtra("picked_city");
                    sp1.putString(Apn.CITY, city);
                }
            }
        }
    }

    /**
     * 初始化Tabhost
     */
    private void initWidgetBar() {
        // Intent extra "index" selects the start tab: 1 opens the second tab, and 0 (also the
        // default when the extra is missing) keeps the first. Any other value leaves the tab host
        // without tabs.
        int index = getIntent().getIntExtra("index", 0);
        if (index == 1) {
            fthMainTab.setup(this, this.getSupportFragmentManager(), R.id.fl_main_fragment);
            setTabIndicator("HomeFragment", R.layout.tab_home, NewHomeFragment.class);
            setTabIndicator("RecordworkFragment", R.layout.tab_recordwork, NewRecordworkFragment.class);
            // The third tab is added with no fragment class, and its click is replaced below so
            // that it launches AnswserActivity instead of switching content.
            setTabIndicator("AnswerFragment", R.layout.tab_game, null);
            setTabIndicator("BeBossFragment", R.layout.tab_boss, BeBossFragment.class);
            setTabIndicator("MineFragment", R.layout.tab_mine, NewMineFragment.class);
            // Makes the record-work tab current; the index 0 branch below has no such call, so the
            // first tab stays selected.
            fthMainTab.setCurrentTab(1);
            fthMainTab.getTabWidget().setDividerDrawable(null);
            View inflate = fthMainTab.getTabWidget().getChildTabViewAt(2);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, AnswserActivity.class));
                }
            });
        } else if (index == 0) {
            fthMainTab.setup(this, this.getSupportFragmentManager(), R.id.fl_main_fragment);
            setTabIndicator("HomeFragment", R.layout.tab_home, NewHomeFragment.class);
            setTabIndicator("RecordworkFragment", R.layout.tab_recordwork, NewRecordworkFragment.class);
            setTabIndicator("AnswerFragment", R.layout.tab_game, null);
            setTabIndicator("BeBossFragment", R.layout.tab_boss, BeBossFragment.class);
            setTabIndicator("MineFragment", R.layout.tab_mine, NewMineFragment.class);
            fthMainTab.getTabWidget().setDividerDrawable(null);
            View inflate = fthMainTab.getTabWidget().getChildTabViewAt(2);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, AnswserActivity.class));
                }
            });
        }
    }

    /**
     * 设置FragmentTabHost的item
     */
    private void setTabIndicator(String tag, int layoutRes, Class c) {
        // The tag names a tab for the host, and layoutRes is inflated as its bottom indicator
        // view.
        tabSpec = fthMainTab.newTabSpec(tag);
        //设置指示器的表现
        tabBview = View.inflate(this, layoutRes, null);
        tabSpec.setIndicator(tabBview);
        fthMainTab.addTab(tabSpec, c, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens an exit confirmation dialog rather than closing the screen directly; every
        // key, Back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 是否退出应用
            final AlertDialog ad = new AlertDialog.Builder(this).create();
            View alert0 = View.inflate(this, R.layout.dialog_exit_app,
                    null);
            Button confirm = (Button) alert0.findViewById(R.id.btn_ok);
            Button cancel = (Button) alert0.findViewById(R.id.btn_cancel);
            confirm.setOnClickListener(new View.OnClickListener() {
                // button ok
                @Override
                public void onClick(View arg0) {
                    // Confirming finishes the activity, lets Umeng end its statistics session, and
                    // then ends the process with System.exit(0).
                    finish();
                    MobclickAgent.onKillProcess(context); //停止umeng的统计场景
                    System.exit(0);
                    ad.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ad.dismiss();
                }
            });
            ad.setView(alert0);
            ad.show();
        }

        return false;
    }

    /**
     * color is a colour resource id, not an ARGB value, because it is resolved through
     * getResources().getColor. Below API 19 the method does nothing.
     */
    public void initStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Looks up the platform dimen "status_bar_height" so the coloured view added to the
            // decor view has exactly the status bar's height.
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            //绘制一个和状态栏一样高的矩形
            View statusBarView = new View(this);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            statusBarHeight);
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(getResources().getColor(color));//状态栏颜色
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusBarView);
            //设置fitsSystemWindows
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }

    private void versionUpdate() {
        OkHttpUtils
                .get()
                .url(url1)
                .addParams("model", "AndroidWorker")
                .build()
                .execute(new GenericsCallback<VersionMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(VersionMessage versionMessage, int id) {
                        try {

                            if (versionMessage.getCode() == 0) {
                                if (versionMessage.getData() != null) {
                                    String version1 = VersionUtils.getVersion();
                                    // Only the part of the server's version string from index 14
                                    // onward is compared with the local version and later saved.
                                    String version2 = versionMessage.getData().getVersion()
                                            .substring(14);
                                    List<String> description = versionMessage.getData().getDescription();

                                    KLog.d(version1);
                                    KLog.d(version2);

                                    // A prompt is shown only when compareVersion returns -1. Any
                                    // exception in this callback, including a missing description
                                    // list, is caught and printed, so no dialog appears in that
                                    // case.
                                    if (VersionUtils.compareVersion(version1, version2) == -1) {
                                        //判断版本描述是否非空,非空的话,直接添加在对话框中最终显示
                                        if (description.size() > 0) {
                                            askUserUpdateVersion1("发现新版本，是否更新？", version2, description, 0);

                                        } else {
                                            askUserUpdateVersion("发现新版本，是否更新？", version2, 0);

                                        }
                                    }

                                }
                            } else {
                                versionMessage.getCode();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提示更新
     */
    private void askUserUpdateVersion1(String message, final String version2, List<String> description, int m) {
        final int type = m;//0: 先判断网络再下载; 1: 直接下载
        final List<String> desc = description;//版本更新说明
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View alert1 = View.inflate(getApplicationContext(),
                R.layout.dialog_update_version, null);
        TextView tv_msg = (TextView) alert1.findViewById(R.id.tv_massage);
        // The message line is visible only in the type 1 dialog, the mobile-data warning; on the
        // first prompt only the description lines show.
        tv_msg.setVisibility(m == 1 ? View.VISIBLE : View.GONE);
        final LinearLayout ll_desc = (LinearLayout) alert1.findViewById(R.id.ll_version_desc);
        if (description.size() > 0) {
            // Adds one grey 13sp TextView per description entry, with 5dp top, left and right
            // margins converted to pixels through DensityUtils.
            for (int i = 0; i < description.size(); i++) {
                TextView textView = new TextView(this);
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#8f8f8f"));
                //动态添加到LinearLayout中
                textView.setText(description.get(i).toString());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int dpTop = DensityUtils.dp2px(context, 5);
                int dpLeft = DensityUtils.dp2px(context, 5);
                int dpRight = DensityUtils.dp2px(context, 5);

                layoutParams.topMargin = dpTop;
                layoutParams.leftMargin = dpLeft;
                layoutParams.rightMargin = dpRight;
                ll_desc.addView(textView, layoutParams);
            }
        }
        Button confirm = (Button) alert1.findViewById(R.id.btn_ok);
        Button cancel = (Button) alert1.findViewById(R.id.btn_cancel);

        tv_msg.setText(message);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (type == 0) {
                    //判单是否处于wifi状态
                    if (NetUtils.getCurrentNetType(context).equals("wifi")) {
                        startService(new Intent(MainActivity.this,
                                DownLoadService.class));
                    } else {
                        // When not on wifi, a second dialog of type 1 opens with the data warning,
                        // and its confirm starts the download without checking the network again.
                        // This dialog is still dismissed and the version still saved below.
                        askUserUpdateVersion1("当前网络为数据流量，是否下载?", version2, desc, 1);
                    }

                } else if (type == 1) {
                    startService(new Intent(MainActivity.this,
                            DownLoadService.class));
                }

                // Every confirm stores the offered version under Apn.NEWVERSION, whether the
                // download was started or only the data warning was opened.
                sp2.putString(Apn.NEWVERSION, version2);
                ad.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ad.dismiss();

            }
        });
        ad.setView(alert1);
        ad.show();
    }

    /**
     * 提示更新
     */
    private void askUserUpdateVersion(String message, String version2, int m) {

        // Works like askUserUpdateVersion1 but adds no description lines, and the message line
        // keeps the layout's default visibility.
        final int type = m;
        final String newVersion = version2;
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View alert1 = View.inflate(getApplicationContext(),
                R.layout.dialog_update_version, null);
        TextView tv_msg = (TextView) alert1.findViewById(R.id.tv_massage);
        LinearLayout ll_desc = (LinearLayout) alert1.findViewById(R.id.ll_version_desc);
        Button confirm = (Button) alert1.findViewById(R.id.btn_ok);
        Button cancel = (Button) alert1.findViewById(R.id.btn_cancel);

        tv_msg.setText(message);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //先判断是否为wifi
                if (type == 0) {
                    //判单是否处于wifi状态
                    if (NetUtils.getCurrentNetType(context).equals("wifi")) {
                        startService(new Intent(MainActivity.this,
                                DownLoadService.class));
                    } else {
                        // Not on wifi, so it reopens the prompt as type 1, whose confirm starts
                        // DownLoadService directly.
                        askUserUpdateVersion("当前网络为数据流量，是否下载?", newVersion, 1);
                    }

                } else if (type == 1) {
                    startService(new Intent(MainActivity.this,
                            DownLoadService.class));
                }

                sp2.putString(Apn.NEWVERSION, newVersion);
                ad.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ad.dismiss();

            }
        });
        ad.setView(alert1);
        ad.show();
    }

    /**
     * 强制下线功能
     */
    private void overUserid() {
        // The re-login dialog appears only when the stored user id contains no comma.
        if (!userID.contains(",")) {
            final AlertDialog ad = new AlertDialog.Builder(this).create();
            View alert0 = View.inflate(this, R.layout.dialog_up_message,
                    null);
            Button confirm = (Button) alert0.findViewById(R.id.btn_ok);
            TextView tv_msg = (TextView) alert0.findViewById(R.id.tv_massage);
            tv_msg.setText("请重新登录");
            confirm.setOnClickListener(new View.OnClickListener() {

                // button ok
                @Override
                public void onClick(View arg0) {
                    ad.dismiss();
                    // Clears the "userID" preference store before opening the login screen and
                    // finishing, so the stale id is gone on the next launch.
                    sp.clear();
                    Intent intent = new Intent(MainActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    finish();

                }
            });
            // Making the dialog non-cancelable means Back or an outside touch cannot close it;
            // only the confirm button leaves it.
            ad.setCancelable(false);
            ad.setView(alert0);
            ad.show();
        }
    }

}
