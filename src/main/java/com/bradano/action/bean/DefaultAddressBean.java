/*
 * Set-default-address result: only message can be read, because code has no getter.
 */
package com.bradano.action.bean;

/**
 * 设为默认收货地址的返回结果
 */
public class DefaultAddressBean {
    private String code;
    private String message;

    public String getMessage() {
        return message;
    }
}
