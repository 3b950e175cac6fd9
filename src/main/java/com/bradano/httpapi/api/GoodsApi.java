/*
 * Declares the goods request builders: each method takes only String arguments and returns a
 * RequestBean, the URL and parameter map that the caller then sends. No method here sends anything
 * itself.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（GoodsApiImpl 实现）
 */
public interface GoodsApi {
    RequestBean category_query_get(String cat_id, String supplier_id);

    /**
     * All eleven arguments are Strings passed by position, so two swapped values still compile;
     * callers must keep this exact order.
     */
    RequestBean goods_list_post(String cat_id, String supplier_id, String brand, String min, String max, String size, String page, String sort, String order, String feature, String keywords);

    RequestBean goods_detail_info_get(String user_id,String goods_id);

    RequestBean goods_comment_list_get(String goods_id, String user_id, String page_size, String page,String c_tag,String comment_type);

    RequestBean addCollect(String user_id, String goods_id);

    RequestBean submit_product_post(String user_id, String new_buy_car_products_info);

    RequestBean searchGood();

    RequestBean getGoodsPrice(String user_id, String goods_id, String number, String attr_id);

    RequestBean get_GoodsInfo(String goods_id, String user_id);

    RequestBean cancelCollection(String act, String goods_id);

    RequestBean getShopCartNum(String user_id);

    RequestBean getBarginList(String bargain_type, String page, String order, String sort, String keywords, String user_id);
}
