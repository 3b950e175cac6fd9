/*
 * Same one-layout list adapter pattern, but rows use BaseViewHolder and the data list is a public
 * field that callers may replace or edit directly; a null list becomes an empty one.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 的通用适配器；数据列表 mList 对外公开，改动后调用 notifyDataSetChanged
 */
public abstract class BaseAppAdapter<T> extends BaseAdapter {
    /**
     * Read on every getCount and getItem call, so callers must call notifyDataSetChanged after any
     * change to it.
     */
    public List<T> mList;
    protected Context mContext;
    protected int mLayoutId;

    public BaseAppAdapter(List<T> list, Context context, int layoutId) {
        this.mList = list == null ? new ArrayList<T>() : list;
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = BaseViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(BaseViewHolder helper, T item, int position);
}
