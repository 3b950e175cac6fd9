/*
 * Divider for a vertical list. getItemOffsets reserves dividerHeight above every item and below
 * the last one, and onDraw paints the divider into exactly those gaps. The two methods must stay
 * in step.
 */
package com.bradano.guangliang.ybq.recycleviewTools.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向 LinearLayoutManager 列表的分隔线：每项之上都画一条，末项之下也画一条（首尾都有线），
 * 线高 dividerHeight，占满列表宽度。
 */
public class FullLLRVDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Drawable divider;

    public FullLLRVDecoration(int dividerHeight, Drawable divider) {
        this.dividerHeight = dividerHeight;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no space.
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Example: three items give four lines, one above each item and one under the third.
        outRect.set(0, dividerHeight, 0, isLast(position, parent) ? dividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            // Drawn in the band reserved above the child, spanning the list's width inside its
            // padding.
            divider.setBounds(left, child.getTop() - dividerHeight, right, child.getTop());
            divider.draw(c);
            if (isLast(position, parent)) {
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + dividerHeight);
                divider.draw(c);
            }
        }
    }

    private boolean isLast(int position, RecyclerView parent) {
        // With no adapter, no position counts as last, so no bottom line is added.
        return parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
    }
}
