/*
 * Describes one order in a list: identifiers, time, a numeric status, totals, shipping details and
 * its goods. Java serialization of an instance succeeds only if every held object, each GoodsBean
 * included, is Serializable too.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表中的一个订单
 */
public class OrdersBean implements Serializable {

    private String order_id;
    private String order_sn;
    private String order_time;
    /**
     * A missing status key leaves 0, which matches none of the listed states.
     */
    private int status;//2待付款 3待发货 4待收货 5、6已完成
    private String order_handle;
    private String format_total_fee;
    private String goods_count;
    private String invoice_no;//物流单号
    private String shipping_name;
    /**
     * Compare back_can as text, e.g. "1".equals(getBack_can()), which stays false when the key is
     * absent.
     */
    private String back_can;//1 可售后
    private List<GoodsBean> goods_list;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_time() {
        return order_time;
    }

    public int getStatus() {
        return status;
    }

    public String getOrder_handle() {
        return order_handle;
    }

    public String getFormat_total_fee() {
        return format_total_fee;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getBack_can() {
        return back_can;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }
}
