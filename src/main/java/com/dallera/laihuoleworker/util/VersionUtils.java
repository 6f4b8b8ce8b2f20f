/*
 * Reads the installed versionName and compares dotted version strings as integers, segment by
 * segment.
 */
package com.dallera.laihuoleworker.util;

import android.content.pm.PackageManager;

import com.dallera.laihuoleworker.MyApp;

/**
 * 本机版本号与版本比较。
 */
public class VersionUtils {

    public static String getVersion() {
        try {
            return MyApp.getContext().getPackageManager()
                    .getPackageInfo(MyApp.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty string when the package lookup fails.
            return "";
        }
    }

    /** 逐段比较 1.2.10 这样的版本号：v1较旧返回-1，相同返回0，较新返回1 */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // Missing segments count as 0, so 1.2 equals 1.2.0. 1.2.10 is newer than 1.2.9 because 10
        // > 9 numerically.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // Non-numeric segments such as beta compare as 0.
            return 0;
        }
    }
}
