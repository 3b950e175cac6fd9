/*
 * Pairs one order_info record with the order's goods list. It has no code or message because it
 * maps the inner data object only.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 订单详情（接口 data 对象）
 */
public class OrderDetailBean {

    private OrderInfoBean order_info;
    private List<GoodsBean> goods_list;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }
}
