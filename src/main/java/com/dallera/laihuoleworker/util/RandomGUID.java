/*
 * Random version 4 UUID text, uppercased, in hyphenated 8-4-4-4-12 form.
 */
package com.dallera.laihuoleworker.util;

import java.util.UUID;

/**
 * 随机GUID（大写，带连字符）。
 */
public class RandomGUID {

    public static String getGuid() {
        return UUID.randomUUID().toString().toUpperCase();
    }
}
