/*
 * Wraps one private SharedPreferences file chosen by name at construction. Every put goes through
 * apply(), and gets fall back to fixed defaults.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名读写SharedPreferences。
 */
public class SPUtils {

    private SharedPreferences sp;

    public SPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes the file in the background, so a following get
        // already sees the value.
        sp.edit().putString(key, value).apply();
    }

    /** 没有存过时为null（调用者以null判断，如城市默认北京） */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // An absent key reads as 0, the same as a stored 0.
        return sp.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void clear() {
        // Removes every key, but only in this named file.
        sp.edit().clear().apply();
    }
}
