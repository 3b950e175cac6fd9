/*
 * Spaces the cells of a vertical grid. getItemOffsets gives each cell its share of the column gap
 * on the left and right, plus a full gap on top for every row after the first. onDraw fills
 * exactly those strips with the divider around each visible child. Both methods work out the
 * column and the side shares with the same formulas, so the painted strips match the reserved
 * space. The span count is read from the GridLayoutManager on every call, and is 1 for any other
 * layout manager.
 */
package com.bradano.guangliang.uitls;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向 GridLayoutManager 网格的间隔：只在列与列、行与行之间留 space 宽的空隙并用 divider 填充，
 * 四周外沿不留。各列分摊列间空隙，列宽保持一致。
 */
public class NormalVerGLRVDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private Drawable divider;

    public NormalVerGLRVDecoration(int space, Drawable divider) {
        this.space = space;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child without an adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        // The column is the position modulo the span count, which matches the layout only when
        // every item spans one column.
        int column = position % spanCount;
        // 例：3 列、间隔 30 时，三列的左右留白为 0/20、10/10、20/0
        outRect.set(column * space / spanCount, position >= spanCount ? space : 0,
                space - (column + 1) * space / spanCount, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            int column = position % spanCount;
            int leftGap = column * space / spanCount;
            int rightGap = space - (column + 1) * space / spanCount;
            // 左右两侧的空隙
            draw(c, child.getLeft() - leftGap, child.getTop(), child.getLeft(), child.getBottom());
            draw(c, child.getRight(), child.getTop(), child.getRight() + rightGap, child.getBottom());
            // 上方的行间空隙（连同两侧）
            if (position >= spanCount) {
                draw(c, child.getLeft() - leftGap, child.getTop() - space, child.getRight() + rightGap, child.getTop());
            }
        }
    }

    private void draw(Canvas c, int left, int top, int right, int bottom) {
        // Empty strips, such as the left gap of the first column, are skipped.
        if (right > left && bottom > top) {
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // With one span every side share is 0, so only the row gaps remain.
        return 1;
    }
}
