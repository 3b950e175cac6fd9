/*
 * Declares the shop request builders; getSupplierGoods takes page_size before page, the reverse of
 * my_message and articleList.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（ShopApiImpl 实现）
 */
public interface ShopApi {
    RequestBean getSupplierDetails(String supplier_id, String userid);

    RequestBean getSupplierGoods(String supplier_id, String page_size, String page);

    RequestBean getSupplierGuanzhu(String supplier_id, String userid);
}
