/*
 * Null fails; matches() needs the whole string to fit the pattern.
 */
package com.dallera.laihuoleworker.util;

/**
 * 手机号校验：11位，1开头，第二位3-9。
 */
public class PhoneUtils {

    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
