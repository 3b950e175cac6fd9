/*
 * Writes debug-level log lines under one fixed tag; String.valueOf turns a null message into
 * "null".
 */
package com.bradano.common.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class MyLog {
    private static final String TAG = "guangliang";

    public static void logResponse(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
