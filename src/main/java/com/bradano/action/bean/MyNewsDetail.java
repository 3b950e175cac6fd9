package com.bradano.action.bean;

/**
 * 消息详情接口的返回
 */
public class MyNewsDetail {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
