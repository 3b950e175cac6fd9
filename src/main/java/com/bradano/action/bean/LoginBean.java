/*
 * Result of act_login: only an int code and message, with no user data.
 */
package com.bradano.action.bean;

/**
 * 登录接口(act_login)的返回
 */
public class LoginBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
