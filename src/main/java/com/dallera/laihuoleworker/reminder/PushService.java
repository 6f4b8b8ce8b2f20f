/*
 * Schedules a one-shot alarm that later sends a broadcast to ShowNotificationReceiver, passing on
 * the "position" slot and "time" delay this service was started with. The receiver uses the same
 * pair: it posts a notification with id position, or cancels that id when the delay is 0.
 */
package com.dallera.laihuoleworker.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.socks.library.KLog;

public class PushService extends Service {
    public PushService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A sticky restart delivers a null intent, so there is nothing to schedule and the service
        // just keeps running.
        if (intent == null) {
            return START_STICKY;
        }
        long time = intent.getLongExtra("time",0);
        int position = intent.getExtras().getInt("position");
        KLog.i("PushService", "PushService onCreate" +time+".......");
        KLog.i("PushService","PushService onCreate");
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The delay is added to the time since boot, so time=60000 fires about one minute from
        // now, and wall-clock changes do not shift it.
        long delayTime= SystemClock.elapsedRealtime()+time;
        Intent i=new Intent(this, ShowNotificationReceiver.class);
        i.putExtra("position",position);
        i.putExtra("time",time);
        // The request code is the position, so a later start with the same position updates this
        // PendingIntent, and the new alarm replaces the one still pending.
        PendingIntent operation=PendingIntent.getBroadcast(this,position,i,PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,delayTime,operation);
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
