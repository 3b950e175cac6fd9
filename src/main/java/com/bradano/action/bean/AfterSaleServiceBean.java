/*
 * Gson target for the after-sale list: data is a plain list of records, each with ids, time, type
 * and status strings plus the goods involved.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 售后服务列表
 */
public class AfterSaleServiceBean {
    /**
     * code and message have no getters; only the list under data can be read.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** 一条售后单 */
    public static class DataBean {
        private String refund_id;
        private String back_sn;//售后单号
        private String refund_time;
        private String status_back;//售后类型
        private String refund_status;//处理状态
        /**
         * Reuses the shared GoodsBean type for each item, so a change to that class changes how
         * this list parses too.
         */
        private List<GoodsBean> goods_list;

        public String getRefund_id() {
            return refund_id;
        }

        public String getBack_sn() {
            return back_sn;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public String getStatus_back() {
            return status_back;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public List<GoodsBean> getGoods_list() {
            return goods_list;
        }
    }
}
