/*
 * Declares the login and account request builders, each returning a RequestBean that holds the URL
 * and parameters rather than sending a request.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（LoginImpl 实现）
 */
public interface LoginApi {
    RequestBean getConfig();

    RequestBean act_login(String username, String password,String user_type);

    RequestBean registerAccount(String agreement, String mobile_code, String mobile_phone, String password);

    RequestBean sendMessages(String mobile_phone, String send_type);

    RequestBean loginAccount(String username,String password);

    RequestBean loginMobile(String mobile_phone,String mobile_code);

    RequestBean resetPassword(String mobile_phone,String verify_code,String new_password);

    RequestBean thirdPartyLogin(String uid, String type);

    /**
     * Five positional Strings; uid and type come first, in the same order as in thirdPartyLogin.
     */
    RequestBean bindThirdPartyLogin(String uid, String type, String phone,String nickname,String headimg);
}
