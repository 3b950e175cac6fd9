/*
 * Describes one shop when an order is confirmed. Goods, shipping options, totals and usable
 * coupons come from the response through getters. The invoice, pickup point, coupon and shipping
 * fields also have setters, so they can change after parsing. The nested ShippingListBean and
 * SupplierTotalBean differ from same-named types in PointsSettlement.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 确认订单中的一个店铺
 */
public class SupplierListBean {

    private String supplier_name;
    private List<GoodsBean> goods_list;
    private List<ShippingListBean> shipping_list;//配送方式
    private SupplierTotalBean supplier_total;
    /**
     * bonus_list holds QuansBean entries. quans_name and quans_money are separate fields, so
     * setting them never alters the list.
     */
    private List<QuansBean> bonus_list;//可用优惠券
    private String invoice_name;
    private String pickup_point;//自提点
    /**
     * Unless the response carries a choosePickPoint key, this starts false and changes only
     * through setChoosePickPoint. pickup_point is set independently, so callers keep the two
     * consistent.
     */
    private boolean choosePickPoint;//已选自提点
    private String quans_name;
    private String quans_money;
    private String shipping_money;

    public String getSupplier_name() {
        return supplier_name;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public List<ShippingListBean> getShipping_list() {
        return shipping_list;
    }

    public SupplierTotalBean getSupplier_total() {
        return supplier_total;
    }

    public List<QuansBean> getBonus_list() {
        return bonus_list;
    }

    public String getInvoice_name() {
        return invoice_name;
    }

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
    }

    public String getPickup_point() {
        return pickup_point;
    }

    public void setPickup_point(String pickup_point) {
        this.pickup_point = pickup_point;
    }

    public boolean isChoosePickPoint() {
        return choosePickPoint;
    }

    public void setChoosePickPoint(boolean choosePickPoint) {
        this.choosePickPoint = choosePickPoint;
    }

    public String getQuans_name() {
        return quans_name;
    }

    public void setQuans_name(String quans_name) {
        this.quans_name = quans_name;
    }

    public String getQuans_money() {
        return quans_money;
    }

    public void setQuans_money(String quans_money) {
        this.quans_money = quans_money;
    }

    public void setShipping_money(String shipping_money) {
        this.shipping_money = shipping_money;
    }

    /**
     * Each shipping option carries its supplier_id, so a chosen shipping_id can be matched back to
     * its shop.
     */
    public static class ShippingListBean {

        private String supplier_id;
        private String shipping_id;
        private String shipping_name;

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getShipping_id() {
            return shipping_id;
        }

        public String getShipping_name() {
            return shipping_name;
        }
    }

    /**
     * All totals are strings. For example, a real_goods_count of "2" needs parsing before
     * arithmetic.
     */
    public static class SupplierTotalBean {

        private String shipping_fee_formated;
        private String real_goods_count;
        private String formated_goods_price;

        public String getShipping_fee_formated() {
            return shipping_fee_formated;
        }

        public String getReal_goods_count() {
            return real_goods_count;
        }

        public String getFormated_goods_price() {
            return formated_goods_price;
        }
    }
}
