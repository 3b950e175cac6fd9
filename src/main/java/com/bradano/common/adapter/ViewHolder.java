/*
 * Row holder for AppAdapter that adds image loading from a URL to the cached view lookup and text
 * setter it inherits.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.common.base.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * AppAdapter 的条目持有者：BaseViewHolder 再加上加载网络图片
 */
public class ViewHolder extends BaseViewHolder {

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    /** 复用 convertView 上的持有者，没有时新建 */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // Checks for ViewHolder rather than the base type, so a row tagged with a plain
        // BaseViewHolder is inflated anew.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    @Override
    public ViewHolder setText(int viewId, String text) {
        super.setText(viewId, text);
        return this;
    }

    /** 加载网络图片 */
    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Depends on the ImageLoader setup and the options that BaseApplication.onCreate creates.
        ImageLoader.getInstance().displayImage(url, view, BaseApplication.options);
        return this;
    }
}
