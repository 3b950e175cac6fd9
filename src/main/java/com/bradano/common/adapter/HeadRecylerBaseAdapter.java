/*
 * RecyclerView adapter whose first position is shown as a header. getItemViewType marks position
 * 0, and onCreateViewHolder picks the header or item layout from that type. Binding still goes
 * through the parent, so the header is filled from datas.get(0) by the same convert as every other
 * row. In a grid the header takes a full row.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 带头部的 RecyclerView 适配器：第 0 条是头部（类型 TYPE_HEAD，用头部布局，在网格中占满一行），
 * 其余条目用条目布局；两种条目都在 convert 中填充，按 getItemViewType 区分。
 */
public abstract class HeadRecylerBaseAdapter<T> extends PullRecylerBaseAdapter<T> {
    /**
     * The two type values only need to differ from each other.
     */
    public static final int TYPE_HEAD = 101;
    public static final int TYPE_ITEM = 102;
    protected int headLayoutId;

    public HeadRecylerBaseAdapter(Context context, int itemLayoutId, int headLayoutId, List<T> datas) {
        super(context, itemLayoutId, datas);
        this.headLayoutId = headLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public PullRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEAD ? headLayoutId : layoutId;
        return new PullRecylerViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read once, when the adapter is attached, so it must be set on the
        // RecyclerView before this adapter; otherwise no span lookup is installed. With a span
        // count of 3, position 0 gets span 3 and every other position gets 1.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEAD ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
