/*
 * Describes one payment option with string id, name, description and icon.
 * PayWayActionImpl.pay_list delivers a list of these.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 支付方式
 */
public class PayBean implements Serializable {

    private String pay_id;
    private String pay_name;
    private String pay_desc;
    private String icon;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public String getIcon() {
        return icon;
    }
}
