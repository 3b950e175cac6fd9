/*
 * One top-level category as parsed, plus client state. The setters and the click flag let code
 * rebuild or restyle entries after parsing. The nested CatIdBean's brand flag lets brand or header
 * rows sit in the same sub-category list as ordinary entries.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 一级分类，含下级分类和分类广告图；click 为列表选中状态
 */
public class GoodsClassBean {
    private String name;
    private List<CatIdBean> cat_id;//下级分类
    private List<CatAdBean> cat_ad;//分类广告
    /**
     * false after parsing unless the JSON sends it. setClick changes only this entry, so clearing
     * the previous selection is up to the caller.
     */
    private boolean click;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatIdBean> getCat_id() {
        return cat_id;
    }

    public void setCat_id(List<CatIdBean> cat_id) {
        this.cat_id = cat_id;
    }

    public List<CatAdBean> getCat_ad() {
        return cat_ad;
    }

    public void setCat_ad(List<CatAdBean> cat_ad) {
        this.cat_ad = cat_ad;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /** 下级分类；brand 为 true 时表示品牌（或头部）条目 */
    public static class CatIdBean {
        private String id;
        private String name;
        private String cat_nameimg;
        /**
         * false unless the JSON sends it or setBrand is called; it marks a row as a brand or
         * header entry rather than a plain sub-category.
         */
        private boolean brand;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCat_nameimg() {
            return cat_nameimg;
        }

        public void setCat_nameimg(String cat_nameimg) {
            this.cat_nameimg = cat_nameimg;
        }

        public boolean isBrand() {
            return brand;
        }

        public void setBrand(boolean brand) {
            this.brand = brand;
        }
    }

    public static class CatAdBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
