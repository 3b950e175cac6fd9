/*
 * Reads and writes string values in one private SharedPreferences file shared by every ShareUtil
 * instance.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的键值（SharedPreferences）
 */
public class ShareUtil {
    private static final String NAME = "guangliang";
    private final SharedPreferences sp;

    public ShareUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void SetContent(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // GetContent already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    /** 未保存时返回空串 */
    public String GetContent(String key) {
        return sp.getString(key, "");
    }
}
