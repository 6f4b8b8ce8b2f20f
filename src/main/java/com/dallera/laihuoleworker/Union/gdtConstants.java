/*
 * Holds the application ID and placement ID strings for a second ad provider as static constants
 * that callers read directly. Its nine names match bdConstants one for one, though in a different
 * order.
 */
package com.dallera.laihuoleworker.Union;

/**
 * Holds only static final fields, so reading a value never requires an instance.
 */
public class gdtConstants {

    //SDK使用者可以请根据自己的广告位申请情况修改此处的ID常量

    public static final String APPID = "YOUR_GDT_APP_ID";

    //1. 展示广告之开屏广告
    //开屏广告位ID，应用开发者请把此处常量替换成你获取的广告位ID
    public static final String SplashPosID = "YOUR_GDT_SPLASH_POS_ID";

    //2.  展示广告之信息流广告
    //信息流广告位ID，应用开发者请把此处常量替换成你获取的广告位ID  模版自渲染
    public static final String NativeExpressPosID = "YOUR_GDT_NATIVE_EXPRESS_POS_ID";

    //信息流广告：支持视屏
    public static final String NativeExpressSupportVideoPosID = "";

    //内容详情页广告
    public static final String ContentADPosID = "";



    // 自渲染信息流广告的代码位ID
    public static final String NativePosID = "";

    //  3.  信息流视频广告
    public static final String NativeVideoPosID = "";

    //  4.  视频贴片广告
    public static final String InterteristalPosID = "YOUR_GDT_INTERSTITIAL_POS_ID";

    //  5. banner
    public static final String BannerPosID = "YOUR_GDT_BANNER_POS_ID";

}
