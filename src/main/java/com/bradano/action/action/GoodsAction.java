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
     * @param token      会话令牌
     * @param listener   回调监听
     */
    void category_query_get(String token, String categoryId, ActionCallbackListener<String> listener);

    /**
     * 我的购物车数量
     */
    public RequestBean getShopCartNum(String token);

    /**
     * 商品列表
     *
     * @param categoryId 分类id
     * @param brandId    品牌id
     * @param keyword    关键词
     * @param minPrice   最低价
     * @param maxPrice   最高价
     * @param sort       排序字段
     * @param order      排序规则
     * @param page       分页
     * @param pageSize   分页量
     * @param filter     筛选条件
     * @param listener   返回回调
     */
    public void goods_list_post(String token, String categoryId, String brandId, String keyword, String minPrice, String maxPrice,
                                String sort, String order, String page, String pageSize, String filter, ActionCallbackListener listener);


    /**
     * Quotes a price for one goods item and product variant; diyStr passes any extra selection
     * details as a single string.
     */
    public void getGoodsPrice(String token, String goodsId, String productId, String diyStr, ActionCallbackListener listener);
    /**
     * Keyword search with no token, so it can be called before login.
     */
    public void searchGood(String keyword, ActionCallbackListener listener);

    /**
     * Loads a single goods item's detail; the token lets the result reflect the current session.
     */
    public void goods_detail_info_get(String token, String goodsId, ActionCallbackListener listener) ;

    /**
     * Pages through a goods item's comments; showType and existsPicture narrow the list, and all
     * paging values travel as strings.
     */
    public void goods_comment_list_get(String token, String goodsId, String page, String pageSize, String showType, String existsPicture, ActionCallbackListener listener) ;
    //添加购物车
    public void submit_product_post(String token, String optinString, ActionCallbackListener listener);
}
