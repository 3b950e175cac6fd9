/*
 * Ties MThirdPartyLogin to the SHARE_MEDIA.QQ platform, passing null as its third constructor
 * argument.
 */
package com.bradano.guangliang.uitls.tripartite_login;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ 登录（经友盟授权）
 */
public class QQSDKHelper extends MThirdPartyLogin {

    public QQSDKHelper(Activity activity) {
        super(activity, SHARE_MEDIA.QQ, null);
    }
}
