/*
 * One brand with its id, name and logo; the classify page's brand list uses this type.
 */
package com.bradano.action.bean;

/**
 * 品牌
 */
public class BrandBean {
    private String brand_id;
    private String brand_name;
    private String brand_logo;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }
}
