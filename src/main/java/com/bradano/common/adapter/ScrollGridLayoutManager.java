/*
 * Grid layout manager that turns off vertical scrolling of its own RecyclerView, leaving vertical
 * drags to an enclosing scrolling container.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 自身不滚动的网格：用于放在可滚动页面中的列表，由外层一起滚动，列表按全部条目撑开
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
