/*
 * Builds a titled two-button AlertDialog whose clicks go to one listener held in a static field.
 * It also sets immersive flags on any dialog's window. Because the field is static, every dialog
 * from showDialog reports to whichever listener was set last.
 */
package com.dallera.laihuoleworker.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 确认对话框（按钮回调给最近设置的监听），以及隐藏对话框里的虚拟按键。
 */
public class DialogUtils {

    /**
     * Shared by every dialog from showDialog; while it is null, button clicks reach no callback.
     */
    private static OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onPositiveButtonClick(AlertDialog alertDialog);

        void onNegativeButtonClick(AlertDialog alertDialog);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        listener = onButtonClickListener;
    }

    public static void showDialog(Context context, String title, String positive, String negative) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The field is read at click time, not when the dialog is built, so a later
                // setOnButtonClickListener call redirects the clicks of a dialog that is already
                // open.
                if (listener != null) {
                    listener.onPositiveButtonClick(dialog);
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onNegativeButtonClick(dialog);
                }
            }
        });
        dialog.show();
    }

    public static void hideBottomBar(Dialog dialog) {
        // Overwrites the decor view's visibility flags. Sticky immersive mode lets a swipe show
        // the navigation bar briefly, and then it hides again.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
