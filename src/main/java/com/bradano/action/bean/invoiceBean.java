/*
 * Holds an order's invoice details as strings: payee type code and name, invoice type name and
 * taxpayer id. It can be written together with its owner through Java serialization.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 订单发票信息
 */
public class invoiceBean implements Serializable {

    private String inv_payee_type;//individual 个人, unit 单位
    private String inv_payee_type_name;
    private String inv_type_name;
    private String vat_inv_taxpayer_id;//纳税人识别号

    public String getInv_payee_type() {
        return inv_payee_type;
    }

    public String getInv_payee_type_name() {
        return inv_payee_type_name;
    }

    public String getInv_type_name() {
        return inv_type_name;
    }

    public String getVat_inv_taxpayer_id() {
        return vat_inv_taxpayer_id;
    }
}
