/*
 * Binds a second-level category list with header rows. Headers show a name and banner image, and
 * item rows show a name and image and open GoodsListActivity on tap. Both brand and category taps
 * also pass the entry's name as title_name, and the bean's isBrand flag picks the filter key.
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

public class Type_SecondGoodsClassTypesListAdapter extends HeadRecylerBaseAdapter<GoodsClassBean.CatIdBean> {


    public Type_SecondGoodsClassTypesListAdapter(Context context, int itemLayoutId, int headLayoutId, List<GoodsClassBean.CatIdBean> datas) {
        super(context, itemLayoutId, headLayoutId, datas);
    }

    @Override
    public void convert(final PullRecylerViewHolder viewHolder, final GoodsClassBean.CatIdBean bean) {
        // 101 为头部条目的类型
        if (getItemViewType(viewHolder.getLayoutPosition()) == TYPE_HEAD) {
            // The header check uses the view type at the holder's layout position.
            viewHolder.setText(R.id.tv_type, bean.getName());

            ImageUtil.getInstance().loadListImage("http://www.shopfront.example/"
                            + bean.getCat_nameimg(),
                    (ImageView) viewHolder.getView(R.id.img_type_ad), false);

        } else {

            final ImageView imageView= (ImageView) viewHolder.getView(R.id.brand_type_img);
            // The item image uses the same cat_nameimg path as a header banner, appended to the
            // fixed host prefix.
            ImageUtil.getInstance().loadListImage("http://www.shopfront.example/"
                            + bean.getCat_nameimg(),
                            (ImageView) viewHolder.getView(R.id.brand_type_img), false);

            viewHolder.setText(R.id.brand_type_name, bean.getName());

            // Each bind sets a new listener on the card, replacing the one from the previously
            // bound item.
            CardView cardView = (CardView) viewHolder.getView(R.id.cl_payment_type);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and id are read from datas at the holder's current adapter position
                    // when clicked; isBrand picks brand_id or cat_id as the key for the id, and
                    // title_name is sent either way.
                    if (bean.isBrand()) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title_name", datas.get(viewHolder.getAdapterPosition()).getName());
                        bundle.putString("brand_id", datas.get(viewHolder.getAdapterPosition()).getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cat_id", datas.get(viewHolder.getAdapterPosition()).getId());
                        bundle.putString("title_name", datas.get(viewHolder.getAdapterPosition()).getName());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });


        }
    }
}
