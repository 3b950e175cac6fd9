// Stand-in for com.umeng.socialize.UMShareAPI (UMeng share SDK, not served here). There is no
// QQ, WeChat or Weibo client here: getPlatformInfo answers, on the main thread as the SDK does,
// with the profile of one stand-in account of that platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) sInstance = new UMShareAPI();
        return sInstance;
    }

    /**
     * The activity is ignored and no sign-in screen opens. This stub never calls onError or
     * onCancel.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile(platform));
            }
        });
    }

    /** The stand-in account of a platform. */
    private static Map<String, String> profile(SHARE_MEDIA platform) {
        String key = platform.name().toLowerCase(Locale.ROOT);
        Map<String, String> map = new HashMap<>();
        map.put("uid", "standin_" + key + "_unionid");
        map.put("unionid", "standin_" + key + "_unionid");
        map.put("openid", "standin_" + key + "_openid");
        map.put("access_token", "standin_" + key + "_access_token");
        map.put("refresh_token", "standin_" + key + "_refresh_token");
        map.put("expires_in", "7200");
        map.put("name", "测试用户");
        map.put("gender", "男");
        map.put("iconurl", "http://www.img-host.example/standin_avatar.png");
        return map;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The stand-in opens no platform screen, so no result comes back to hand on here.
    }
}
