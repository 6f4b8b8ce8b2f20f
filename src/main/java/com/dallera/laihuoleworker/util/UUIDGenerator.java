/*
 * Reads an ID from the uuid preferences file and creates and stores a random one when the stored
 * value is null or empty.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 本机的设备UUID：第一次生成后保存，之后始终返回同一个。
 */
public class UUIDGenerator {

    public static String getUUID(Context context) {
        SPUtils sp = new SPUtils(context, "uuid");
        String uuid = sp.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.putString("uuid", uuid);
        }
        return uuid;
    }
}
