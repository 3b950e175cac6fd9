/*
 * Maps the cart response. Its data holds supplier_list, a list of CartListBean entries, and only
 * message and data have getters.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartBean {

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

        private List<CartListBean> supplier_list;

        public List<CartListBean> getSupplier_list() {
            return supplier_list;
        }
    }
}
