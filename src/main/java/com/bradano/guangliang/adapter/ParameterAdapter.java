/*
 * Shows key-value pairs in a pull-refresh recycler list, one pair per row, with the name in the
 * key view and the value in the value view.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;

import com.bradano.action.bean.KeyValueBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

public class ParameterAdapter extends PullRecylerBaseAdapter<KeyValueBean> {
    /**
     * The raw List goes straight to the typed base class, so its elements must be KeyValueBean or
     * convert fails with a cast error.
     */
    public ParameterAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, KeyValueBean bean) {
        holder.setText(R.id.tv_key,bean.getName());
        holder.setText(R.id.tv_value,bean.getValue());
    }
}
