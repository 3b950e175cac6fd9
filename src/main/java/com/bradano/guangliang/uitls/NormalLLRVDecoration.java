/*
 * getItemOffsets reserves dividerHeight above every item except adapter position 0, and onDraw
 * paints the divider into that reserved strip for each visible child. Both methods must agree on
 * which items get a gap, otherwise lines would cover content or leave empty strips.
 */
package com.bradano.guangliang.uitls;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 纵向 LinearLayoutManager 列表的分隔线：只画在相邻两项之间（首项之上、末项之下不画），
 * 线高 dividerHeight，可在左右各留 margin 的空白。
 */
public class NormalLLRVDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private int margin;
    private Drawable divider;

    public NormalLLRVDecoration(int dividerHeight, Drawable divider) {
        this(dividerHeight, 0, divider);
    }

    public NormalLLRVDecoration(int dividerHeight, int margin, Drawable divider) {
        this.dividerHeight = dividerHeight;
        this.margin = margin;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 除首项外，每项上方留出一条线的高度
        outRect.set(0, parent.getChildAdapterPosition(view) > 0 ? dividerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's inner width, shortened by margin on each side.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Position 0 has no gap above it, and a child being removed reports NO_POSITION (-1).
            // Both are skipped.
            if (parent.getChildAdapterPosition(child) <= 0) {
                continue;
            }
            // 线贴在本项外边距之上
            int bottom = child.getTop();
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                // Subtracting the top margin places the line just above the margin instead of over
                // it. For example, a child at top 100 with margin 8 and a line height of 2 gets a
                // line from 90 to 92.
                bottom -= ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin;
            }
            divider.setBounds(left, bottom - dividerHeight, right, bottom);
            divider.draw(c);
        }
    }
}
