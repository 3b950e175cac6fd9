/*
 * Maps the add-to-cart or buy-now response. Its data is a list of the top-level SupplierListBean,
 * not the nested class of the same name in PointsSettlement.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 加入购物车/立即购买的返回
 */
public class SubmitProductBean {

    private int code;
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SupplierListBean> supplier_list;

        public List<SupplierListBean> getSupplier_list() {
            return supplier_list;
        }
    }
}
