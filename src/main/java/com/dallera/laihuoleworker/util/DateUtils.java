/*
 * Formats the current time, or a given time in milliseconds, in the device's default time zone,
 * and compares yyyy/MM/dd dates. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.dallera.laihuoleworker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式：记工日历用 yyyy/MM/dd 拆出年月日，界面显示 yyyy年MM月dd日。
 */
public class DateUtils {

    /** 例：2017年06月05日 */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /** 例：2017/06/05 */
    public static String getCurrentDateStyle() {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    /** 例：2017-06-05 08:30:00 */
    public static String getCurrentDetailTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 毫秒时间转为 06月05日 08:30 */
    public static String getDetailTime(long time) {
        return new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(time));
    }

    /** 比较两个 yyyy/MM/dd 日期：前者晚返回1，早返回-1，相同或无法解析返回0 */
    public static int compare_date(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            // signum reduces compareTo to -1, 0 or 1, so "2017/06/05" against "2017/06/04" gives
            // 1. Parsing is lenient, so "2017/13/01" rolls over into the next year, and any text
            // after the date is ignored.
            return Integer.signum(format.parse(date1).compareTo(format.parse(date2)));
        } catch (ParseException e) {
            return 0;
        }
    }
}
