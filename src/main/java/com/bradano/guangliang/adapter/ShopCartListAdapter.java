/*
 * Builds the shopping cart list with one row per supplier: a supplier name that opens
 * ShopPageActivity, a shop checkbox, and a nested MyListView filled by a new
 * ShopCart_GoodsListAdapter. The shop's isCheck flag (1 checked, 0 not) drives the checkbox image,
 * and a tap on the checkbox flips the flag and tells the child adapter to select or clear every
 * goods item. Child check callbacks update the shop flag and call notifyDataSetChanged. The
 * optional onDataChangeListener is told on each bind and on a positive child check.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradano.action.bean.CartListBean;
import com.bradano.action.bean.CartListBean2;
import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.common.weiget.MyListView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.shop.ShopPageActivity;
import com.bradano.guangliang.myinterface.onDataChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ShopCartListAdapter extends AppAdapter<CartListBean> {
    /**
     * The same list object as the base adapter's data; the child callback reads it by position.
     */
    List<CartListBean> shopDataLists = new ArrayList<>();
    /**
     * Null when the three-argument constructor is used, so every call site checks it.
     */
    onDataChangeListener dataChangeListener;

    public ShopCartListAdapter(List<CartListBean> datas, Context context, int layoutId) {
        super(datas, context, layoutId);
        this.shopDataLists=datas;

    }

    public ShopCartListAdapter(List<CartListBean> datas, Context context, int layoutId, onDataChangeListener dataChangeListener) {
        super(datas, context, layoutId);
        this.dataChangeListener=dataChangeListener;
        this.shopDataLists=datas;

    }

    @Override
    public void convert(final ViewHolder holder, final CartListBean bean, final int position) {
        final MyListView listView = (MyListView) holder.getView(R.id.adapter_cartshop_listview);

        holder.setText(R.id.cart_shopname_item, bean.getSupplier_name());
        ((TextView) holder.getView(R.id.cart_shopname_item)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopPageActivity.class);
                Bundle bundle = new Bundle();
                // The shop id is wrapped in a Bundle under the extra "data", so the receiving
                // activity must read the bundle first.
                bundle.putString("shop_id", bean.getSupplier_id());
                intent.putExtra("data", bundle);
                mContext.startActivity(intent);
            }
        });

        CheckBox shopcheck = (CheckBox) holder.getView(R.id.cartshop_shop_check);


        // A new child adapter is made on every bind, so check state lives only in the goods beans,
        // not in the adapter.
        final ShopCart_GoodsListAdapter shopCart_goodsListAdapter = new ShopCart_GoodsListAdapter(bean.getGoods_list(), mContext, R.layout.item_shop_carts_2, dataChangeListener);
        listView.setAdapter(shopCart_goodsListAdapter);

        // Any value other than 1 is set to 0 here, e.g. a flag of 2 becomes 0 and shows unchecked.
        if (bean.getIsCheck()==1) {
            shopcheck.setBackgroundResource(R.mipmap.checkbox_check_red);
            bean.setIsCheck(1);
        } else {
            shopcheck.setBackgroundResource(R.mipmap.checkbox_uncheck);
            bean.setIsCheck(0);
        }

        shopCart_goodsListAdapter.setChildCheckListener(new ShopCart_GoodsListAdapter.ChildCheckListener() {
            @Override
            public void ChildCheck(boolean checkState, int childPosition) {
                // A true callback marks the shop checked, whatever the state of its other items.
                if (checkState) {

                    bean.setIsCheck(1);
                    if (dataChangeListener != null) {
                        dataChangeListener.dataChange();
                    }
                } else {
                    //不全部选中
                    bean.setIsCheck(0);
                    // On false the shop stays checked if any goods item still has isCheck 1; e.g.
                    // items [0,1,0] leave the shop flag at 1, while [0,0,0] leave it at 0.
                    for (int i = 0; i < shopDataLists.get(position).getGoods_list().size(); i++) {
                        if (shopDataLists.get(position).getGoods_list().get(i).getIsCheck() == 1) {
                            shopDataLists.get(position).getGoods_list().get(i).setIsCheck(1);
                            bean.setIsCheck(1);
                        }
                    }

                }
                // Rebinding redraws the shop checkbox from the updated flag and rebuilds the child
                // adapter.
                notifyDataSetChanged();
            }

        });
        // Fires on every bind, so listeners hear of each redraw of a shop row.
        if (dataChangeListener != null) {

            dataChangeListener.dataChange();
        }
        shopcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop flag is toggled first, then the same state is pushed down to every
                // goods item in this shop.
                if (bean.getIsCheck() ==0) {
                    bean.setIsCheck(1);
                    shopCart_goodsListAdapter.SelectAll(true, bean.getGoods_list());

                } else {
                    bean.setIsCheck(0);
                    shopCart_goodsListAdapter.SelectAll(false, bean.getGoods_list());
                }
                notifyDataSetChanged();

            }
        });


    }
}
