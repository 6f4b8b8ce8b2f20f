/*
 * Turns an alarm fired by PushService into a status-bar notification or removes one. The
 * "position" extra is the notification id, and the "time" extra picks the action: 0 cancels that
 * id, and any other value posts the notification or replaces it.
 */
package com.dallera.laihuoleworker.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.socks.library.KLog;

public class ShowNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "RepeatReceiver";
    /**
     * Both fields are overwritten from the extras on each broadcast before they are used.
     */
    private int position;
    private long time;
    @Override
    public void onReceive(Context context, Intent intent) {
        KLog.i(TAG,"ShowNotificationReceiver onReceive+++"+position);
        position = intent.getExtras().getInt("position");
        time = intent.getExtras().getLong("time");
        // Request code 0 is shared by every notification this receiver posts, so tapping any of
        // them sends the same broadcast to NotificationReceiver.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle("分活")//标题
                .setContentInfo("这是摘要！！！")//摘要
                .setContentText("这是通知的内容")//内容
                .setTicker("您设置的岗位抢活活动马上就要开始了")//提示文字
                .setDefaults(Notification.DEFAULT_ALL)   //使用所有默认值，比如声音，震动，led等
                .setLights(0xFF00FF00, 1000, 1000) //通知来时，闪烁的周期：亮1s, 灭1s
                .setAutoCancel(true)   //触发通知的在状态拦中点击通知时，通知自动消失
                .setContentIntent(contentIntent)//设置点击通知的动作
                .setSmallIcon(android.R.drawable.ic_lock_idle_charging);//设置小图标，必须要设置
        KLog.i("repeat","showNotification");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // PushService forwards the delay it was started with, so starting it with time 0 makes the
        // alarm remove notification position instead of showing one.
        if (time == 0){
            manager.cancel(position);
        }else {
            manager.notify(position,builder.build());
        }
    }


}
