/*
 * One page of products: data.list holds GoodsBean items, and pager.page_count gives the number of
 * pages.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 商品列表（分页）
 */
public class GoodsListBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsBean> list;
        private PagerBean pager;

        public List<GoodsBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {
            /**
             * Stays 0 when the key is missing.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
