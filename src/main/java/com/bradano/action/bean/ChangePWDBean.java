/*
 * Password-change result. code is a String, so compare it with "200", not the number 200.
 */
package com.bradano.action.bean;

/**
 * 修改密码的返回结果，code 为 "200" 表示成功
 */
public class ChangePWDBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
