/*
 * Declares the payment request builders, each returning a RequestBean and each taking user_id as
 * its first argument.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（PayWayApiImpl 实现）
 */
public interface PayWayApi {
    RequestBean payment_prepay(String user_id, String order_id, String pay_id, String paycode);

    RequestBean pay_list(String user_id);

    RequestBean payment_repay(String user_id, String order_id);

    RequestBean change_pay(String user_id, String order_id, String payid);
}
