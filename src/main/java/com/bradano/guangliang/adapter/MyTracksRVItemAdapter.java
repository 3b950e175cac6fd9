package com.bradano.guangliang.adapter;

import android.content.Context;

import com.bradano.action.bean.MyTackBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;

import java.util.List;

/**
 * Supplies MyTackBean list entries to a pull-to-refresh list by handing context, layout and data
 * to the base adapter; row binding adds nothing to the inflated layout.
 */
public class MyTracksRVItemAdapter extends PullRecylerBaseAdapter<MyTackBean.DataBean.ListBean>{
    public MyTracksRVItemAdapter(Context context, int layoutId, List<MyTackBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MyTackBean.DataBean.ListBean dataBean) {

    }


}
