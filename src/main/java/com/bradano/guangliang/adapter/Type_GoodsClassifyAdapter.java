/*
 * Binds a category grid with header rows. A header shows a category name and its banner image;
 * other rows show a name with the image hidden and open GoodsListActivity on tap. Whether the tap
 * filters by brand or by category is chosen from the bean's isBrand flag.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsClassBean;
import com.bradano.common.adapter.HeadRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.ImageUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.GoodsListActivity;

import java.util.List;

public class Type_GoodsClassifyAdapter extends HeadRecylerBaseAdapter<GoodsClassBean.CatIdBean> {

    public Type_GoodsClassifyAdapter(Context context, int itemLayoutId, int headLayoutId, List<GoodsClassBean.CatIdBean> datas) {
        super(context, itemLayoutId, headLayoutId, datas);
    }

    @Override
    public void convert(final PullRecylerViewHolder viewHolder, final GoodsClassBean.CatIdBean bean) {
        // 101 为头部条目的类型
        if (getItemViewType(viewHolder.getLayoutPosition()) == TYPE_HEAD) {
            // Header rows are told apart by the view type at the holder's layout position, not by
            // a field of the bean.
            viewHolder.setText(R.id.tv_type, bean.getName());

            ImageUtil.getInstance().loadListImage("http://www.shopfront.example/"
                            + bean.getCat_nameimg(),
                    (ImageView) viewHolder.getView(R.id.img_type_ad), false);

        } else {
            final ImageView imageView= (ImageView) viewHolder.getView(R.id.brand_type_img);
            imageView.setVisibility(View.GONE);
            viewHolder.setText(R.id.brand_type_name, bean.getName());

            CardView cardView = (CardView) viewHolder.getView(R.id.cl_payment_type);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from datas at the holder's current adapter position at click
                    // time rather than from the bean captured at bind; it is sent as brand_id when
                    // isBrand is true, else as cat_id, e.g. a brand entry starts the list with
                    // only brand_id set.
                    if (bean.isBrand()) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("brand_id", datas.get(viewHolder.getAdapterPosition()).getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cat_id", datas.get(viewHolder.getAdapterPosition()).getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });


        }
    }
}
