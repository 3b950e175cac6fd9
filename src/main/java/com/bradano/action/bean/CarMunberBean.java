/*
 * Declares code and message but no accessors, so neither can be read.
 */
package com.bradano.action.bean;

/**
 * 购物车数量接口的返回结果（调用方只取到对象本身）
 */
public class CarMunberBean {
    private String code;
    private String message;
}
