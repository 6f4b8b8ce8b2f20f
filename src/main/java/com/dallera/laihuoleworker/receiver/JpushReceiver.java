package com.dallera.laihuoleworker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;
import com.dallera.laihuoleworker.activity.NoticeActivity;
import com.dallera.laihuoleworker.util.SPUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 极光推送的广播接收器
 */
public class JpushReceiver extends BroadcastReceiver {

    //团队消息数量统计
    private int teamMessageCount = 0;
    //岗位消息数量统计
    private int jobMessageCount = 0;
    //爆秘消息数量统计
    private int secretMessageCount = 0;
    //找检消息数量统计
    private int checkMessageCount = 0;
    //我的爆秘评论消息数量统计
    private int mySecretMessageCount = 0;

    //消息数量统计sp
    private SPUtils messageSP;
    private SPUtils sp;
    private SPUtils titleSP;

    private int teamcount;
    private int jobcount;
    private int secretcount;
    private int checkcount;
    private int mycount;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if(intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)){
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String message1 = bundle.getString(JPushInterface.EXTRA_ALERT);
            String message2 = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            Object message3 = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String a = message1+"+"+message2+"+"+message3;
            KLog.i(a);

            messageSP = new SPUtils(context,"messageSP");
            //查询拼接消息数量
            teamcount = teamMessageChange(context,title);
            jobcount = jobMessageChange(context,title);
            secretcount = secretMessageChange(context,title);
            checkcount = checkMessageChange(context,title);
            mycount = mySecretMessageChange(context,title);

            sp = new SPUtils(context,"message");
            titleSP = new SPUtils(context,"title");
            titleSP.putString("title",title);
            sp.putBoolean("message",true);

            KLog.i(title+"++++"+message);
            ShortcutBadger.applyCount(context, teamcount+jobcount+secretcount+checkcount+mycount);//显示角标的个数

            if(!title.contains("有新的爆秘信息发布")){
                Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
            }
        } else if(intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)){
            Intent i = new Intent(context, NoticeActivity.class);  //打开自定义的Activity
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if(intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)){

        }
    }

    /**
     * 实现找检信息数量累加器
     */
    private int checkMessageChange(Context context,String content){
        String count = messageSP.getString("check");
        if(!TextUtils.isEmpty(count)){
            String[] s = count.split("=");
            if(s.length>0){
                int b = Integer.parseInt(s[1]);//数量
                if(b > 0){
                    checkMessageCount = b;
                }
            }
        }

        if(!content.contains("有新的爆秘信息发布")){
            if(!content.contains("邀请用户成功")){
                if(!content.contains("有新岗位发布") && !content.contains("有新的爆秘评论信息发布")){
                    checkMessageCount++;

                    long m = System.currentTimeMillis();
                    String c = String.valueOf(m)+"="+checkMessageCount;
                    messageSP.putString("check",c);
                    Intent intent = new Intent();
                    intent.setAction("upCheckUI");
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    context.sendBroadcast(intent);
                }
            }
        }
        return checkMessageCount;
    }

    /**
     * 实现爆秘信息数量累加器
     */
    private int secretMessageChange(Context context,String content){
        String count = messageSP.getString("secret");
        if(!TextUtils.isEmpty(count)){
            String[] s = count.split("=");
            if(s.length>0){
                int b = Integer.parseInt(s[1]);//数量
                if(b > 0){
                    secretMessageCount = b;
                }
            }
        }

        if(content.contains("有新的爆秘信息发布")){
            secretMessageCount++;

            long m = System.currentTimeMillis();
            String c = String.valueOf(m)+"="+secretMessageCount;
            messageSP.putString("secret",c);
            Intent intent = new Intent();
            intent.setAction("upSecretUI");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent);
        }
        return secretMessageCount;
    }

    /**
     * 实现岗位信息数量累加器
     */
    private int jobMessageChange(Context context, String content) {
        String count = messageSP.getString("job");
        if(!TextUtils.isEmpty(count)){
            String[] s = count.split("=");
            if(s.length>0){
                int b = Integer.parseInt(s[1]);//数量
                if(b > 0){
                    jobMessageCount = b;
                }
            }
        }

        if(content.contains("有新岗位发布")){
            jobMessageCount++;

            long m = System.currentTimeMillis();
            String c = String.valueOf(m)+"="+jobMessageCount;
            messageSP.putString("job",c);
            Intent intent = new Intent();
            intent.setAction("upJobUI");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent);
        }
        return jobMessageCount;
    }

    /**
     * 实现团队消息数量累加器
     */
    private int teamMessageChange(Context context, String content) {
        String count = messageSP.getString("team");
        if(!TextUtils.isEmpty(count)){
            String[] s = count.split("=");
            if(s.length>0){
                int b = Integer.parseInt(s[1]);//数量
                if(b > 0){
                    teamMessageCount = b;
                }
            }
        }

        if(content.contains("邀请用户成功")){
            teamMessageCount++;

            long m = System.currentTimeMillis();
            String c = String.valueOf(m)+"="+teamMessageCount;
            messageSP.putString("team",c);
            Intent intent = new Intent();
            intent.setAction("upTeamUI");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent);
        }
        return teamMessageCount;
    }

    /**
     * 实现我的爆秘信息数量累加器
     */
    private int mySecretMessageChange(Context context, String content) {
        String count = messageSP.getString("mysecret");
        if(!TextUtils.isEmpty(count)){
            String[] s = count.split("=");
            if(s.length>0){
                int b = Integer.parseInt(s[1]);//数量
                if(b > 0){
                    mySecretMessageCount = b;
                }
            }
        }

        if(content.contains("有新的爆秘评论信息发布")){
            mySecretMessageCount++;

            long m = System.currentTimeMillis();
            String c = String.valueOf(m)+"="+mySecretMessageCount;
            messageSP.putString("mysecret",c);
            Intent intent = new Intent();
            intent.setAction("upMySecretUI");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent);
        }
        return mySecretMessageCount;
    }
}
