/*
 * Binds each goods line of an after-sale request to a row: it sets the name, attributes and
 * formatted price, shows the quantity when present, and loads the thumbnail from the shop host
 * through ImageUtil's shared instance.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bradano.action.bean.ToCreateUserBackOrderBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.ImageUtil;
import com.bradano.guangliang.R;

import java.util.List;

public class NAfterSaleProductRVAdapter extends PullRecylerBaseAdapter<ToCreateUserBackOrderBean.DataBean.GoodsListBean>{

    public NAfterSaleProductRVAdapter(Context context, int layoutId, List<ToCreateUserBackOrderBean.DataBean.GoodsListBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(PullRecylerViewHolder holder, ToCreateUserBackOrderBean.DataBean.GoodsListBean goodsListBean) {
        holder.setText(R.id.tv_goods_name,goodsListBean.getGoods_name());
        holder.setText(R.id.tv_product_attr,goodsListBean.getGoods_attr());
        holder.setText(R.id.tv_price,goodsListBean.getFormat_goods_price());

        // A null or empty count skips the quantity field; a count of "2" is shown as "X2".
        if(!TextUtils.isEmpty(goodsListBean.getGoods_number())){
            holder.setText(R.id.tv_number,"X"+goodsListBean.getGoods_number());
        }
        // The thumbnail field holds a path relative to the shop host, so the host prefix is
        // prepended before loading.
        ImageUtil.getInstance().loadListImage("http://www.shop.example/"+goodsListBean.getGoods_thumb(),(ImageView)holder.getView(R.id.img_good_pic),false);
    }


}
