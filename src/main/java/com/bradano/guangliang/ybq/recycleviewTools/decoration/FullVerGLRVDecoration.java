/*
 * Spacing for a vertical grid. getItemOffsets splits the space between each cell's left and right
 * sides, so every column boundary and both outer edges are space wide. It also adds space above
 * the first row and below every row. onDraw fills the same rectangles with divider, using the same
 * leftGap and rightGap. The column is taken as position % spanCount, which matches the layout when
 * each item takes one span.
 */
package com.bradano.guangliang.ybq.recycleviewTools.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向 GridLayoutManager 网格的间隔：列与列、行与行之间以及四周外沿都留 space 宽的空隙，
 * 用 divider 填充。各列分摊空隙，列宽保持一致。
 */
public class FullVerGLRVDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private Drawable divider;

    public FullVerGLRVDecoration(int space, Drawable divider) {
        this.space = space;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        // Example: 3 columns with space 30 give column 0 left/right gaps of 30/10, column 1 gaps
        // of 20/20 and column 2 gaps of 10/30. Each cell gives up 40, and neighbours meet at 10 +
        // 20 = 30. With space 10, integer division gives 10/3, 7/6 and 4/10, so the gaps stay 10
        // but widths may differ by a pixel.
        int column = position % spanCount;
        // 例：2 列、间隔 30 时，两列的左右留白为 30/15、15/30
        outRect.set(leftGap(column, spanCount), position < spanCount ? space : 0,
                rightGap(column, spanCount), space);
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
            int left = child.getLeft() - leftGap(column, spanCount);
            int right = child.getRight() + rightGap(column, spanCount);
            // Only the first row has space above it. For later rows, top equals child.getTop(),
            // and draw skips that empty strip.
            int top = child.getTop() - (position < spanCount ? space : 0);
            // 上方（仅首行）、左右、下方的空隙
            draw(c, left, top, right, child.getTop());
            draw(c, left, child.getTop(), child.getLeft(), child.getBottom());
            draw(c, child.getRight(), child.getTop(), right, child.getBottom());
            // The bottom strip spans the cell plus both side gaps, so it also fills the corners
            // under the side strips.
            draw(c, left, child.getBottom(), right, child.getBottom() + space);
        }
    }

    private int leftGap(int column, int spanCount) {
        // The left share is the full space at column 0 and shrinks by space/spanCount per column.
        return space - column * space / spanCount;
    }

    private int rightGap(int column, int spanCount) {
        // The right share grows to the full space at the last column. Because both methods use the
        // same (column + 1) * space / spanCount term, rightGap(c) + leftGap(c + 1) is always
        // exactly space.
        return (column + 1) * space / spanCount;
    }

    private void draw(Canvas c, int left, int top, int right, int bottom) {
        // Empty or inverted rectangles are skipped, which covers the missing top gaps and a space
        // of 0.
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
        // Any other layout manager is treated as one column, so items get space on both sides and
        // below.
        return 1;
    }
}
