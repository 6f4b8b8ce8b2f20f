// Stand-in for KLog (com.socks.library.KLog, not served by any registry here): logs through android.util.Log.
package com.socks.library;

import android.text.TextUtils;
import android.util.Log;

public final class KLog {

    private static boolean isShowLog = true;
    private static String globalTag = "KLog";

    private KLog() {
    }

    public static void init(boolean showLog, String tag) {
        isShowLog = showLog;
        if (!TextUtils.isEmpty(tag)) {
            globalTag = tag;
        }
    }

    public static void v(String tag, Object... msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(Object msg) {
        log(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(Object msg) {
        log(Log.INFO, null, msg);
    }

    public static void i(String tag, Object... msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, Object... msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, Object... msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void a(Object msg) {
        log(Log.ASSERT, null, msg);
    }

    /**
     * Joins the messages with single spaces and prints only that text, while KLog itself puts the
     * caller's file, line and method ahead of each message.
     */
    private static void log(int priority, String tag, Object... msg) {
        if (!isShowLog) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object o : msg) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(o);
        }
        Log.println(priority, TextUtils.isEmpty(tag) ? globalTag : tag, text.toString());
    }
}
