package com.bradano.action.bean;

/**
 * 只带 code 与 message 的接口返回
 */
public class JsonMessageBean {

    /**
     * code is an int; a missing key reads as 0.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
