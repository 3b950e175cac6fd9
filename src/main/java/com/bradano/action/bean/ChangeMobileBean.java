/*
 * Change-phone result: only message can be read, because code has no getter.
 */
package com.bradano.action.bean;

/**
 * 修改手机号的返回结果
 */
public class ChangeMobileBean {
    private String code;
    private String message;

    public String getMessage() {
        return message;
    }
}
