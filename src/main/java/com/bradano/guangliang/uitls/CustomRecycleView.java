/*
 * A RecyclerView whose paging is driven by the scrolling of an enclosing MyNestedScrollView, not
 * by its own scrolling. The host registers the listener from getOnNestedScrollChangeListener on
 * that scroll view, sets a callback and calls enableLoadMore(true). Each load sets a busy flag,
 * and only the host clears it, so a host that never calls setLoadingMore(false) stops all later
 * loads.
 */
package com.bradano.guangliang.uitls;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bradano.guangliang.weiget.MyNestedScrollView;

/**
 * 放在 MyNestedScrollView 里、能上拉加载更多的列表：外层滚到底时问 LoadMoreCallback 还有没有下一页，
 * 有就标记加载中并调 loadMore()；数据回来后调用方 setLoadingMore(false)。
 */
public class CustomRecycleView extends RecyclerView {

    public interface LoadMoreCallback {
        /** 是否还有下一页 */
        boolean hasMoreData();

        /** 去加载下一页 */
        void loadMore();
    }

    private LoadMoreCallback loadMoreCallback;
    /**
     * Off by default, so nothing loads until enableLoadMore(true) is called.
     */
    private boolean loadMoreEnabled = false;
    /**
     * Stops repeated requests while the outer view keeps reporting the bottom. It stays true until
     * the host clears it.
     */
    private boolean isLoadingMore = false;

    private final MyNestedScrollView.onNestedScrollChangeListener onNestedScrollChangeListener =
            new MyNestedScrollView.onNestedScrollChangeListener() {
                @Override
                public void onNestedScrollChange(MyNestedScrollView scrollView, int scrollY, int oldScrollY, boolean isBottom) {
                    // 只在向下滚到底时触发
                    if (isBottom && scrollY > oldScrollY) {
                        tryLoadMore();
                    }
                }
            };

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 交给外层 MyNestedScrollView 的滚动监听 */
    public MyNestedScrollView.onNestedScrollChangeListener getOnNestedScrollChangeListener() {
        return onNestedScrollChangeListener;
    }

    public void setLoadMoreCallback(LoadMoreCallback loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    public void enableLoadMore(boolean enable) {
        this.loadMoreEnabled = enable;
    }

    /** 标记是否正在加载；加载中不会再次触发 */
    public void setLoadingMore(boolean loadingMore) {
        this.isLoadingMore = loadingMore;
    }

    private void tryLoadMore() {
        // All three conditions must hold. Without a callback, a scroll to the bottom simply does
        // nothing.
        if (!loadMoreEnabled || isLoadingMore || loadMoreCallback == null) {
            return;
        }
        if (loadMoreCallback.hasMoreData()) {
            // The flag is set before loadMore runs. That way, a callback that finishes at once and
            // calls setLoadingMore(false) is not overwritten afterwards.
            isLoadingMore = true;
            loadMoreCallback.loadMore();
        }
    }
}
