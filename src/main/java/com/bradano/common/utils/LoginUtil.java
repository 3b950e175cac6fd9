/*
 * Keeps login state in ShareUtil and passes one pending after-login action from openLoginActivity
 * to LoginOK. isLogin only checks that a user id is stored, while CheckLoginOutTime separately
 * compares the saved login time with the 30-day limit; Logout clears both keys and the pending
 * action.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradano.common.base.BaseApplication;

/**
 * 登录状态：用户 id 与登录时间存在本地（ShareUtil 的 "userid"、"logintime"）
 */
public class LoginUtil {
    /** 登录有效期：30 天 */
    private static final long LOGIN_VALID_TIME = 30L * 24 * 60 * 60 * 1000;
    /** 打开登录页时交待的、登录成功后要做的事 */
    private static onLoginAfterToDoListener afterLoginListener;

    public interface onLoginAfterToDoListener {
        void login();
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(new ShareUtil(context).GetContent("userid"));
    }

    /** 登录成功：保存用户 id 与登录时间，再执行打开登录页时交待的事 */
    public static void LoginOK(Context context, String user_id) {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.SetContent("userid", user_id);
        shareUtil.SetContent("logintime", String.valueOf(System.currentTimeMillis()));
        // The field is cleared before the call, so the action runs once, and an action that
        // reopens the login page keeps the listener it sets.
        onLoginAfterToDoListener listener = afterLoginListener;
        afterLoginListener = null;
        if (listener != null) {
            listener.login();
        }
    }

    /** 退出登录：清除本地的登录信息 */
    public static void Logout(Context context) {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.SetContent("userid", "");
        shareUtil.SetContent("logintime", "");
        BaseApplication.user_id = "";
        afterLoginListener = null;
    }

    /** 登录已超过有效期时为 true */
    public static boolean CheckLoginOutTime(Context context) {
        String time = new ShareUtil(context).GetContent("logintime");
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            // The L suffix keeps LOGIN_VALID_TIME a long, since 2,592,000,000 ms exceeds int's
            // 2,147,483,647. Example: a login saved 31 days ago gives 2,678,400,000, which is
            // above the limit, so the result is true.
            return System.currentTimeMillis() - Long.parseLong(time) > LOGIN_VALID_TIME;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 打开登录页；登录成功后执行 listener */
    public static void openLoginActivity(Context context, Class<?> loginClass, onLoginAfterToDoListener listener) {
        // Only one action is held, so a second call before login replaces the first; a
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        afterLoginListener = listener;
        Intent intent = new Intent(context, loginClass);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
