/*
 * Builds RequestBean objects for the configuration, login, registration, SMS code, password reset
 * and third-party account endpoints. Each method puts its arguments into a TreeMap with no empty
 * checks, so null arguments become null values. It then pairs the map with a fixed URL and keeps
 * the result in requestBean. All methods except act_login send the map through
 * ContactUtil.putConstantParams. act_login instead fills in act and api_key itself and targets the
 * ecsapi user.php path.
 */
package com.bradano.httpapi.impl;

import com.bradano.httpapi.api.LoginApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class LoginImpl implements LoginApi {

    /**
     * Replaced on every call, so it holds only the latest request.
     */
    RequestBean requestBean;

    @Override
    public RequestBean getConfig() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        ContactUtil.putConstantParams(treeMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=index/getConfig",treeMap);
        return requestBean;
    }



    /* 系统登录验证 */
    @Override
    public RequestBean act_login(String username, String password,String user_type) {
        Map<String,String> paramsMap=new TreeMap<>();
        // The action goes into the map under the key act. The qdapi methods below carry their
        // action in the URL query string instead.
        paramsMap.put("act","act_login");
        paramsMap.put("username",username);
        paramsMap.put("password",password);
        paramsMap.put("user_type",user_type);
        // Only App_key is added here and putConstantParams is not called, so anything that method
        // would add is absent from this request.
        paramsMap.put("api_key",ContactUtil.App_key);
        requestBean=new RequestBean("http://www.shop-api.example/ecsapi/user.php",paramsMap);
        return requestBean;
    }

    /* 注册账号*/
    @Override
    public RequestBean registerAccount(String agreement, String mobile_code, String mobile_phone, String password){
        // Keys are put in a different order from the arguments; TreeMap sorts them, so the map is
        // the same either way.
        Map<String,String> paramsMap=new TreeMap<>();
        paramsMap.put("password",password);
        paramsMap.put("mobile_phone",mobile_phone);
        paramsMap.put("mobile_code",mobile_code);
        paramsMap.put("agreement",agreement);
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=passport/act_register",paramsMap);
        return requestBean;
    }

    /* 获取短信验证码 */
    @Override
    public RequestBean sendMessages(String mobile_phone, String send_type) {
        Map<String,String> paramsMap=new TreeMap<>();
        paramsMap.put("mobile_phone",mobile_phone);
        // send_type is passed through unchanged; this class does not check its value.
        paramsMap.put("send_type",send_type);
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=passport/sendMessage",paramsMap);
        return requestBean;
    }

    /* 账号登录*/
    @Override
    public RequestBean loginAccount(String username,String password){
        Map<String,String> paramsMap=new TreeMap<>();
        paramsMap.put("username",username);
        paramsMap.put("password",password);
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=passport/act_login",paramsMap);

        return requestBean;
    }

    /* 手机短信登录*/
    @Override
    public RequestBean loginMobile( String mobile_phone,String mobile_code){
        Map<String,String> paramsMap=new TreeMap<>();
        paramsMap.put("mobile_phone",mobile_phone);
        paramsMap.put("mobile_code",mobile_code);
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=passport/login_mobile_info",paramsMap);

        return requestBean;
    }

    /* 重设密码*/
    @Override
    public RequestBean resetPassword(String mobile_phone,String verify_code,String new_password){
        Map<String,String> paramsMap=new TreeMap<>();
        paramsMap.put("mobile_phone",mobile_phone);
        paramsMap.put("verify_code",verify_code);
        // The new password is sent under the key password, not new_password.
        paramsMap.put("password",new_password);
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=passport/reset_password",paramsMap);

        return requestBean;
    }

    /* 第三方登录*/
    @Override
    public RequestBean thirdPartyLogin(String uid, String type) {
        Map<String,String> paramsMap=new TreeMap<>();
        // uid and type are put without checks, so a null uid reaches the map as a null value.
        paramsMap.put("uid",uid);
        paramsMap.put("type",type);
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=passport/thirdPartLogin",paramsMap);

        return requestBean;
    }
    /* 第三方绑定登录*/
    @Override
    public RequestBean bindThirdPartyLogin(String uid, String type, String phone,String nickname,String headimg) {
        // All five values are put without checks, so a missing nickname or headimg reaches the map
        // as null.
        Map<String,String> paramsMap=new TreeMap<>();
        paramsMap.put("uid",uid);
        paramsMap.put("type",type);
        paramsMap.put("phone",phone);
        paramsMap.put("nickname",nickname);
        paramsMap.put("headimg",headimg);
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=passport/thirdPartBind",paramsMap);
        return requestBean;
    }

}
