/*
 * RecyclerView adapter with one item layout and an optional item-click listener.
 * onCreateViewHolder inflates the layout into a BaseRecyclerViewHolder. onBindViewHolder then sets
 * a click handler on the item view before passing the item to the subclass's convert. The data
 * list is kept by reference, and null becomes an empty list.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradano.common.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的通用适配器，带条目点击回调；子类在 convert 中填充条目
 */
public abstract class BaseRecyclerAdapter<E> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Context context;
    protected int layoutResId;
    protected List<E> datas;
    private OnItemClickListner onItemClickListner;

    public interface OnItemClickListner {
        void onItemClickListner(View itemView, int position);
    }

    public BaseRecyclerAdapter(Context context, int layoutResId, List<? extends E> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = toList(datas);
    }

    @SuppressWarnings("unchecked")
    private List<E> toList(List<? extends E> list) {
        // The caller's list is kept, not copied, so edits made to it elsewhere show after
        // notifyDataSetChanged.
        return list == null ? new ArrayList<E>() : (List<E>) list;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        // A new handler is set on every bind, replacing the one left from the row's earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListner != null) {
                    // Reads the position at click time rather than the bound position, which can
                    // be out of date after inserts or removals. RecyclerView returns NO_POSITION
                    // (-1) here once the item is gone from the adapter.
                    onItemClickListner.onItemClickListner(v, holder.getAdapterPosition());
                }
            }
        });
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected abstract <T extends E> void convert(BaseRecyclerViewHolder holder, T bean, int position);

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /** 改用 datas 作为数据并刷新 */
    public void updatalist(List<? extends E> datas) {
        this.datas = toList(datas);
        notifyDataSetChanged();
    }
}
