// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry here; ad services are not rebuilt): interstitial listener.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {

    public abstract void onADReceive();

    public abstract void onNoAD(AdError error);
}
