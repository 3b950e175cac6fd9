/*
 * Wraps the JPush client. It starts and stops the push service, posts tag and alias changes to a
 * shared handler and retries them after a minute on result code 6002, and turns a tapped
 * notification's JSON extras into an activity launch. It also keeps a list of in-app listeners, to
 * which publishPushMessage sends messages. All state is static, so every caller shares one
 * listener list and one handler.
 */
package com.bradano.guangliang.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.reflect.TypeToken;
import com.bradano.common.base.ActivityManager;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.WebViewActivity;
import com.bradano.guangliang.activity.WelcomeAct;
import com.bradano.guangliang.activity.goods.GoodsDetailActivity;
import com.bradano.guangliang.activity.mine.ArticleWebActivity;
import com.bradano.guangliang.activity.mine.MyMessageDetailActivity;
import com.bradano.httpapi.http.StringRequest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MyPushManager {

    /**
     * Listeners receive messages in the order they were registered.
     */
    private static List<PushMessageListener> pushListeners = new ArrayList<>();

    /**
     * Null listeners and listeners already in the list are ignored, so each listener gets a
     * published message once.
     */
    public static void addPushListener(PushMessageListener listener) {
        if (listener == null) return;
        if (!pushListeners.contains(listener))
            pushListeners.add(listener);
    }

    public static void removePushListener(PushMessageListener listener) {
        if (listener == null) return;
        if (pushListeners.contains(listener))
            pushListeners.remove(listener);
    }

    /**
     * Delivers on the calling thread, one listener after another; if a listener throws, the
     * listeners after it get nothing.
     */
    public static void publishPushMessage(Context context, String message, Scene scene) {
        for (PushMessageListener pushListener : pushListeners) {
            pushListener.message(context, message, scene);
        }
    }

    // 标签
    private static final int MSG_SET_TAGS = 1002;
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Built with no Looper argument, so it is bound to the looper of the thread that first
     * initializes this class. Each tag or alias request is posted here with what set to
     * MSG_SET_TAGS or MSG_SET_ALIAS and obj holding the value.
     */
    public static final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                default:
            }
        }
    };

    private static TagAliasCallback tagAddCallBack = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                // 超时后一分钟重试
                case 6002:
                    // Re-posts the same tag set after 1000 * 60 = 60,000 ms; every other result
                    // code is dropped.
                    mHandler.sendMessageDelayed(mHandler
                            .obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    break;
            }

        }
    };

    /**
     * tagstr must not be null. For example, "vip,sh,vip," splits to [vip, sh, vip] because split
     * drops trailing empty strings, and the LinkedHashSet then keeps {vip, sh} in first-seen
     * order.
     */
    public static void setTags(String tagstr) {
        // ","隔开的多个
        String ts[] = tagstr.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String s : ts) {
            tagSet.add(s);
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS,
                tagSet));
    }

    // 别名
    private static TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                // 超时后一分钟重试
                case 6002:
                    // Same retry as for tags, but only the alias string is re-posted.
                    mHandler.sendMessageDelayed(mHandler
                            .obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }

        }
    };

    public static void setAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,
                alias));
    }

    // 删除标签
    public static void removeTags() {
        // A null obj marks removal, unlike the set that setTags builds.
        String tag = null;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS,
                tag));
    }

    // 删除别名
    public static void removeAlias() {
        String alias = null;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,
                alias));
    }

    // 启动接收推送
    public static void resumePush(Context mContext) {
        JPushInterface.resumePush(mContext);
    }

    // 停止接收推送
    public static void stopPush(Context mContext) {
        JPushInterface.stopPush(mContext);
    }

    // 初始化
    public static void initPush(Context mContext) {
        // Turns debug logging off. The builder below puts the launcher icon in the status bar and
        // is registered under builder id 2.
        JPushInterface.init(mContext);
        JPushInterface.setDebugMode(false);

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mContext);
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        JPushInterface.setPushNotificationBuilder(2, builder);

    }

    public static String getRegistrationID(Context mContext) {
        return JPushInterface.getRegistrationID(mContext);
    }

    @Deprecated
    public static void notificationClick(Context mContext, String extras) {
    }

    /**
     * 点击通知打开页面
     *
     */
    public static void MessageClickOpenActivity(Context mContext, String extras) {
        // Parses the notification's extras JSON into a PushMsgBean; a null result ends the call
        // with no launch.
        PushMsgBean msgBean = StringRequest.getBean(extras, new TypeToken<PushMsgBean>() {
        });
        if (msgBean == null)
            return;
        // If the app is in front, or is not in front but still has tracked activities, the target
        // opens directly; only when no activities are left does the app start through WelcomeAct.
        if (ActivityManager.getInstance().appInForeground()) {
            startPushMsgActivity(mContext, msgBean);
        } else {
            if (!ActivityManager.getInstance().getActivitys().isEmpty()) {

                startPushMsgActivity(mContext, msgBean);
            } else {
                // The push fields travel in a Bundle stored under "data", with type set to
                // "Jpush"; NEW_TASK lets a non-Activity context, such as a receiver's, start the
                // activity.
                Bundle bundle = new Bundle();
                bundle.putString("type","Jpush");
                bundle.putString("pushType", msgBean.getType());
                bundle.putString("value", msgBean.getValue());
                bundle.putString("info", msgBean.getInfo());
                Intent launch = new Intent(mContext, WelcomeAct.class);
                launch.putExtra("data", bundle);
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(launch);
            }
        }
    }

    /***
     * 推送消息进入Act
     */
    public static void startPushMsgActivity(Context mContext, PushMsgBean bean) {
        // A missing or unknown type starts nothing.
        if (bean == null || bean.getType() == null)
            return;
        Intent intent = new Intent();
        // One intent serves every branch. Types are compared case-sensitively, and because they
        // differ, at most one branch runs.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bean.getType().equals("Goods")) {
            intent.setClass(mContext, GoodsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", bean.getValue());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
        if (bean.getType().equals("Article")) {
            intent.setClass(mContext, ArticleWebActivity.class);
            intent.putExtra("ArticleId", bean.getValue());
            mContext.startActivity(intent);
        }
        if (bean.getType().equals("Message")) {
            intent.setClass(mContext, MyMessageDetailActivity.class);
            intent.putExtra("message_id", bean.getValue());
            // From an Activity, the message screen opens with request code 2; any other context
            // starts it plainly.
            if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(intent,2);
            } else {
                mContext.startActivity(intent);
            }
        }
        if (bean.getType().equals("WebView")) {
            intent.setClass(mContext, WebViewActivity.class);
            intent.putExtra("url", bean.getValue());
            intent.putExtra("title", bean.getInfo());
            mContext.startActivity(intent);
        }
    }

    /**
     * Passed to listeners with each published message; four constants share names with the type
     * strings above, but nothing here maps one to the other.
     */
    public enum Scene {logOut,other,Goods,Article, Message, WebView}

    public interface PushMessageListener {
        void message(Context context, String message, Scene scene);
    }
}
