/*
 * Binds shipping addresses to rows. Taps on the default checkbox, edit, delete or the row itself
 * each become a position-based callback. The adapter changes data only in removeItem, and the
 * checkbox state is always taken from item.getIs_default().
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.bradano.action.bean.AddressListBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

/**
 * 收货地址列表：姓名电话、地址、默认地址勾选、编辑和删除；操作都按位置回调给宿主，
 * 由宿主请求服务器。
 */
public class ReceiveAddressRVAdapter extends PullRecylerBaseAdapter<AddressListBean.DataBean.ListBean> {

    private OnActionCallback onActionCallback;

    public interface OnActionCallback {
        void onEditClick(int position);

        void onDeleteClick(int position);

        void onIsDefaultClick(int position);

        void onItemClick(int position);
    }

    public ReceiveAddressRVAdapter(Context context, int layoutId, List<AddressListBean.DataBean.ListBean> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final AddressListBean.DataBean.ListBean item) {
        // Name and mobile are joined with two spaces. A null field prints as "null".
        holder.setText(R.id.tv_receive_name_and_phone, item.getConsignee() + "  " + item.getMobile());
        holder.setText(R.id.tv_receive_address, item.getAddress_short_name());
        final CheckBox cbDefault = holder.getView(R.id.cb_default);
        // Only the exact string "1" counts as default. Any other value, including null, shows
        // unchecked.
        cbDefault.setChecked("1".equals(item.getIs_default()));
        cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 勾选状态以服务器为准：先恢复，设置成功后宿主会重新加载列表
                cbDefault.setChecked("1".equals(item.getIs_default()));
                // CheckBox toggles itself before this listener runs, which is why the box is reset
                // first. Tapping the current default sends nothing.
                if (!"1".equals(item.getIs_default())) {
                    onActionCallback.onIsDefaultClick(holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit, delete and row taps read the position at click time. It may be
                // RecyclerView.NO_POSITION (-1) during removal.
                onActionCallback.onEditClick(holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onDeleteClick(holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * 删掉一条并刷新（宿主传入的列表同时少了这一条）
     */
    public void removeItem(int position) {
        // Out-of-range positions, including -1, are ignored. notifyItemRemoved animates just that
        // row instead of rebinding the whole list.
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyItemRemoved(position);
        }
    }
}
