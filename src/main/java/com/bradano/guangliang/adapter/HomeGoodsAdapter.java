/*
 * Binds home-page goods rows with the name, the preformatted shop price and a thumbnail loaded
 * through Universal Image Loader using the app-wide display options.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.BaseAppAdapter;
import com.bradano.common.adapter.BaseViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class HomeGoodsAdapter extends BaseAppAdapter<GoodsBean> {


    public HomeGoodsAdapter(List<GoodsBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsBean goodsBean, int position) {

        helper.setText(R.id.tv_goods_name, goodsBean.getGoods_name());
        // getFormat_shop_price is shown as is, with no currency sign added, unlike the Product
        // list adapter which prefixes "¥".
        helper.setText(R.id.tv_goods_price, goodsBean.getFormat_shop_price());

        // The thumbnail path is appended to a fixed server prefix. The listener puts the default
        // goods icon in the view when loading starts and again on failure. The placeholder
        // therefore shows during the load and stays if the load fails, while completion and
        // cancellation change nothing.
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
