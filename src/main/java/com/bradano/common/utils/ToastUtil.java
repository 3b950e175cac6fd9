/*
 * Shows short toasts and quietly skips a null context or message; the application context keeps
 * the toast from holding an Activity.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
