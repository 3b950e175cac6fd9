/*
 * Ties MThirdPartyLogin to the SHARE_MEDIA.SINA platform, passing null as its third constructor
 * argument.
 */
package com.bradano.guangliang.uitls.tripartite_login;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 新浪微博登录（经友盟授权）
 */
public class WeiboLogin extends MThirdPartyLogin {

    public WeiboLogin(Activity activity) {
        super(activity, SHARE_MEDIA.SINA, null);
    }
}
