/*
 * Reports whether the device has an active network that is connected.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 系统状态
 */
public class SystemHelper {

    /** 有可用的网络连接时为 true */
    public static boolean checkNetWork(Context context) {
        if (context == null) {
            return false;
        }
        // The application context avoids holding an Activity; getActiveNetworkInfo is null when
        // there is no network, and the call needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
