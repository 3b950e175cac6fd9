/*
 * One cart line with its price, quantity and display fields; isCheck is mutable selection state
 * kept next to the parsed values.
 */
package com.bradano.action.bean;

/**
 * 购物车中的一件商品；isCheck 1 为选中
 */
public class CartListBean2 {
    private String rec_id;
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String goods_attr;
    private String goods_price;//单价，计算合计用
    private String format_goods_price;
    /**
     * The quantity is a String, like goods_price. A line total such as "2" × "19.90" = 39.80 needs
     * both parsed to numbers first, and parsing fails on non-numeric text.
     */
    private String goods_number;
    private int isCheck;

    public String getRec_id() {
        return rec_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getFormat_goods_price() {
        return format_goods_price;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public int getIsCheck() {
        return isCheck;
    }

    /**
     * Only this line changes; the owning CartListBean's isCheck is not updated with it.
     */
    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
