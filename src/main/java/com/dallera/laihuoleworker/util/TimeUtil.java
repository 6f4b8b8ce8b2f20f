/*
 * Formats a past millisecond timestamp by its age, testing the minute, hour, day and week bounds
 * in turn.
 */
package com.dallera.laihuoleworker.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发帖时间显示为“刚刚 / x分钟前 / x小时前 / x天前”，超过一周显示日期。
 */
public class TimeUtil {

    /**
     * Integer division truncates, e.g. 90 minutes ago shows 1小时前. A future time gives a negative
     * diff and 刚刚. Dates use the default time zone.
     */
    public static String format(long time) {
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < 60 * minute) {
            return diff / minute + "分钟前";
        } else if (diff < 24 * 60 * minute) {
            return diff / (60 * minute) + "小时前";
        } else if (diff < 7 * 24 * 60 * minute) {
            return diff / (24 * 60 * minute) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
