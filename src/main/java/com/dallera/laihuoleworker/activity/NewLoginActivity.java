/*
 * Runs the worker app's sign-in screen, where three login paths all end by saving the
 * server-issued user id under "userID", setting it as a JPush alias, signing it in to Umeng
 * analytics and asking the server whether the user has chosen skills. Phone login first requests a
 * captcha SMS, then sends the phone number and captcha. QQ login goes through the Tencent SDK
 * listener and then the handler field. WeChat login sends an auth request, exchanges the static
 * CODE on resume and passes token and profile through the same handler before calling the server
 * endpoint QQ uses. At start-up, initData forwards to MainActivity when a user id is already
 * stored; otherwise it registers the device through a background thread and mHandler.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.AppClientRegesitInfo;
import com.dallera.laihuoleworker.bean.BaseInfo;
import com.dallera.laihuoleworker.bean.CodeInfo;
import com.dallera.laihuoleworker.bean.QQInform1;
import com.dallera.laihuoleworker.bean.QQUserInform;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.WxInform1;
import com.dallera.laihuoleworker.bean.WxUserInform;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.http.Net;
import com.dallera.laihuoleworker.util.CountDownUtil;
import com.dallera.laihuoleworker.util.PhoneUtils;
import com.dallera.laihuoleworker.util.RandomGUID;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UUIDGenerator;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.UnsupportedEncodingException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class NewLoginActivity extends BaseActivity {


    /**
     * Set in initData and cleared in onDestroy only while it still points to this activity, so
     * destroying an older instance does not clear a newer one.
     */
    public static NewLoginActivity instance;
    /**
     * Created in wxinit and kept static, so the registered WeChat API object can be reached
     * through the class.
     */
    public static IWXAPI api;
    /**
     * WeChat authorization code; onResume exchanges it for a token whenever it is non-null, and
     * this class never assigns it.
     */
    public static String CODE;
    /**
     * Its response data becomes photoPath and Apn.WEBURL in loadphoto.
     */
    private String urlPhoto = Apn.SERVERURL + Apn.GETWEBURL;
    /**
     * url1 registers the device, url2 fetches the device's registration info, url3 requests a
     * captcha SMS, url4 logs in with phone and captcha, url5 checks whether the user has chosen
     * skills.
     */
    private String url1 = Apn.SERVERURL + Apn.REGISTERDEVICE;
    private String url2 = Apn.SERVERURL + Apn.GETDEVICEREGISTERINFO;
    private String url3 = Apn.SERVERURL + Apn.GETCAPTCHACODE;
    private String url4 = Apn.SERVERURL + Apn.LOGIN;
    private String url5 = Apn.SERVERURL + Apn.SKILLEXIST;

    /**
     * Sent as the "channel" parameter of the phone login request.
     */
    private String packagename = Apn.PACKAGETYPE;
    private String captcha = null;
    private String captchaType;
    /**
     * Last code taken from an SMS by SmsObserver and written into the captcha field.
     */
    private String VerificationCode;
    @BindView(R.id.et_login_phonenumber)
    EditText etLgPhone;
    @BindView(R.id.tv_login_code)
    TextView tvLgCode;
    @BindView(R.id.et_login_code)
    EditText etLgCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.qq_login)
    ImageView qqLogin;
    /**
     * phonenumber is refreshed by onClick and judgePhonenumber before each request; codenumber is
     * refreshed only by the login button.
     */
    private String phonenumber;
    private String codenumber;
    private String photoPath = "";
    private RequestQueue mQueue;
    private String userID = null;
    /**
     * Read only by SmsObserver, which queries the inbox only while this is 0.
     */
    private int permission;
    /**
     * True when initData had to postpone device registration for lack of READ_PHONE_STATE;
     * onRequestPermissionsResult clears it and starts the registration once that permission is
     * granted.
     */
    private boolean deviceRegisterPending;
    @BindView(R.id.weixin_login)
    ImageView weixinLogin;
    private WxUserInform userInform;
    /**
     * sp ("userID") holds the user id, captchaType, APPKEY and APPSECRET; sp2 ("tel") supplies the
     * telephone_number used to prefill the phone field.
     */
    private SPUtils sp;
    private SPUtils sp2;
    private SmsObserver smsObserver;
    /**
     * Created without a Looper while the activity is constructed, so handleMessage runs on the
     * main thread; getRandomGUID posts one AppClientRegesitInfo to it from a background thread and
     * no what code is checked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppClientRegesitInfo info = (AppClientRegesitInfo) msg.obj;
            mAppKey = info.getAppkey();
            mAppSecret = info.getAppSecret();
            // APPKEY is saved before the lookup, so it stays stored even if the request below
            // fails.
            sp.putString("APPKEY", mAppKey);
            OkHttpUtils.get().url(url2)
                    .addParams("iappkey", mAppKey)
                    .build()
                    .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(MyApp.getContext(), "获取设备注册信息请求失败");
                        }

                        @Override
                        public void onResponse(ResponseJson response, int id) {
                            // An empty-string data means the server holds no record for this key,
                            // so the device is registered with its JPush registration id; any
                            // other value is kept as APPSECRET in the same preferences that hold
                            // the user id.
                            if (response.getData().equals("")) {
                                String RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
                                Net.registerDevice(url1, mAppKey, mAppSecret, RegistrationID);
                            } else {
                                SPUtils spUtils = new SPUtils(MyApp.getContext(), "userID");
                                spUtils.putString("APPSECRET", (String) response.getData());
                            }
                        }
                    });

        }
    };
    /**
     * qq
     **/
    private String mAppKey;
    private String mAppSecret;
    private Tencent mTencent;
    private QQLoginListener mListener;
    /**
     * APPID is passed to Tencent.createInstance in QQinit; SCOPE is the permission scope requested
     * by mTencent.login.
     */
    private static final String APPID = "YOUR_QQ_APP_ID";
    private static final String SCOPE = "all";
    private UserInfo mInfo;
    /**
     * Routes parsed results back from SDK and Volley callbacks: what 0 carries the QQ token, 1 the
     * QQ profile which starts qqLogin, 3 the WeChat token which starts the profile request, 4 the
     * WeChat profile which starts weixinlogin; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //获取openid，accesstoken
                    QQInform1 qq = (QQInform1) msg.obj;
                    break;
                case 1:
                    //获取用户信息
                    QQUserInform qqUserInform = (QQUserInform) msg.obj;
                    KLog.i(qqUserInform.toString());
                    String url = null;
                    try {
                        // Only local to this case; qqLogin repeats the same conversion for the
                        // value it actually sends.
                        url = new String(qqUserInform.getFigureurl_qq_2().getBytes("ISO-8859-1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    qqLogin(qqUserInform);
                    break;
                case 3:
                    //获取微信token
                    WxInform1 wxinform1 = (WxInform1) msg.obj;

                    // Builds the WeChat profile request from the token and open id that the code
                    // exchange returned; lang=zh_CN requests Chinese-language profile fields.
                    String url_wx_userinfo = "https://api.weixin.qq.com/sns/userinfo?access_token="
                            + wxinform1.getAccess_token()
                            + "&openid="
                            + wxinform1.getOpenid()
                            + "&lang=zh_CN";
                    getWxInfo(url_wx_userinfo);
                    break;
                case 4:
                    //获取微信用户信息
                    userInform = (WxUserInform) msg.obj;
                    // Kept in the field as well as passed on, so the last WeChat profile stays
                    // available after the login request starts.
                    weixinlogin(userInform);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        // 动态授权
        initPermission();
        // 微拍接入
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
    }

    /**
     * 6.0 动态授权
     */
    private void initPermission() {
        // Runtime permissions apply only from API 23; below that nothing is requested. If any one
        // of the four is missing, all four are requested together under request code 1, which
        // onRequestPermissionsResult tests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 申请拍照/存储空间/ 手机信息/ 定位权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
    }

    @Override
    public void initData() {
        // These must be created first, because the rest of this method, onClick and onDestroy all
        // read sp or sp2.
        sp = new SPUtils(MyApp.getContext(), "userID");
        sp2 = new SPUtils(MyApp.getContext(), "tel");
        instance = this;
        //初始化qq.微信
        QQinit();
        wxinit();
        // QQ, WeChat and the web-URL fetch are set up even when the stored user id below sends the
        // user straight to MainActivity.
        loadphoto();
        userID = sp.getString("userID");
        KLog.i("kestrel ++++userid++++" + userID);
        String phoneNumber = sp2.getString("telephone_number");
        // Prefills the phone field and moves the cursor to its end, e.g. "13800000000" puts the
        // cursor at position 11.
        if (phoneNumber != null) {
            etLgPhone.setText(phoneNumber);
            etLgPhone.setSelection(phoneNumber.length());//将光标移至文字末尾
        }

        // A stored user id counts as a live session: the incoming "index" extra (default 0) is
        // passed on to MainActivity and this screen finishes, though the deep-link handling below
        // still runs afterwards.
        if (!TextUtils.isEmpty(userID)) {
            int index = getIntent().getIntExtra("index", 0);
            Intent intent = new Intent(NewLoginActivity.this, MainActivity.class);
            intent.putExtra("index", index);
            startActivity(intent);
            instance.finish();
        } else {
            //获取UUID————app注册服务端
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                deviceRegisterPending = true;
            } else {
                getRandomGUID();
            }
        }

        //微拍获取数据
        Uri uri = null;
        try {
            // Reads the deep link that opened the activity, if any; failures are logged and leave
            // uri null.
            uri = getIntent().getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two values are only shown in a toast; a link ending "?data=abc&u_id=7" shows
        // "abc------7".
        if (uri != null) {
            String mapinfo = uri.toString();
            String mapData = getValueByName(mapinfo, "data");
            String userid_map = getValueByName(mapinfo, "u_id");

            Toast.makeText(instance, mapData + "------" + userid_map, Toast.LENGTH_SHORT).show();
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

    @Override
    public void initListener() {
        // tvLgCode acts as the captcha button; all four views route to onClick below.
        tvLgCode.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        weixinLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    /**
     * Left empty; clicks registered in initListener are handled by onClick instead.
     */
    @Override
    public void processClick(View v) {

    }

    @Override
    public void onClick(View v) {
        // Refreshed on every click, whichever view was pressed, before the switch on the view id.
        captcha = etLgCode.getText().toString().trim();// 验证码
        captchaType = sp.getString("captchaType");
        KLog.d("captchaType**********************" + captchaType);
        switch (v.getId()) {
            case R.id.tv_login_code:
                judgePhonenumber();
                break;
            case R.id.btn_login:
                // Login only checks that both fields are non-empty; the mobile-number pattern is
                // checked only when a captcha is requested.
                phonenumber = etLgPhone.getText().toString().trim();
                codenumber = etLgCode.getText().toString().trim();
                if (TextUtils.isEmpty(phonenumber)) {
                    UiUtils.showToast(context, "电话号码不能为空");
                    return;
                } else if (TextUtils.isEmpty(codenumber)) {
                    UiUtils.showToast(context, "验证码不能为空");
                    return;
                } else {
                    loginrequest();
                }
                break;
            case R.id.qq_login:
                // While a session is still valid the click does nothing; otherwise the login
                // result reaches mListener through onActivityResult.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, SCOPE, mListener);
                }
                break;
            case R.id.weixin_login:
                // The resulting authorization code does not come back to this method; it is picked
                // up from CODE in onResume.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "0";
                api.sendReq(req);
                break;
        }
    }

    /**
     * 登陆请求
     */
    private void loginrequest() {
        // The server returns the user id in data, and an empty id means the captcha was rejected.
        // On success the id is saved first, then analytics sign-in, the JPush alias and the skill
        // check follow; unlike the QQ and WeChat paths, this screen is not finished here.
        OkHttpUtils.get().url(url4)
                .addParams("mobile", phonenumber)
                .addParams("captcha", codenumber)
                .addParams("channel", packagename)
                .build()
                .execute(new GenericsCallback<CodeInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "登录请求失败。");
                    }

                    @Override
                    public void onResponse(CodeInfo response, int id) {
                        userID = response.getData();
                        KLog.i(response.getData());
                        if (response.getData().isEmpty()) {
                            UiUtils.showToast(context, "验证码错误。");
                        } else {
                            sp.putString("userID", userID);//将获取到的userID储存到本地
                            MobclickAgent.onProfileSignIn(userID);
                            KLog.d("userID*********************************" + sp.getString("userID"));
                            jpushBundle(userID);
                            //判断用户是否选择过技能
                            judgeSkillExist(userID);
                        }
                    }
                });
    }

    /**
     * 判断用户是否选择过技能
     *
     * @param userID
     */
    private void judgeSkillExist(String userID) {
        // Only codes 0 and 500 navigate: 0 opens MainActivity and 500 opens the first
        // skill-selection screen, while any other code or a failed request leaves the user here
        // with just a log line.
        OkHttpUtils.get().url(url5)
                .addParams("userid", userID)
                .build()
                .execute(new GenericsCallback<BaseInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.i("查询选择技能失败");
                    }

                    @Override
                    public void onResponse(BaseInfo response, int id) {
                        KLog.i(response.getCode() + "+" + response.getData());
                        if (response.getCode() == 0)
                            openActivity(NewLoginActivity.this, MainActivity.class);
                        else if (response.getCode() == 500)
                            openActivity(NewLoginActivity.this, NewFirstSkillSelectActivity.class);
                    }
                });
    }

    /**
     * 判断电话输入
     */
    private void judgePhonenumber() {
        phonenumber = etLgPhone.getText().toString().trim();
        // An empty number and a number rejected by PhoneUtils.isMobileNO each stop with their own
        // toast, so no countdown or request starts.
        if (TextUtils.isEmpty(phonenumber)) {
            UiUtils.showToast(getApplicationContext(), "电话号码不能为空");
            return;
        } else if (!PhoneUtils.isMobileNO(phonenumber)) {
            UiUtils.showToast(getApplicationContext(), "您输入的电话号码有误,请重新输入");
            return;
        } else {
            // 设置了重新获取间隔，以及获取验证码时的事件处理
            CountDownUtil cdu = new CountDownUtil(tvLgCode, 60 * 1000);
            cdu.setCountDownColor(R.color.n10, R.color.n10);
            cdu.start();
            sendPhoneNumber(phonenumber);
        }
    }

    /**
     * 发送电话号码，获取验证码
     *
     * @param phonenumber
     */
    private void sendPhoneNumber(String phonenumber) {
        KLog.i(phonenumber);
        KLog.i(url3);
        OkHttpUtils.get()
                .url(url3)
                .addParams("mobile", phonenumber)
                .build()
                .execute(new GenericsCallback<CodeInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "获取验证码失败。");
                    }

                    @Override
                    public void onResponse(CodeInfo response, int id) {
                        // Code 0 confirms the send, 500 shows the server's errmsg, and any other
                        // code shows nothing.
                        if (response.getCode() == 0) {
                            UiUtils.showToast(context, "获取验证码成功，已发到您的手机号");
                        }
                        if (response.getCode() == 500) {
                            UiUtils.showToast(context, response.getErrmsg());
                        }

                    }
                });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closes the "登录" page and analytics session opened in onResume.
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销短信监听
        if (smsObserver != null) {
            this.getContentResolver().unregisterContentObserver(smsObserver);
        }
        if (mQueue != null) {
            mQueue.stop();
        }
        if (instance == this) {
            instance = null;
        }
        // Clears the "tel" preferences that initData uses to prefill the phone number.
        sp2.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 状态栏调色
        if (StatusBarUtils.isStatusBarExists(this)) {
            // Colours the status bar white on each resume when one exists.
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);

        // 获取微信 Code
        if (CODE != null) {
            String urlwx = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                    + CODE
                    + "&grant_type=authorization_code";
            volleyget(urlwx);
        }
    }

    /**
     * 权限申请结果，注册短信监听
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && deviceRegisterPending
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            deviceRegisterPending = false;
            getRandomGUID();
        }
        if (requestCode == 1
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            KLog.d("申请短信权限成功");
            smsObserver = new SmsObserver(new Handler());
            getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is how the QQ SDK hands the login result back to mListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    /**
     * qq初始化+授权
     */
    private void QQinit() {
        // A new listener is made on each call, while mTencent is created only once per activity.
        mListener = new NewLoginActivity.QQLoginListener();
        if (mTencent == null) {
            mTencent = Tencent.createInstance(APPID, this);
        }
    }

    /**
     * 获取openid，accesstoken
     */
    private void initOpenIdAndToken(Object response) {
        // Posts the parsed token as what 0, then stores open id and token on mTencent; getUserInfo
        // reads that token, which is why QQLoginListener calls this first.
        Gson gson = new Gson();
        try {
            QQInform1 qq = gson.fromJson(response.toString(), QQInform1.class);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = qq;
            handler.sendMessage(msg);
            mTencent.setOpenId(qq.getOpenid());
            mTencent.setAccessToken(qq.getAccess_token(), qq.getExpires_in());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Builds the profile request from the token stored by initOpenIdAndToken; the parsed
        // profile goes out as what 1, while cancel, error or a parse failure end the flow
        // silently.
        QQToken qqToken = mTencent.getQQToken();
        mInfo = new UserInfo(this, qqToken);
        mInfo.getUserInfo(new IUiListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(Object response) {
                Gson gson = new Gson();
                try {
                    QQUserInform qqUserInform = gson.fromJson(response.toString(), QQUserInform.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = qqUserInform;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError arg0) {

            }
        });
    }

    /**
     * QQ登录请求
     *
     * @param qqUserInform
     */
    private void qqLogin(QQUserInform qqUserInform) {

        // Shown before the request; every callback path below cancels it.
        UiUtils.showLoadingDialog(this, "正在登录...", false);
        String figureurl = "";
        try {
            // Treats each character of the avatar URL as an ISO-8859-1 byte and decodes the bytes
            // as UTF-8; if the charset is unsupported, the value stays "".
            figureurl = new String(qqUserInform.getFigureurl_qq_2().getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // "女" gives "0", "男" gives "1", and any other gender text keeps the default "1".
        String sex = "1";
        if (qqUserInform.getGender().equals("女")) {
            sex = "0";
        } else if (qqUserInform.getGender().equals("男")) {
            sex = "1";
        }
        // Same endpoint as weixinlogin: usertype "2" here and "1" there, with the platform open id
        // as uniquelyIdentifies. The "" + prefix turns a null profile field into the text "null".
        OkHttpUtils.get()
                .url(Apn.SERVERURL + Apn.QQLOGIN)
                .addParams("uniquelyIdentifies", mTencent.getOpenId())
                .addParams("nickName", "" + qqUserInform.getNickname())
                .addParams("sex", sex + "")
                .addParams("province", "" + qqUserInform.getProvince())
                .addParams("city", "" + qqUserInform.getCity())
                .addParams("figureurl", figureurl)
                .addParams("usertype", "2")
                .addParams("device", Apn.DEVICE)
                .addParams("channel", Apn.PACKAGETYPE)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "登录失败");
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        // On code 0 the same steps as phone login run, the login type is recorded
                        // and the screen finishes without waiting for the skill check, whose
                        // callback opens the next screen; other codes only show a toast.
                        if (response.getCode() == 0) {
                            userID = (String) response.getData();
                            sp.putString("userID", userID);
                            //绑定设备
                            jpushBundle(userID);
                            KLog.d("userID***************************" + response.getData());
                            //友盟数据
                            MobclickAgent.onProfileSignIn(userID);
                            //跳转
                            judgeSkillExist(userID);
                            Apn.LOGINTYPE = "QQ";
                            finish();
                        } else if (response.getCode() == 500) {
                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }

    /**
     * The alias is the user id with every "-" and "_" removed, e.g. "a1-b2_c3" becomes "a1b2c3";
     * the callback only logs code, alias and tags.
     */
    private void jpushBundle(String userId) {
        //绑定设备
        String alise = userId;
        alise = alise.replace("-", "");
        alise = alise.replace("_", "");
        JPushInterface.setAlias(getApplicationContext(), alise, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alisaResponse, Set<String> tagsResponse) {

                KLog.d("setAliasResponseCode:***************************" + responseCode);
                KLog.d("setAliasResponseAlisa:***************************" + alisaResponse);
                KLog.d("setAliasResponseTags:***************************" + tagsResponse);

            }
        });
    }


    /**
     * volley 获取微信token
     *
     * @param url
     */
    private void volleyget(String url) {
        // Created lazily and reused by getWxInfo, which runs only after this request's response
        // and stops in onDestroy.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body that fails to parse still posts what 3, with a null object.
                        if (response != null) {
                            WxInform1 wxinform1 = null;
                            try {
                                Gson gson = new Gson();
                                wxinform1 = gson.fromJson(response.toString(), WxInform1.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            Message msg2 = Message.obtain();
                            msg2.obj = wxinform1;
                            msg2.what = 3;
                            handler.sendMessage(msg2);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        UiUtils.showToast(MyApp.getContext(), "登录失败");
                    }
                });
        mQueue.add(request);
    }

    private void wxinit() {
        // Created with a null app id, then registered with the same app id that onResume's token
        // request sends.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 获取到微信用户信息
     *
     * @param userInform1
     */
    private void weixinlogin(WxUserInform userInform1) {

        // WeChat sex 2 gives "0", 1 gives "1", and 0 or any other value keeps the default "1".
        String sex = "1";
        UiUtils.showLoadingDialog(this, "正在登录...", false);
        if (userInform1.getSex() == 2) {
            sex = "0";
        } else if (userInform1.getSex() == 1) {
            sex = "1";
        }

        // The avatar URL is sent as received, without the re-decoding applied on the QQ path.
        OkHttpUtils.get()
                .url(Apn.SERVERURL + Apn.QQLOGIN)
                .addParams("uniquelyIdentifies", userInform1.getOpenid())
                .addParams("nickName", "" + userInform1.getNickname())
                .addParams("sex", sex)
                .addParams("province", "" + userInform1.getProvince())
                .addParams("city", "" + userInform1.getCity())
                .addParams("figureurl", userInform1.getHeadimgurl())
                .addParams("usertype", "1")
                .addParams("device", Apn.DEVICE)
                .addParams("channel", Apn.PACKAGETYPE)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "登录失败");
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        // Same success steps as the QQ path, except the login type is recorded as
                        // "WEIXIN".
                        if (response.getCode() == 0) {
                            userID = (String) response.getData();
                            sp.putString("userID", userID);
                            //绑定设备
                            jpushBundle(userID);
                            KLog.d("userID***************************" + response.getData());
                            //友盟数据
                            MobclickAgent.onProfileSignIn(userID);
                            //跳转
                            judgeSkillExist(userID);
                            Apn.LOGINTYPE = "WEIXIN";
                            finish();
                        } else if (response.getCode() == 500) {
                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }

    /**
     * volley 获取微信用户信息
     *
     * @param url
     */
    private void getWxInfo(String url) {
        // Uses the queue created in volleyget. Volley's StringRequest decodes with the response's
        // charset, defaulting to ISO-8859-1, so the body is turned back into bytes and read as
        // UTF-8 before parsing; failed requests are ignored.
        StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            String str = "";
                            try {
                                str = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            KLog.i(str.toString());
                            WxUserInform wxinform2 = null;
                            try {
                                Gson gson = new Gson();
                                wxinform2 = gson.fromJson(str.toString(), WxUserInform.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            Message msg3 = Message.obtain();
                            msg3.obj = wxinform2;
                            msg3.what = 4;
                            handler.sendMessage(msg3);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
        mQueue.add(request);
    }

    /**
     * 获取微拍的最新链接
     */
    private void loadphoto() {
        // Request errors are ignored; only code 0 with non-null data updates photoPath and the
        // static Apn.WEBURL.
        OkHttpUtils.get()
                .url(urlPhoto)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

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
                });
    }

    /**
     * 注册设备，获取UUID
     */
    private void getRandomGUID() {
        // Generates the device UUID and a random GUID off the main thread, then hands them as one
        // AppClientRegesitInfo to mHandler, which makes the network calls on the main thread.
        new Thread(new Runnable() {//开启线程
            @Override
            public void run() {
                String uuid = UUIDGenerator.getUUID(getBaseContext());//获取UUID
                KLog.d(uuid);
                String appSecret = RandomGUID.getGuid();
                Message msg = Message.obtain();
                msg.obj = new AppClientRegesitInfo(uuid, appSecret);
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Receives the result of mTencent.login; completion stores the token before fetching the
     * profile, and cancel and error are ignored, so no dialog appears until a profile arrives.
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
            initOpenIdAndToken(response);
            getUserInfo();
        }

        @Override
        public void onError(UiError arg0) {
        }
    }

    /**
     * 短信监听内部类
     */
    public class SmsObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Skips the inbox query entirely when permission is not 0.
            if (permission == 0) {
                //读取收件箱中指定号码的短信
                ContentResolver resolver = getContentResolver();
                //指定获取哪些列的信息
                String[] projection = new String[]{"body"};
                //查询条件
                String selection = " address = '10690000000000000' AND date >  " + (System.currentTimeMillis() - (3 * 60 * 1000));
                //查询地址
                Uri uri = Uri.parse("content://sms/");
                //查询结果
                Cursor cursor = null;
                //查询
                if (!selection.isEmpty() && uri != null) {
                    cursor = resolver.query(uri, projection, selection, null, "date desc");
                }
                // A null cursor returns here, before close is reached.
                if (cursor == null) {
                    return;
                }
                // Only the newest row is examined: the loop breaks after the first message,
                // whether or not it held a code.
                while (cursor.moveToNext()) {
                    String body = cursor.getString(cursor.getColumnIndex("body"));
                    //取第一串四位以上的连续数字作验证码，有效分钟数等其他数字不算
                    String reg = "\\d{4,}";
                    Pattern p = Pattern.compile(reg);
                    Matcher m = p.matcher(body);
                    if (m.find()) {
                        VerificationCode = m.group();
                        // Called through the Handler this observer was built with in
                        // onRequestPermissionsResult, so the field is updated on the main thread.
                        etLgCode.setText(VerificationCode);
                    }
                    super.onChange(selfChange);
                    break;
                }
                cursor.close();
            }
        }
    }
}
