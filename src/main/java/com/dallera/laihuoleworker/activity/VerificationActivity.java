/*
 * Second step of phone-number sign-in: the user enters a verification code for the number in the
 * intent's "tel" extra, or SmsObserver fills it in from an incoming SMS. A stored captchaType of
 * "LOGIN" sends the code to the login endpoint, any other value to registration. On success the
 * returned user ID is saved, bound as a JPush alias and the next screen opens; on failure the
 * number is saved and LoginActivity returns. Alongside, a one-shot AMap location stores a
 * shortened city name, and the permission field written in onResume gates the observer's SMS
 * reads.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.util.VirtualButtonUtils;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class VerificationActivity extends AppCompatActivity implements View.OnClickListener, AMapLocationListener {

    private Button btnVerification;


    /**
     * Trimmed text of the code field, read fresh on every click and sent by both userLogin and
     * userRegist.
     */
    private String captcha = null;
    /**
     * Read from the userID store on every click; "LOGIN" selects login, any other value
     * registration.
     */
    private String captchaType;
    /**
     * Result of the READ_SMS check made in each onResume; SmsObserver reads messages only while it
     * equals PERMISSION_GRANTED.
     */
    private int permission;
    /**
     * Last code found by SmsObserver, also written into the input field.
     */
    private String VerificationCode;
    private String userID;
    @BindView(R.id.et_login_verification)
    EditText etLoginVerification;
    /**
     * Login and registration endpoints; login is sent as GET, registration as POST.
     */
    private String url = Apn.SERVERURL + Apn.LOGINBYCAPTCHA;
    private String url2 = Apn.SERVERURL + Apn.REGISTER;
    private SPUtils sp;
    private SPUtils sp2;
    private Context context;
    private ImageView ivBack;
    private SPUtils sp1;
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private SmsObserver smsObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#2395f5"), 0);
        }
        // Locks portrait before the layout is set; ButterKnife.bind must follow setContentView so
        // etLoginVerification can be found.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        this.initView();
        this.initData();
    }


    private void initView() {
        this.btnVerification = (Button) this.findViewById(R.id.btn_verification);
        ivBack = (ImageView) findViewById(R.id.back);
    }

    private void initData() {
        this.btnVerification.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Each SPUtils is opened under its own name; sp1 uses Apn.CITY as both store name and key.
        sp = new SPUtils(this, "userID");
        sp2 = new SPUtils(this, "tel");
        sp1 = new SPUtils(this, Apn.CITY);
        context = this;
        location();
    }


    /**
     * 开启定位
     */
    private void location() {
        // Built on MyApp's context and released by stopLocation and onDestroy in this activity's
        // onDestroy.
        this.mLocationClient = new AMapLocationClient(MyApp.getContext());
        this.mLocationClient.setLocationListener(this);
        // 初始化高德定位服务参数
        this.mLocationOption = new AMapLocationClientOption();
        // 设置高德地图定位模式为高精度模式
        this.mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        this.mLocationOption.setNeedAddress(true); // 设置高德地图是否需要返回地址信息
        this.mLocationOption.setOnceLocation(true); // 设置高德地图是否只定位一次
        this.mLocationOption.setWifiActiveScan(true); // 设置高德地图是否主动扫描WiFi
        this.mLocationOption.setMockEnable(false); // 设置高德地图是否允许模拟位置，不允许模拟位置
        this.mLocationOption.setInterval(2000);//设置高德地图定位间隔,单位毫秒
        this.mLocationClient.setLocationOption(this.mLocationOption); // 高德地图给定位客户端对象设置定位参数
        this.mLocationClient.startLocation(); // 启动高德地图定位
    }

    //以下是实现AMapLocationListener接口必须重写的事件
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only an error code of 0 counts as a successful fix.
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                KLog.d("aMapLocation.getCity()**************************" + aMapLocation.getCity());
                if (aMapLocation.getCity() != null && !aMapLocation.getCity().equals("")) {
                    // Keeps only the first two characters of a non-empty city, so "北京市" is stored
                    // as "北京".
                    sp1.putString(Apn.CITY, aMapLocation.getCity().substring(0, 2));
                }
            }
        }
    }


    @Override
    public void onClick(View v) {

        // Both values are read before the switch, so the back button reads them too.
        this.captcha = this.etLoginVerification.getText().toString().trim();
        this.captchaType = sp.getString("captchaType");
        KLog.d("captcha**********************" + captcha);
        KLog.d("captchaType**********************" + captchaType);
        String tel = this.getTel();
        switch (v.getId()) {
            case R.id.btn_verification:
                // An empty or whitespace-only code stops here, since trim() leaves an empty
                // string.
                if (TextUtils.isEmpty(this.captcha)) {
                    UiUtils.showToast(this, "验证码不能为空");
                    return;
                }
                // Any stored value other than "LOGIN" takes the registration path.
                if (this.captchaType.equals("LOGIN")) {
                    this.userLogin(tel);
                } else {
                    this.userRegist(tel);
                }
                break;
            case R.id.back:
                // Back returns to LoginActivity explicitly and closes this screen.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    private void userRegist(final String tel) {
        // The dialog cannot be cancelled by the user and is dismissed in every callback path
        // below.
        UiUtils.showLoadingDialog(this.context, "正在注册中，请稍等...", false);
        OkHttpUtils
                .post()//
                .url(this.url2)//
                .addParams("usertype", Apn.WORKER_USERTYPE)//
                .addParams("mobile", tel)//
                .addParams("captcha", this.captcha)
                .addParams("device", Apn.DEVICE)
                .addParams("channel", Apn.PACKAGETYPE)
                .build()//
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "注册失败，请检查网络！");
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("用户手机号注册code--------------" + response.getCode());
                        KLog.d("用户手机号注册Data--------------" + response.getData());
                        KLog.d("用户手机号注册errmsg--------------" + response.getErrmsg());

                        // The server signals a failed registration with data whose string form is
                        // "false"; otherwise data is taken as the new user ID string.
                        if (response.getData().toString().equals("false")) {
                            UiUtils.showToast(MyApp.getContext(), response.getErrmsg());
                            // The number is kept in the tel store even though registration failed,
                            // before returning to the login screen.
                            sp2.putString("telephone_number", tel);

                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            // overridePendingTransition(0, 0) right after startActivity removes
                            // the switch animation.
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            userID = (String) response.getData();
                            sp.putString("userID", userID);

                            // A new user is signed in to Umeng analytics and bound as a push
                            // alias, then sent to skill selection rather than the main screen.
                            MobclickAgent.onProfileSignIn(userID);
                            KLog.d("userID*********************************" + sp.getString("userID"));
                            jpushBundle(userID);

                            startActivity(new Intent(getApplicationContext(), NewSkillSelectActivity.class));
                            overridePendingTransition(0, 0);
                            finish();
                        }
                        UiUtils.cancelDialog();
                    }

                });
    }

    private void userLogin(final String tel) {
        UiUtils.showLoadingDialog(this.context, "正在登录中，请稍等...", false);
        OkHttpUtils
                .get()//
                .url(this.url)//
                .addParams("usertype", Apn.WORKER_USERTYPE)//
                .addParams("mobile", tel)//
                .addParams("captcha", this.captcha)
                .addParams("device", Apn.DEVICE)
                .build()//
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "登录失败，请检查网络！");
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("用户手机号登录code--------------" + response.getCode());
                        KLog.d("用户手机号登录Data--------------" + response.getData());
                        KLog.d("用户手机号登录errmsg--------------" + response.getErrmsg());

                        // Login reports failure with an empty data string instead of "false"; a
                        // non-empty value is the user ID.
                        userID = (String) response.getData();
                        if (userID.equals("")) {
                            UiUtils.showToast(MyApp.getContext(), response.getErrmsg());
                            sp2.putString("telephone_number", tel);

                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            sp.putString("userID", userID);
                            // Unlike registration, login does not call
                            // MobclickAgent.onProfileSignIn before going to MainActivity.
                            jpushBundle(userID);
                            KLog.d("userID***************************" + response.getData());

                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            overridePendingTransition(0, 0);
                            finish();
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }


    private void jpushBundle(String s) {
        String replace = "";
        // Removes every hyphen and underscore, so an ID like "ab-12_c" becomes the alias "ab12c".
        replace = s.replace("-", "").replace("_", "");
        //调用JPush API设置别名
        JPushInterface.setAlias(getApplicationContext(), replace, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        // The callback only logs the result code, alias and tags; a failed alias
                        // is not retried.
                        KLog.d("setAliasResponseCode:***************************" + code);
                        KLog.d("setAliasResponseAlisa:***************************" + alias);
                        KLog.d("setAliasResponseTags:***************************" + tags);
                    }
                }
        );
    }


    private String getTel() {
        Bundle bundle = this.getIntent().getExtras();
        // Expects the launching intent to carry extras with a "tel" string; a missing key yields
        // null.
        return bundle.getString("tel");
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // The content view, not the decor view, is the one handed to VirtualButtonUtils.
        View decorView = findViewById(android.R.id.content);
        // 隐藏虚拟按键，并且全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        VirtualButtonUtils.assistActivity(decorView);
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before it is destroyed; the SMS observer is unregistered
        // only if it was ever registered.
        this.mLocationClient.stopLocation(); //停止定位
        this.mLocationClient.onDestroy(); // 销毁定位客户端
        if (this.smsObserver != null) {
            this.getContentResolver().unregisterContentObserver(this.smsObserver);
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        //友盟统计页面
        super.onStop();
        MobclickAgent.onPageEnd("验证码");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计页面
        MobclickAgent.onPageStart("验证码");
        MobclickAgent.onResume(this);
        // Checked on every resume, so a grant made in the dialog or in settings reaches the field
        // SmsObserver relies on once the activity resumes again.
        this.permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS); //检查短信权限

        //没有权限
        if (permission == PackageManager.PERMISSION_DENIED) {
            // Request code 1 is the one onRequestPermissionsResult looks for.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {

            KLog.d("申请短信权限成功");
            Uri uri = Uri.parse("content://sms");
            ContentResolver resolver = this.getContentResolver();
            if (this.smsObserver == null) {
                this.smsObserver = new SmsObserver(new Handler());
                resolver.registerContentObserver(uri, true, this.smsObserver);
            }
        }
    }


    public class SmsObserver extends ContentObserver {
        public SmsObserver(Handler h) {
            super(h);

        }

        @Override
        public void onChange(boolean selfChange) {
            // Uses the value stored by the last onResume, not a fresh check.
            if (VerificationActivity.this.permission == PackageManager.PERMISSION_GRANTED) { //获取到权限

                Cursor cursor = null;
                ContentResolver contentResolver = VerificationActivity.this.getContentResolver();
                String[] projection = {"body"}; //查询body内容

                // 查询验证码发送号码最近3分钟内的短信
                String where = " address = '10690000000000001' AND date >  "
                        + (System.currentTimeMillis() - 1000 * 60 * 3);
                if (!where.isEmpty()) {
                    cursor = contentResolver.query(Uri.parse("content://sms/"), projection, where, null,
                            "date desc");
                }
                if (null == cursor) {
                    //如果没数据就直接退出
                    return;

                }
                // Only the newest matching message is examined.
                if (cursor.moveToNext()) {
                    String body = cursor.getString(cursor.getColumnIndex("body"));

                    KLog.d("短信" + body);

                    // Takes the first run of four or more digits; for a body like "code 482913,
                    // valid 5 minutes" it yields "482913", while "5" is too short to match.
                    Pattern pattern = Pattern.compile("\\d{4,}");// 匹配四位以上的连续数字
                    Matcher matcher = pattern.matcher(body);//第一串即验证码，有效分钟数等其他数字不算

                    if (matcher.find()) {
                        VerificationActivity.this.VerificationCode = matcher.group();

                        // Writing to the view from onChange works because the observer was built
                        // with a Handler created on the main thread in onRequestPermissionsResult.
                        VerificationActivity.this.etLoginVerification.setText(VerificationActivity.this.VerificationCode);
                        KLog.i(VerificationActivity.this.VerificationCode);
                        KLog.d(VerificationActivity.this.VerificationCode);

                    }

                    super.onChange(selfChange);
                }
                // Closed whether or not a row matched.
                cursor.close();

            } else { //没有获取到权限

                return;

            }

        }

    }


}
