/*
 * Delegates to StatusBarUtils, so both return the same status bar height.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;

/**
 * 状态栏高度（同StatusBarUtils）。
 */
public class BarUtils {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
