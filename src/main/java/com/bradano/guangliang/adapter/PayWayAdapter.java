/*
 * Registers a row layout with the pull-refresh recycler base adapter for an untyped list; convert
 * writes nothing, so rows show the layout as inflated.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;

import java.util.List;

public class PayWayAdapter extends PullRecylerBaseAdapter {
    public PayWayAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Object bean) {

    }
}
