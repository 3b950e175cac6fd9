/*
 * Holds the order returned after placing an order or recharging. Its payment block carries what is
 * needed to start a payment: either the single prepay_id string or the full PrepayBean parameter
 * set. Gson fills every field from the response, and nothing here sets them.
 */
package com.bradano.action.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 下单/充值后返回的订单信息，含支付参数
 */
public class AddOrderBean {
    private PaymentBean payment;

    public PaymentBean getPayment() {
        return payment;
    }

    /** 支付参数：prepay_id 给支付宝，prepay 给微信 */
    public static class PaymentBean {
        /**
         * A plain string, read on its own without the nested parameter set.
         */
        private String prepay_id;
        private PrepayBean prepay;

        public String getPrepay_id() {
            return prepay_id;
        }

        public PrepayBean getPrepay() {
            return prepay;
        }
    }

    /** 微信 APP 支付参数 */
    public static class PrepayBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The JSON key is package, which is a Java keyword, so Gson maps it onto packageValue
         * through this annotation; if the annotation is removed or changed, the field stays null.
         */
        @SerializedName("package")
        private String packageValue;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
