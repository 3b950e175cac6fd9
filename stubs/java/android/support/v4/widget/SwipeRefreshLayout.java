// Stand-in for the support library's android.support.v4.widget.SwipeRefreshLayout (not served
// here): a container around one view. Pulling down while that view is at its top brings a spinner
// down; released far enough, the spinner stays and the OnRefreshListener is told, until
// setRefreshing(false).
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private final ProgressBar mProgress;
    private final int mTouchSlop;
    private final int mTrigger;
    private float mDownY;
    private boolean mDragging;
    private boolean mRefreshing;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (64 * density);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        LayoutParams lp = new LayoutParams((int) (36 * density), (int) (36 * density),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (16 * density);
        addView(mProgress, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mProgress.bringToFront(); // over the content that the layout added after it
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mProgress.setTranslationY(0);
        mProgress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
        }
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mProgress) return getChildAt(i);
        }
        return null;
    }

    private boolean startDrag(MotionEvent ev) {
        View target = target();
        if (ev.getY() - mDownY > mTouchSlop && (target == null || !target.canScrollVertically(-1))) {
            mDragging = true;
            mDownY = ev.getY();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mListener == null || mRefreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) startDrag(ev);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mListener == null || mRefreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDrag(ev)) {
                    float pull = Math.max(0, Math.min(2 * mTrigger, (ev.getY() - mDownY) / 2));
                    mProgress.setVisibility(VISIBLE);
                    mProgress.setTranslationY(pull - mTrigger / 2f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean refresh = mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (ev.getY() - mDownY) / 2 >= mTrigger;
                mDragging = false;
                setRefreshing(refresh);
                if (refresh) mListener.onRefresh();
                break;
        }
        return true;
    }
}
