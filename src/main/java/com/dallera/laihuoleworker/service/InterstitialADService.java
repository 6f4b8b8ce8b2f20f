/*
 * Shows an interstitial ad two minutes after this service is created, on first use or when
 * DateUtils.compare_date returns 1 for today against the date stored in the "adServer"
 * preferences. showAD finds the foreground activity through reflection, loads a GDT ad bound to
 * that activity and shows it once it arrives. If GDT has no ad, loadBdUnion loads a Baidu ad and
 * shows it once. getActivity is called again at each step, so each step acts on whatever activity
 * is in front at that moment.
 */
package com.dallera.laihuoleworker.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.socks.library.KLog;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.KeyCodeUtils;
import com.dallera.laihuoleworker.util.SPUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 每天首次启动后延时获取插屏广告并显示
 */

public class InterstitialADService extends Service {

    /**
     * Cached GDT ad, reused while the requested pos id still equals posId.
     */
    private InterstitialAD iad;
    private String posId;
    private SPUtils sp;
    /**
     * Set once the Baidu ad has been shown and never cleared here, so one service instance shows
     * the Baidu ad at most once.
     */
    private boolean bdAdShown;

    @Override
    public void onCreate() {
        super.onCreate();
        sp = new SPUtils(this,"adServer");
        String date = DateUtils.getCurrentDateStyle();
        //是否是第一次加载广告
        if (sp.getBoolean("isFirstUse",true)){
            sp.putString("oldDate",date);
            sp.putBoolean("isFirstUse",false);
            loadBy3AD();
        }else {
            // Any other comparison result leaves the stored date as it is and schedules nothing.
            if (DateUtils.compare_date(date,sp.getString("oldDate")) == 1){
                sp.putString("oldDate",date);
                loadBy3AD();
            }
        }

    }

    private void loadBy3AD() {
        // The Handler is created inside onCreate on the main thread, so showAD runs there after
        // 120000 ms, which is two minutes.
        new Handler().postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                showAD();
            }
        },120000);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showAD() {
        // With no activity in front nothing is loaded, yet onCreate has already saved the date, so
        // the day counts as handled.
        if (getActivity() == null) {
            return;
        }
        getIAD().setADListener(new AbstractInterstitialADListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNoAD(AdError adError) {
                KLog.d("AD_DEMO", String.format(
                        "LoadInterstitialAd Fail, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
                //失败了加载百度联盟的广告
                loadBdUnion();
            }

            @Override
            public void onADReceive() {
                KLog.d("AD_DEMO", "onADReceive");
                iad.show();
            }
        });

        // Loading starts only after the listener is attached, so both the received and the no-ad
        // callbacks reach it.
        iad.loadAD();
        KeyCodeUtils.hideSoftInput(getActivity());
    }

    private void closeAsPopup() {
        if (iad != null) {
            iad.closePopupWindow();
        } 

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String getPosID() {
        // Needs getActivity to return an activity; showAD checks for null before it reaches this
        // call.
        String posID = getActivity().getIntent().getStringExtra(
                "pos_id");

        // An empty or missing pos_id extra falls back to the fixed default id.
        return TextUtils.isEmpty(posID)? "YOUR_GDT_POS_ID" : posID;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private InterstitialAD getIAD() {
        String posId = getPosID();
        // On the first call iad is null, so the check stops before posId, which is still null, is
        // compared.
        if (this.iad != null && this.posId.equals(posId)) {
            return this.iad;
        } 
        
        this.posId = posId;
        // When the pos id changes, the old ad's popup is closed and the ad is destroyed before a
        // new one is built for the current activity.
        if (this.iad != null) {
            this.iad.closePopupWindow();
            this.iad.destroy();
            this.iad = null;
        } 

        if (this.iad == null) {
            this.iad = new InterstitialAD(getActivity(), "YOUR_GDT_APP_ID", posId);
        } 
        return this.iad;
    }

    @SuppressLint("PrivateApi")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Activity getActivity() {
        Class activityThreadClass;
        try {
            // Reaches the process's ActivityThread through reflection; its private mActivities map
            // holds one record for each live activity.
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object,Object> activities = (Map<Object,Object>) activitiesField.get(activityThread);
            for(Object activityRecord:activities.values()){
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // Returns the activity from the first record, in the map's iteration order, whose
                // paused flag is false.
                if(!pausedField.getBoolean(activityRecord)){
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Reached when every record is paused or a reflective step throws one of the caught
        // exceptions; callers take null to mean no activity is in front.
        return null;
    }

    //加载百度联盟的广告
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void loadBdUnion(){
        // Fallback that runs only after GDT reports no ad.
        final InterstitialAd interAd = new InterstitialAd(this, "YOUR_BAIDU_AD_ID");
        interAd.setListener(new InterstitialAdListener() {

            @Override
            public void onAdReady() {
                KLog.i("InterstitialAd","onAdReady");
                Activity activity = getActivity();
                // Only the first ready ad is shown, and only while an activity is in front; if
                // none is in front, the flag stays false.
                if (!bdAdShown && activity != null) {
                    bdAdShown = true;
                    interAd.showAd(activity);
                }
            }

            @Override
            public void onAdPresent() {
                KLog.i("InterstitialAd","onAdPresent");
            }

            @Override
            public void onAdClick(InterstitialAd arg0) {
                KLog.i("InterstitialAd","onAdClick");
            }

            @Override
            public void onAdDismissed() {
                KLog.i("InterstitialAd","onAdDismissed");
                // Loads another ad after dismissal, but bdAdShown is already true, so onAdReady
                // does not show it.
                interAd.loadAd();
            }

            @Override
            public void onAdFailed(String arg0) {
                KLog.i("InterstitialAd","onAdFailed");
            }
        });
        /**
         * 加载插屏广告
         */
        interAd.loadAd();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; binding returns no interface.
        return null;
    }
}
