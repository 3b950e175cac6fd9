/*
 * Product list adapter built on BaseRecyclerAdapter. It fills in the name, formatted price and
 * thumbnail for each GoodsBean, and sets no click listener itself.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.BaseRecyclerAdapter;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseRecyclerViewHolder;
import com.bradano.guangliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 店铺商品列表：图片、名称、价格；点击由 setOnItemClickListner 交给宿主
 */
public class ShopPageProductRVAdapter extends BaseRecyclerAdapter<GoodsBean> {

    public ShopPageProductRVAdapter(Context context, int layoutResId, List<GoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    /**
     * The generic bound lets the base class pass any GoodsBean subtype. position is unused here.
     */
    @Override
    protected <T extends GoodsBean> void convert(BaseRecyclerViewHolder holder, T bean, int position) {
        ((TextView) holder.getView(R.id.tv_goods_name)).setText(bean.getGoods_name());
        ((TextView) holder.getView(R.id.tv_goods_price)).setText(bean.getFormat_shop_price());
        // The image source matches the shop index grid: a fixed prefix plus getGoods_thumb, loaded
        // with BaseApplication.options.
        ImageLoader.getInstance().displayImage("http://www.store.example/" + bean.getGoods_thumb(), (ImageView) holder.getView(R.id.img_good_pic), BaseApplication.options);
    }
}
