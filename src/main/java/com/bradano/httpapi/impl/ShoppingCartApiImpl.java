/*
 * Builds RequestBean objects for the shopping cart: listing it, removing an entry and updating an
 * entry. Each method puts into a TreeMap only the arguments that pass its TextUtils.isEmpty
 * checks. It then adds the constant parameters through ContactUtil.putConstantParams and wraps the
 * map with the action URL.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.ShoppingCartApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * 购物车
 */
public class ShoppingCartApiImpl implements ShoppingCartApi {
    /**
     * Holds the last RequestBean built; each call replaces it and returns it.
     */
    private RequestBean requestBean;
    @Override
    public RequestBean shoppingcart_list_post(String user_id) {
        Map<String, String> params = new TreeMap<>();
        // With user_id null or "", the request carries only the constant parameters.
        if (!TextUtils.isEmpty(user_id)) {
            params.put("user_id",user_id);
        }
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=cart/get_cart_goods", params);
        return requestBean;
    }

    @Override
    public RequestBean cart_dropCart(String user_id, String rec_id) {
        Map<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(user_id)) {
            params.put("user_id",user_id);
        }
        if (!TextUtils.isEmpty(user_id)) {
            params.put("rec_id",rec_id);
        }
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=cart/dropCart", params);
        return requestBean;
    }

    @Override
    public RequestBean cart_updateCart(String number, String user_id, String rec_id,String goods_id) {
        Map<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(user_id)) {
            params.put("user_id",user_id);
        }
        if (!TextUtils.isEmpty(user_id)) {
            params.put("rec_id",rec_id);
        }
        // goods_id and number are each dropped when empty, so an update can carry either one
        // alone. number is the first argument, ahead of user_id.
        if(!TextUtils.isEmpty(goods_id)){
            params.put("goods_id",goods_id);
        }
        if (!TextUtils.isEmpty(number)) {
            params.put("number",number);
        }
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=cart/updateCart", params);
        return requestBean;
    }
}
