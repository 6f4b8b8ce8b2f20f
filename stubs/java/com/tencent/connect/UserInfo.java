// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect, not served by any registry here; sign-in is not rebuilt): the user-info request.
// There is no QQ session, so the request reports an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "未登录QQ", null));
    }
}
