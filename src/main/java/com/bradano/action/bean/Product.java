/*
 * Maps one home-page floor: a title, a type string, its goods, and the floor's ad items, which
 * reuse BannerBean.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 首页商品楼层
 */
public class Product {

    private String title;
    /**
     * type is kept as a raw string, and no values are checked here.
     */
    private String type;
    private List<ListBean> list;
    private List<BannerBean> ad;//楼层广告

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<BannerBean> getAd() {
        return ad;
    }

    /**
     * Price is the shop_price string, so any formatting or arithmetic happens in callers.
     */
    public static class ListBean {

        private String goods_id;
        private String goods_name;
        private String shop_price;
        private String goods_thumb;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }
}
