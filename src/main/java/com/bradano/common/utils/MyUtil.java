/*
 * Collects small helpers: screen switching with a fade, dialing and chat intents that show a toast
 * when no app can handle them, dp-to-pixel conversion, version lookup, strike-through text, and a
 * double-click guard whose single timestamp is shared by every caller in the process.
 */
package com.bradano.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.TextView;

/**
 * 常用小工具
 */
public class MyUtil {
    /** 两次点击间隔小于此值（毫秒）算连点 */
    private static final long FAST_CLICK_TIME = 1000;
    private static long lastClickTime;

    /** 带切换动画打开页面 */
    public static void OpenActivityWithAnim(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // overridePendingTransition only takes effect when it is called right after startActivity,
        // so the order matters.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** 带切换动画打开页面并等待结果 */
    public static void StartActivityWithAnim(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** 打开拨号界面，号码已填好 */
    public static void callphone(Context context, String phone) {
        // ACTION_DIAL only fills in the number, so no call permission is needed;
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "无法拨打电话");
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest value for positive inputs: 5 dp at density 1.5 is 7.5,
        // plus 0.5 gives 8, where plain truncation would give 7.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 版本名，取不到时为空串 */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 距上次点击不到 1 秒时为 true */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The first call never counts as fast, because lastClickTime is still 0. The time is saved
        // even for fast clicks, so taps 500 ms apart all stay fast.
        boolean fast = lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < FAST_CLICK_TIME;
        lastClickTime = now;
        return fast;
    }

    /** 打开 QQ 与客服号 qq 聊天；没装 QQ 时提示 */
    public static void openQQkefu(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "请先安装QQ");
        }
    }

    /** 文字加删除线（原价） */
    public static void setTextLine(TextView textView) {
        // ORing in the flag keeps the paint's existing flags.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
