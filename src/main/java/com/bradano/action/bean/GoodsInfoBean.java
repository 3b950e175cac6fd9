/*
 * Product detail wrapper whose data is a GoodsBean. The nested shop and gallery types implement
 * Serializable, so they can be written with Java serialization.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 商品详情，data 为商品本身
 */
public class GoodsInfoBean {
    /**
     * code and message are parsed but not exposed.
     */
    private String code;
    private String message;
    private GoodsBean data;

    public GoodsBean getData() {
        return data;
    }

    /** 商品所属店铺 */
    public static class SupplierBean implements Serializable {
        private String shop_logo;
        private String rank_name;
        private String sell_num;//销量
        private String fensi;//关注人数

        public String getShop_logo() {
            return shop_logo;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getSell_num() {
            return sell_num;
        }

        public String getFensi() {
            return fensi;
        }
    }

    /** 商品相册中的一张图 */
    public static class GoodsGalleryBean implements Serializable {
        /**
         * Only the original-size image is parsed.
         */
        private String img_original;

        public String getImg_original() {
            return img_original;
        }
    }
}
