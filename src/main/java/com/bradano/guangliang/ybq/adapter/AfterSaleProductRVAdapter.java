/*
 * Binds one returned product row of an after-sale record: its name, attributes, formatted price,
 * quantity and thumbnail.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.ImageUtil;
import com.bradano.guangliang.R;

import java.util.List;

public class AfterSaleProductRVAdapter extends PullRecylerBaseAdapter<GoodsBean> {

    public AfterSaleProductRVAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean item) {
        holder.setText(R.id.tv_goods_name, item.getGoods_name());
        holder.setText(R.id.tv_product_attr, item.getGoods_attr());
        holder.setText(R.id.tv_price, item.getFormated_goods_price());
        // The quantity comes from goods_number when that is non-empty and otherwise from
        // back_goods_number, so "3" shows as X3 whichever field holds it.
        if (!TextUtils.isEmpty(item.getGoods_number()))
            holder.setText(R.id.tv_number, "X" +item.getGoods_number());
        else
            holder.setText(R.id.tv_number, "X" + item.getBack_goods_number());
        ImageView imageView = (ImageView) holder.getView(R.id.img_good_pic);
        // The thumbnail path is relative and is appended to a fixed server prefix before loading.
        ImageUtil.getInstance().loadListImage("http://www.shop-server.example/" + item.getGoods_thumb(),imageView,false);
    }
}
