/*
 * Receives JPush broadcasts and logs each kind at info level under one tag. For an opened
 * notification it also passes the JSON extras to MyPushManager, which launches the matching
 * screen; every other action only logs.
 */
package com.bradano.guangliang.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {

    private final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch except connection change reads this bundle, so those broadcasts must carry
        // extras.
        Bundle bundle = intent.getExtras();
        // Each comparison puts the constant first, so a null action falls through to the last
        // branch instead of throwing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle
                    .getString(JPushInterface.EXTRA_REGISTRATION_ID);
            logInfo(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
                .getAction())) {
            logInfo(
                    TAG,
                    "[MyReceiver] 接收到推送下来的自定义消息: "
                            + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                .getAction())) {
            logInfo(TAG, "[MyReceiver] 接收到后台通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) {
            String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            logInfo(
                    TAG,
                    "[MyReceiver] 用户点击打开了通知 EXTRA:  "
                            + bundle.getString(JPushInterface.EXTRA_EXTRA));
            // The only branch that acts; MessageClickOpenActivity returns quietly if the extras
            // parse to null.
            MyPushManager.MessageClickOpenActivity(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
                .getAction())) {
            logInfo(TAG,
                    "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
                .getAction())) {
            // Read from the intent itself; a missing extra counts as disconnected.
            boolean connected = intent.getBooleanExtra(
                    JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            logInfo(TAG, "[MyReceiver]" + intent.getAction()
                    + " connected state change to " + connected);

        } else {
            // Unrecognised actions are logged and otherwise ignored.
            logInfo(TAG, "[MyReceiver] Unhandled intent - "
                    + intent.getAction());
        }
    }

    public void logInfo(String topic, String message) {
        Log.i(topic, message);
    }

}
