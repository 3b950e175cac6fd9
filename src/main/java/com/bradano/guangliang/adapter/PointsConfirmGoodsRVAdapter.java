/*
 * Renders the goods lines of a points-order settlement in a pull-refresh recycler, with thumbnail,
 * name, attributes, price and quantity per row. Images load asynchronously through the Universal
 * Image Loader singleton, using the shared display options from BaseApplication.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.PointsSettlement;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PointsConfirmGoodsRVAdapter extends PullRecylerBaseAdapter<PointsSettlement.DataBean.SupplierListBean.GoodsListBean> {

    public PointsConfirmGoodsRVAdapter(Context context, int layoutId,
                                 List<PointsSettlement.DataBean.SupplierListBean.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, PointsSettlement.DataBean.SupplierListBean.GoodsListBean bean) {

        ImageView img_good_pic = (ImageView) holder.getView(R.id.img_good_pic);
        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tv_product_attr = (TextView) holder.getView(R.id.tv_product_attr);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_number = (TextView) holder.getView(R.id.tv_number);
        // The thumbnail field holds a path relative to the store host, so it is appended to the
        // fixed base address; the loader fills the view when the download finishes.
        ImageLoader.getInstance().displayImage("http://www.store.example/" + bean.getGoods_thumb(), img_good_pic, BaseApplication.options);
        tv_goods_name.setText(bean.getGoods_name());
        tv_product_attr.setText(bean.getGoods_attr());
        // Price and count are shown as received with only a prefix added, e.g. price 12.00 and
        // number 3 display as "￥12.00" and "x3".
        tv_price.setText("￥" + bean.getGoods_price());
        tv_number.setText("x" + bean.getGoods_number());
    }

}
