/*
 * Opens LoginActivity from the background, with an "index" extra of 1, every time the service
 * receives a start command.
 */
package com.dallera.laihuoleworker.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dallera.laihuoleworker.activity.LoginActivity;

/**
 * 这里后台直接启动登录界面
 */

public class StartActivityService extends Service {

    private Context mContext;

    @Override
    public void onCreate() {
        mContext = getApplicationContext();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Intent mIntent = new Intent(getBaseContext(), LoginActivity.class);
        // 这里如果没有FLAG_ACTIVITY_NEW_TASK是无法启动的
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("index",1);
        getApplication().startActivity(mIntent);

        // START_STICKY lets the system restart the service after it is killed. The intent is never
        // read here, so a restart with a null intent opens the login screen again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
