/*
 * Builds RequestBean objects for the goods endpoints of the shop API. Each building method
 * collects its arguments into a TreeMap and passes that map to ContactUtil.putConstantParams. It
 * then wraps the map with a fixed endpoint URL in a new RequestBean. Most methods skip any
 * argument that TextUtils.isEmpty reports as null or empty, so those keys are simply absent rather
 * than blank. The TreeMap keeps keys in ascending order, so any later iteration over the map sees
 * them sorted. Each method that builds a request also stores it in the shared requestBean field
 * before returning it.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.GoodsApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class GoodsApiImpl implements GoodsApi {
    /**
     * Overwritten by every building method, so it holds only the most recently built request.
     */
    RequestBean requestBean;
    /* 获取商品类目 */
    @Override
    public RequestBean category_query_get(String cat_id, String supplier_id) {
        // Unlike the other builders here, both ids are put without an empty check. A null or empty
        // id still goes into the map as a value, since TreeMap accepts null values.
        Map<String,String> paramsMap=new TreeMap<>();
        paramsMap.put("cat_id",cat_id);
        paramsMap.put("supplier_id",supplier_id);
        // Runs after the method's own keys are in place, so whatever it adds lands in the same map
        // handed to RequestBean. If it writes a key that is already present, the later put wins.
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=category/query",paramsMap);
        return requestBean;
    }

    /* 根据筛选条件获取商品列表 */
    @Override
    public RequestBean goods_list_post(String cat_id, String supplier_id, String brand, String min, String max, String size, String page, String sort, String order, String feature, String keywords) {
        // Every filter is optional: a null or empty argument leaves its key out. For example,
        // calling with only page "2" set yields a map holding page plus whatever putConstantParams
        // adds.
        Map<String,String> paramsMap=new TreeMap<>();
        if (!TextUtils.isEmpty(cat_id)){
            paramsMap.put("cat_id",cat_id);
        }
        if (!TextUtils.isEmpty(supplier_id)){
            paramsMap.put("supplier_id",supplier_id);
        }
        if (!TextUtils.isEmpty(brand)){
            paramsMap.put("brand",brand);
        }
        if (!TextUtils.isEmpty(min)){
            paramsMap.put("min",min);
        }
        if (!TextUtils.isEmpty(max)){
            paramsMap.put("max",max);
        }
        if (!TextUtils.isEmpty(size)){
            paramsMap.put("size",size);
        }
        if (!TextUtils.isEmpty(page)){
            paramsMap.put("page",page);
        }
        if (!TextUtils.isEmpty(order)){
            paramsMap.put("order",order);
        }
        if (!TextUtils.isEmpty(sort)){
            paramsMap.put("sort",sort);
        }
        if (!TextUtils.isEmpty(feature)){
            // The feature argument is sent under the key filter, not feature.
            paramsMap.put("filter",feature);
        }
        if (!TextUtils.isEmpty(keywords)){
            paramsMap.put("keywords",keywords);
        }
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=goods/query",paramsMap);
        return requestBean;
    }

    /* 获取商品详情 */
    @Override
    public RequestBean goods_detail_info_get(String user_id,String goods_id) {
        Map<String,String> paramsMap=new TreeMap<>();
        if (!TextUtils.isEmpty(goods_id)){
            paramsMap.put("goods_id",goods_id);
        }
        if (!TextUtils.isEmpty(user_id)){
            paramsMap.put("user_id",user_id);
        }
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=goods/getGoodsInfo",paramsMap);
        return requestBean;
    }

    /* 获取商品评论数据 */
    @Override
    public RequestBean goods_comment_list_get(String goods_id, String user_id, String page_size, String page,String c_tag,String comment_type) {
        // Paging values pass through as strings; no numeric check is done here.
        Map<String,String> paramsMap=new TreeMap<>();
        if (!TextUtils.isEmpty(goods_id)){
            paramsMap.put("goods_id",goods_id);
        }
        if (!TextUtils.isEmpty(user_id)){
            paramsMap.put("user_id",user_id);
        }
        if (!TextUtils.isEmpty(page_size)){
            paramsMap.put("page_size",page_size);
        }
        if (!TextUtils.isEmpty(page)){
            paramsMap.put("page",page);
        }
        if (!TextUtils.isEmpty(c_tag)){
            paramsMap.put("c_tag",c_tag);
        }
        if (!TextUtils.isEmpty(comment_type)){
            // comment_type is sent under the key type.
            paramsMap.put("type",comment_type);
        }
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=goods/getGoodsComment",paramsMap);
        return requestBean;
    }



    /* 商品收藏 */
    @Override
    public RequestBean addCollect(String user_id, String goods_id) {

        Map<String,String> paramsMap=new TreeMap<>();

        if (!TextUtils.isEmpty(user_id)){
            paramsMap.put("user_id",user_id);
        }

        if (!TextUtils.isEmpty(goods_id)){
            paramsMap.put("goods_id",goods_id);
        }

        ContactUtil.putConstantParams(paramsMap);

        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=user/addCollect",paramsMap);
        return requestBean;
    }

    /* 批量加入购物车 */
    @Override
    public RequestBean submit_product_post(String user_id, String new_buy_car_products_info) {
        Map<String,String> paramsMap=new TreeMap<>();
        if (!TextUtils.isEmpty(user_id)){
            paramsMap.put("user_id",user_id);
        }
        if (!TextUtils.isEmpty(new_buy_car_products_info)){
            // The product info string is sent unchanged under the key goods; this class does not
            // parse or check its format.
            paramsMap.put("goods",new_buy_car_products_info);
        }
        ContactUtil.putConstantParams(paramsMap);

        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=cart/addToCart",paramsMap);
        return requestBean;
    }

    @Override
    public RequestBean searchGood() {
        // Takes no arguments, so the map holds only what putConstantParams adds.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        ContactUtil.putConstantParams(treeMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=goods/getHotSearch",treeMap);
        return requestBean;

    }

    /* 获取商品规则 以及商品价格 */
    @Override
    public RequestBean getGoodsPrice(String user_id, String goods_id, String number, String attr_id) {
        // All four values are optional and are passed as strings without parsing, so number is not
        // checked to be numeric.
        Map<String,String> paramsMap=new TreeMap<>();
        if (!TextUtils.isEmpty(user_id)){
            paramsMap.put("user_id",user_id);
        }
        if (!TextUtils.isEmpty(goods_id)){
            paramsMap.put("goods_id",goods_id);
        }
        if (!TextUtils.isEmpty(number)){
            paramsMap.put("number",number);
        }
        if (!TextUtils.isEmpty(attr_id)){
            paramsMap.put("attr_id",attr_id);
        }
        ContactUtil.putConstantParams(paramsMap);

        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=goods/getGoodsPrice",paramsMap);
        return requestBean;
    }

    @Override
    public RequestBean get_GoodsInfo(String goods_id, String user_id) {

        return null;
    }

    @Override
    public RequestBean cancelCollection(String act, String goods_id) {
        return null;
    }

    /* 获取购物车商品数量 */
    @Override
    public RequestBean getShopCartNum(String user_id) {
        // With an empty user_id, the map carries only the constant parameters.
        Map<String,String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(user_id)){
            params.put("user_id",user_id);
        }
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/getUserInfo",params);
        return requestBean;
    }

    /* 获取砍价列表 */
    @Override
    public RequestBean getBarginList(String bargain_type, String page, String order, String sort, String keywords, String user_id) {
        // Keys are inserted in a different order from the parameter list. TreeMap sorts them, so
        // insertion order has no effect on the resulting map.
        Map<String,String> paramsMap=new TreeMap<>();
        if (!TextUtils.isEmpty(user_id)){
            paramsMap.put("user_id",user_id);
        }
        if (!TextUtils.isEmpty(page)){
            paramsMap.put("page",page);
        }
        if (!TextUtils.isEmpty(order)){
            paramsMap.put("order",order);
        }
        if (!TextUtils.isEmpty(sort)){
            paramsMap.put("sort",sort);
        }
        if (!TextUtils.isEmpty(keywords)){
            paramsMap.put("keywords",keywords);
        }
        if (!TextUtils.isEmpty(bargain_type)){
            paramsMap.put("bargain_type",bargain_type);
        }
        ContactUtil.putConstantParams(paramsMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=bargain/query",paramsMap);
        return requestBean;
    }
}
