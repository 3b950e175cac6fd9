/*
 * Overrides only height measurement; width is measured as in GridView.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部条目撑开高度的 GridView，用于嵌在可滚动的列表或布局中
 */
public class MyGridview extends GridView {

    public MyGridview(Context context) {
        super(context);
    }

    public MyGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits;
        // MAX_VALUE >> 2 is 536,870,911. AT_MOST with that size makes the grid measure every row
        // and take their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
