// Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served by any registry here): a no-op; its deep-link router.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {

    public static MLink createAPI(Context context) {
        return new MLink();
    }
}
