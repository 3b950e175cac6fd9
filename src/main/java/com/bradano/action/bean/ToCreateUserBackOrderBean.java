/*
 * Maps the data for an after-sales application. DataBean lists the goods concerned and the reasons
 * to pick from, and message is exposed for failure text.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 申请售后的商品数据
 */
public class ToCreateUserBackOrderBean {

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

        private List<GoodsListBean> goods_list;
        private List<ReasonListBean> reason_list;//可选的售后原因

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<ReasonListBean> getReason_list() {
            return reason_list;
        }

        /**
         * Each reason keeps its reason_id separate from its reason_name, so the identifier and the
         * shown text can be handled apart.
         */
        public static class ReasonListBean {

            private String reason_id;
            private String reason_name;

            public String getReason_id() {
                return reason_id;
            }

            public String getReason_name() {
                return reason_name;
            }
        }

        /**
         * This GoodsListBean differs from the same-named classes in PointsMall and
         * PointsSettlement. It has format_goods_price instead of goods_price and no goods id.
         */
        public static class GoodsListBean {

            private String goods_name;
            private String goods_attr;
            private String format_goods_price;
            /**
             * goods_number is a string, e.g. "2" for two units.
             */
            private String goods_number;
            private String goods_thumb;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public String getFormat_goods_price() {
                return format_goods_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }
        }
    }
}
