// Stand-in for the Baidu ad SDK (com.baidu.mobads, not served by any registry here; ad services are not rebuilt): interstitial listener.
package com.baidu.mobads;

public interface InterstitialAdListener {

    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
