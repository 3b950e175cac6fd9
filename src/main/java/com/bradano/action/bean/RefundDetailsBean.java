/*
 * Maps an after-sales detail response. DataBean holds the record's serial, status and time, the
 * related order serial, the order and refund amounts, the reason, the refund type, and the goods
 * involved.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 售后详情
 */
public class RefundDetailsBean {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String back_sn;
        /**
         * back_status and refund_type stay raw strings, with no mapping to labels here.
         */
        private String back_status;
        private String add_time;
        private String order_sn;
        private String format_order_amount;
        private String refund_reason;
        private String refund_type;
        private String format_refund_amount;
        /**
         * goods_list reuses the shared GoodsBean type, the same one held by OrdersBean and
         * OrderDetailBean.
         */
        private List<GoodsBean> goods_list;

        public String getBack_sn() {
            return back_sn;
        }

        public String getBack_status() {
            return back_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getFormat_order_amount() {
            return format_order_amount;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getRefund_type() {
            return refund_type;
        }

        public String getFormat_refund_amount() {
            return format_refund_amount;
        }

        public List<GoodsBean> getGoods_list() {
            return goods_list;
        }
    }
}
