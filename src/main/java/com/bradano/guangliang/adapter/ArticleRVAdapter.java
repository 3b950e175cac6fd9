/*
 * Shows a list of articles, each row with an image, title and date, and opens ArticleWebActivity
 * for the tapped article. Images load through Universal Image Loader with the application's shared
 * display options, and a listener puts in a default icon while loading and on failure.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.ArticleList;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.mine.ArticleWebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ArticleRVAdapter extends PullRecylerBaseAdapter<ArticleList.DataBean.ListBean> {
    public ArticleRVAdapter(Context context, int layoutResId, List<ArticleList.DataBean.ListBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final ArticleList.DataBean.ListBean bean) {

        // The file path is appended to the fixed image host. onLoadingStarted sets the placeholder
        // first so a recycled row does not keep the previous article's picture while the new one
        // loads; on success the loader itself displays the bitmap, so onLoadingComplete has
        // nothing to do.
        ImageLoader.getInstance().displayImage("http://www.img-host.example/" +bean.getFile_url(), (ImageView) holder.getView(R.id.iv_article), BaseApplication.options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        ((ImageView) view).setImageResource(R.drawable.defult_goods__icon_48dp);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        ((ImageView) view).setImageResource(R.drawable.defult_goods__icon_48dp);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_date, bean.getAdd_time());

        // A new listener is set on every bind and captures this bind's bean, so a recycled row
        // opens the article it currently shows; the id is sent under the "ArticleId" extra.
        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ArticleWebActivity.class);
                intent.putExtra("ArticleId", bean.getArticle_id());
                context.startActivity(intent);
            }
        });
    }

}
