/*
 * Caches the child views of one RecyclerView item by id, so repeated lookups while binding skip
 * findViewById; each holder has its own cache, which lives as long as its item view.
 */
package com.bradano.common.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * BaseRecyclerAdapter 的条目持有者，缓存条目中的控件
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (V) view;
    }
}
