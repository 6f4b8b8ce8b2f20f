// Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served by any registry here): a no-op; the deep-link router, which routes nothing.
package cn.magicwindow;

import android.content.Context;

public class MLink {

    public void registerWithAnnotation(Context context) {
    }
}
