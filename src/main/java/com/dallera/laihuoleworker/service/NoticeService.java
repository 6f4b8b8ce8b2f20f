/*
 * Keeps a running count of "upTeamUI" broadcasts, saves it and shows it as the launcher icon
 * badge. On creation it restores the count from the "team" entry of the "messageSP" preferences,
 * which is stored as "<millis>=<count>". It then registers a receiver that, for each broadcast,
 * increments the count, saves it and applies it to the badge. The receiver stays registered until
 * onDestroy.
 */
package com.dallera.laihuoleworker.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.dallera.laihuoleworker.util.SPUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 作用：用来数据的变化，更改桌面消息记录
 */

public class NoticeService extends Service {

    private BroadcastReceiver teamBroad;
    /**
     * Only a positive stored count replaces this starting value of 0.
     */
    private int teamMessageCount = 0;
    private SPUtils messageSP;

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.i("service running");
        //团队成员数量变化
        teamNumberChange();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so this service works only when it is started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (teamBroad != null) {
            // Releases the receiver registered in teamNumberChange, which ends the badge updates.
            unregisterReceiver(teamBroad);
        }
    }

    private void teamNumberChange() {
        messageSP = new SPUtils(this,"messageSP");
        String teamRecord = messageSP.getString("team");
        if (!TextUtils.isEmpty(teamRecord)){
            // For a record such as "123=3", the part after "=" is parsed, and 3 becomes the count.
            String[] strings = teamRecord.split("=");
            if (strings.length>0){
                int number = Integer.parseInt(strings[1]);
                if (number >0){
                    teamMessageCount = number;
                }
            }

        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("upTeamUI");
        teamBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                KLog.i("已注册成功，并成为您团队的一员");
                //存数据
                teamMessageCount++;
                long newTime = System.currentTimeMillis();
                // Example: a count of 3 becomes 4, is saved as the current millis followed by
                // "=4", and the badge then shows 4.
                String record = newTime + "="+ teamMessageCount;
                messageSP.putString("team",record);
                //更新桌面角标数量
                ShortcutBadger.applyCount(context,teamMessageCount);
            }
        };
        registerReceiver(teamBroad,intentFilter);
    }

}
