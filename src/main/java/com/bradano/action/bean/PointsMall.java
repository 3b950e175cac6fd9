/*
 * Maps one page of the points-mall listing: goods entries with id, name, points cost and
 * thumbnail, plus a pager holding the page count.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 积分商城商品列表
 */
public class PointsMall {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsListBean> goods_list;
        private PagerBean pager;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {

            /**
             * Reads 0 when the pager omits page_count.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        /**
         * This GoodsListBean is nested in PointsMall.DataBean and is a different type from the
         * equally named classes in PointsSettlement and ToCreateUserBackOrderBean. Code that uses
         * more than one of them must qualify the name.
         */
        public static class GoodsListBean {

            private String goods_id;
            private String goods_name;
            private String exchange_integral;
            private String goods_thumb;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getExchange_integral() {
                return exchange_integral;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }
        }
    }
}
