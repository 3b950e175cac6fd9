/*
 * Builds RequestBean objects for payment actions on an order (prepay, repay, changing the payment
 * method) and for the payment-method list. Each method fills a TreeMap, adds the constant
 * parameters through ContactUtil.putConstantParams and pairs the map with its action URL. No empty
 * checks are made, so every argument that is put goes in as it is.
 */
package com.bradano.httpapi.impl;

import com.bradano.httpapi.api.PayWayApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * 支付
 */

public class PayWayApiImpl  implements PayWayApi {
    /**
     * Holds the last RequestBean built; each call overwrites it and returns it.
     */
    private RequestBean requestBean;

    /**
     * 订单预支付
     */
    @Override
    public RequestBean payment_prepay(String user_id, String order_id, String pay_id, String paycode) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("order_id", order_id);
        // pay_id is sent under the key payment and paycode under payment_code, whereas change_pay
        // sends its payid as pay_id.
        params.put("payment", pay_id);
        params.put("payment_code", paycode);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=payment/prepay", params);
        return requestBean;
    }

    @Override
    public RequestBean pay_list(String user_id) {
        // The map starts empty, so this request carries only what putConstantParams adds.
        TreeMap<String,String>params = new TreeMap<>();
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=payment/pay_list", params);
        return requestBean;
    }

    @Override
    public RequestBean payment_repay(String user_id, String order_id) {
        Map<String,String>params=new TreeMap<>();
        params.put("user_id",user_id);
        params.put("order_id",order_id);
        ContactUtil.putConstantParams(params);
        requestBean=new RequestBean("http://www.shop.example/qdapi/?act=payment/repay", params);
        return requestBean;


    }

    @Override
    public RequestBean change_pay(String user_id, String order_id, String payid) {
        Map<String,String>params=new TreeMap<>();
        params.put("user_id",user_id);
        params.put("order_id",order_id);
        params.put("pay_id",payid);
        ContactUtil.putConstantParams(params);
        requestBean=new RequestBean("http://www.shop.example/qdapi/?act=payment/change_pay", params);
        return requestBean;

    }
}
