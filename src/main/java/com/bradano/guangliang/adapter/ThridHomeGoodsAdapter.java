/*
 * Shows only each goods item's name in a goods layout; the price and image views are set to GONE
 * so they also take up no space.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.BaseAppAdapter;
import com.bradano.common.adapter.BaseViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

public class ThridHomeGoodsAdapter extends BaseAppAdapter<GoodsBean>{
    public ThridHomeGoodsAdapter(List<GoodsBean> datas, Context context, int layoutId) {
        super(datas, context, layoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsBean item, int position) {
        helper.setText(R.id.tv_goods_name,item.getGoods_name());
        helper.getView(R.id.tv_goods_price).setVisibility(View.GONE);
        ((ImageView)helper.getView(R.id.img_good_pic)).setVisibility(View.GONE);
    }
}
