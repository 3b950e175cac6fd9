/*
 * Pairs a time string with a location string, and neither is parsed or validated.
 */
package com.bradano.action.bean;

/**
 * 物流轨迹中的一条
 */
public class ShippingInfoBean {

    private String time;
    private String location;

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }
}
