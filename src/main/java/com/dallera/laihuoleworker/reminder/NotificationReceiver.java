/*
 * Brings the app forward when a reminder notification is tapped, by starting the package's own
 * launcher intent.
 */
package com.dallera.laihuoleworker.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 点击抢活提醒的通知：打开应用。
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launcher activity, in which case nothing is started.
        if (launch != null) {
            // Needed because a receiver's context is not an activity, so the launch must go into a
            // new task.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
