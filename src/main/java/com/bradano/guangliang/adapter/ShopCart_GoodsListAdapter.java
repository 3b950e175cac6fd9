/*
 * Binds each shopping-cart row from a CartListBean2: name, price, attributes, thumbnail, quantity
 * and a check mark. Changes are not applied to the cart here. Quantity edits, check changes and
 * deletes go to the onDataChangeListener given at construction, keyed by rec_id and goods_id, and
 * check changes also go to the optional ChildCheckListener. The isCheck flag on each bean is the
 * shared selection state: SelectAll writes it for a whole list, the row's check button flips it,
 * and convert redraws the icon from it on every bind.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.CartListBean2;
import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.guangliang.R;
import com.bradano.guangliang.myinterface.onDataChangeListener;
import com.bradano.guangliang.weiget.EditShopCartDialog;

import java.util.List;

/**
 * 购物车内子项的适配器
 */

public class ShopCart_GoodsListAdapter extends AppAdapter<CartListBean2> {
    /**
     * Receives quantity updates, check changes and delete requests; the quantity and check
     * handlers skip it when it is null.
     */
    onDataChangeListener dataChangeListener;


    /**
     * Gets the new checked state and the row position captured when the row was bound, after
     * dataChange has already fired.
     */
    public interface ChildCheckListener {
        void ChildCheck(boolean isCheck, int position);
    }

    private ChildCheckListener childCheckListener; //子项选择事件

    public void setChildCheckListener(ChildCheckListener childCheckListener) {
        this.childCheckListener = childCheckListener;
    }

    public ShopCart_GoodsListAdapter(List<CartListBean2> datas, Context context, int layoutId,
                                     onDataChangeListener dataChangeListener) {
        super(datas, context, layoutId);
        this.dataChangeListener = dataChangeListener;
    }

    /*
     * 底部的总价和全选的按钮点击 会调用
     * */
    public void SelectAll(boolean isChecked, List<CartListBean2> mData) {
        for (int i = 0; i < mData.size(); i++) {  //根据子项的返回状态设置子项的状态

            // Only 1 and 0 are written, the same values convert treats as checked and unchecked;
            // the list passed in is changed in place.
            if (isChecked) {
                mData.get(i).setIsCheck(1); // 选中

            } else {
                mData.get(i).setIsCheck(0); // 取消选中
            }
        }
        // Rebinding every row makes convert redraw each check icon from the new flags; dataChange
        // is not fired by this method.
        notifyDataSetChanged(); //这句 一定要加上
    }


    @Override
    public void convert(ViewHolder helper, final CartListBean2 item, final int position) {

        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_price, item.getFormat_goods_price());
        // The thumbnail path is appended to a fixed host prefix, so getGoods_thumb is expected to
        // be a relative path.
        helper.setImageUrl(R.id.img_good_pic, "http://www.shopfront.example/" + item.getGoods_thumb());


        final ImageView shop_jian = helper.getView(R.id.shop_jian);
        final ImageView shop_jia = helper.getView(R.id.shop_jia);
        final TextView shop_num = helper.getView(R.id.shop_num);
        final ImageView shop_check = helper.getView(R.id.cartshop_goods_check); //单个购物的选择按钮
        helper.setText(R.id.tv_product_attr, item.getGoods_attr());

        // Tapping the count opens a dialog prefilled with the shown count; confirming sends the
        // parsed number to Updata with this row's rec_id and goods_id, then dismisses, without
        // changing shop_num itself.
        shop_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TextView textView = (TextView) view;

                final EditShopCartDialog editShopCartDialog = new EditShopCartDialog(mContext);
                editShopCartDialog.show();
                editShopCartDialog.setEditText(textView.getText().toString());
                editShopCartDialog.setOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getEditText gives a number of at least 1, also for an empty entry.
                        int number = Integer.valueOf(editShopCartDialog.getEditText());

                        if (dataChangeListener != null) {
                            dataChangeListener.Updata(number, item.getRec_id(),item.getGoods_id());
                        }
                        editShopCartDialog.dismiss();
                    }
                });
            }
        });

        // The +/- handlers read this text back at click time, so the shown text, not the bean, is
        // the base for their arithmetic.
        shop_num.setText(item.getGoods_number());
        // 设置加减点击事件
        init_nums(item, shop_num, shop_jian, shop_jia);

        // 初始化子项的选择按钮的状态
        if (item.getIsCheck() == 0) {
            shop_check.setBackgroundResource(R.mipmap.checkbox_uncheck);
            item.setIsCheck(0);
        } else {
            shop_check.setBackgroundResource(R.mipmap.checkbox_check_red);
            // Any non-zero flag counts as checked and is stored back as 1, e.g. a stored 2 becomes
            // 1.
            item.setIsCheck(1);
        }
        //子项选择的点击事件
        shop_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final ImageView imageView = (ImageView) view;
                // The flag is flipped before either listener runs, so dataChange and ChildCheck
                // both see the new state.
                if (item.getIsCheck() == 0) { // 未选中  点击之后要选中
                    imageView.setBackgroundResource(R.mipmap.checkbox_check_red);
                    item.setIsCheck(1);

                    if (dataChangeListener != null) {
                        dataChangeListener.dataChange();
                    }
                    if (childCheckListener != null) {
                        childCheckListener.ChildCheck(true, position);
                    }

                } else {
                    imageView.setBackgroundResource(R.mipmap.checkbox_uncheck);
                    item.setIsCheck(0);
                    if (dataChangeListener != null) {
                        dataChangeListener.dataChange();
                    }
                    if (childCheckListener != null) {
                        childCheckListener.ChildCheck(false, position);
                    }
                }
            }
        });


        ((Button) helper.getView(R.id.btn_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only rec_id is passed; removing the bean from the list is left to the listener.
                dataChangeListener.removeData(item.getRec_id());
            }
        });
    }


    /*
     * 设置加减点击事件
     * @param data_bean  代表当前的item
     * @param shop_num 代表当前购买的数量
     * @param shop_jian 代表对应的减号
     * @param shop_jia 代表对应的加号
     * */
    private void init_nums(final CartListBean2 data_bean, final TextView shop_num, ImageView shop_jian,
                           ImageView shop_jia) {
        shop_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the shown count, writes the decremented value back, then re-reads it for
                // Updata, so Updata gets what is shown; at 1 the count stays 1 and Updata is still
                // called with 1.
                int num = Integer.valueOf(shop_num.getText().toString().trim());
                Jian_num(num, shop_num);
                if (dataChangeListener != null) {
                    dataChangeListener.Updata(Integer.valueOf(shop_num.getText().toString().trim()),
                            data_bean.getRec_id(),data_bean.getGoods_id());  //更新当前购物车商品的数量
                }
            }
        });

        shop_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the minus button: e.g. a shown 4 becomes 5 and Updata receives
                // 5.
                int num = Integer.valueOf(shop_num.getText().toString().trim());
                add_num(num, shop_num);
                if (dataChangeListener != null) {
                    dataChangeListener.Updata(Integer.valueOf(shop_num.getText().toString().trim()),
                            data_bean.getRec_id(),data_bean.getGoods_id());
                }
            }
        });
    }

    /**
     * Decrements with a floor of 1: 3 gives 2, while 1, 0 or -5 all give 1.
     */
    private void Jian_num(int num, TextView shop_num) {
        if (num > 1) {
            num = num - 1;
        } else {
            num = 1;
        }
        shop_num.setText(String.valueOf(num));
    }

    /**
     * Increments positive counts and resets anything else to 1: 4 gives 5, while 0 or -2 give 1.
     */
    private void add_num(int num, TextView shop_num) {
        if (num > 0) {
            num = num + 1;
        } else {
            num = 1;
        }
        shop_num.setText(String.valueOf(num));
    }


}
