package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

/**
 * 描述： 登录和注册及第三方登录
 *
 */
public interface LoginAction {

    /**
     * 登录接口: 兼容pad登录(移动端用loginAccount)
     *
     * @param username 用户名
     * @param password 密码
     * @param userType 用户类型
     * @param tag      请求的 tag
     * @param listener 回调函数
     */
    void act_login(String username, String password, String userType, String tag, ActionCallbackListener listener);

    /**
     * 手机号登录(短信验证码)
     *
     * @param mobile   手机号
     * @param code     短信验证码
     * @param listener 回调监听
     */
    void loginMobile(String mobile, String code, final IActionCallbackListener listener);

    /**
     * 第三方登录
     *
     * @param openId   第三方平台id
     * @param type     第三方平台类型qq:10 微信:20
     * @param tag      请求的 tag
     * @param listener 回调监听
     */
    void thirdPartyLogin(String openId, String type, String tag, ActionCallbackListener listener);

    /**
     * 账号登录接口: 当前适用于移动端登录接口
     *
     * @param username 用户名
     * @param password 密码
     * @param tag      请求的 tag
     * @param listener 回调函数
     */
    void loginAccount(String username, String password, String tag, ActionCallbackListener listener);


    /**
     * 注册:验证码注册接口:适用于移动端
     *
     * @param username   用户名 （手机）
     * @param password   密码
     * @param code       验证码
     * @param deviceId   设备id
     * @param client     客户端类型
     * @param listener   回调
     */
    void act_login(String username, String password, String code, String deviceId,
                   String client, ActionCallbackListener listener);


    /**
     * 绑定第三方登录
     *
     * @param openId     第三方平台id
     * @param type       第三方平台类型：qq:10 微信:20
     * @param mobile     手机号
     * @param nickname   昵称
     * @param logo       头像
     * @param tag        请求的 tag
     */
    void bindThirdPartyLogin(String openId, String type, String mobile, String nickname, String logo, String tag, ActionCallbackListener listener);


    /**
     * 获取短信验证码
     *
     * @param mobile   接收验证码的手机号
     * @param type     短信模板类型<br>sms_sign：签到   sms_bind_mobile：绑定手机号 sms_user_register：会员注册<br>sms_forget_pwd：忘记密码，找回登录密码    sms_change_pwd：更改登录密码 sms_login：验证码登录
     * @param tag      请求的 tag
     * @param listener 回到函数
     */
    void sendMessage(String mobile, String type, String tag, ActionCallbackListener listener);


    /**
     * 注册账号
     *
     * @param agreement  同意注册协议
     * @param messageNum 短信验证码
     * @param mobile     手机号
     * @param pwd        登录密码
     * @param tag        请求的 tag
     * @param listener   回调函数
     */
    void registerAccount(String agreement, String messageNum, String mobile, String pwd, String tag, ActionCallbackListener listener);


    /**
     * 重置登录密码
     *
     * @param mobile     手机号
     * @param messageNum 短信验证码
     * @param pwd        新登录密码
     * @param tag        请求的 tag
     * @param listener   回调函数
     */
    void resetPassword(String mobile, String messageNum, String pwd, String tag, ActionCallbackListener listener);
}
