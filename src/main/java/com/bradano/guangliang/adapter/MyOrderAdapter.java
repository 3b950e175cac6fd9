/*
 * Reuses MyOrderFramgentAdapter unchanged: the constructor only forwards context, item layout and
 * order list, so all binding and button handling come from the parent.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;

import com.bradano.action.bean.OrdersBean;

import java.util.List;

/**
 * 按状态的订单列表（OrderStatesActivity）：条目与按钮和“我的订单”的 MyOrderFramgentAdapter 一样；
 * 订单详情页也用它的 checkCando 设置两个按钮。
 */
public class MyOrderAdapter extends MyOrderFramgentAdapter {

    public MyOrderAdapter(Context context, int layoutId, List<OrdersBean> datas) {
        super(context, layoutId, datas);
    }
}
