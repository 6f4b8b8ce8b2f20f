/*
 * Shows a bundled HTML page in a WebView where the user picks an avatar and a nickname, and posts
 * them to the server. The title bar's save text runs the page's getInfo() script. getSetAvaData is
 * exposed to the page as JSInterfaceT; it checks the two strings and passes them to uploadInfo.
 * The screen closes only when the server returns code 0 with data "true". Analytics page start and
 * end are recorded in onResume and onStop.
 */
package com.dallera.laihuoleworker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.interactive.JavaScriptInterface;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

public class SetAvatorActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wb_show_secret)
    WebView wbSetAvator;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private SPUtils sp;
    private String userID = null;
    private String url = Apn.SERVERURL + Apn.SETBBSIDENTITL;
    /**
     * Assigned in initData; the alert dialog and the bridge's toasts use it.
     */
    private Context context;

    @Override
    public void initView() {
        tvTitle.setText("设置头像和昵称");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
    }

    @Override
    public void initListener() {
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the page's getInfo function; what it sends back depends on the page's
                // script.
                wbSetAvator.loadUrl("javascript:getInfo()");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("设置头像");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The page name matches the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("设置头像");
        MobclickAgent.onPause(this);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData() {
        context = this;
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        WebSettings webSetting = wbSetAvator.getSettings();
        // JavaScript must be on for both bridges and for the getInfo call from the save button.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        //打开本地缓存提供JS调用,至关重要
        webSetting.setDomStorageEnabled(true);
        //设置WebView的缩放，false为不缩放
        wbSetAvator.getSettings().setSupportZoom(false);
        //设置为不使用缓存
        wbSetAvator.getSettings().setAppCacheEnabled(false);
        //解锁ACCESS_FILE权限
        wbSetAvator.getSettings().setAllowFileAccess(true);
        JavaScriptInterface jsinterface = new JavaScriptInterface(this);
        // The page reaches these objects by the names "JSInterface" and "JSInterfaceT".
        wbSetAvator.addJavascriptInterface(jsinterface, "JSInterface");
        JavaScriptInterfaceT javaScriptInterfaceT = new JavaScriptInterfaceT();
        wbSetAvator.addJavascriptInterface(javaScriptInterfaceT, "JSInterfaceT");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                    // loadUrl is posted back to the UI thread because WebView calls must run
                    // there.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            wbSetAvator.loadUrl("file:///android_asset/interactive/Set_Avatar.html");
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        wbSetAvator.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        int mDensity = mDisplayMetrics.densityDpi;
        // High-density screens get FAR, medium get MEDIUM, and every other density, including low
        // and extra-high, gets CLOSE.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        wbSetAvator.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != "" && isAssetUrl(url)) {
                    view.loadUrl(url);
                    KLog.d(url);
                }
                // Returning true for every URL stops the WebView's own navigation, so only URLs
                // that pass isAssetUrl are loaded, by hand.
                return true;
            }
        });
        wbSetAvator.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                KLog.d(lineNumber + "------" + message);
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b2 = new AlertDialog.Builder(context);
                b2.setMessage(message);
                b2.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b2.setCancelable(false);
                b2.create().show();
                return true;
            }
        });
    }

    private static boolean isAssetUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && path != null
                && path.startsWith("/android_asset/")
                && !path.contains("..");
    }

    public class JavaScriptInterfaceT {
        @JavascriptInterface
        public void getSetAvaData(String headiconl, String namel) {

            KLog.d(headiconl);
            KLog.d(namel);

            // Checks run in order and only the first failure is shown. For example, a chosen
            // avatar with a nine-character name gets the "over 8 characters" toast. length()
            // counts UTF-16 units.
            if (headiconl.equals("")) {
                UiUtils.showToast(context, "请选择头像！");
            } else if (namel.equals("")) {
                UiUtils.showToast(context, "请输入或选择昵称！");
            } else if (namel.length() > 8) {
                UiUtils.showToast(context, "昵称不能超过8个字！");
            } else {
                uploadInfo(headiconl, namel);
            }


        }
    }
    /**
     * Posts form fields with UserType fixed at "2", plus userid, NickName and HeadIcon.
     */
    private void uploadInfo(String headiconl, String namel) {
        OkHttpUtils
                .post()
                .url(url)
                .addParams("UserType", "2")
                .addParams("userid", userID)
                .addParams("NickName", namel)
                .addParams("HeadIcon", headiconl)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "保存失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        ResponseJson responseJson = response;
                        KLog.i("修改头像昵称code--------------" + responseJson.getCode());
                        KLog.i("修改头像昵称Data--------------" + responseJson.getData());
                        KLog.i("修改头像昵称Errmsg--------------" + responseJson.getErrmsg());

                        if (responseJson.getCode() == 0) {
                            // Success needs both code 0 and data whose trimmed string is "true";
                            // any other reply shows "save failed" and keeps the screen open.
                            if (responseJson.getData().toString().trim().equals("true")) {
                                UiUtils.showToast(MyApp.getContext(), "保存成功");
                                finish();
                            } else {
                                UiUtils.showToast(MyApp.getContext(), "保存失败");
                            }
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "保存失败");
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_secret;
    }

    @Override
    public void processClick(View view) {

    }

}
