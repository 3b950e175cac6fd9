/*
 * Declares the order, after-sale and comment request builders, each returning a RequestBean; as in
 * the other interfaces every argument is a String, so numbers and flags travel as text.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（OrderApiImpl 实现）
 */
public interface OrderApi {
    /**
     * UserOrder_get and getUserOrder take the same kinds of arguments in different orders:
     * composite_status comes before page here and after page_size in getUserOrder.
     */
    RequestBean UserOrder_get(String userid, String composite_status, String page, String page_size);

    RequestBean order_checkout_post(String userid, String rec_id);

    RequestBean addOrder_post(String userid, String rec_id, String supplier, String addressid, String payid, String integral, String surplus, String invoice);

    RequestBean getUserOrder(String user_id, String page, String page_size, String composite_status);

    RequestBean getUserAfterSaleOrderDetail(String user_id, String back_id);

    RequestBean getUserOrderDetail(String user_id, String order_id);

    RequestBean cancelUserOrder(String user_id, String id);

    RequestBean delUserOrder(String user_id, String order_id);

    RequestBean ArrivedUserOrder(String user_id, String order_id);

    RequestBean getUserBackOrder(String user_id, String type, String status, String page,String page_size);

    RequestBean getUserBackOrderDetail(String user_id, String order_id, String goods_id, String product_id);

    /**
     * Twenty-two positional Strings; the nine image arguments, backimgurl through backimgurl8, sit
     * last, after back_type.
     */
    RequestBean apply_back_order(String user_id, String reason_id, String product_id, String price, String num, String order_id, String order_all, String order_sn, String goods_id,String back_reason,String back_postscript,String back_other_reason,String back_type,String backimgurl,String backimgurl1, String backimgurl2, String backimgurl3, String backimgurl4, String backimgurl5, String backimgurl6, String backimgurl7, String backimgurl8);

    /**
     * Fifteen positional Strings, ending in five image arguments, imgurl through imgurl4.
     */
    RequestBean addUserComment(String user_id, String goods_id, String order_id, String rank, String rec_id, String hide_username, String content, String server, String send, String shipping, String imgurl,String imgurl1,String imgurl2, String imgurl3, String imgurl4);

    RequestBean getKuaiDi(String type, String orderNum);

    RequestBean back_order_detail(String id);

    RequestBean getback_list(String page);
}
