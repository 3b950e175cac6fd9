/*
 * One after-sale record with the same fields as AfterSaleServiceBean.DataBean except back_sn. It
 * is parsed without the code/message wrapper.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 售后记录，含退换的商品
 */
public class BackListBean {
    private String refund_id;
    private String refund_time;
    private String status_back;//售后类型
    private String refund_status;//处理状态
    /**
     * Items use the shared GoodsBean type.
     */
    private List<GoodsBean> goods_list;

    public String getRefund_id() {
        return refund_id;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getStatus_back() {
        return status_back;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }
}
