/*
 * Shows the photos attached to one goods comment, each image path appended to the image host and
 * loaded with the application's shared display options. GoodsCommentAdapter nests it inside each
 * review row.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentPicRVAdapter extends PullRecylerBaseAdapter<GoodsCommentBean.DataBean.CommentListBean.ShaidanImgsBean> {

    public CommentPicRVAdapter(Context context, int layoutResId, List<GoodsCommentBean.DataBean.CommentListBean.ShaidanImgsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsCommentBean.DataBean.CommentListBean.ShaidanImgsBean imgsBean) {
        ImageView view = (ImageView) holder.getView(R.id.iv_pic);
        ImageLoader.getInstance().displayImage("http://www.img-host.example/" + imgsBean.getImage(), view, BaseApplication.options);
    }

    @Override
    public int getItemCount() {
        // A null image list counts as zero rows rather than failing on size().
        return datas == null ? 0 : datas.size();
    }
}
