/*
 * Binds search history entries, stored as Integer values, to rows. Row taps and delete-icon taps
 * are reported by position to an OnActionCallback. removeItem drops one entry from the adapter's
 * list.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;
import android.view.View;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

/**
 * 搜索历史：每行显示条目内容，点行或点删除图标时把位置交给宿主
 */
public class SearchHistoryRVAdapter extends PullRecylerBaseAdapter<Integer> {

    private OnActionCallback onActionCallback;

    public interface OnActionCallback {
        void onSearchHistoryClick(int position);

        void onSearchHistoryDeleteClick(int position);
    }

    public SearchHistoryRVAdapter(Context context, int layoutId, List<Integer> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, Integer item) {
        // Integer values are shown as decimal text, and a null entry shows "null".
        holder.setText(R.id.tv, String.valueOf(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onSearchHistoryClick(holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners read the position at tap time. The delete icon's own listener
                // takes its tap, so a delete does not also trigger the row click.
                onActionCallback.onSearchHistoryDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * 删掉一条并刷新
     */
    public void removeItem(int position) {
        // Positions outside the list, such as -1, are ignored.
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyItemRemoved(position);
        }
    }
}
