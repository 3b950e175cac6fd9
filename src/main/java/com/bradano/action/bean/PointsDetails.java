/*
 * Maps the detail of one points-redeemable product: name, cost in points, market price,
 * description and an image list.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 积分商品详情
 */
public class PointsDetails {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goods_name;
        /**
         * The points cost is a string, so a value like "500" needs parsing before any numeric
         * comparison.
         */
        private String exchange_integral;//兑换积分
        private String market_price;
        private String goods_desc;
        /**
         * Each ImgListBean carries only img_original. The list is null if the response omits
         * img_list.
         */
        private List<ImgListBean> img_list;

        public String getGoods_name() {
            return goods_name;
        }

        public String getExchange_integral() {
            return exchange_integral;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        public static class ImgListBean {

            private String img_original;

            public String getImg_original() {
                return img_original;
            }
        }
    }
}
