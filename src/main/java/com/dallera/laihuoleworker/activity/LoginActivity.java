/*
 * Signs a user in by phone number, QQ or WeChat, or skips the screen when a user ID is already
 * stored. On first launch, a worker thread builds a device key pair and passes it to mHandler,
 * which checks the device's server registration and registers it with its push ID if needed. The
 * QQ and WeChat flows each go through several callbacks that post to the shared handler (what 0
 * and 1 for QQ, 3 and 4 for WeChat). Each flow ends in a server login whose success stores userID,
 * sets the push alias and opens SplashActivity. The flows share the SharedPreferences wrappers sp
 * and sp2, which initData must create before anything reads them.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.magicwindow.MLinkAPIFactory;

import com.alibaba.fastjson.JSONException;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.socks.library.KLog;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.AppClientRegesitInfo;
import com.dallera.laihuoleworker.bean.QQInform1;
import com.dallera.laihuoleworker.bean.QQUserInform;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.WxInform1;
import com.dallera.laihuoleworker.bean.WxUserInform;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.http.Net;
import com.dallera.laihuoleworker.util.PhoneUtils;
import com.dallera.laihuoleworker.util.RandomGUID;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UUIDGenerator;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.util.VirtualButtonUtils;

import java.io.UnsupportedEncodingException;
import java.util.Set;

import okhttp3.Call;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * App ID passed to Tencent.createInstance in QQinit.
     */
    private static final String APPID = "YOUR_QQ_APP_ID";
    private EditText etLogin;
    private Button btnLogin;
    /**
     * sp wraps the "userID" preferences file, which holds userID and APPKEY; sp2 wraps "tel",
     * which holds the phone number used to prefill the input and is cleared in onDestroy.
     */
    private SPUtils sp,sp2;
    /**
     * Created lazily by volleyget; getWxInfo reuses it, so it relies on volleyget having run
     * first, as it always does in the WeChat flow.
     */
    private RequestQueue mQueue;
    private String photoPath = "";
    /**
     * Set in initData. onCreate reads it for the deep-link toast, so initData must run before that
     * step.
     */
    public static LoginActivity instance;
    /**
     * All four URLs are built once, from the Apn constants as they stand when the activity is
     * constructed.
     */
    private String urlPhoto = Apn.SERVERURL + Apn.GETWEBURL;
    private String url1 = Apn.SERVERURL + Apn.REGISTERDEVICE;
    private String url2 = Apn.SERVERURL + Apn.GETDEVICEREGISTERINFO;
    private String url3 = Apn.SERVERURL + Apn.GETCAPTCHA;
    private String userID = null;
    private String phonenumber;
    private String mAppKey;
    private String mAppSecret;
    /**
     * True when registration was skipped because READ_PHONE_STATE was missing;
     * onRequestPermissionsResult then runs it once the permission is granted.
     */
    private boolean mPendingRegister = false;


    @BindView(R.id.qq_login)
    ImageView qqLogin;
    @BindView(R.id.weixin_login)
    ImageView weixinLogin;
    private Tencent mTencent;
    private QQLoginListener mListener;
    private UserInfo mInfo;
    /**
     * WeChat auth code. It is public and static so it can be set from outside this class; onResume
     * reads it and then clears it.
     */
    public static String CODE;
    private WxUserInform userInform;
    /**
     * Static so the WeChat request can be reached outside this activity; wxinit replaces it on
     * each initData call.
     */
    public static IWXAPI api;

    /**
     * Receives the AppClientRegesitInfo built on the worker thread in getRandomGUID, so the prefs
     * write and the network call start on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppClientRegesitInfo o = (AppClientRegesitInfo) msg.obj;
            mAppKey = o.getAppkey();
            mAppSecret = o.getAppSecret();
            // Saves the key before the lookup, so it is stored even if the request fails.
            sp.putString("APPKEY", mAppKey);
            OkHttpUtils.get().url(url2).addParams("iappkey", mAppKey).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    UiUtils.showToast(MyApp.getContext(), "获取设备注册信息请求失败");
                }

                @Override
                public void onResponse(ResponseJson response, int id) {
                    // An empty data string means the server has no registration for this key, so
                    // the device is registered with its push registration ID. Otherwise the
                    // returned data is stored as APPSECRET in the same "userID" file that sp uses.
                    if (response.getData().equals("")) {
                        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                        Net.registerDevice(url1, mAppKey, mAppSecret, registrationID);
                    } else {
                        SPUtils sp = new SPUtils(MyApp.getContext(), "userID");
                        sp.putString("APPSECRET", (String) response.getData());
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#2395f5"), 0);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initPermission();
        // Registers this activity with the MLink API through its annotations.
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
        // 初始化控件
        initView();

        // 查找SP获取数据
        initData();

        // A launch URI (a deep link) has its data and u_id query values shown in a toast; a plain
        // launch has no URI and shows nothing.
        Uri uri = null;
        try {
            uri = getIntent().getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri != null) {
            String mes = getValueByName(uri.toString(), "data");
            String mes2 = getValueByName(uri.toString(), "u_id");
            Toast.makeText(instance, mes + "------" + mes2, Toast.LENGTH_SHORT).show();
        }
    }

    public static String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    private void initData() {
        // Created before QQinit, loadphoto or any handler callback can write to them.
        sp = new SPUtils(MyApp.getContext(), "userID");
        sp2 = new SPUtils(MyApp.getContext(), "tel");
        instance = this;
        //QQ登录
        QQinit();
        //微信登录
        wxinit();
        //从服务器获取启动页图片的链接
        loadphoto();
        userID = sp.getString("userID");
        KLog.i("dev ++++userid++++"+userID);
        String telephone_number = sp2.getString("telephone_number");
        // Prefills the phone field and puts the cursor after the last digit.
        if (telephone_number != null) {
            etLogin.setText(telephone_number);
            etLogin.setSelection(telephone_number.length());
        }
        // With a stored user ID the login screen is skipped: the "index" extra (0 by default) is
        // passed on to MainActivity and this activity finishes.
        if (!TextUtils.isEmpty(userID)){
            int index = getIntent().getIntExtra("index",0);
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("index",index);
            startActivity(intent);
            instance.finish();
        } else {
            // Device registration needs READ_PHONE_STATE. Without it, the work is deferred by
            // setting the flag and waiting for the permission result.
            if (ContextCompat.checkSelfPermission(LoginActivity.this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mPendingRegister = true;
                return;

            }
            getRandomGUID();
        }

    }

    private void initPermission() {
        // On API levels below 23, permissions are granted at install, so nothing is requested.
        // Otherwise, if any of the four is missing, all four are requested under request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED||
                    ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_PHONE_STATE},1);
            }
        }
    }


    private void getRandomGUID() {
        // Builds the UUID and GUID off the main thread and hands them to mHandler, which does the
        // key handling and network lookup.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uuid = UUIDGenerator.getUUID(getBaseContext());
                KLog.d(uuid);
                String guid = RandomGUID.getGuid();
                Message msg = Message.obtain();
                msg.obj = new AppClientRegesitInfo(uuid, guid);
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        btnLogin = (Button) findViewById(R.id.btn_login);
        etLogin = (EditText) findViewById(R.id.et_login_phonenumber);

        btnLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        weixinLogin.setOnClickListener(this);
    }


    /**
     * Parses the QQ login result JSON and sets the open ID and access token on mTencent.
     * getUserInfo needs those values to build its QQToken, so this must run first. Malformed JSON
     * is only logged, and the token is then not set.
     */
    private void initOpenIdAndToken(Object values) {
        Gson gson = new Gson();
        QQInform1 qqInform = null;
        try {
            qqInform = gson.fromJson(values.toString(), QQInform1.class);
            Message message = Message.obtain();
            message.what = 0;
            message.obj = qqInform;
            handler.sendMessage(message);
            mTencent.setOpenId(qqInform.getOpenid());
            mTencent.setAccessToken(qqInform.getAccess_token(), qqInform.getExpires_in());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the QQ profile with the token set by initOpenIdAndToken and posts the parsed
     * QQUserInform as what 1. Parse failures and SDK errors are ignored, so the flow stops without
     * a message.
     */
    private void getUserInfo() {
        QQToken qqToken = mTencent.getQQToken();
        mInfo = new UserInfo(this, qqToken);
        mInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Gson gson = new Gson();
                QQUserInform qqUserInform = null;
                try {
                    qqUserInform = gson.fromJson(o.toString(), QQUserInform.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = qqUserInform;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Main-thread relay for the social-login callbacks. What 1 starts the QQ server login; 3 asks
     * WeChat for the user's profile using the token; 4 starts the WeChat server login. What 0 is
     * received but nothing is done with it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    QQInform1 inform = (QQInform1) msg.obj;

                    break;

                case 1:
                    QQUserInform userInform = (QQUserInform) msg.obj;
                    KLog.i(userInform.toString());
                    String figureurl_qq_2 = null;
                    try {
                        // Reads the string's chars as Latin-1 bytes and decodes them as UTF-8. For
                        // example, "Ã©" (bytes C3 A9) becomes "é".
                        figureurl_qq_2 = new String(userInform.getFigureurl_qq_2().getBytes("ISO-8859-1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    qqLogin(userInform);
                    break;
                case 3:
                    WxInform1 inforMation = (WxInform1) msg.obj;
                    getWxInfo("https://api.weixin.qq.com/sns/userinfo?" +
                            "access_token=" + inforMation.getAccess_token() +
                            "&openid=" + inforMation.getOpenid() + "&lang=zh_CN");
                    break;
                case 4:
                    // Kept in the field so the profile stays available after this message is
                    // handled.
                    LoginActivity.this.userInform = (WxUserInform) msg.obj;
                    weixinlogin(LoginActivity.this.userInform);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the QQ login activity result to the SDK, which then calls mListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission directly and ignores requestCode, so any permission result can
        // trigger the deferred registration, at most once per flag.
        if (mPendingRegister && ContextCompat.checkSelfPermission(LoginActivity.this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            mPendingRegister = false;
            getRandomGUID();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
        // Consumes the WeChat code once. It is cleared before the request so a later resume does
        // not send the same code again.
        if (CODE != null) {
            String code = CODE;
            CODE = null;
            // Exchanges the code for an access token. The token JSON is posted as what 3.
            volleyget("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("登录");
        // Pairs with the analytics page-start and resume calls in onResume.
        MobclickAgent.onPause(this);
    }

    private void volleyget(String url) {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // response就是返回的数据
                if (response != null) {
                    WxInform1 wxInform = null;
                    try {
                        // A null or malformed response yields no message, so the WeChat flow stops
                        // silently. Network errors are ignored as well.
                        wxInform = new Gson().fromJson(response.toString(), WxInform1.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (wxInform == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = wxInform;
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
        mQueue.add(stringRequest);

    }

    private void weixinlogin(WxUserInform userInform) {
        UiUtils.showLoadingDialog(LoginActivity.this, "正在登录...", false);
        // WeChat sex 2 maps to "0", and 1 or any other value maps to "1".
        String sex = "1";
        if (userInform.getSex() == 2) {
            sex = "0";
        } else if (userInform.getSex() == 1) {
            sex = "1";
        }
        // Both social logins call the same QQLOGIN endpoint; usertype "1" marks WeChat, while
        // qqLogin sends "2". The "" + prefix turns a null nickname, province or city into the text
        // "null" instead of dropping the value.
        OkHttpUtils.get().url(Apn.SERVERURL + Apn.QQLOGIN).addParams("uniquelyIdentifies", userInform.getOpenid())
                .addParams("nickName", "" + userInform.getNickname())
                .addParams("sex", sex)
                .addParams("province", "" + userInform.getProvince())
                .addParams("city", "" + userInform.getCity())
                .addParams("figureurl", userInform.getHeadimgurl())
                .addParams("usertype", "1")
                .addParams("device", Apn.DEVICE)
                .addParams("channel", Apn.PACKAGETYPE)
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "登录失败");
                UiUtils.cancelDialog();
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                // Code 0 means success, and data is the user ID. It is saved, bound as the push
                // alias and used for analytics sign-in. SplashActivity then opens with no
                // animation and this activity finishes. Code 500 and every other code only show a
                // toast. The loading dialog is closed on every path.
                if (response.getCode() == 0) {
                    userID = (String) response.getData();
                    sp.putString("userID", userID);
                    jpushBundle(userID);
                    KLog.d("userID***************************" + response.getData());
                    MobclickAgent.onProfileSignIn(userID);
                    startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                    LoginActivity.this.overridePendingTransition(0,0);
                    Apn.LOGINTYPE = "WEIXIN";
                    LoginActivity.this.finish();
                } else if (response.getCode() == 500) {
                    UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                } else {
                    UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                }
                UiUtils.cancelDialog();
            }
        });
    }

    private void getWxInfo(String url) {
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // response就是返回的数据
                if (response != null) {
                    String s = "";
                    try {
                        // Volley may decode the body as Latin-1. Re-encoding with Latin-1 and
                        // decoding as UTF-8 restores multibyte text such as nicknames.
                        s = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    KLog.i(s.toString());
                    WxUserInform userInform = null;
                    try {
                        userInform = new Gson().fromJson(s.toString(), WxUserInform.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (userInform == null) {
                        return;
                    }
                    // What 4 hands the profile to weixinlogin on the main thread.
                    Message message = Message.obtain();
                    message.obj = userInform;
                    message.what = 4;
                    handler.sendMessage(message);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
        mQueue.add(stringRequest);
    }

    private void qqLogin(final QQUserInform userInform) {
        UiUtils.showLoadingDialog(LoginActivity.this, "正在登录...", false);
        String s1 = "";
        try {
            // Same Latin-1 to UTF-8 recovery as in getWxInfo, applied to the avatar URL sent as
            // figureurl.
            s1 = new String(userInform.getFigureurl_qq_2().getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sex = "1";
        // "女" (female) maps to "0", and "男" or any other value maps to "1". A null gender would
        // throw here.
        if (userInform.getGender().equals("女")) {
            sex = "0";
        } else if (userInform.getGender().equals("男")) {
            sex = "1";
        }
        // The unique ID is the open ID that initOpenIdAndToken set on mTencent, not a field of the
        // profile.
        OkHttpUtils.get().url(Apn.SERVERURL + Apn.QQLOGIN).addParams("uniquelyIdentifies", mTencent.getOpenId())
                .addParams("nickName", "" + userInform.getNickname())
                .addParams("sex", sex)
                .addParams("province", "" + userInform.getProvince())
                .addParams("city", "" + userInform.getCity())
                .addParams("figureurl", s1)
                .addParams("usertype", "2")
                .addParams("device", Apn.DEVICE)
                .addParams("channel", Apn.PACKAGETYPE)
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "登录失败");
                UiUtils.cancelDialog();
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                // Same success and failure handling as weixinlogin, except that LOGINTYPE is set
                // to "QQ".
                if (response.getCode() == 0) {
                    userID = (String) response.getData();
                    sp.putString("userID", userID);
                    jpushBundle(userID);
                    KLog.d("userID***************************" + response.getData());
                    MobclickAgent.onProfileSignIn(userID);
                    startActivity(new Intent(getApplicationContext(), SplashActivity.class));
                    LoginActivity.this.overridePendingTransition(0,0);
                    Apn.LOGINTYPE = "QQ";
                    LoginActivity.this.finish();
                } else if (response.getCode() == 500) {
                    UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                } else {
                    UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                }
                UiUtils.cancelDialog();
            }
        });
    }

    private void jpushBundle(String userid) {
        // The alias is the user ID with '-' and '_' removed; for example, "ab-c_d" becomes "abcd".
        // The result callback only logs.
        String jpushAlias = userid.replace("-", "").replace("_", "");
        JPushInterface.setAlias(getApplicationContext(), jpushAlias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                KLog.d("setAliasResponseCode:***************************" + code);
                KLog.d("setAliasResponseAlisa:***************************" + alias);
                KLog.d("setAliasResponseTags:***************************" + tags);
            }
        });
    }

    private void QQinit() {
        mListener = new QQLoginListener();
        // Keeps an existing Tencent instance, while the listener is replaced on every call.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(APPID, this);
        }
    }

    private void wxinit() {
        api = WXAPIFactory.createWXAPI(LoginActivity.this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                judgePhonenumber();
                break;
            case R.id.qq_login:
                //qq登录
                if (!mTencent.isSessionValid()) {
                    mTencent.login(LoginActivity.this, "all", mListener);
                }
                break;
            case R.id.weixin_login:
                // Asks WeChat for authorization with the user-info scope. The code is expected to
                // come back through CODE and is handled in onResume.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "0";
                api.sendReq(req);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the two QQ steps in order: store the token, then fetch the profile. Errors and cancels
     * are ignored.
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            initOpenIdAndToken(o);
            getUserInfo();
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Rejects an empty or invalid number with a toast. A valid number is passed to
     * VerificationActivity as the "tel" extra. "13800000000" goes the same way but without the
     * zero-length transition.
     */
    private void judgePhonenumber() {
        phonenumber = etLogin.getText().toString().trim();
        if (TextUtils.isEmpty(phonenumber)) {
            UiUtils.showToast(getApplicationContext(), "电话号码不能为空");
        } else if (!PhoneUtils.isMobileNO(phonenumber)) {
            UiUtils.showToast(getApplicationContext(), "您输入的电话号码有误,请重新输入");
        } else if (phonenumber.equals("13800000000")) {
            Intent intent = new Intent(this, VerificationActivity.class);
            intent.putExtra("tel", phonenumber);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, VerificationActivity.class);
            intent.putExtra("tel", phonenumber);
            startActivity(intent);
            overridePendingTransition(0,0);
            LoginActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the whole "tel" file, including the number that initData uses to prefill the
        // field.
        sp2.clear();
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideBottomUIMenu() {
        View viewById = findViewById(android.R.id.content);
        // Hides the navigation bar and lays the content out full-screen behind it. IMMERSIVE keeps
        // the bar hidden until the user swipes it back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Hands the content view to VirtualButtonUtils.assistActivity.
        VirtualButtonUtils.assistActivity(viewById);


    }
    private void loadphoto() {

        // Fetches the web URL. Only code 0 with non-null data updates photoPath and the shared
        // Apn.WEBURL; other codes and errors leave them unchanged.
        OkHttpUtils.get().url(urlPhoto).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(ResponseJson response, int id) {
                if (response.getCode() == 0) {
                    Object data = response.getData();
                    if (data != null) {
                        photoPath = data.toString();
                        Apn.WEBURL = photoPath;
                        KLog.i(photoPath);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }


}
