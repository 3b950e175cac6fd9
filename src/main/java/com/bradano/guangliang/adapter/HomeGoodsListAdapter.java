/*
 * Binds home-page rows for Product.ListBean items with the same layout ids and image handling as
 * the GoodsBean home adapter. Only the item type and the price text differ.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.Product;
import com.bradano.common.adapter.BaseAppAdapter;
import com.bradano.common.adapter.BaseViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class HomeGoodsListAdapter extends BaseAppAdapter<Product.ListBean> {

    public HomeGoodsListAdapter(List<Product.ListBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, Product.ListBean goodsBean, int position) {

        helper.setText(R.id.tv_goods_name, goodsBean.getGoods_name());
        // The raw shop price gets a "¥" prefix here, so "12.50" shows as "¥12.50".
        helper.setText(R.id.tv_goods_price, "¥" + goodsBean.getShop_price());

        // The thumbnail URL is the fixed server prefix plus goods_thumb. The default goods icon is
        // set when loading starts and again if it fails, so the view shows that icon rather than
        // its earlier image while loading and after a failure.
        ImageLoader.getInstance().displayImage("http://www.store.example/" + goodsBean.getGoods_thumb(), (ImageView) helper.getView(R.id.img_good_pic), BaseApplication.options, new ImageLoadingListener() {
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

    }
}
