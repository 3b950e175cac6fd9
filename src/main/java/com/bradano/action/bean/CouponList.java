/*
 * One page of coupons: data holds a QuansBean list and a pager.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 我的优惠券列表（分页）
 */
public class CouponList {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QuansBean> list;
        private PagerBean pager;

        public List<QuansBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {
            /**
             * Stays 0 when the key is missing, so a check such as page < page_count fails for
             * every page.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
