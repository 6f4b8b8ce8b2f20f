// Stand-in for the Baidu ad SDK (com.baidu.mobads, not served by any registry here; ad services are not rebuilt): splash ad.
// No ad is filled: the constructor posts onAdFailed to the main thread and the container stays empty.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    public SplashAd(Context context, ViewGroup adsParent, final SplashAdListener listener, String adPlaceId,
                    boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdView.NO_AD);
            }
        });
    }
}
