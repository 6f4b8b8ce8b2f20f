// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry here; ad services are not rebuilt): interstitial ad.
// loadAD posts onNoAD to the main thread; there is never anything to show.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {

    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(AdError.noAd());
                }
            }
        });
    }

    public void show() {
    }

    public void closePopupWindow() {
    }

    public void destroy() {
    }
}
