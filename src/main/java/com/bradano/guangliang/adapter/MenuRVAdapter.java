/*
 * Binds menu entries to a recycler list: each row shows the entry's name, and tapping the row
 * passes the entry's tag to the callback given at construction, leaving the action to the caller.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;
import com.bradano.guangliang.ybq.entity.MenuEntity;

import java.util.List;

public class MenuRVAdapter extends PullRecylerBaseAdapter<MenuEntity> {

    private OnActionCallback onActionCallback;

    public MenuRVAdapter(Context context, int layoutId, List<MenuEntity> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        // Must be non-null before any row is tapped, since clicks call it directly.
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final MenuEntity menuEntity) {
        TextView tv=(TextView) holder.getView(R.id.tv);
        tv.setText(menuEntity.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onActionCallback.onMenuClick(menuEntity.tag);
            }
        });
    }

    /**
     * Implemented by the caller to react to a menu tap, identified by the entry's tag.
     */
    public  interface OnActionCallback{
        void onMenuClick(String tag);
    }
}
