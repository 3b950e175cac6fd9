/*
 * One shop group in the cart, wrapping its goods lines. isCheck is 0 unless the JSON supplies it,
 * and setIsCheck changes it afterwards.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 购物车中一个店铺及其商品；isCheck 1 为选中
 */
public class CartListBean {
    private String supplier_id;
    private String supplier_name;
    private List<CartListBean2> goods_list;
    private int isCheck;

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public List<CartListBean2> getGoods_list() {
        return goods_list;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
