/*
 * Binds product reviews: avatar, user name, star rank, time, text, goods attributes and an
 * optional nested list of the review's photos. Each review row keeps its own RecyclerView of
 * CommentPicRVAdapter, created on its first use and refilled on later binds.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import de.hdodenhof.circleimageview.CircleImageView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.NormalVerGLRVDecoration;
import com.bradano.guangliang.ybq.widgets.CustomRatingBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsCommentAdapter extends PullRecylerBaseAdapter<GoodsCommentBean.DataBean.CommentListBean> {
    public GoodsCommentAdapter(Context context, int layoutResId, List<GoodsCommentBean.DataBean.CommentListBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsCommentBean.DataBean.CommentListBean commentListBean) {
        CircleImageView view = (CircleImageView) holder.getView(R.id.civ_head_icon);
        ImageLoader.getInstance().displayImage("http://www.img-host.example/" +commentListBean.getHeadimg(),view,BaseApplication.options);
        ((TextView) holder.getView(R.id.tv_user_name)).setText(commentListBean.getUser_name());
        // The rank arrives as a string and must be a plain integer, or Integer.parseInt throws
        // NumberFormatException; e.g. "4" passes 4 to setItemSelectedNumber.
        int rank = Integer.parseInt(commentListBean.getComment_rank());
        ((CustomRatingBar)holder.getView(R.id.custom_ratingbar)).setItemSelectedNumber(rank);
        ((TextView) holder.getView(R.id.tv_commnet_times)).setText(commentListBean.getAdd_time_str());
        ((TextView) holder.getView(R.id.tv_commnets)).setText(commentListBean.getContent());
        // Newlines are stripped from the attributes, and a null or empty value sets empty text so
        // a recycled row drops the previous review's attributes.
        if(!TextUtils.isEmpty(commentListBean.getGoods_attr())){
            holder.setText(R.id.tv_goods_type, commentListBean.getGoods_attr().replace("\n", ""));
        }else{
            holder.setText(R.id.tv_goods_type,"");
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_show_pic);
        // Photos show only for a non-null, non-empty list; otherwise the nested list is set to
        // GONE so it takes no space.
        if (commentListBean.getShaidan_imgs() != null && commentListBean.getShaidan_imgs().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // A recycled row already has its adapter and decoration, so only the first bind adds
            // them and later binds pass this review's images to the existing adapter's updatalist;
            // adding the decoration on every bind would stack another spacing each time.
            if(recyclerView.getAdapter() == null){

                recyclerView.addItemDecoration(new NormalVerGLRVDecoration(context.getResources().getDimensionPixelSize(R.dimen.spacing_line)
                        , new ColorDrawable(ContextCompat.getColor(context, R.color.white))));
                recyclerView.setAdapter(new CommentPicRVAdapter(context,R.layout.item_comment_pic, commentListBean.getShaidan_imgs()));
            }else{
                ((CommentPicRVAdapter) recyclerView.getAdapter()).updatalist(commentListBean.getShaidan_imgs());
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing on size().
        return datas == null ? 0 : datas.size();
    }

}
