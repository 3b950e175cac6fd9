/*
 * Collects request parameters through setters only, and any field left unset stays null.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 加入购物车/立即购买的提交参数
 */
public class SubmitProductBean_POST {

    private String goods_id;
    private String quick;//1 立即购买
    /**
     * number is a string, so a quantity of 2 is passed as "2".
     */
    private String number;
    /**
     * The caller's list is stored by reference and is not copied, so later changes to that list
     * show through here.
     */
    private List<String> spec;//规格
    private String parent;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setQuick(String quick) {
        this.quick = quick;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSpec(List<String> spec) {
        this.spec = spec;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
