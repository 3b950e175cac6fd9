/*
 * Holds the personal-center response: a status code, a message and a DataBean with the user's
 * profile and counters. Only data has a getter at this level.
 */
package com.bradano.action.bean;

/**
 * 个人中心数据
 */
public class MineCenterBean {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Field names match the response's JSON keys exactly, because a reflection-based mapper such
     * as Gson fills fields by name, so renaming a field leaves it null.
     */
    public static class DataBean {

        private String user_name;
        private String rank_name;
        private String headimg;
        private String mobile_phone;
        private String sex;
        /**
         * Counters and amounts arrive as text. A value such as "3" must be parsed before any
         * arithmetic, and a key missing from the response leaves the field null.
         */
        private String bonus_count;//优惠券数
        private String surplus;//余额
        private String integral;//积分
        private String pay_count;//待付款
        private String ship_count;//待发货
        private String shipped_count;//待收货
        private String cart_count;//购物车数量

        public String getUser_name() {
            return user_name;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getSex() {
            return sex;
        }

        public String getBonus_count() {
            return bonus_count;
        }

        public String getSurplus() {
            return surplus;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPay_count() {
            return pay_count;
        }

        public String getShip_count() {
            return ship_count;
        }

        public String getShipped_count() {
            return shipped_count;
        }

        public String getCart_count() {
            return cart_count;
        }
    }
}
