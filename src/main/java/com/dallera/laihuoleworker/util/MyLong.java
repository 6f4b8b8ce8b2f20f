/*
 * The value is the current milliseconds times 1000 plus a random 0-999, so calls in the same
 * millisecond can collide.
 */
package com.dallera.laihuoleworker.util;

import java.util.Random;

/**
 * 生成本地记录的主键：毫秒时间戳加三位随机数。
 */
public class MyLong {

    private static final Random RANDOM = new Random();

    public static long getRand() {
        return System.currentTimeMillis() * 1000 + RANDOM.nextInt(1000);
    }
}
