/*
 * Result of account login, code login or registration: an int code and message, with user_id under
 * data. data stays null if the response has no data object.
 */
package com.bradano.action.bean;

/**
 * 账号登录、验证码登录、注册的返回
 */
public class LoginAccount {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
