/*
 * Binds each GoodsBean on the order-confirmation list to a row: it sets the name and attributes,
 * shows the raw price after a currency sign and the quantity after an "x", and loads the thumbnail
 * with Universal Image Loader.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderConfirmGoodsRVAdapter extends PullRecylerBaseAdapter<GoodsBean>{
    public OrderConfirmGoodsRVAdapter(Context context, int layoutId, List<GoodsBean> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean goodsBean) {
        ImageView img_good_pic = holder.getView(R.id.img_good_pic);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        TextView tv_product_attr = holder.getView(R.id.tv_product_attr);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_number = holder.getView(R.id.tv_number);
        // The thumbnail path is relative to the shop host; display options come from the shared
        // BaseApplication.options.
        ImageLoader.getInstance().displayImage("http://www.shop.example/"+goodsBean.getGoods_thumb(), img_good_pic, BaseApplication.options);
        tv_goods_name.setText(goodsBean.getGoods_name());
        tv_product_attr.setText(goodsBean.getGoods_attr());
        // The raw price is used rather than a formatted one; a price of "12.50" and a count of 3
        // show as "￥12.50" and "x3".
        tv_price.setText("￥"+goodsBean.getGoods_price());
        tv_number.setText("x"+goodsBean.getGoods_number());
    }
}
