// Stand-in for the support library's android.support.v4.view.ViewPager (not served here): shows
// one page of its PagerAdapter at a time. The pages are laid side by side and the pager scrolls to
// the current one; the pages within the offscreen limit are kept, the others destroyed.
// setCurrentItem and a horizontal swipe switch the page (without animation) and tell the
// OnPageChangeListeners; a PageTransformer is given each page's offset as it scrolls.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private static class ItemInfo {
        Object object;
        int position;
    }

    private PagerAdapter mAdapter;
    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private int mPageMargin;
    private PageTransformer mPageTransformer;
    private OnPageChangeListener mOnPageChangeListener;
    private final ArrayList<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mDownScroll;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The support library scrolls smoothly to the new page once the pager has been laid out. Here
     * the pager always jumps there.
     */
    public void setCurrentItem(int item) {
        setCurrentItemInternal(item);
    }

    /**
     * smoothScroll is ignored, so true gives the same jump as false, unlike the support library,
     * which animates.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        requestLayout();
    }

    /**
     * reverseDrawingOrder is ignored. The support library uses it to draw the pages in reverse
     * order.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
        transformPages();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.remove(listener);
    }

    /**
     * The single listener is told last here. The support library's ViewPager calls the listener
     * set by setOnPageChangeListener before the added ones.
     */
    private ArrayList<OnPageChangeListener> listeners() {
        ArrayList<OnPageChangeListener> all = new ArrayList<>(mOnPageChangeListeners);
        if (mOnPageChangeListener != null) all.add(mOnPageChangeListener);
        return all;
    }

    private void setCurrentItemInternal(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(mAdapter.getCount() - 1, item));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : listeners()) l.onPageSelected(item);
        }
        scrollTo(item * pageWidth(), 0);
    }

    /** Builds the pages within the offscreen limit of the current one and destroys the rest. */
    private void populate() {
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int p = start; p <= end; p++) {
            if (infoForPosition(p) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = p;
                ii.object = mAdapter.instantiateItem(this, p);
                mItems.add(ii);
            }
        }
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    private void dataSetChanged() {
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_NONE
                    || (newPos == PagerAdapter.POSITION_UNCHANGED && ii.position >= count)) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else if (newPos >= 0) {
                ii.position = newPos;
            }
        }
        mAdapter.finishUpdate(this);
        mCurItem = Math.max(0, Math.min(count - 1, mCurItem));
        populate();
        scrollTo(mCurItem * pageWidth(), 0);
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) return ii;
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) return ii;
        }
        return null;
    }

    private int clientWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageWidth() {
        return Math.max(0, clientWidth() + mPageMargin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pw = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = mAdapter == null ? null : infoForChild(child);
            int left = getPaddingLeft() + (ii == null ? 0 : ii.position * pw);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (!mDragging) scrollTo(mCurItem * pw, 0);
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int pw = pageWidth();
        if (pw > 0) {
            int position = Math.floorDiv(l, pw);
            int offsetPixels = l - position * pw;
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageScrolled(position, offsetPixels / (float) pw, offsetPixels);
            }
        }
        transformPages();
    }

    private void transformPages() {
        int cw = clientWidth();
        if (mPageTransformer == null || mAdapter == null || cw <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (infoForChild(child) == null) continue;
            mPageTransformer.transformPage(child, (child.getLeft() - getPaddingLeft() - getScrollX()) / (float) cw);
        }
    }

    // ---- swiping ----

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownScroll = getScrollX();
        mDragging = false;
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mAdapter != null && mAdapter.getCount() > 1 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mDownX = ev.getX();
            mDownScroll = getScrollX();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
        return mDragging;
    }

    private void endDrag(boolean settle) {
        mDragging = false;
        int pw = pageWidth();
        int offset = getScrollX() - mCurItem * pw;
        int target = mCurItem;
        // Only the drag distance decides here, with no fling velocity as in the support library.
        // With a page width of 1080, dragging 300 px past the current page moves on one page,
        // while 200 px falls back to it. A drag never moves more than one page.
        if (settle && offset > pw / 4) target++;
        else if (settle && offset < -pw / 4) target--;
        setCurrentItemInternal(target);
        // No SCROLL_STATE_SETTLING is reported. The state goes straight from dragging to idle,
        // while the support library reports settling in between.
        for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) startDrag(ev);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDrag(ev)) {
                    int max = (mAdapter.getCount() - 1) * pageWidth();
                    scrollTo(Math.max(0, Math.min(max, mDownScroll - (int) (ev.getX() - mDownX))), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) endDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
                break;
        }
        return true;
    }
}
