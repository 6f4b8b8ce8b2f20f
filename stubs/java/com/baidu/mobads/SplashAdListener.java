// Stand-in for the Baidu ad SDK (com.baidu.mobads, not served by any registry here; ad services are not rebuilt): splash listener.
package com.baidu.mobads;

public interface SplashAdListener {

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
