/*
 * Declares the cart request builders; cart_updateCart takes number first, ahead of user_id, unlike
 * the other two.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（ShoppingCartApiImpl 实现）
 */
public interface ShoppingCartApi {
    RequestBean shoppingcart_list_post(String user_id);

    RequestBean cart_dropCart(String user_id, String rec_id);

    RequestBean cart_updateCart(String number, String user_id, String rec_id,String goods_id);
}
