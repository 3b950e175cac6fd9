/*
 * Result of adding or editing an address: only code and message are parsed, and both can be read.
 */
package com.bradano.action.bean;

/**
 * 新增/编辑收货地址的返回结果
 */
public class AddAddressBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
