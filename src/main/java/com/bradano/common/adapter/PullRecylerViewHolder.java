/*
 * RecyclerView holder that caches child views by id and offers chained setters for text and image
 * resources, plus a text getter.
 */
package com.bradano.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * PullRecylerBaseAdapter 的条目持有者，缓存条目中的控件
 */
public class PullRecylerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public PullRecylerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null lookup is stored and retried on the next call. The unchecked cast fails with
        // ClassCastException at the caller when the view is not a T.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public PullRecylerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** 文字控件当前的内容 */
    public String getText(int viewId) {
        // Fails if the id is missing from the item layout or does not belong to a TextView.
        TextView view = getView(viewId);
        return view.getText().toString();
    }

    public PullRecylerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
