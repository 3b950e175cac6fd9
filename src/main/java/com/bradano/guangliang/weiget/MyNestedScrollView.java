/*
 * Scroll container that reports its vertical position, and whether it has reached the bottom, to
 * one listener. onScrollChanged forwards each change only while childCanScroll is true. The bottom
 * test in isBottom is computed from the first child's measured height.
 */
package com.bradano.guangliang.weiget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 店铺页整页滚动的容器。里面的列表自己不滚（setNestedScrollingEnabled(false)），
 * 由本容器在滚动时告诉它：只有 setChildCanScroll(true) 时（显示“全部商品”）才转告，
 * 列表据此在滚到底时加载下一页。
 */
public class MyNestedScrollView extends NestedScrollView {

    public interface onNestedScrollChangeListener {
        /**
         * @param scrollY    当前滚动位置
         * @param oldScrollY 上次滚动位置
         * @param isBottom   是否已滚到底
         */
        void onNestedScrollChange(MyNestedScrollView scrollView, int scrollY, int oldScrollY, boolean isBottom);
    }

    private onNestedScrollChangeListener mListener;
    /**
     * Starts false, so nothing is reported until setChildCanScroll(true) is called.
     */
    private boolean childCanScroll = false;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnNestedScrollChangeListener(onNestedScrollChangeListener listener) {
        this.mListener = listener;
    }

    /** 里面的列表是否接收滚动（只有“全部商品”页为 true） */
    public void setChildCanScroll(boolean childCanScroll) {
        this.childCanScroll = childCanScroll;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Both a listener and childCanScroll are required. t and oldt are passed as scrollY and
        // oldScrollY, and the horizontal values are dropped.
        if (mListener != null && childCanScroll) {
            mListener.onNestedScrollChange(this, t, oldt, isBottom(t));
        }
    }

    private boolean isBottom(int scrollY) {
        // With no child there is nothing to scroll, so the view counts as already at the bottom.
        if (getChildCount() == 0) {
            return true;
        }
        View child = getChildAt(0);
        // Example: height 1000 with no padding and a child 3000 high. scrollY 2000 gives 2000 +
        // 1000 >= 3000, so the bottom is reached, while 1999 is not.
        return scrollY + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getMeasuredHeight();
    }
}
