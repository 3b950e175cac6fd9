// Stand-in for the support library's android.support.v4.widget.ViewDragHelper (not served here):
// only the part DrawerLayout uses, the edge strip (mEdgeSize, 20dp) from which a swipe opens a
// drawer. GoodsDetailActivity widens mEdgeSize by reflection.
package android.support.v4.widget;

import android.content.Context;

public class ViewDragHelper {

    private int mEdgeSize;

    ViewDragHelper(Context context) {
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether x lies in the edge strip of a view of this width, on the left or right side. */
    boolean isEdgeTouched(float x, int width, boolean left) {
        return left ? x < mEdgeSize : x > width - mEdgeSize;
    }
}
