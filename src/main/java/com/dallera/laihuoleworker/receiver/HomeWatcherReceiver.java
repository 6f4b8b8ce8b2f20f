/*
 * Tells a Home-key press apart from opening recent tasks by reading the reason extra of the
 * close-system-dialogs broadcast. Both cases are only logged.
 */
package com.dallera.laihuoleworker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.socks.library.KLog;

/**
 * 监听Home键：系统关闭对话框的广播里，reason为homekey表示按下Home键，recentapps表示打开最近任务
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are dropped before any extra is read.
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        // The reason may be null or some other value; the constant-first equals calls then simply
        // match nothing.
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
            KLog.i("按下Home键");
        } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            KLog.i("打开最近任务");
        }
    }
}
