/*
 * Holds one page of orders plus a pager. page_count is an int and reads 0 when the pager omits it.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 订单列表（接口 data 对象）
 */
public class OrderListBean {

    private List<OrdersBean> order_list;
    private PagerBean pager;

    public List<OrdersBean> getOrder_list() {
        return order_list;
    }

    public PagerBean getPager() {
        return pager;
    }

    public static class PagerBean {

        private int page_count;

        public int getPage_count() {
            return page_count;
        }
    }
}
