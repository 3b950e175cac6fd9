/*
 * Binds one product row of an after-sale detail list from a GoodsBean: name, attributes, refund
 * price, quantity and a thumbnail loaded from the image host. Every step runs inside one try
 * block, so a failing getter or view lookup is printed, binding stops there, and the fields after
 * it keep whatever the recycled row showed before.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.ImageUtil;
import com.bradano.guangliang.R;

import java.util.List;

public class AfterSaleProductDetailRVAdapter extends PullRecylerBaseAdapter<GoodsBean> {
    public AfterSaleProductDetailRVAdapter(Context context, int layoutResId, List<GoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean goodsBean) {
        try {
            holder.setText(R.id.tv_goods_name, goodsBean.getGoods_name());
            holder.setText(R.id.tv_product_attr, goodsBean.getGoods_attr());
            holder.setText(R.id.tv_price, goodsBean.getFormat_back_goods_price());
            // Quantity prefers goods_number and falls back to back_goods_number when it is null or
            // empty; for example "" and "2" show "X2".
            if (!TextUtils.isEmpty(goodsBean.getGoods_number())) {
                holder.setText(R.id.tv_number, "X" + goodsBean.getGoods_number());
            } else {
                holder.setText(R.id.tv_number, "X" + goodsBean.getBack_goods_number());
            }

            ImageUtil.getInstance().loadListImage("http://www.img-host.example/" + goodsBean.getGoods_thumb(), (ImageView) holder.getView(R.id.img_good_pic), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
