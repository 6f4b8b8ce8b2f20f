// Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served by any registry here): a no-op; its start.
package cn.magicwindow;

public class MagicWindowSDK {

    public static void initSDK(MWConfiguration config) {
    }
}
