/*
 * Implemented by the login activity. MThirdPartyLogin casts its activity to this type to hand over
 * the result.
 */
package com.bradano.guangliang.uitls.tripartite_login;

/**
 * 第三方授权成功后，把平台返回的账号信息交给登录页
 */
public interface IThirdPartyLoginSuccess {
    void thirdPartyLoginSuccess(String token, String unionid, String userName, String openId, String headImgUrl);
}
