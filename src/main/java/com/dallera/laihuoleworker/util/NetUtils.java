/*
 * Both queries read the active network through one helper, which treats a missing service or
 * network as offline.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：是否联网，当前是 wifi、mobile 还是 null（无网络）。
 */
public class NetUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static String getCurrentNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Returns the text "null", not a null reference. Any connected type other than Wi-Fi is
        // reported as mobile.
        if (info == null || !info.isConnected()) {
            return "null";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
