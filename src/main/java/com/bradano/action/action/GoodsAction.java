package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.httpapi.http.RequestBean;

/**
* @Title: 分类及商品相关操作
 */
public interface GoodsAction {

    /**
     * 获取分类选择信息（品牌，规格等）
     *
     * @param categoryId 分类id
     * @param supplierId 店铺id
     * @param listener   回调监听
     */
    void category_query_get(String categoryId, String supplierId, ActionCallbackListener<String> listener);

    /**
     * 我的购物车数量
     */
    public RequestBean getShopCartNum(String token);

    /**
     * 商品列表
     *
     * @param categoryId 分类id
     * @param supplierId 店铺id
     * @param brandId    品牌id
     * @param minPrice   最低价
     * @param maxPrice   最高价
     * @param pageSize   分页量
     * @param page       分页
     * @param order      排序规则
     * @param sort       排序字段
     * @param filter     筛选条件
     * @param keyword    关键词
     * @param listener   返回回调
     */
    public void goods_list_post(String categoryId, String supplierId, String brandId, String minPrice, String maxPrice, String pageSize,
                                String page, String order, String sort, String filter, String keyword, ActionCallbackListener listener);


    /**
     * Quotes a price for a number of one goods item; attrIds passes the chosen attributes' ids
     * as a single string.
     */
    public void getGoodsPrice(String token, String goodsId, String number, String attrIds, ActionCallbackListener listener);
    /**
     * Keyword search with no token, so it can be called before login.
     */
    public void searchGood(String tag, ActionCallbackListener listener);

    /**
     * Loads a single goods item's detail; the token lets the result reflect the current session.
     */
    public void goods_detail_info_get(String token, String goodsId, ActionCallbackListener listener) ;

    /**
     * Pages through a goods item's comments; cTag and commentType narrow the list, and all
     * paging values travel as strings.
     */
    public void goods_comment_list_get(String goodsId, String token, String pageSize, String page, String cTag, String commentType, ActionCallbackListener listener) ;
    //添加购物车
    public void submit_product_post(String token, String goodsJson, ActionCallbackListener listener);
}
