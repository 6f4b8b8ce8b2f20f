// Stand-in for DialogUI (com.dou361.dialogui, not served by any registry here): showCenterSheet builds a dialog that
// lists the strings (shown by its show()); picking one closes it and calls DialogUIItemListener.onItemClick.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {

    // Nothing to set up: each dialog uses the context it is given.
    public static void init(Context context) {
    }

    public static Dialog showCenterSheet(Context context, List<String> datas, boolean cancelable, boolean outsideTouchable, final DialogUIItemListener listener) {
        final String[] items = datas.toArray(new String[0]);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(items[which], which);
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return dialog;
    }
}
