/*
 * Holds only an empty static nested builder class.
 */
package com.dallera.laihuoleworker.util;

/**
 * 微信支付参数的构建器（充值页创建，支付请求由充值页发起）。
 */
public class WXPayUtils {

    public static class WXPayBuilder {
    }
}
