/*
 * Scans every installed package and returns true at the first match with either listed package
 * name, otherwise false.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 判断手机上是否安装了QQ客户端。
 */
public class IntentUtils {

    public static boolean isQQClientAvailable(Context context) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if ("com.tencent.mobileqq".equals(info.packageName) || "com.tencent.qqlite".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
