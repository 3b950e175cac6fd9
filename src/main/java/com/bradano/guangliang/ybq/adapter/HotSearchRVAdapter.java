/*
 * Binds hot search words to rows and reports taps by adapter position to an OnActionCallback
 * supplied at construction.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;
import android.view.View;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

/**
 * 热门搜索词，点击时把位置交给宿主
 */
public class HotSearchRVAdapter extends PullRecylerBaseAdapter<String> {

    private OnActionCallback onActionCallback;

    public interface OnActionCallback {
        void onHotSearchClick(int position);
    }

    public HotSearchRVAdapter(Context context, int layoutId, List<String> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, String item) {
        holder.setText(R.id.tv, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays correct after items move. It can
                // be RecyclerView.NO_POSITION (-1) while the row is being removed. The callback
                // must not be null.
                onActionCallback.onHotSearchClick(holder.getAdapterPosition());
            }
        });
    }
}
