/*
 * Supplies MyTackBean list entries to a pull-to-refresh list; the base adapter inflates layoutId
 * for each row, and convert writes no item data into it.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;

import com.bradano.action.bean.MyTackBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;

import java.util.List;

public class MyTracksRVAdapter extends PullRecylerBaseAdapter<MyTackBean.DataBean.ListBean>{
    public MyTracksRVAdapter(Context context, int layoutId, List<MyTackBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MyTackBean.DataBean.ListBean dataBean) {
    }


}
