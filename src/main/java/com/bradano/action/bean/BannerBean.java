/*
 * Plain string properties, each with one getter and one setter; no setter checks or converts its
 * value, so every field stays null until set, and some fields are declared after the accessors
 * that use them.
 */
package com.bradano.action.bean;

/**
 * 描述： 首页轮播图数据
 *
 */
public class BannerBean {
    private String ad_link;
    private String ad_code;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * cat_id and type sit below their accessors, which Java allows for fields.
     */
    private String cat_id ;
    private String type ;
    private String ad_name;

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * image and img_url are separate fields; neither getter falls back to the other when empty.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }


    public String getAd_link() {
        return ad_link;
    }

    public String getAd_code() {
        return ad_code;
    }
}
