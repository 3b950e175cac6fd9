/*
 * RecyclerView adapter with one item layout that binds each position's item through the subclass's
 * convert. The list is kept by reference: updatalist replaces it, addDatas appends to it in place,
 * and both redraw the whole list.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的通用适配器：每个条目用同一布局，子类在 convert 中填充
 */
public abstract class PullRecylerBaseAdapter<T> extends RecyclerView.Adapter<PullRecylerViewHolder> {
    protected Context context;
    protected int layoutId;
    protected List<T> datas;

    public PullRecylerBaseAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public PullRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PullRecylerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PullRecylerViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public abstract void convert(PullRecylerViewHolder holder, T item);

    /** 改用 datas 作为数据并刷新 */
    public void updatalist(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /** 在末尾追加并刷新 */
    public void addDatas(List<T> more) {
        if (more != null) {
            // Appends to the current list object, so the list given at construction or to
            // updatalist must support addAll, and any other holder of that list sees the new
            // items.
            datas.addAll(more);
        }
        // Runs even when more is null, which redraws unchanged data.
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }
}
