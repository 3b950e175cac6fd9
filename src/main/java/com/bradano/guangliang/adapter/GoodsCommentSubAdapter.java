/*
 * Binds replies to a goods comment: the reply text and a header built from the replier's name and
 * formatted time.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;

import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

public class GoodsCommentSubAdapter extends PullRecylerBaseAdapter<GoodsCommentBean.DataBean.CommentListBean.CommentRepsBean> {
    public GoodsCommentSubAdapter(Context context, int layoutResId, List<GoodsCommentBean.DataBean.CommentListBean.CommentRepsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsCommentBean.DataBean.CommentListBean.CommentRepsBean subcommentListBean) {
        // Appending "" turns a null content into the text "null" instead of passing null.
        holder.setText(R.id.tv_commnets, subcommentListBean.getContent() + "");
        // For example name "A" and time "T" give "A于T回复：".
        holder.setText(R.id.tv_users_name, subcommentListBean.getUser_name() + "于" + subcommentListBean.getFormat_add_time() + "回复：");
    }

    @Override
    public int getItemCount() {
        // A null reply list counts as zero rows rather than failing on size().
        return datas == null ? 0 : datas.size();
    }

}
