/*
 * An adapter over a list of integers whose convert binds nothing. It overrides getItemCount only
 * so that a null list yields zero rows instead of failing.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;

import java.util.List;

public class FillInOrderShopProductRVAdapter extends PullRecylerBaseAdapter<Integer> {
    public FillInOrderShopProductRVAdapter(Context context, int layoutId, List<Integer> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Integer item) {
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
