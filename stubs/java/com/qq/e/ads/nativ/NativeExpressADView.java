// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry here; ad services are not rebuilt): native express ad view (never created, since no ad is filled).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
