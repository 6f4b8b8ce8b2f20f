// Stand-in for ShareSDK (cn.sharesdk, not served by any registry here; share services are not rebuilt): the Wechat platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
