/*
 * Customer-service entry holding only the service number; Serializable, so it can be written with
 * Java serialization.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 客服信息
 */
public class KefuBean implements Serializable {

    private String cus_no;//客服号

    public String getCus_no() {
        return cus_no;
    }
}
