/*
 * Classify page data: data carries the top-level categories as GoodsClassBean and the brands as
 * BrandBean, in two independent lists.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 商品分类页数据：分类列表和品牌列表
 */
public class GoodClassifyBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsClassBean> category_list;
        private List<BrandBean> brand_list;

        public List<GoodsClassBean> getCategory_list() {
            return category_list;
        }

        public List<BrandBean> getBrand_list() {
            return brand_list;
        }
    }
}
