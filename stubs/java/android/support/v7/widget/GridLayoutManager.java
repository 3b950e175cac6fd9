// Stand-in for the support library's android.support.v7.widget.GridLayoutManager (not served
// here): like LinearLayoutManager, but each line holds spanCount equal cells; a SpanSizeLookup lets
// an item (a header row, say) take several cells.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mSpanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    int getSpans() {
        return mSpanCount;
    }

    @Override
    int getSpanSize(int position) {
        return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(position);
    }

    public static abstract class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
