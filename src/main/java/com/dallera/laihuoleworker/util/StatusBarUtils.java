/*
 * Window helpers that tint the status bar, switch its icons to dark, let content draw under a
 * transparent bar, hide the bar and report its height. Tinting and transparency do nothing below
 * Lollipop, and light mode does nothing below Marshmallow.
 */
package com.dallera.laihuoleworker.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：着色、浅色模式（深色文字）、透明与隐藏。
 */
public class StatusBarUtils {

    /** 状态栏是否显示（非全屏） */
    public static boolean isStatusBarExists(Activity activity) {
        // Checks only the window's FLAG_FULLSCREEN, so hideBar makes this false; system UI
        // visibility flags are not considered.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /** 状态栏设为color，alpha(0-255)越大颜色越深 */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Blends the color toward black: alpha 0 keeps it and 255 gives black, e.g. red 200 with
        // alpha 51 becomes 160. The result is fully opaque.
        float a = 1 - alpha / 255f;
        int statusColor = Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the translucent flag is cleared and the window
        // draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /** 状态栏文字改为深色 */
    public static void setStatusBarLightMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // ORs the flag in so the existing visibility flags survive.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 内容延伸到透明的状态栏下 */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Replaces all visibility flags and drops any light-mode flag set earlier, so call
        // setStatusBarLightMode after this.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparent(Activity activity) {
        transparencyBar(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        transparencyBar(activity);
    }

    /** 全屏，隐藏状态栏 */
    public static void hideBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns 0 when it is not
        // found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
