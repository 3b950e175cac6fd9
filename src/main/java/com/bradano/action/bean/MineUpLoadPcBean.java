/*
 * Exposes just the status code and message, with no data payload.
 */
package com.bradano.action.bean;

/**
 * 修改头像、昵称、性别与获取验证码的返回
 */
public class MineUpLoadPcBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
