/*
 * Wraps a RecyclerView adapter so a pull-down header and a load-more footer sit around the data,
 * and keeps a page number for the caller. Touches go through dispatchTouchEvent. While the list is
 * at its top, it grows the header by half the finger travel. On a release past refreshHeight it
 * holds the header open and calls onRefresh, until setRefreshComplete closes it. onScrollChanged
 * shows the footer and calls onLoadMore; stopLoadMore, or turnNextPage on the last page, hides it.
 * The refreshing and loadingMore flags keep each callback from firing again until the caller
 * resets them.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.common.R;

/**
 * 可下拉刷新、上拉加载的 RecyclerView，并管理页码（从 1 起，不超过 setTotalPage 给的总页数）。
 * setAdapter 传入的适配器被包上一个刷新头（位置 0）和一个加载尾（最后一位），
 * 所以数据条目在本控件中的位置比它在数据中的下标大 1。
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    /**
     * Negative view types mark the header and footer. They stay apart from the wrapped adapter's
     * types as long as it does not use these two values.
     */
    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    private final View headerView;
    private final TextView headerText;
    private final View footerView;
    /** 松手时头部高度达到此值就刷新 */
    private final int refreshHeight;

    private WrapAdapter wrapAdapter;
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set on a release past refreshHeight and cleared through setRefreshComplete. While it is set,
     * touches pass straight through and onLoadMore is held back.
     */
    private boolean refreshing;
    /**
     * Set when onLoadMore fires and kept until stopLoadMore, so a second load cannot start
     * meanwhile.
     */
    private boolean loadingMore;
    /**
     * Current header height in pixels; 0 means the header is hidden.
     */
    private int headerHeight;
    /**
     * Y of the last touch event, or -1 when no gesture is being tracked.
     */
    private float lastY = -1;
    private int page = 1;
    /**
     * Starts at 1, so turnNextPage returns false until setTotalPage gives a larger count.
     */
    private int totalPage = 1;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 60dp in pixels, e.g. 180px at density 3. Because the header grows by half the finger
        // travel, that takes 360px of pull.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this list as parent gives the header RecyclerView layout params, so
        // setHeaderHeight can change its height before it is attached.
        headerView = inflater.inflate(R.layout.common_pull_refresh_header, this, false);
        headerView.setVisibility(GONE);
        headerText = (TextView) headerView.findViewById(R.id.common_refresh_text);
        footerView = inflater.inflate(R.layout.common_pull_refresh_footer, this, false);
        footerView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the wrapper too; any other adapter is wrapped, and the list only
        // sees the wrapper.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        // Turning pull-to-refresh off also closes a header that is open or refreshing.
        if (!enabled) {
            setRefreshComplete();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        // Turning loading off hides the footer and clears loadingMore.
        if (!enabled) {
            stopLoadMore();
        }
    }

    /** 收起刷新头 */
    public void setRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /** 收起加载尾 */
    public void stopLoadMore() {
        loadingMore = false;
        footerView.setVisibility(GONE);
    }

    public int getPage() {
        return page;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /** 回到第 1 页 */
    public void turnFirstPage() {
        page = 1;
    }

    /** 还有下一页时翻页并返回 true；已是最后一页时收起加载尾并返回 false */
    public boolean turnNextPage() {
        // Example: totalPage 3 with page 2 moves to page 3 and returns true. At page 3 the footer
        // is hidden, and false tells the caller there is nothing more to load.
        if (page < totalPage) {
            page++;
            return true;
        }
        stopLoadMore();
        return false;
    }

    /** turnNextPage 翻到的页没有取到时退回上一页 */
    public void turnPreviousPage() {
        page--;
    }

    // ---- 下拉刷新 ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While refreshing, with refresh off or with no listener, every event goes the normal way,
        // so the header stays where it is.
        if (!pullRefreshEnabled || refreshing || listener == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // 列表不可滚动、条目也不接这次触摸时，仍要收到后续的移动以便下拉
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no tracked start (lastY reset to -1) takes its own Y as the start,
                // giving dy 0.
                if (lastY < 0) {
                    lastY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Only at the top of the list: pulling down opens the header. Once it is open,
                // both directions resize it, so pushing up shrinks it again.
                if (!canScrollVertically(-1) && (dy > 0 || headerHeight > 0)) {
                    if (headerHeight == 0) {
                        // 开始下拉：条目不再接收这次触摸
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Half the finger travel: a 40px move down adds 20px, and setHeaderHeight
                    // clamps the result at 0.
                    setHeaderHeight(headerHeight + (int) (dy / 2));
                    headerText.setText(headerHeight >= refreshHeight
                            ? R.string.common_release_to_refresh : R.string.common_pull_to_refresh);
                    // While the header is open the move is consumed. Once it is pushed back to 0,
                    // the event falls through so the list scrolls normally.
                    if (headerHeight > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A release past the threshold snaps the header to exactly refreshHeight.
                // refreshing is set before onRefresh, so touches during the refresh pass through.
                if (headerHeight >= refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    headerText.setText(R.string.common_refreshing);
                    listener.onRefresh();
                    return true;
                } else if (headerHeight > 0) {
                    // A short pull collapses the header and consumes the release.
                    setHeaderHeight(0);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        // Negative heights from pushing up are clamped to 0, and a height of 0 also hides the
        // header view.
        headerHeight = Math.max(0, height);
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = headerHeight;
        headerView.setLayoutParams(lp);
        headerView.setVisibility(headerHeight > 0 ? VISIBLE : GONE);
    }

    // ---- 上拉加载：滚到底时 ----

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A load starts only when all of these hold: the scroll offset grew, nothing more lies
        // below, loading is on, no load or refresh is running, a listener is set, and the wrapped
        // adapter is not empty.
        if (t > oldt && !canScrollVertically(1) && loadingMoreEnabled && !loadingMore && !refreshing
                && listener != null && wrapAdapter != null && wrapAdapter.inner.getItemCount() > 0) {
            loadingMore = true;
            footerView.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }

    /** 包上刷新头与加载尾的适配器；原适配器的数据变化都转为整体刷新 */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Every change from the inner adapter becomes a full refresh, because its positions
            // are one less than the wrapper's.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Header and footer are always present, so an empty inner adapter gives 2 rows: the
            // header at 0 and the footer at 1.
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // Data rows map back to the inner adapter at position - 1; e.g. row 3 is inner item 2.
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // Header and footer are single shared views. A new holder for either type first
                // takes the view out of any earlier parent, since a view can have only one parent.
                return new FixedHolder(detach(headerView));
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(detach(footerView));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer need no binding; other holders came from the inner adapter and get
            // its index.
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
