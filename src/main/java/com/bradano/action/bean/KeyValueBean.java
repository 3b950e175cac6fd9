/*
 * One product parameter as a name/value pair, Serializable so it can be written together with a
 * product.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 商品参数：名称与值
 */
public class KeyValueBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
