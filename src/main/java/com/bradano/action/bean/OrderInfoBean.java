/*
 * Holds one order's details, set through setters and read through getters. It includes
 * identifiers, status, consignee and delivery data, and a set of money amounts, each kept with a
 * separate formatted copy. Every amount is a String, and no method computes one amount from
 * another. The payment and invoice details are nested beans held by reference. Nothing here
 * validates or links values, so callers fill every field they later read.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * Serializing an order also serializes its non-null payment and invoice beans, so both types must
 * be serializable or the write throws NotSerializableException.
 */
public class OrderInfoBean implements Serializable {
    private String add_time;
    public String getFormated_total() {
        return formated_total;
    }

    public void setFormated_total(String formated_total) {
        this.formated_total = formated_total;
    }

    /**
     * formated_total is declared after its accessors and is not derived from order_amount or any
     * other field.
     */
    private String formated_total;
    private String message;
    private PayBean payment;
    /**
     * invoiceBean keeps its lower-case type name as declared; the field stays null until
     * setInvoice runs.
     */
    private invoiceBean invoice;
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public invoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(invoiceBean invoice) {
        this.invoice = invoice;
    }

    public PayBean getPayment() {
        return payment;
    }

    public void setPayment(PayBean payment) {
        this.payment = payment;
    }

    public int getCan_do() {
        return can_do;
    }

    public void setCan_do(int can_do) {
        this.can_do = can_do;
    }

    /**
     * can_do and status are ints, so each reads 0 when never set, unlike the String fields, which
     * read null.
     */
    private int can_do;
    private String supplier_id;
    private String referer;
    private String order_id;
    private String order_sn;
    private int status;
    private String consignee;
    private String mobile;
    private String address;
    private String invoice_no;
    private String shipping_name;
    private String goods_amount;
    private String formated_goods_amount;
    private String discount;
    private String formated_discount;
    /**
     * integra has a String setter but an Object getter, so reading it through getIntegra needs a
     * cast back to String.
     */
    private String integra;
    private String integral_money;
    private String formated_integral_money;
    private String surplus;
    private String formated_surplus;
    private String tax;
    private String formated_tax;
    private String bonus;
    private String formated_bonus;
    private String shipping_fee;
    private String formated_shipping_fee;
    private String money_paid;
    private String formated_money_paid;
    /**
     * order_amount is stored as given and not calculated from goods_amount, discount, tax, bonus,
     * shipping_fee or money_paid. A view that needs those to agree must rely on the values it was
     * handed.
     */
    private String order_amount;
    private String formated_order_amount;
    private String how_oos;

    /**
     * None of these setters check their input, so empty, null or non-numeric text is kept exactly
     * as passed.
     */
    public void setIntegra(String integra) {
        this.integra = integra;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setFormated_goods_amount(String formated_goods_amount) {
        this.formated_goods_amount = formated_goods_amount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFormated_discount(String formated_discount) {
        this.formated_discount = formated_discount;
    }

    public void setIntegral_money(String integral_money) {
        this.integral_money = integral_money;
    }

    public void setFormated_integral_money(String formated_integral_money) {
        this.formated_integral_money = formated_integral_money;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public void setFormated_surplus(String formated_surplus) {
        this.formated_surplus = formated_surplus;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setFormated_tax(String formated_tax) {
        this.formated_tax = formated_tax;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setFormated_bonus(String formated_bonus) {
        this.formated_bonus = formated_bonus;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setFormated_shipping_fee(String formated_shipping_fee) {
        this.formated_shipping_fee = formated_shipping_fee;
    }

    public void setMoney_paid(String money_paid) {
        this.money_paid = money_paid;
    }

    public void setFormated_money_paid(String formated_money_paid) {
        this.formated_money_paid = formated_money_paid;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setFormated_order_amount(String formated_order_amount) {
        this.formated_order_amount = formated_order_amount;
    }

    public void setHow_oos(String how_oos) {
        this.how_oos = how_oos;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getReferer() {
        return referer;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getStatus() {
        return status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getFormated_goods_amount() {
        return formated_goods_amount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFormated_discount() {
        return formated_discount;
    }

    /**
     * The static return type is Object, so code such as String s = bean.getIntegra() does not
     * compile without a cast, even though the stored value is always a String or null.
     */
    public Object getIntegra() {
        return integra;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public String getFormated_integral_money() {
        return formated_integral_money;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getFormated_surplus() {
        return formated_surplus;
    }

    public String getTax() {
        return tax;
    }

    public String getFormated_tax() {
        return formated_tax;
    }

    public String getBonus() {
        return bonus;
    }

    public String getFormated_bonus() {
        return formated_bonus;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getFormated_shipping_fee() {
        return formated_shipping_fee;
    }

    public String getMoney_paid() {
        return money_paid;
    }

    public String getFormated_money_paid() {
        return formated_money_paid;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    /**
     * Returns the formatted amount exactly as it was set; it is not rebuilt when setOrder_amount
     * is called later.
     */
    public String getFormated_order_amount() {
        return formated_order_amount;
    }

    public String getHow_oos() {
        return how_oos;
    }
}
