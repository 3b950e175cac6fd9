/*
 * Pages a ViewPager forward on a timer through one Runnable posted on a main-thread Handler; the
 * task pages once and then reposts itself while isAutoScroll stays true.
 */
package com.bradano.common.weiget.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动翻页的 ViewPager：startAutoScroll 后每隔 interval 毫秒翻到下一页；
 * 到最后一页时，cycle 为 true 回到第一页，否则停止。离开窗口时停止。
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private boolean isCycle = true;
    /**
     * The task checks this both before and after paging. So stopAutoScroll ends the chain,
     * including the call scrollOnce makes at the end of a non-cycling run.
     */
    private boolean isAutoScroll;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!isAutoScroll) {
                return;
            }
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Dropping a pending post first keeps repeated starts from running two chains at once. A
        // new interval takes effect from the next post.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /** 翻到下一页 */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or a single page nothing moves, but the task keeps reposting.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!isCycle) {
                stopAutoScroll();
                return;
            }
            // Example: 3 pages at page 2 gives next 3, which wraps to 0.
            next = 0;
        }
        setCurrentItem(next, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window removes the pending task so the Handler no longer holds it.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
