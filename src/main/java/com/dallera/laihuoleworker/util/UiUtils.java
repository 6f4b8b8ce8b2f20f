/*
 * A toast helper plus one static slot for a loading dialog. Every show first dismisses and forgets
 * any dialog already there, and every cancel path goes through cancelDialog.
 */
package com.dallera.laihuoleworker.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 提示与加载框：Toast提示，以及同一时间只显示一个的加载对话框。
 */
public class UiUtils {

    /**
     * The only dialog these methods manage; null when there is none.
     */
    private static ProgressDialog loadingDialog;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLoadingDialog(Context context, String msg, boolean cancelable) {
        cancelDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancelable);
        // Touches outside never close it; back closes it only when cancelable is true.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void showLoadingDialog1(Context context, String msg, boolean cancelable) {
        showLoadingDialog(context, msg, cancelable);
    }

    public static void cancelDialog() {
        if (loadingDialog != null) {
            // A dialog already closed by back is not showing, so only the reference is cleared.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public static void loadProgressBar(Activity activity, String msg) {
        showLoadingDialog(activity, msg == null ? "加载中" : msg, true);
    }

    public static void cancelProgressBar() {
        cancelDialog();
    }
}
