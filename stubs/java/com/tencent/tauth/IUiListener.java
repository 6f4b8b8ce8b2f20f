// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect, not served by any registry here; sign-in is not rebuilt): result listener.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
