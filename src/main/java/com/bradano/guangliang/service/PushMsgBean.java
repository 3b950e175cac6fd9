/*
 * Holds the type, value and info strings of one push message. They are set once through the public
 * constructor and read through getters. No setter exists, and the no-argument constructor is
 * private.
 */
package com.bradano.guangliang.service;

/**
 * 推送附加字段：type 为 Goods / Article / Message / WebView，value 为对应的 id 或地址，info 为标题
 */
public class PushMsgBean {
    private String type;
    private String value;
    private String info;

    private PushMsgBean() {
    }

    public PushMsgBean(String type, String value, String info) {
        this.type = type;
        this.value = value;
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getInfo() {
        return info;
    }
}
