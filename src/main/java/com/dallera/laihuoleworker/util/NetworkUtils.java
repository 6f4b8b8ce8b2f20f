/*
 * Delegates entirely to NetUtils.isNetConnected, so both give identical answers.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;

/**
 * 网络是否可用（同NetUtils.isNetConnected）。
 */
public class NetworkUtils {

    public static boolean isAvailable(Context context) {
        return NetUtils.isNetConnected(context);
    }
}
