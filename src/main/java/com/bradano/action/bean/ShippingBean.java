/*
 * Holds the logistics data object: three strings and a list of ShippingInfoBean track entries,
 * each made of a time and a location.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 物流信息（接口 data 对象）
 */
public class ShippingBean {

    private String state;//物流状态
    private String nu;//物流单号
    private String com;//物流商
    private List<ShippingInfoBean> data;

    public String getState() {
        return state;
    }

    public String getNu() {
        return nu;
    }

    public String getCom() {
        return com;
    }

    public List<ShippingInfoBean> getData() {
        return data;
    }
}
