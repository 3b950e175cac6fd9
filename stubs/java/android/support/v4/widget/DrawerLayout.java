// Stand-in for the support library's android.support.v4.widget.DrawerLayout (not served here): a
// FrameLayout whose children with a left/right (start/end) layout_gravity are drawers, hidden
// until openDrawer or a swipe in from that edge (mLeftDragger/mRightDragger give the edge strip;
// GoodsDetailActivity widens the left one by reflection). An open drawer lies over a dimmed
// content; a tap on the dimmed part or closeDrawers closes it.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    private final ViewDragHelper mLeftDragger;
    private final ViewDragHelper mRightDragger;
    private final int mTouchSlop;
    private View mOpenDrawer;
    private View mEdgeDrawer; // the drawer whose edge the current touch started on
    private float mDownX;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftDragger = new ViewDragHelper(context);
        mRightDragger = new ViewDragHelper(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void openDrawer(int gravity, boolean animate) {
        View drawer = findDrawer(Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK);
        if (drawer != null) open(drawer);
    }

    public void closeDrawers() {
        if (mOpenDrawer != null) {
            mOpenDrawer.setVisibility(GONE);
            mOpenDrawer = null;
            invalidate();
        }
    }

    private void open(View drawer) {
        closeDrawers();
        mOpenDrawer = drawer;
        drawer.setVisibility(VISIBLE);
        invalidate();
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for the content. */
    private int drawerSide(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private View findDrawer(int side) {
        for (int i = 0; i < getChildCount(); i++) {
            if (side != 0 && drawerSide(getChildAt(i)) == side) return getChildAt(i);
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerSide(child) != 0 && child != mOpenDrawer) child.setVisibility(GONE);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == mOpenDrawer) canvas.drawColor(0x99000000); // dim what lies under the drawer
        return super.drawChild(canvas, child, drawingTime);
    }

    private boolean outsideOpenDrawer(MotionEvent ev) {
        return ev.getX() < mOpenDrawer.getLeft() || ev.getX() > mOpenDrawer.getRight()
                || ev.getY() < mOpenDrawer.getTop() || ev.getY() > mOpenDrawer.getBottom();
    }

    /** Remembers a drawer whose edge the touch starts on, and opens it once the touch moves inward. */
    private boolean edgeSwipe(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            View left = findDrawer(Gravity.LEFT);
            View right = findDrawer(Gravity.RIGHT);
            mEdgeDrawer = left != null && mLeftDragger.isEdgeTouched(mDownX, getWidth(), true) ? left
                    : right != null && mRightDragger.isEdgeTouched(mDownX, getWidth(), false) ? right : null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mEdgeDrawer != null) {
            float inward = drawerSide(mEdgeDrawer) == Gravity.LEFT ? ev.getX() - mDownX : mDownX - ev.getX();
            if (inward > mTouchSlop) {
                open(mEdgeDrawer);
                mEdgeDrawer = null;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOpenDrawer != null) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && outsideOpenDrawer(ev);
        }
        return edgeSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mOpenDrawer != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && outsideOpenDrawer(ev)) closeDrawers();
            return true;
        }
        edgeSwipe(ev);
        return mEdgeDrawer != null;
    }
}
