/*
 * Converts between dp and px using the display density, and formats and parses the amounts typed
 * in.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * dp与px换算，金额保留两位小数，以及读取输入的金额。
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 11dp at density
        // 1.5 gives 16.5 + 0.5 = 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static String decimalFormat(float value) {
        // Always two decimals, for example 3.5 gives "3.50".
        return new DecimalFormat("0.00").format(value);
    }

    /** 输入的数字，尚不成数（如只有 "." 或 "-"）时为 0 */
    public static float parseOrZero(String s) {
        try {
            // An empty string also throws here and so gives 0.
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
