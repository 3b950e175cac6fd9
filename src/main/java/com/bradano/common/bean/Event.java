/*
 * Message object posted through EventBusUtil; subscribers receive every Event, tell them apart by
 * scode, then read data of the type they expect.
 */
package com.bradano.common.bean;

/**
 * EventBus 事件：scode 标明来源或目标，data 为附带的数据
 */
public class Event<T> {
    private String scode;
    private T data;

    public Event(String scode, T data) {
        this.scode = scode;
        this.data = data;
    }

    public String getScode() {
        return scode;
    }

    public T getData() {
        return data;
    }
}
