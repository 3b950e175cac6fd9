/*
 * Row holder for adapter-backed lists. It inflates a row layout once, stores itself in the row
 * view's tag for later reuse, and caches child views by id so later binds skip findViewById.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * BaseAppAdapter 的条目持有者，缓存条目中的控件
 */
public class BaseViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    protected BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** 复用 convertView 上的持有者，没有时新建 */
    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // Reuse does not compare layoutId, so every row of one adapter must use the same layout. A
        // tag holding a ViewHolder subclass also passes this check.
        if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
            return new BaseViewHolder(context, parent, layoutId);
        }
        return (BaseViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null result is stored too, so an id that is not found is searched again on each call.
        // A view that is not of type T fails with ClassCastException at the caller.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
