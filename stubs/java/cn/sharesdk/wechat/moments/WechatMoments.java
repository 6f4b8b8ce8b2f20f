// Stand-in for ShareSDK (cn.sharesdk, not served by any registry here; share services are not rebuilt): the WechatMoments platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
