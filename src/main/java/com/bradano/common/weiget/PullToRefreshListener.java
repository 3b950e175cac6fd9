/*
 * Receives a pull-down release and the start of a load for more rows.
 */
package com.bradano.common.weiget;

/**
 * PullToRefreshRecyclerView 的下拉刷新与上拉加载回调
 */
public interface PullToRefreshListener {

    void onRefresh();

    void onLoadMore();
}
