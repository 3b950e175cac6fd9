package com.bradano.action.bean;

/**
 * 选定规格后的价格和库存（getGoodsPrice 返回的 data 对象）
 */
public class GoodsAttrBean {
    /**
     * result is a String; parse it before doing any arithmetic on the price.
     */
    private String result;//价格
    private String attr_num;//库存，"0" 为无货

    public String getResult() {
        return result;
    }

    public String getAttr_num() {
        return attr_num;
    }
}
