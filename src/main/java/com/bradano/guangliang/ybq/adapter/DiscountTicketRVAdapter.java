/*
 * An adapter over a list of strings whose convert binds nothing, so each row appears exactly as
 * its layout is inflated and convert never reads the string values.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;

import java.util.List;

public class DiscountTicketRVAdapter extends PullRecylerBaseAdapter<String> {

    public DiscountTicketRVAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, String item) {
    }
}
