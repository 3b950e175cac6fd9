/*
 * Parses the home page in one response: a head with carousel banners and shortcut icons, two ad
 * lists, product floors and customer-service entries. Each banner and icon carries a type and a
 * cat_id that go with its jump target, so both must be read together.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 首页数据：头部轮播与图标、广告位、楼层商品、客服
 */
public class Home {

    /**
     * code is an int here, while several other beans use a String for it.
     */
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private HeadBean head;
        /**
         * The fully qualified name shows that these ads use the package-level BannerBean, a
         * different type from HeadBean.BannerBean used for the head carousel.
         */
        private List<com.bradano.action.bean.BannerBean> ad1;//中部广告
        private List<com.bradano.action.bean.BannerBean> ad2;//底部广告
        /**
         * Product floors use the Product type; a key missing from the JSON leaves this list null.
         */
        private List<Product> product;//商品楼层
        private List<KefuBean> chat;//客服

        public HeadBean getHead() {
            return head;
        }

        public List<com.bradano.action.bean.BannerBean> getAd1() {
            return ad1;
        }

        public List<com.bradano.action.bean.BannerBean> getAd2() {
            return ad2;
        }

        public List<Product> getProduct() {
            return product;
        }

        public List<KefuBean> getChat() {
            return chat;
        }

        public static class HeadBean {

            private List<BannerBean> banner;
            private List<IconBean> icon;

            public List<BannerBean> getBanner() {
                return banner;
            }

            public List<IconBean> getIcon() {
                return icon;
            }

            /**
             * Head carousel entry, parsed separately from the package-level BannerBean even though
             * it shares the name.
             */
            public static class BannerBean {

                private String ad_name;
                private String ad_link;
                private String ad_code;
                /**
                 * Read together with ad_link and cat_id; which of them applies depends on this
                 * value.
                 */
                private String type;//跳转类型
                private String cat_id;

                public String getAd_name() {
                    return ad_name;
                }

                public String getAd_link() {
                    return ad_link;
                }

                public String getAd_code() {
                    return ad_code;
                }

                public String getType() {
                    return type;
                }

                public String getCat_id() {
                    return cat_id;
                }
            }

            /**
             * Shortcut icon that carries the same type and cat_id pair as a banner, with menu_url
             * in the place of ad_link.
             */
            public static class IconBean {

                private String menu_name;
                private String menu_img;
                private String menu_url;
                private String type;//跳转类型
                private String cat_id;

                public String getMenu_name() {
                    return menu_name;
                }

                public String getMenu_img() {
                    return menu_img;
                }

                public String getMenu_url() {
                    return menu_url;
                }

                public String getType() {
                    return type;
                }

                public String getCat_id() {
                    return cat_id;
                }
            }
        }
    }
}
