/*
 * Builds RequestBean objects for the shop API's order actions: order lists and details, checkout,
 * placing, cancelling and deleting orders, after-sale requests, comments and the kuaidi lookup.
 * Each method puts its arguments into a new TreeMap under the server's key names, so the map
 * iterates in sorted key order whatever order the puts happen in. It then calls
 * ContactUtil.putConstantParams and wraps the map with an action URL. Optional arguments are
 * dropped when TextUtils.isEmpty reports null or "", and the rest are put as they are. The two
 * methods that carry image URLs sign the map with HttpUtil.Md5_Sign before the image keys go in.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.OrderApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * 订单
 */
public class OrderApiImpl implements OrderApi {
    /**
     * Holds the RequestBean built most recently by this instance. Each builder overwrites it and
     * returns it, and nothing else in the class reads it, so it only ever reflects the last call.
     */
    RequestBean requestBean;

    /**
     * 获取用户的订单列表
     */
    @Override
    public RequestBean UserOrder_get(String userid, String composite_status, String page, String page_size) {
        // Every key here is put unconditionally, so a null argument becomes a null value in the
        // map; a TreeMap accepts null values but not null keys.
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userid);
        params.put("composite_status", composite_status);
        params.put("page_size", page_size);
        params.put("page", page);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getUserOrder", params);
        return requestBean;
    }

    /**
     * 确认订单信息
     */
    @Override
    public RequestBean order_checkout_post(String userid, String rec_id) {
        Map<String, String> params = new TreeMap<>();
        // Both fields are optional. For userid null or "", the user_id key is left out entirely
        // rather than sent empty. rec_id travels under sel_goods, the same key addOrder_post uses
        // for the selected cart entries.
        if (!TextUtils.isEmpty(userid)) {
            params.put("user_id", userid);
        }
        if (!TextUtils.isEmpty(rec_id)) {
            params.put("sel_goods", rec_id);
        }

        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=checkout/showProfile", params);
        return requestBean;
    }

    /**
     * 提交订单信息
     */
    @Override
    public RequestBean addOrder_post(String userid, String rec_id, String supplier, String addressid, String payid, String integral, String surplus, String invoice) {
        // user_id, sel_goods, integral, surplus and invoice are added only when non-empty, while
        // supplier, address_id and pay_id are always put. For example, integral "" with surplus
        // "5" gives a map with surplus but no integral key.
        Map<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("user_id", userid);
        }
        if (!TextUtils.isEmpty(rec_id)) {
            params.put("sel_goods", rec_id);
        }

        if (!TextUtils.isEmpty(integral)) {
            params.put("integral", integral);
        }
        if (!TextUtils.isEmpty(surplus)) {
            params.put("surplus", surplus);
        }
        if (!TextUtils.isEmpty(invoice)) {
            params.put("invoice", invoice);
        }
        params.put("supplier", supplier);
        params.put("address_id", addressid);
        params.put("pay_id", payid);
        ContactUtil.putConstantParams(params);

        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=checkout/addOrder", params);
        return requestBean;
    }

    /**
     * Targets the same action as UserOrder_get, but it sends the filter under status instead of
     * composite_status. Its arguments also come in a different order: (user_id, page, page_size,
     * status) against (userid, composite_status, page, page_size). Positional arguments therefore
     * cannot be swapped between the two methods.
     */
    @Override
    public RequestBean getUserOrder(String user_id, String page, String page_size, String composite_status) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("page", page);
        params.put("page_size", page_size);
        params.put("status", composite_status);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getUserOrder", params);
        return requestBean;

    }

    /**
     * The lookup is keyed by back_id rather than order_id, and both values are put even when
     * empty.
     */
    @Override
    public RequestBean getUserAfterSaleOrderDetail(String user_id, String back_id) {
        Map<String,String>params=new TreeMap<>();
        params.put("user_id", user_id);
        params.put("back_id", back_id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/refundDetails", params);
        return requestBean;
    }

    @Override
    public RequestBean getUserOrderDetail(String user_id, String order_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("order_id", order_id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getUserOrderDetail", params);
        return requestBean;

    }
    /**
     * The second argument is sent as order_id. delUserOrder and ArrivedUserOrder build the same
     * two-key map and differ only in the action URL.
     */
    @Override
    public RequestBean cancelUserOrder(String user_id, String id) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("order_id", id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/cancelUserOrder", params);
        return requestBean;

    }

    @Override
    public RequestBean delUserOrder(String user_id, String order_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("order_id", order_id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/delUserOrder", params);
        return requestBean;

    }

    @Override
    public RequestBean ArrivedUserOrder(String user_id, String order_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("order_id", order_id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/arrivedUserOrder", params);
        return requestBean;

    }

    /**
     * Only type is optional here. status, page_size and page are sent even when null or empty.
     */
    @Override
    public RequestBean getUserBackOrder(String user_id, String type, String status, String page,String page_size) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        if(!TextUtils.isEmpty(type)){
            params.put("type", type);
        }
        params.put("status", status);
        params.put("page_size", page_size);
        params.put("page", page);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/back_list", params);
        return requestBean;

    }

    /**
     * 获取申请售后所需的订单信息
     */
    @Override
    public RequestBean getUserBackOrderDetail(String user_id, String order_id, String goods_id, String product_id) {
        // goods_id and product_id are each dropped independently when empty, so the request may
        // carry neither, one or both.
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("order_id", order_id);
        if(!TextUtils.isEmpty(goods_id)){
            params.put("goods_id", goods_id);
        }
        if(!TextUtils.isEmpty(product_id)){
            params.put("product_id", product_id);
        }
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/ToCreateUserBackOrder", params);
        return requestBean;

    }

    /**
     * （提交状态）申请售后
     */
    @Override
    public RequestBean apply_back_order(String user_id, String reason_id, String product_id, String price, String num, String order_id, String order_all, String order_sn, String goods_id,String back_reason,String back_postscript,String back_other_reason,String back_type,String backimgurl,String backimgurl1, String backimgurl2, String backimgurl3, String backimgurl4, String backimgurl5, String backimgurl6, String backimgurl7, String backimgurl8) {
        // Non-image fields are collected first. product_id, goods_id and back_postscript are
        // optional, and the other fields put here go in even if null. price is renamed to
        // tui_goods_price and num to tui_goods_number.
        Map<String, String> params = new TreeMap<>();
        params.put("order_id", order_id);
        if(!TextUtils.isEmpty(product_id)){
            params.put("product_id", product_id);
        }
        params.put("back_reason", back_reason);
        params.put("reason_id", reason_id);
        params.put("tui_goods_price", price);
        params.put("tui_goods_number", num);
        params.put("user_id", user_id);
        params.put("order_all", order_all);
        params.put("order_sn", order_sn);
        if(!TextUtils.isEmpty(goods_id)){
            params.put("goods_id", goods_id);
        }
        if(!TextUtils.isEmpty(back_postscript)){
            params.put("back_postscript", back_postscript);
        }
        params.put("back_type", back_type);
        // The constant parameters go in before signing, so whatever putConstantParams adds is part
        // of the signed data.
        ContactUtil.putConstantParams(params);
        //签名数据（图片参数不参与签名）
        String sign=HttpUtil.Md5_Sign(params);
        // api_sign is added after the hash is computed, so it is not part of its own input. The
        // image keys below must stay after the Md5_Sign call, since moving them above it would put
        // them into the signed data.
        params.put("api_sign", sign);
        // Each non-empty image URL keeps its own slot index, and gaps are not closed up. With
        // backimgurl and backimgurl2 set and backimgurl1 empty, the map gets back_imgs[0] and
        // back_imgs[2] only. At most nine slots, 0 to 8, exist.
        if(!TextUtils.isEmpty(backimgurl)){
            params.put("back_imgs[0]", backimgurl);
        }
        if(!TextUtils.isEmpty(backimgurl1)){
            params.put("back_imgs[1]", backimgurl1);
        }
        if(!TextUtils.isEmpty(backimgurl2)){
            params.put("back_imgs[2]", backimgurl2);
        }
        if(!TextUtils.isEmpty(backimgurl3)){
            params.put("back_imgs[3]", backimgurl3);
        }
        if(!TextUtils.isEmpty(backimgurl4)){
            params.put("back_imgs[4]", backimgurl4);
        }
        if(!TextUtils.isEmpty(backimgurl5)){
            params.put("back_imgs[5]", backimgurl5);
        }
        if(!TextUtils.isEmpty(backimgurl6)){
            params.put("back_imgs[6]", backimgurl6);
        }
        if(!TextUtils.isEmpty(backimgurl7)){
            params.put("back_imgs[7]", backimgurl7);
        }
        if(!TextUtils.isEmpty(backimgurl8)){
            params.put("back_imgs[8]", backimgurl8);
        }
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/apply_back_order", params);
        return requestBean;

    }

    /**
     * 添加评论
     */
    @Override
    public RequestBean addUserComment(String user_id, String goods_id, String order_id, String rank, String rec_id, String hide_username, String content, String server, String send, String shipping, String imgurl,String imgurl1,String imgurl2, String imgurl3, String imgurl4) {
        Map<String, String> params = new TreeMap<>();
        // hide_username is the only argument dropped when empty. rank goes out as comment_rank,
        // and the other fields keep their argument names.
        params.put("user_id", user_id);
        params.put("goods_id", goods_id);
        params.put("order_id", order_id);//订单
        params.put("comment_rank",  rank);//商品评分
        params.put("rec_id", rec_id);
        if(!TextUtils.isEmpty(hide_username)){
            params.put("hide_username", hide_username);//匿名提交
        }
        params.put("content",content);
        params.put("shipping", shipping);
        params.put("send", send);
        params.put("server",server);//商家评分
        ContactUtil.putConstantParams(params);
        //签名数据（图片参数不参与签名）
        String sign=HttpUtil.Md5_Sign(params);
        // Uses the same signing order as apply_back_order: the sign covers everything put so far,
        // and the img_srcs keys added after it are outside the signature.
        params.put("api_sign", sign);
        // There are up to five image slots, img_srcs[0] to img_srcs[4]. Each keeps its own index
        // even when an earlier URL is empty.
        if(!TextUtils.isEmpty(imgurl)){
            params.put("img_srcs[0]", imgurl);
        }
        if(!TextUtils.isEmpty(imgurl1)){
            params.put("img_srcs[1]", imgurl1);
        }
        if(!TextUtils.isEmpty(imgurl2)){
            params.put("img_srcs[2]", imgurl2);
        }
        if(!TextUtils.isEmpty(imgurl3)){
            params.put("img_srcs[3]", imgurl3);
        }
        if(!TextUtils.isEmpty(imgurl4)){
            params.put("img_srcs[4]", imgurl4);
        }
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/addUserComment", params);
        return requestBean;

    }

    /**
     * type and orderNum are sent as typeCom and typeNu.
     */
    @Override
    public RequestBean getKuaiDi(String type, String orderNum) {
        Map<String, String> params = new TreeMap<>();
        params.put("typeCom", type);
        params.put("typeNu", orderNum);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=index/kuaidi", params);
        return requestBean;
    }

    @Override
    public RequestBean back_order_detail(String id) {
        return null;
    }

    @Override
    public RequestBean getback_list(String page) {
        return null;
    }

}
