/*
 * Base ListView and GridView adapter that pairs a data list with one row layout. For each row,
 * getView gets a ViewHolder, reused through the row view's tag, and hands it with the item at that
 * position to the subclass's convert. A null list is replaced by an empty one, both at
 * construction and in updatalist.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 的通用适配器，子类在 convert 中填充条目
 */
public abstract class AppAdapter<T> extends BaseAdapter {
    protected List<T> mDatas;
    protected Context mContext;
    protected int mLayoutId;

    public AppAdapter(List<T> datas, Context context, int layoutId) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);

    /** 换成新的数据并刷新 */
    public void updatalist(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made to it show only after notifyDataSetChanged.
     */
    public List<T> getdatalist() {
        return mDatas;
    }
}
