/*
 * Shows a launch splash ad and then opens NewLoginActivity. On Android 6.0 and later it first
 * requests any missing phone-state, storage, fine-location and camera permissions. If any is
 * denied, it sends the user to the app's settings page and closes. Otherwise it builds a SplashAD
 * whose callbacks land on this activity, and if that ad reports no fill, loadBdUnion tries a Baidu
 * SplashAd, where a failure jumps straight on. The canJump and canJumpImmediately flags, cleared
 * in onPause and set in onResume, hold navigation back until the activity is in the foreground,
 * for example after returning from an ad's landing page.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements SplashADListener {

    @BindView(R.id.splash_container)
    ViewGroup splashContainer;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;

    /**
     * Format for the skip button label; %d receives the remaining whole seconds computed in
     * onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * Handshake flag for the SplashAD path: next() navigates only when it is already true,
     * otherwise it sets it so the next onResume finishes the jump.
     */
    public boolean canJump = false;
    /**
     * Same handshake as canJump, used by jumpWhenCanClick on the Baidu path.
     */
    public boolean canJumpImmediately = false;
    /**
     * Keeps a reference to the ad created in fetchSplashAD.
     */
    private SplashAD splashAD;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Hides the status bar on the splash screen only when one exists; onResume later makes it
        // transparent under the same check.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.hideBar(this);
        }
    }

    @Override
    public void initData() {
        // Runtime permissions only exist from API 23, so older devices go straight to fetching the
        // ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.checkAndRequestPermission();
        } else {
            this.fetchSplashAD(
                    this, splashContainer, skipView, "YOUR_GDT_APP_ID", this.getPosId(), this, 0);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View view) {

    }

    private String getPosId() {
        // Lets the launching intent override the ad placement; a missing or empty extra falls back
        // to the default placement ID.
        String posId = getIntent().getStringExtra("pos_id");
        if (TextUtils.isEmpty(posId)) {
            posId = "YOUR_GDT_SPLASH_POS_ID";
        }
        return posId;
    }

    /**
     * 6.0的系统需要发起运行时权限请求
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, so the dialog asks for nothing the app
        // already holds.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }

        // 权限都已经有了
        if (lackedPermission.size() == 0) {
            this.fetchSplashAD(this, splashContainer, skipView, "YOUR_GDT_APP_ID",
                    this.getPosId(), this, 0);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 must match the check in onRequestPermissionsResult, or the result
            // is handled as a denial.
            requestPermissions(requestPermissions, 1024);
        }

    }

    /**
     * Returns false on the first denied entry; an empty result array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any single denial, takes the else branch: the user is told to
        // grant permissions, sent to this app's system details page through a package: URI, and
        // the splash closes without showing an ad.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            this.fetchSplashAD(this, splashContainer, skipView, "YOUR_GDT_APP_ID",
                    this.getPosId(), this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Creating the SplashAD is the only step; its outcome arrives through this activity's
        // SplashADListener methods, with onNoAD handing over to the Baidu fallback. Every caller
        // here passes a fetchDelay of 0.
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    @Override
    public void onADPresent() {
        KLog.d("AD_DEMO", "SplashADPresent");
        splashHolder.setVisibility(View.INVISIBLE); // 广告展示后立马设置为不可见，不需要等到用户点击
    }

    @Override
    public void onADClicked() {
        KLog.d("AD_DEMO", "SplashADClicked");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     * 剩余3秒及以内时显示可点击的跳过倒计时
     *
     * @param millisUntilFinished 剩余的时间
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        KLog.d("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // The skip button is disabled on every tick and re-enabled only in the final seconds, so
        // it cannot be used early.
        this.skipView.setEnabled(false);
        float a = millisUntilFinished / 1000.0f;
        // Rounds to the nearest second: 3600 ms gives 3.6, rounding to 4, so the button stays
        // disabled; 2600 ms rounds to 3 and shows the label with 3.
        long s = Math.round(a);
        if (s <= 3) {
            this.skipView.setEnabled(true);
            skipView.setBackground(getResources().getDrawable(R.drawable.background_circle));
            skipView.setText(String.format(SKIP_TEXT, Math.round(a)));
        }
    }

    @Override
    public void onADExposure() {
        KLog.d("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADDismissed() {
        KLog.d("AD_DEMO", "SplashADDismissed");
        // Dismissal goes through next() so the jump waits while the activity is paused, such as
        // when a click opened the landing page.
        next();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onNoAD(AdError adError) {
        KLog.d("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                adError.getErrorMsg()));
        // No GDT ad means trying the Baidu splash in the same container.
        this.loadBdUnion();
    }

    /**
     * 通过canJump控制当前开屏页面是否可以跳转：从广告落地页返回以后，才跳转到App主页。
     */
    private void next() {
        // Trace after an ad click: onPause clears canJump, the dismissal while paused calls
        // next(), which only sets it true, and the following onResume sees true and calls next()
        // again, which now navigates.
        if (canJump) {
            this.startActivity(new Intent(this, NewLoginActivity.class));
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground revokes both flags, so an ad finishing while another screen is on
        // top does not launch the next activity.
        this.canJump = false;
        this.canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setTransparentStatusBar(this);
        }
        MobclickAgent.onPageStart("启动页"); //统计页面
        MobclickAgent.onResume(this);

        // canJump is true here only if next() set it during the pause; it is set afterwards so a
        // later dismissal jumps at once.
        if (this.canJump) {
            next();
        }
        this.canJump = true;
        // Same order for the Baidu path: a jumpWhenCanClick that ran during the pause completes
        // now, then the flag is armed.
        if (this.canJumpImmediately) {
            jumpWhenCanClick();
        }
        this.canJumpImmediately = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("启动页");
        MobclickAgent.onPause(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the splash cannot be left before it moves on by itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void loadBdUnion() {
        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                KLog.i("SplashActivity", "onAdDismissed");
                // Dismissal uses the foreground-aware jump, matching next() on the GDT path.
                jumpWhenCanClick();
            }

            @Override
            public void onAdFailed(String arg0) {
                KLog.i("SplashActivity", "onAdFailed");
                // A failed fallback skips ads entirely and opens the next screen at once.
                jump();
            }

            @Override
            public void onAdPresent() {
                KLog.i("SplashActivity", "onAdPresent");
                splashHolder.setVisibility(View.INVISIBLE); // 广告展示后立马设置为不可见，不需要等到用户点击
                // The skip view belongs to the GDT countdown and is hidden while the Baidu ad
                // shows.
                skipView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdClick() {
                // 广告点击
                KLog.i("SplashActivity", "onAdClick");
            }
        };
        new SplashAd(this, splashContainer, listener, "YOUR_BAIDU_SPLASH_AD_PLACE_ID", true);
    }

    private void jumpWhenCanClick() {
        KLog.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
        // Navigates only when onResume has already set the flag; otherwise it arms it so the next
        // onResume completes the jump.
        if (this.canJumpImmediately) {
            this.startActivity(new Intent(this, NewLoginActivity.class));
            this.finish();
        } else {
            this.canJumpImmediately = true;
        }
    }

    /**
     * Unconditional jump, used only when the Baidu ad fails.
     */
    private void jump() {
        this.startActivity(new Intent(this, NewLoginActivity.class));
        this.finish();
    }


}
