// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect, not served by any registry here; sign-in is not rebuilt): the QQ login entry.
// QQ is not installed: login reports an error to its listener, and the session is never valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    static final String NOT_INSTALLED = "未安装QQ";

    private final QQToken qqToken = new QQToken();
    private String openId;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, NOT_INSTALLED, null));
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public String getOpenId() {
        return openId;
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
