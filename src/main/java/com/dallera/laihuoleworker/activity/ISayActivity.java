/*
 * Hosts a local HTML page in a WebView where a worker composes a post with photos or a short
 * video, and connects that page to native pickers, cropping and uploads. initData reads the user
 * ID, fetches the profile into the "User" preferences, configures the WebView and registers two
 * JavaScript bridges before loading the page. The page opens the bottom popups through
 * JSInterfaceT, the shared listener starts the camera, gallery or video screens, and
 * onActivityResult crops photos with UCrop and masks them before handing file paths back to the
 * page through javascript: calls. Uploads go through JSInterfaceT, which collects returned file
 * IDs in fileIDs and arrIndex until the batch is complete and then calls the page's publicBBS.
 * onResume resets that batch and inserts a visit record, and onStop writes the visit's duration
 * into the same record.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.UpdateIconAndName;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.interactive.JavaScriptInterface;
import com.dallera.laihuoleworker.util.BitmapTools;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.video.TCVideoChooseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

public class ISayActivity extends BaseActivity {
    /**
     * Request codes for onActivityResult: 0xa0 is 160, 0xa1 is 161 and 0xa2 is 162; the video
     * recorder uses the literal 163, so all four stay distinct from each other and from
     * UCrop.REQUEST_CROP.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_VIDEO_REQUEST = 0xa2;

    /**
     * Read from preferences in initData and used in upload file names, the crop cache file name,
     * the profile query and every visit record.
     */
    private String userID = null;
    private Activity context;
    /**
     * sp is the store keyed by Apn.USERID that holds the user ID; sp1 is the "User" store, which
     * holds TYPE, RealName and Account and is also read for arrLength during uploads.
     */
    private SPUtils sp1,sp;
    /**
     * The same folder name is used twice: under external storage for the camera output and under
     * getFilesDir for the masked photo that saveBitmap writes.
     */
    public static String localTempImgDir = "fh_lehour";
    public static String localTempImgFileName = "fh_lehour.jpg";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.wb_i_say)
    WebView wbISay;
    private Uri sourceUri;
    /**
     * Crop destination in the cache directory, named after the user ID; both crop paths write to
     * this one file, so each new crop replaces the previous one.
     */
    private Uri resultUri;
    private File headIconFile;
    /**
     * Written by roundPic and read by saveBitmap straight after, so this field carries the masked
     * result between the two methods.
     */
    private Bitmap alterBitmap;
    private PopupWindow popupWindow,popupWindow1;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * url3 is the profile endpoint used by getDataFromNet; url2 is the upload endpoint to which
     * the JS bridge appends its query parameters on each call.
     */
    private String url3 = Apn.SERVERURL + Apn.GETUSERINFO;
    private String url2 = Apn.SERVERURL + Apn.UPLOADFILE2;
    /**
     * fileIDs collects comma-terminated IDs from successful uploads, for example "a,b," after two
     * of them, and arrIndex counts those successes; onResume resets both.
     */
    private String fileIDs = "";
    private int arrIndex = 0;
    private String urlUploadFile = Apn.SERVERURL + Apn.UPLOADFILE;
    /**
     * Random key for one visit record: it is inserted in onResume and then updated in onStop with
     * the visit's duration.
     */
    private Long id;
    /**
     * Page number sent with each visit record.
     */
    private int pageid = 12;
    /**
     * startTime is set in onResume and endTime in onStop; their difference is the time stored for
     * the visit.
     */
    private long startTime;
    private long endTime;
    private String currentDetailTime;
    private long startTime1;
    JDBCUtils jdbcUtils;
    /**
     * Taken from the launching intent's extras and copied into sp1 under "TYPE".
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_i_say;
    }

    @Override
    public void initView() {
        // Both popups are built once here so that the click listener and the JS bridge can show
        // and dismiss the same instances later.
        initPopup();
        initPopup1();
    }

    /**
     * 初始化上传视频的popwindow
     */
    private void initPopup1() {
        // Builds the video popup: a full-width bar with take, choose and back actions, whose
        // height follows its content.
        View popView = getLayoutInflater().inflate(R.layout.item_pop_view1, null);
        popupWindow1 = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop)));
        // Focusable, together with the background drawable set above, so the popup takes key input
        // and can be closed with back or an outside touch.
        popupWindow1.setFocusable(true);
        TextView bt1 = (TextView) popView
                .findViewById(R.id.video_take);
        TextView bt2 = (TextView) popView.findViewById(R.id.video_sel);
        TextView bt3 = (TextView) popView.findViewById(R.id.video_back);
        // An alpha of 200 out of 255 leaves each button background about 78% opaque.
        bt1.getBackground().setAlpha(200);
        bt2.getBackground().setAlpha(200);
        bt3.getBackground().setAlpha(200);

        // All three buttons share the listener below, which dispatches on the view ID.
        bt1.setOnClickListener(listener);
        bt2.setOnClickListener(listener);
        bt3.setOnClickListener(listener);
    }

    @Override
    public void initListener() {
        // Hands control to the page's uploadFile function; the page decides what to upload and can
        // call the upload methods of JSInterfaceT.
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wbISay.loadUrl("javascript:uploadFile()");
            }
        });
    }

    @Override
    public void processClick(View view) {
    }

    @Override
    public void onStop() {
        // Duration example: resumed at 1,000,000 ms and stopped at 1,045,000 ms gives 45,000 ms
        // written to the record that onResume inserted under id. This depends on onResume having
        // set jdbcUtils, id and startTime first.
        super.onStop();
        MobclickAgent.onPageEnd("我要说");
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        long times = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, times);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData() {
        // Set first because dialogs, toasts and the SPUtils stores below all use it.
        context = this;
        sp = new SPUtils(context, Apn.USERID);
        sp1 = new SPUtils(context, "User");
        userID = sp.getString(Apn.USERID);
        // The launching intent must carry extras; getExtras() returns null when it has none, and
        // this line then throws.
        type = getIntent().getExtras().getString("type");
        sp1.putString("TYPE",type);

        // The user ID must already be known here because it names the crop output file.
        resultUri = Uri.fromFile(new File(getCacheDir(), userID + ".jpeg"));
        // Asynchronous: RealName and Account land in sp1 only when the response arrives, which can
        // be after the page has loaded.
        getDataFromNet();
        // JavaScript has to be enabled for the bridges and the javascript: calls used throughout;
        // DOM storage, database and file access let the asset page keep state and read local
        // files.
        wbISay.getSettings().setJavaScriptEnabled(true);
        wbISay.getSettings().setUseWideViewPort(true);
        wbISay.getSettings().setDomStorageEnabled(true);
        wbISay.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wbISay.getSettings().setSupportZoom(true);
        wbISay.getSettings().setAppCacheEnabled(true);
        wbISay.getSettings().setAllowFileAccess(true);
        wbISay.getSettings().setDatabaseEnabled(true);
        wbISay.getSettings().setBuiltInZoomControls(true);

        // Both bridges are registered before the page loads so the page can reach them under the
        // names JSInterface and JSInterfaceT.
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        wbISay.addJavascriptInterface(jsi, "JSInterface");
        // JavaScriptInterfaceT reads Account once, when it is constructed here, so it keeps
        // whatever sp1 held at this moment.
        JavaScriptInterfaceT jsi1 = new JavaScriptInterfaceT();
        wbISay.addJavascriptInterface(jsi1, "JSInterfaceT");
        // The background thread posts the load through runOnUiThread, which queues it on the UI
        // thread, so the page starts loading after initData returns and after the clients and zoom
        // settings below are in place.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wbISay.loadUrl("file:///android_asset/interactive/I_Say.html");
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        //屏蔽网页中长按时弹出的复制粘贴等功能的框
        wbISay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView never receives it.
                return true;
            }
        });
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;

        // Density maps to zoom: high density gives FAR, medium gives MEDIUM, and every other
        // density, lower or higher, gives CLOSE.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            wbISay.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            wbISay.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        } else {
            wbISay.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        }

        // WebViewClient 被WebView所调用，处理不能处理内容的事务，如访问URL的一个动向。
        // 并且允许你提供一个错误消息给用户，并且可以处理form的重发。
        wbISay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL stops the WebView from navigating on its own; a URL
                // containing Set_Avatar.html opens SetAvatorActivity, and any other URL is
                // dropped.
                if (url != "" && url.contains("Set_Avatar.html")) {
                    startActivity(new Intent(context, SetAvatorActivity.class));
                }
                return true;
            }
        });

        // WebChromeClient  被WebView所调用，处理javascript的对话框，网站图标，网站标题以及网页加载进度
        wbISay.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                // Sends page console output to the log, prefixed with the script's line number.
                KLog.d(lineNumber + "------" + message);
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The dialog cannot be cancelled, so OK is the only way out and the page's alert
                // resolves through result.confirm().
                AlertDialog.Builder b = new AlertDialog.Builder(context);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b.setCancelable(false);
                b.create().show();
                // Returning true tells the WebView that this client shows the dialog and will
                // resolve result.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {      //对话框
                // OK resolves the page's confirm() as true through result.confirm(), and Cancel
                // resolves it as false through result.cancel().
                android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(ISayActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                b.create().show();
                return true;
            }
        });

    }

    /**
     * 初始化上传图片的popwindow
     */
    private void initPopup() {
        // Builds the photo popup the same way as the video popup, with choose, take and back
        // actions.
        View popView = getLayoutInflater().inflate(R.layout.item_pop_view, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop)));

        popupWindow.setFocusable(true);

        TextView bt1 = (TextView) popView
                .findViewById(R.id.photo_sel);
        TextView bt2 = (TextView) popView
                .findViewById(R.id.photo_take);
        TextView bt3 = (TextView) popView
                .findViewById(R.id.pohto_back);
        bt1.getBackground().setAlpha(200);
        bt2.getBackground().setAlpha(200);
        bt3.getBackground().setAlpha(200);
        bt1.setOnClickListener(listener);
        bt2.setOnClickListener(listener);
        bt3.setOnClickListener(listener);
    }

    /**
     * 弹框点击事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // Each case dismisses its own popup before starting the next screen; the gallery and
            // camera results come back with 160 and 161, and video choose and record come back
            // with 162 and 163.
            switch (v.getId()) {
                // 打开系统相册
                case R.id.photo_sel:
                    popupWindow.dismiss();
                    // Calls the activity's no-argument selectPhoto, which opens the gallery, and
                    // not the bridge method of the same name that takes a path.
                    selectPhoto();
                    break;
                // 打开系统相机
                case R.id.photo_take:
                    popupWindow.dismiss();
                    takePhoto();
                    break;
                // 弹框消失
                case R.id.pohto_back:
                    popupWindow.dismiss();
                    break;
                case R.id.video_sel:
                    popupWindow1.dismiss();
                    intent = new Intent(context, TCVideoChooseActivity.class);
                    startActivityForResult(intent, CODE_VIDEO_REQUEST);
                    break;
                case R.id.video_take:
                    popupWindow1.dismiss();
                    intent = new Intent(context, TCVideoRecordActivity.class);
                    startActivityForResult(intent, 163);
                    break;
                // 弹框消失
                case R.id.video_back:
                    popupWindow1.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Methods the page calls under the name JSInterfaceT; they are invoked off the UI thread,
     * which is why the popups are shown through runOnUiThread.
     */
    public class JavaScriptInterfaceT {
        String Account = sp1.getString("Account");

        @JavascriptInterface
        public void openPopWindow(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                }
            });
        }

        @JavascriptInterface
        public void openVideoselWindow(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow1.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                }
            });
        }

        @JavascriptInterface
        //上传头像
        public void uploadIconAndName(String filePath) {   //将网页上选择的图片路径进行上传 再将上传成功返回来的fileId传进网页
            // Query string built by concatenation: createuserid, createusername taken from
            // Account, and foldername; each call uploads exactly one file.
            String urlPerfectInfo = url2 + "?" + "createuserid=" + userID + "&createusername=" + Account + "&foldername=" + Apn.HEADICONPATH;
            File file = new File(filePath);
            KLog.i(filePath);
            // The multipart part is named "file" and is sent as <userID>.jpg, whatever the local
            // file is called.
            OkHttpUtils.post()
                    .addFile("file", userID + ".jpg", file)
                    .url(urlPerfectInfo)
                    .build().execute(new GenericsCallback<UpdateIconAndName>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    KLog.d("Exception*******************************************" + e);
                    new JavaScriptInterface(ISayActivity.this).hideLoading();
                    UiUtils.showToast(context, "上传失败");
                }

                @Override
                public void onResponse(UpdateIconAndName response, int id) {
                    // Success needs resultCode 0 and non-null data; anything else takes the
                    // failure branch, which leaves fileIDs and arrIndex unchanged.
                    if (response.getResultCode() == 0 && response.getData() != null) {
                        new JavaScriptInterface(ISayActivity.this).hideLoading();
                        String fileId = response.getData().getFileId();
                        // arrLength is the batch size that sp1 holds as a string; it must parse as
                        // an integer before the comparison below.
                        String arrLength = sp1.getString("arrLength");
                        fileIDs = fileIDs + fileId + ",";
                        arrIndex++;
                        KLog.d("arrIndex===============" + arrIndex);
                        KLog.d("arrLength===============" + arrLength);
                        KLog.d("fileIDs===============" + fileIDs);
                        // Publishes once every image in the batch has succeeded. Example: with
                        // arrLength "3", three successes give arrIndex 3 and call
                        // publicBBS('a,b,c,').
                        if (arrIndex == Integer.parseInt(arrLength)) {
                            wbISay.loadUrl("javascript:publicBBS('" + fileIDs + "')");
                        }
                    } else {
                        new JavaScriptInterface(ISayActivity.this).hideLoading();
                        UiUtils.showToast(context, "上传失败");
                    }
                }
            });
        }

        @JavascriptInterface
        public void uploadVideoAndName(String videoPath, String imagePath) {
            // The video goes to Apn.SHORTVIDEOPATH and its cover image to Apn.HEADICONPATH, both
            // through the same upload endpoint.
            String urlPerfectInfo = url2 + "?" + "createuserid=" + userID + "&createusername=" + Account + "&foldername=" + Apn.SHORTVIDEOPATH;
            File file = new File(videoPath);

            String urlPerfectInfo1 = url2 + "?" + "createuserid=" + userID + "&createusername=" + Account + "&foldername=" + Apn.HEADICONPATH;
            File file1 = new File(imagePath);

            KLog.i(videoPath);
            // Uploads run one after the other: the cover is sent only after the video succeeds, so
            // the video's ID always comes first in fileIDs.
            OkHttpUtils.post()
                    .addFile("file", userID + ".mp4", file)
                    .url(urlPerfectInfo)
                    .build().execute(new GenericsCallback<UpdateIconAndName>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    KLog.d("Exception*******************************************" + e);
                    new JavaScriptInterface(ISayActivity.this).hideLoading();
                    UiUtils.showToast(context, "上传失败");
                }

                @Override
                public void onResponse(UpdateIconAndName response, int id) {
                    if (response.getResultCode() == 0 && response.getData() != null) {
                        new JavaScriptInterface(ISayActivity.this).hideLoading();
                        String fileId = response.getData().getFileId();
                        String virtualPath = response.getData().getVirtualPath();
                        // Counts the video, so after a fresh onResume arrIndex becomes 1 here.
                        fileIDs = fileIDs + fileId + ",";
                        arrIndex++;
                        KLog.i("arrIndex" + arrIndex + "video+++++" + fileIDs + "path+++++" + virtualPath);

                        OkHttpUtils.post()
                                .addFile("file", userID + ".jpg", file1)
                                .url(urlPerfectInfo1)
                                .build().execute(new GenericsCallback<UpdateIconAndName>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                KLog.d("Exception*******************************************" + e);
                                new JavaScriptInterface(ISayActivity.this).hideLoading();
                                UiUtils.showToast(context, "上传失败");
                            }

                            @Override
                            public void onResponse(UpdateIconAndName response, int id) {
                                if (response.getResultCode() == 0 && response.getData() != null) {
                                    new JavaScriptInterface(ISayActivity.this).hideLoading();
                                    String fileId = response.getData().getFileId();
                                    String virtualPath = response.getData().getVirtualPath();
                                    fileIDs = fileIDs + fileId + ",";
                                    arrIndex++;
                                    KLog.i("arrIndex" + arrIndex + "video+++++" + fileIDs + "path+++++" + virtualPath);
                                    // After the cover succeeds arrIndex reaches 2 when starting
                                    // from a reset batch, for example giving publicBBS('v1,c1,').
                                    if (arrIndex > 1) {
                                        wbISay.loadUrl("javascript:publicBBS('" + fileIDs + "')");
                                    }
                                } else {
                                    new JavaScriptInterface(ISayActivity.this).hideLoading();
                                    UiUtils.showToast(context, "上传失败");
                                }
                            }
                        });
                    } else {
                        new JavaScriptInterface(ISayActivity.this).hideLoading();
                        UiUtils.showToast(context, "上传失败");
                    }
                }
            });
        }
        @JavascriptInterface
        public void selectPhoto(String path){  //查看大图
            View view = LayoutInflater.from(ISayActivity.this).inflate(R.layout.activity_select_image, null);
            final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_select_image);
            iv.setImageBitmap(BitmapTools.getBitmapImage(path,0));
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
            pop.setContentView(view);
            pop.setAnimationStyle(R.style.AnimScale);
            // 0xffffff has an alpha byte of 0, so this background is fully transparent and only
            // serves to let the popup be dismissed.
            pop.setBackgroundDrawable(new ColorDrawable(0xffffff));
            pop.showAtLocation((View) findViewById(R.id.layout), Gravity.NO_GRAVITY, 0, 0);
        }
    }


    @Override
    protected void onResume() {
        // Also runs when returning from the camera, gallery, crop and video screens, so each
        // return starts a new visit record and a new upload batch.
        super.onResume();
        MobclickAgent.onPageStart("我要说");
        MobclickAgent.onResume(this);
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A fresh random ID for each resume, inserted with duration 0 and then completed by
        // onStop.
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
        // Resets the upload batch, so uploads started before a pause are not counted in the batch
        // that follows.
        fileIDs = "";
        arrIndex = 0;
        // Asks the page to refresh its icon and name each time the screen comes back.
        wbISay.loadUrl("javascript:setIconAndName()");
    }

    /**
     * 调取摄像头
     */
    private void takePhoto() {
        // 先验证手机是否有sdcard
        String status = Environment.getExternalStorageState();
        // The permission request is asynchronous: this method carries on and starts the camera in
        // the same call, whatever the user answers.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {
                // localTempImgDir和localTempImgFileName是自己定义的名字
                File localFile = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
                if (!localFile.exists()) {
                    localFile.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = null;
                File file = new File(localFile, localTempImgFileName);
                // 从授权中获取Uri(解决android7.0以上出现FileUriExposedException),这里直接写的是对应的路径
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(MyApp.getContext(),getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }

                intent.putExtra("orientation", 0);

                // EXTRA_OUTPUT makes the camera write the full image to the file, so the result
                // intent carries no image data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * 调取系统相册
     */
    private void selectPhoto() {
        // Lets any app that offers image content return one picture; it comes back with request
        // code 160.
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop options shared by the camera and gallery paths: bitmap size capped at 1000, JPEG
        // output, bottom controls hidden and a circular dimmed overlay over a 1:1 frame.
        final UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(1000);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(true);
        options.setStatusBarColor(getResources().getColor(R.color.actionBarTitleColor));
        // 设置标题栏颜色
        options.setToolbarColor(getResources().getColor(R.color.actionBarTitleColor));
        // true为圆形裁剪框，false为矩形裁剪框
        options.setCircleDimmedLayer(true);
        // A cancelled or failed result returns here, so every branch below runs only for
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        } else if (requestCode == CODE_CAMERA_REQUEST) {
            File tempFile;
            try {
                tempFile = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/" + localTempImgFileName);  //照片的路径
                // Decodes the saved capture, then turns it upright using the EXIF rotation read
                // from the same file.
                Bitmap newBitmap = ImageUtils.getBitmapFormUri(this, Uri.fromFile(tempFile));  //将照片转换成bitmap格式

                /**
                 *判断照片是竖拍还是横拍，并进行旋转
                 */
                int degree = ImageUtils.getBitmapDegree(tempFile.getAbsolutePath());
                Bitmap rotateBitmap = ImageUtils.rotateBitmapByDegree(newBitmap, degree);

                /**
                 * 把文件插入到系统图库
                 */
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), rotateBitmap, null, null);
                sourceUri = Uri.parse(url);
                //引用Ucrop库进行裁剪
                UCrop.of(sourceUri, resultUri)
                        .withOptions(options)
                        .withAspectRatio(1, 1)
                        .start(this);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            if (data == null) {
                return;
            }
            // When the picker gives no URI, the bitmap in the "data" extra is inserted into the
            // media store and its URI is used as the crop source instead.
            if (data == null || data.getData() == null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    Bitmap thunbnail = (Bitmap) bundle.get("data");
                    String savePath = MediaStore.Images.Media.insertImage(getContentResolver(), thunbnail,
                            null, null);
                    sourceUri = Uri.parse(savePath);
                }
            } else {
                sourceUri = data.getData();
            }
            // The gallery path also caps the output at 720 by 1280; with the 1:1 ratio the result
            // is at most 720 by 720.
            UCrop.of(sourceUri, resultUri)
                    .withOptions(options)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(720, 1280)
                    .start(ISayActivity.this);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

            // UCrop.getOutput returns resultUri, which the crop has just written; the decoded
            // bitmap is then masked and saved.
            Bitmap bitmap = ImageUtils.getBitmapFromUri(UCrop.getOutput(data));
            saveBitmap(bitmap);

        } else if (requestCode == CODE_VIDEO_REQUEST && data != null) {
            // The chooser and the recorder return the same three extras, and both are handled
            // identically; each value is placed inside single quotes in a javascript: call.
            String coverPath = data.getExtras().getString("coverPath");
            String videoPath = data.getExtras().getString("videoPath");
            String videoLength = data.getExtras().getString("videoLength");
            wbISay.loadUrl("javascript:showVideo('" + coverPath + "')");
            wbISay.loadUrl("javascript:getVideoPath('" + videoPath + "')");
            wbISay.loadUrl("javascript:getVideoLength('" + videoLength + "')");
        }else if (requestCode == 163 && data != null) {
            String coverPath = data.getExtras().getString("coverPath");
            String videoPath = data.getExtras().getString("videoPath");
            String videoLength = data.getExtras().getString("videoLength");
            wbISay.loadUrl("javascript:showVideo('" + coverPath + "')");
            wbISay.loadUrl("javascript:getVideoPath('" + videoPath + "')");
            wbISay.loadUrl("javascript:getVideoLength('" + videoLength + "')");
        }

    }


    /**
     * 对图片进行圆角处理
     */
    private void roundPic(Bitmap bitmap2) {
        //头像的大小
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.me_default_avatar);
        //获取bitmap头像的宽高
        alterBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(alterBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//消除锯齿
        canvas.drawBitmap(bitmap, new Matrix(), paint);
        //设置圆角样式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //draw bitmap2 into canvas
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap2, bitmap.getWidth(), bitmap.getHeight(), true), new Matrix(), paint);
    }

    /**
     * Writes the masked bitmap as a quality-100 JPEG to files/fh_lehour/<userID>common.jpg, and
     * when that write succeeds converts it to another file through ImageUtils.convertToFile and
     * passes that file's path to the page's showPhoto.
     */
    private void saveBitmap(final Bitmap bitmap) {    //  图片圆角处理保存
        roundPic(bitmap);
        File fileTemp = new File(getFilesDir(), localTempImgDir);
        // mkdir is enough here because getFilesDir() already exists, so only one directory level
        // has to be created.
        fileTemp.mkdir();

        headIconFile = new File(fileTemp, userID + "common" + ".jpg");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(headIconFile);
            if (alterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                File file = ImageUtils.convertToFile(alterBitmap, "photo", ".jpeg");
                // Concatenating a File gives its path, so the page receives a plain file path.
                wbISay.loadUrl("javascript:showPhoto('" + file + "')");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including when compression fails or the file
            // cannot be opened.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getDataFromNet() {
        // Fetches the worker profile with userid and usertype parameters; the results are read
        // later by JSInterfaceT and the upload query strings.
        OkHttpUtils
                .get()
                .url(url3)
                .addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build()
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Uses the application context so the toast does not depend on this
                        // activity.
                        UiUtils.showToast(MyApp.getContext(), "加载个人信息失败");
                    }

                    @Override
                    public void onResponse(PersonalInfoEntity response, int id) {
                        KLog.d("加载个人信息code--------------" + response.getCode());
                        KLog.d("加载个人信息Data--------------" + response.getData());
                        KLog.d("加载个人信息Errmsg--------------" + response.getErrmsg());
                        PersonalInfoEntity.PersonalInfoData data = response.getData();
                        // With null data nothing is stored; a null real name is stored as an empty
                        // string, while Account is stored as it comes.
                        if (data != null) {
                            if (data.getRealName() == null) {
                                sp1.putString("RealName", "");
                            } else {
                                sp1.putString("RealName", data.getRealName());
                            }
                            sp1.putString("Account",data.getAccount());
                            KLog.d("name------"+data.getRealName());
                            KLog.d("tel------"+data.getAccount());
                        }
                    }
                });
    }



}
