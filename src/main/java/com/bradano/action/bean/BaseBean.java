package com.bradano.action.bean;

/**
 * 通用返回结构 {code, message, data}，data 的类型由 T 决定
 */
public class BaseBean<T> {
    private String code;
    private String message;
    /**
     * T is erased at runtime, so parsing needs the full parameterized type, not BaseBean.class.
     */
    private T data;

    public T getData() {
        return data;
    }
}
