/*
 * Binds message rows with a title, a receive time and a "new" badge that shows unless the readed
 * flag is "1". Delete taps are forwarded to the hosting Context, which must implement
 * OnActionCallback. Tapping a row marks it read, redraws it, and starts the detail screen for a
 * result using MyMessageActivity.DELETE_DETAIL.
 */
package com.bradano.guangliang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.MessageBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.mine.MyMessageActivity;
import com.bradano.guangliang.activity.mine.MyMessageDetailActivity;

import java.util.List;

public class MyMessageRVAdapter extends PullRecylerBaseAdapter<MessageBean.DataBean.ListBean> {

    public interface OnActionCallback {
        void onItemClick(int pos);

        void onItemDeleteClick(int pos);
    }

    OnActionCallback onActionCallback;

    public MyMessageRVAdapter(Context context, int layoutId, List<MessageBean.DataBean.ListBean> datasAdapter) {
        super(context, layoutId, datasAdapter);
        // The callback is taken from the context, so the host screen has to implement
        // OnActionCallback or construction throws.
        onActionCallback = (OnActionCallback) context;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final MessageBean.DataBean.ListBean item) {

        holder.setText(R.id.tv_title, item.getTitle());

        holder.setText(R.id.tv_date, item.getReceive_time());

        final ImageView ivNew = (ImageView) holder.getView(R.id.iv_new_message);

        // Only the exact string "1" counts as read; any other value shows the badge.
        if (item.getReaded().equals("1")) {
            // INVISIBLE rather than GONE keeps the badge's space, so read and unread rows line up.
            ivNew.setVisibility(View.INVISIBLE);
        } else {
            ivNew.setVisibility(View.VISIBLE);
        }

        // 点击删除
        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onItemDeleteClick(holder.getAdapterPosition());
            }
        });


        // 点击打开详情页
        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is fetched by its current adapter position instead of the bound item,
                // so it matches the row as it stands now.
                MessageBean.DataBean.ListBean listBean = datas.get(holder.getAdapterPosition());
                // 点击将该条设置为已读，重绘
                listBean.setReaded("1");
                // Redrawing right away hides the badge before the detail screen opens.
                notifyItemChanged(holder.getAdapterPosition());

                Intent intent = new Intent(context, MyMessageDetailActivity.class);
                // Passes the message id under "message_id", and the cast needs an Activity context
                // so the result comes back with request code DELETE_DETAIL.
                intent.putExtra("message_id", listBean.getL_id());
                ((Activity) context).startActivityForResult(intent, MyMessageActivity.DELETE_DETAIL);
            }
        });

    }
}
