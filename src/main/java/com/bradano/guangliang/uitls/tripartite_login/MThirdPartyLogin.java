/*
 * Runs a platform sign-in through Umeng's UMShareAPI and passes the returned profile map to the
 * calling activity. login requests the platform info. On completion the listener reads the token,
 * id, name, openid and avatar fields and forwards them through IThirdPartyLoginSuccess. An error
 * or a cancellation only shows a toast.
 */
package com.bradano.guangliang.uitls.tripartite_login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bradano.common.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录：经友盟向平台要授权和用户资料，成功后交给实现了 IThirdPartyLoginSuccess 的页面。
 * 页面须在 onActivityResult 里转交 UMShareAPI，回调才会到达。
 */
public class MThirdPartyLogin {
    private static final String TAG = "MThirdPartyLogin";

    private Activity activity;
    private SHARE_MEDIA platform;

    /** bundle 是登录页的附加参数，授权本身用不到 */
    public MThirdPartyLogin(Activity activity, SHARE_MEDIA platform, Bundle bundle) {
        this.activity = activity;
        this.platform = platform;
    }

    /** 发起授权；页面须实现 IThirdPartyLoginSuccess */
    public void login() {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "授权开始 " + share_media);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // 微信以 unionid 认人，没有时退回 uid
                String unionid = map.get("unionid") != null ? map.get("unionid") : map.get("uid");
                ((IThirdPartyLoginSuccess) activity).thirdPartyLoginSuccess(map.get("access_token"), unionid,
                        map.get("name"), map.get("openid"), map.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                ToastUtil.showToast(activity, "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtil.showToast(activity, "授权已取消");
            }
        });
    }
}
