/*
 * Grid adapter for a shop's products. Each cell shows the name, the formatted price and a
 * thumbnail loaded by Universal Image Loader. A tap opens Mall_GoodsDetailActivity for that
 * product.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 店铺首页的商品网格：图片、名称、价格，点击进入商品详情
 */
public class ShopIndexPageProcuctRVAdapter extends PullRecylerBaseAdapter<GoodsBean> {

    public ShopIndexPageProcuctRVAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final GoodsBean item) {
        holder.setText(R.id.tv_goods_name, item.getGoods_name());
        holder.setText(R.id.tv_goods_price, item.getFormat_shop_price());
        // The thumbnail path from the bean is appended to a fixed server prefix. Display options
        // come from BaseApplication.options.
        ImageLoader.getInstance().displayImage("http://www.store.example/" + item.getGoods_thumb(), (ImageView) holder.getView(R.id.img_good_pic), BaseApplication.options);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page receives the product id under the "goods_id" key. item is final,
                // so each listener keeps the bean it was bound with.
                Intent intent = new Intent(context, Mall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", item.getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
