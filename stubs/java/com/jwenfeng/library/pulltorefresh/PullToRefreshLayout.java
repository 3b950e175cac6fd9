// Stand-in for com.jwenfeng.library.pulltorefresh.PullToRefreshLayout (pulltorefresh library, not
// served here): a container around one content view. Pulling down when the content is at its top
// shows a header and, released far enough, calls the listener's refresh(); pulling up at its bottom
// does the same with a footer and loadMore() (while load-more is allowed). finishRefresh and
// finishLoadMore put the content back. showView(0) shows the content, any other state the empty
// page.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {

    private BaseRefreshListener mListener;
    private boolean mCanLoadMore = true;
    private final TextView mHeader;
    private final TextView mFooter;
    private final TextView mEmpty;
    private final int mTouchSlop;
    private final int mTrigger;
    private float mDownY;
    private int mDirection; // 1 pulling down (refresh), -1 pulling up (load more), 0 none
    private int mPull;
    private boolean mRefreshing;
    private boolean mLoading;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (50 * getResources().getDisplayMetrics().density);
        mHeader = label("下拉刷新", Gravity.TOP, mTrigger);
        mFooter = label("上拉加载更多", Gravity.BOTTOM, mTrigger);
        mEmpty = label("暂无数据", Gravity.CENTER, LayoutParams.MATCH_PARENT);
    }

    private TextView label(String text, int gravity, int height) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setVisibility(GONE);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        return tv;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        mListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        mRefreshing = false;
        setPull(0);
    }

    public void finishLoadMore() {
        mLoading = false;
        setPull(0);
    }

    /**
     * Every nonzero status shows the same "暂无数据" page here. The library has separate loading,
     * empty and error views that can be set.
     */
    public void showView(int status) {
        View content = content();
        setPull(0);
        if (content != null) content.setVisibility(status == 0 ? VISIBLE : GONE);
        mEmpty.setVisibility(status == 0 ? GONE : VISIBLE);
    }

    /** The first child from the layout, that is the content. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter && child != mEmpty) return child;
        }
        return null;
    }

    /** The view being pulled: the content, or the empty page while it shows. */
    private View target() {
        View content = content();
        return content == null || mEmpty.getVisibility() == VISIBLE ? mEmpty : content;
    }

    private void setPull(int pull) {
        mPull = pull;
        target().setTranslationY(pull);
        mHeader.setVisibility(pull > 0 ? VISIBLE : GONE);
        mFooter.setVisibility(pull < 0 ? VISIBLE : GONE);
        if (mRefreshing) mHeader.setText("正在刷新...");
        else mHeader.setText(pull >= mTrigger ? "释放立即刷新" : "下拉刷新");
        if (mLoading) mFooter.setText("正在加载...");
        else mFooter.setText(-pull >= mTrigger ? "释放立即加载" : "上拉加载更多");
    }

    private boolean startPull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        View target = target();
        if (dy > mTouchSlop && !target.canScrollVertically(-1)) {
            mDirection = 1;
        } else if (dy < -mTouchSlop && mCanLoadMore && !target.canScrollVertically(1)) {
            mDirection = -1;
        }
        if (mDirection != 0) {
            mDownY = ev.getY();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDirection != 0;
    }

    private boolean idle() {
        return mListener != null && !mRefreshing && !mLoading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!idle()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDirection == 0) startPull(ev);
                break;
        }
        return mDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!idle()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDirection != 0 || startPull(ev)) {
                    int pull = (int) ((ev.getY() - mDownY) / 2);
                    pull = mDirection > 0 ? Math.max(0, Math.min(3 * mTrigger, pull))
                            : Math.min(0, Math.max(-3 * mTrigger, pull));
                    setPull(pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && mDirection > 0 && mPull >= mTrigger) {
                    mRefreshing = true;
                    setPull(mTrigger);
                    mListener.refresh();
                } else if (up && mDirection < 0 && -mPull >= mTrigger) {
                    mLoading = true;
                    setPull(-mTrigger);
                    mListener.loadMore();
                } else {
                    setPull(0);
                }
                mDirection = 0;
                return true;
        }
        return true;
    }
}
