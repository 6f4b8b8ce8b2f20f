/*
 * Builds a one-key share from the app name, a fixed line of text and the Apn.WEBURL link, shows
 * it, then finishes at once, so the activity never shows any content of its own.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.http.Apn;

/**
 * 设置 → 分享应用：把应用的网址交给一键分享（不指定平台时由它列出平台），然后关闭。
 */
public class OneKeyShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        // Apn.WEBURL serves both as the link behind the title and as the shared link.
        oks.setTitleUrl(Apn.WEBURL);
        oks.setText("找活、记工、带队，都在" + getString(R.string.app_name));
        oks.setUrl(Apn.WEBURL);
        oks.show(this);
        finish();
    }
}
