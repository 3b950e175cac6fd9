/*
 * Binds one product row inside an after-sale record: name, attributes, refund price, quantity and
 * thumbnail.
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

/**
 * 显示售后的商品详情
 */

public class ShowAfterSaleRVASubdapter extends PullRecylerBaseAdapter<GoodsBean> {
    public ShowAfterSaleRVASubdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder viewHolder, GoodsBean subItem) {

        // Any exception while binding is printed and swallowed, so a failing row keeps whatever
        // fields were set before the failure.
        try {
            //产品条目
            viewHolder.setText(R.id.tv_goods_name,subItem.getGoods_name());
            viewHolder.setText(R.id.tv_product_attr,subItem.getGoods_attr());
            viewHolder.setText(R.id.tv_price,subItem.getFormat_back_goods_price());
            // TextUtils.isEmpty is true for null or empty, so goods_number is shown when present
            // and back_goods_number is the fallback; e.g. "3" shows as X3.
            if (!TextUtils.isEmpty(subItem.getGoods_number())){
                viewHolder.setText(R.id.tv_number,"X"+subItem.getGoods_number());
            }else {
                viewHolder.setText(R.id.tv_number,"X"+subItem.getBack_goods_number());
            }

            ImageUtil.getInstance().loadListImage("http://www.shopfront.example/"
                            + subItem.getGoods_thumb(),
                    (ImageView) viewHolder.getView(R.id.img_good_pic), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
