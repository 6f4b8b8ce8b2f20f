/*
 * Holds one ad provider's application ID and per-format placement IDs as static string constants.
 * gdtConstants declares the same nine names, so a caller switching between the two classes keeps
 * the same field references.
 */
package com.dallera.laihuoleworker.Union;

public class bdConstants {

    // 应用的APPID
    public static final String APPID = "YOUR_BAIDU_APP_ID";

    // 开屏广告的代码位ID
    public static final String SplashPosID = "YOUR_BAIDU_SPLASH_POS_ID";
    // 信息流广告/插屏广告/视频贴片广告的代码位ID
    public static final String InterteristalPosID = "YOUR_BAIDU_INTERSTITIAL_POS_ID";

    // 横幅广告(Banner)的代码位ID
    public static final String BannerPosID = "YOUR_BAIDU_BANNER_POS_ID";

    //信息流广告：模版自渲染
    public static final String NativeExpressPosID = "";

    //信息流广告：支持视屏
    public static final String NativeExpressSupportVideoPosID = "";


    //内容详情页广告
    public static final String ContentADPosID = "";

    // 自渲染信息流广告的代码位ID
    public static final String NativePosID = "";

    // 自渲染信息流视频广告的代码位ID
    public static final String NativeVideoPosID = "";
}
