/*
 * Exposes only the status code and message of the checkout call, with no data payload.
 */
package com.bradano.action.bean;

/**
 * 订单结算接口的返回
 */
public class OrderCheckoutBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
