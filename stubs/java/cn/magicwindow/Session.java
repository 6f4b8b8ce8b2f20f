// Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served by any registry here): a no-op; its session statistics.
package cn.magicwindow;

import android.content.Context;

public class Session {

    public static void setAutoSession(Context context) {
    }
}
