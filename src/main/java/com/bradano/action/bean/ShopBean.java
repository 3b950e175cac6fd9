/*
 * Maps a shop's detail data: identity and logo, follower count, ratings, contact and opening info,
 * ad images and goods. Java serialization of an instance requires every element of ad and
 * goods_list to be Serializable, and AdBean implements it.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺详情（接口 data 对象）
 */
public class ShopBean implements Serializable {

    private String supplier_id;
    private String supplier_name;
    private String logo;
    private String fensi;//粉丝数
    private String rank;
    /**
     * Test is_guanzhu as text, e.g. "1".equals(getIs_guanzhu()), which stays false when the key is
     * missing.
     */
    private String is_guanzhu;//1 已关注
    private String shop_notice;
    /**
     * haoping, avg_server and avg_shipping are strings, so any numeric use needs parsing first.
     */
    private String haoping;//好评率
    private String service_phone;
    private String address;
    private String open_time;
    private String avg_server;//服务评分
    private String avg_shipping;//物流评分
    private List<AdBean> ad;
    private List<GoodsBean> goods_list;

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getFensi() {
        return fensi;
    }

    public String getRank() {
        return rank;
    }

    public String getIs_guanzhu() {
        return is_guanzhu;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public String getHaoping() {
        return haoping;
    }

    public String getService_phone() {
        return service_phone;
    }

    public String getAddress() {
        return address;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getAvg_server() {
        return avg_server;
    }

    public String getAvg_shipping() {
        return avg_shipping;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Each AdBean carries a single img_url.
     */
    public static class AdBean implements Serializable {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
