/*
 * Binds home page floors, each a Product with a title, a goods list and optional ads. Every bind
 * builds a new HomeGoodsListAdapter for the floor's goods, sets it on the row's grid, and shows
 * the first ad image when one exists. It also wires two taps: the more link opens a goods list
 * filtered by the floor type, and a grid item opens goods detail for that goods id after a network
 * check.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bradano.action.bean.Product;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.MyGridview;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.GoodsListActivity;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomefloorAdapter extends PullRecylerBaseAdapter {

    public HomefloorAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Object item) {

        // Items come untyped from the base adapter, so each must be a Product or the cast fails.
        final Product homeFloorBean = (Product) item;
        holder.setText(R.id.tv_floor_name, homeFloorBean.getTitle());
        final List<Product.ListBean> goodsList = homeFloorBean.getList();
        // A fresh nested adapter per bind keeps the grid tied to this floor's goods even when the
        // row holder is recycled for another floor.
        HomeGoodsListAdapter homeGoodsListAdapter = new HomeGoodsListAdapter(goodsList, context, R.layout.item_home_goods);
        MyGridview homeGridView = (MyGridview) holder.getView(R.id.home_GridView);
        homeGridView.setAdapter(homeGoodsListAdapter);
        homeGridView.setFocusable(false);
        // Only the first ad is shown. With a null or empty ad list the view is hidden, which also
        // clears an ad left visible by a recycled row.
        if (homeFloorBean.getAd() != null && homeFloorBean.getAd().size() > 0) {
            holder.getView(R.id.iv_ad).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://www.seedshop.example/" + homeFloorBean.getAd().get(0).getAd_code(),
                    (ImageView) holder.getView(R.id.iv_ad), BaseApplication.options);
        } else {
            holder.getView(R.id.iv_ad).setVisibility(View.GONE);
        }
        holder.getView(R.id.textView10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsListActivity.class);
                // The floor type is passed as the Filter extra to choose which goods the list
                // shows.
                intent.putExtra("Filter", homeFloorBean.getType());
                context.startActivity(intent);
            }
        });
        homeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network connection the tap only shows a toast, and no detail page
                // opens.
                if (SystemHelper.checkNetWork(context)) {
                    Intent intent = new Intent(context, Mall_GoodsDetailActivity.class);
                    // 创建Bundle对象
                    Bundle bundle = new Bundle();
                    // position indexes the floor's own goods list, the same list handed to the
                    // grid's adapter.
                    bundle.putString("goods_id", homeFloorBean.getList().get(position).getGoods_id());
                    // 把Bundle放入Intent
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.NoConnectionError));
                }
            }
        });

    }
}
