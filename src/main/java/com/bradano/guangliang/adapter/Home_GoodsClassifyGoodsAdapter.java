/*
 * Binds a goods item. It shows the name, the formatted shop price and a thumbnail loaded from a
 * relative path under a fixed host prefix, with a default goods icon shown while loading and kept
 * if loading fails.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 首页分类商品适配器
 */

public class Home_GoodsClassifyGoodsAdapter extends PullRecylerBaseAdapter<GoodsBean> {
    /**
     * The raw List goes to a base typed to GoodsBean, so every element must be a GoodsBean for
     * convert to receive it.
     */
    public Home_GoodsClassifyGoodsAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }
    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean goodsBean) {
        holder.setText(R.id.tv_goods_name, goodsBean.getGoods_name());
        // Shows the server-formatted price string as is; no number formatting happens here.
        holder.setText(R.id.tv_goods_price, goodsBean.getFormat_shop_price());
        ImageLoader.getInstance().displayImage("http://www.seedshop.example/" + goodsBean.getGoods_thumb(),
                (ImageView) holder.getView(R.id.img_good_pic), BaseApplication.options,new ImageLoadingListener() {
                    // Puts the placeholder in before the download starts, so a recycled view does
                    // not keep showing the previous item's picture meanwhile.
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        ((ImageView)view).setImageResource(R.drawable.defult_goods__icon_48dp);
                    }

                    // On failure the placeholder stays instead of an empty view.
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ((ImageView)view).setImageResource(R.drawable.defult_goods__icon_48dp);
                    }

                    // The loader itself places the bitmap, so nothing extra is done on success or
                    // on cancel.
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

    }

}
