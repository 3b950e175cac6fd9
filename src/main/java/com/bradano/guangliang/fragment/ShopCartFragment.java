/*
 * Shows the logged-in user's shopping cart as a list of suppliers, each holding goods. It lets the
 * user select goods, see a running total, and then either check out or delete them. loadData
 * fetches the cart and passes it to fillView, which replaces dataLists and builds the adapter; the
 * adapter reports back through dataChangeListener to recompute totals, delete rows or change
 * quantities. The right title switches between checkout mode and delete mode, and submitOrder
 * reads that mode back from the commit button's text. A broadcast receiver, registered in init and
 * released in onDestroyView, reloads the cart after an order is added or the network changes.
 */
package com.bradano.guangliang.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.CartListBean;
import com.bradano.action.bean.CartListBean2;
import com.bradano.action.bean.ShoppingCartBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.action.impl.ShoppingCartActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MathUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.OrderConfirmShopActivity;
import com.bradano.guangliang.adapter.ShopCartListAdapter;
import com.bradano.guangliang.myinterface.onDataChangeListener;
import com.bradano.httpapi.http.RequestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车界面
 */
public class ShopCartFragment extends BaseFragment {

    @Bind(R.id.activity_main_toolbar)
    Toolbar activityMainToolbar;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.listview_shopcart)
    ListView listviewShopcart;
    @Bind(R.id.noContent)
    TextView noContent;
    @Bind(R.id.cb_total_allcheck)
    CheckBox cbTotalAllcheck;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_goods_nummber)
    TextView tv_goods_nummber;
    @Bind(R.id.tv_orderform_commit)
    TextView tvOrderformCommit;
    @Bind(R.id.right_img2)
    ImageView rightImg2;
    /**
     * Mirrors the mode last set by setCtrlType: true while the commit button deletes instead of
     * checking out.
     */
    boolean isDelete;
    private ShoppingCartBean shoppingCartBean;
    /**
     * Supplier rows, each with its own goods list and isCheck flag; fillView replaces this list,
     * and select-all, submitOrder and dataChange all read or change it in place.
     */
    private List<CartListBean> dataLists = new ArrayList<>();
    private ShopCartListAdapter shopCartListAdapter;
    /**
     * Badge view owned by the hosting screen; getShopCartnum writes the count into it only when
     * one was set.
     */
    private TextView tv_ShopCartNum;
    /**
     * Rebuilt from scratch on each submitOrder call from the goods whose isCheck is 1.
     */
    public List<String> recidList = new ArrayList<>();
    private ShoppingCartActionImpl shoppingCartAction;

    public TextView getTv_ShopCartNum() {
        return tv_ShopCartNum;
    }

    public void setTv_ShopCartNum(TextView tv_ShopCartNum) {
        this.tv_ShopCartNum = tv_ShopCartNum;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_shop_cart, container, false);
        // Fills the @Bind fields from the inflated view; until this runs they are all null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because init uses getActivity and the bound views.
        init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the cart each time the fragment becomes visible again, but only for a
        // logged-in user, since the request needs BaseApplication.user_id.
        if (!hidden) {
            if (LoginUtil.isLogin(getContext())) {
                loadData();
            }
        }
    }

    @Override
    public void init() {
        shoppingCartAction = new ShoppingCartActionImpl(getContext());
        initTile();
        if (LoginUtil.isLogin(getActivity())) {
            loadData();
        }

        // Registered on the activity and paired with the unregister call in onDestroyView; a
        // second init without that call would register the same receiver twice.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bradano.AddOrder");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void initTile() {
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(R.string.edit);
        topTitle.setText(getString(R.string.Shopping_Cart));
        // A "type" argument of "goods" means the cart was opened as its own screen, so the toolbar
        // gets a back arrow that closes the hosting activity.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.getString("type") != null) {
                if (bundle.getString("type").equals("goods")) {
                    activityMainToolbar.setNavigationIcon(R.drawable.back_icon);
                    activityMainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                        }
                    });
                }
            }
        }
        cbTotalAllcheck.setChecked(false);
    }

    /**
     * 请求后台数据
     */
    @Override
    public void loadData() {
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(getContext());
        // On success the reply is cast to ShoppingCartBean and drawn by fillView; on error the
        // dialog closes and the cart already on screen stays unchanged.
        shoppingCartAction.shoppingcart_list_post(BaseApplication.user_id, new ActionCallbackListener() {

            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                shoppingCartBean = (ShoppingCartBean) data;
                fillView(shoppingCartBean);
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
            }
        });
    }

    public void getShopCartnum() {
        GoodsActionImpl goodsAction = new GoodsActionImpl(getActivity());
        // The count reply comes back as a string and is written straight into the badge.
        goodsAction.getShopCartNum(BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener<String>() {
            @Override
            public void onSuccess(String message, String num) {
                // A count of "0" hides the badge; any other value, null included, is shown as
                // given. Only MainActivity gives a badge (setTv_ShopCartNum); ShopCartActivity has none.
                if (tv_ShopCartNum == null) {
                    return;
                }
                if (num != null && num.equals("0")) {
                    tv_ShopCartNum.setVisibility(View.GONE);
                } else {
                    tv_ShopCartNum.setText(num);
                    tv_ShopCartNum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    //填充布局
    private void fillView(ShoppingCartBean cartBean) {
        // A reply without a cart (a refused change) leaves the cart shown as it is, and so does an
        // answer that comes after the view is gone.
        if (cartBean.getData() == null || cbTotalAllcheck == null) {
            return;
        }
        // Resets select-all and both totals before the new list arrives; the totals are filled in
        // again only by dataChange.
        cbTotalAllcheck.setBackgroundResource(R.mipmap.checkbox_uncheck);
        cbTotalAllcheck.setChecked(false);
        tvTotalPrice.setText("¥0.0");
        tv_goods_nummber.setText("共0件");
        dataLists = cartBean.getData().getSupplier_list();
        // An empty cart may come without a supplier list; the loops over it need a list.
        if (dataLists == null) {
            dataLists = new ArrayList<>();
        }
        // A non-empty cart gets a new adapter each time. An empty one reuses any old adapter to
        // clear its rows and shows the noContent text.
        if (dataLists != null && dataLists.size() > 0) {
            shopCartListAdapter = new ShopCartListAdapter(dataLists, getActivity(), R.layout.item_shop_carts_1, dataChangeListener);
            listviewShopcart.setAdapter(shopCartListAdapter);
            noContent.setVisibility(View.INVISIBLE);
        } else {
            if (shopCartListAdapter != null) {
                shopCartListAdapter.updatalist(dataLists);
            }
            noContent.setVisibility(View.VISIBLE);
        }
        // Refreshes the badge count after every fill, including the fills that follow a delete or
        // a quantity change.
        getShopCartnum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the receiver registered in init; the binder's unbind then nulls the view
        // fields.
        getActivity().unregisterReceiver(receiver);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.right_title, R.id.cb_total_allcheck, R.id.tv_orderform_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                // The mode is read back from the title text: while it reads 编辑 a tap enters delete
                // mode, and any other text returns to checkout mode.
                if ("编辑".equals(rightTitle.getText().toString().trim())) {
                    setCtrlType(true);
                } else {
                    setCtrlType(false);
                }
                break;
            case R.id.cb_total_allcheck:
                //全选
                if (cbTotalAllcheck.isChecked()) {
                    cbTotalAllcheck.setBackgroundResource(R.mipmap.checkbox_check_red);
                    for (int i = 0; i < dataLists.size(); i++) {
                        dataLists.get(i).setIsCheck(1);
                        for (int j = 0; j < dataLists.get(i).getGoods_list().size(); j++) {
                            dataLists.get(i).getGoods_list().get(j).setIsCheck(1);
                        }
                    }
                } else {
                    cbTotalAllcheck.setBackgroundResource(R.mipmap.checkbox_uncheck);
                    for (int i = 0; i < dataLists.size(); i++) {
                        dataLists.get(i).setIsCheck(0);
                        for (int j = 0; j < dataLists.get(i).getGoods_list().size(); j++) {
                            dataLists.get(i).getGoods_list().get(j).setIsCheck(0);
                        }
                    }
                }

                // The adapter gets the same list with its flags changed, so its rows redraw with
                // the new check state.
                if (shopCartListAdapter != null) {
                    shopCartListAdapter.updatalist(dataLists);
                }
                break;
            case R.id.tv_orderform_commit:
                //提交订单
                submitOrder();
                break;
        }
    }

    /**
     * Delete mode hides the count and the price and relabels the commit button 删除, and submitOrder
     * relies on that label to pick deletion. Checkout mode restores both views and the 结算 label.
     */
    private void setCtrlType(boolean isDelete) {
        this.isDelete = isDelete;
        if (isDelete) {//可以删除
            rightTitle.setText("完成");
            tv_goods_nummber.setVisibility(View.GONE);
            tvTotalPrice.setVisibility(View.GONE);
            tvOrderformCommit.setText("删除");
        } else {//不可删除
            tvOrderformCommit.setText("结算");
            rightTitle.setText("编辑");
            tvTotalPrice.setVisibility(View.VISIBLE);
            tv_goods_nummber.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // 收集所有选中商品的rec_id
        recidList.clear();
        // Checks goods flags in every supplier, whatever the supplier's own flag is.
        for (int i = 0; i < dataLists.size(); i++) {
            List<CartListBean2> list2 = dataLists.get(i).getGoods_list();
            for (int j = 0; j < list2.size(); j++) {
                if (list2.get(j).getIsCheck() == 1) {
                    recidList.add(list2.get(j).getRec_id());
                }
            }
        }
        // Joins the ids with commas and then cuts the trailing one: ids "11" and "12" give
        // "11,12," and then "11,12"; no selection leaves an empty string.
        String rec_ids = "";
        for (int i = 0; i < recidList.size(); i++) {
            rec_ids = rec_ids + recidList.get(i) + ",";
        }
        if (rec_ids.length() > 0) {
            rec_ids = rec_ids.substring(0, rec_ids.length() - 1);
        }
        // The mode comes from the button text set by setCtrlType, not from isDelete.
        if ("删除".equals(tvOrderformCommit.getText().toString().trim())) {
            final String finalRec_ids = rec_ids;
            DialogUtil.getInstance().showMessageDialog(getContext(), getResources().getString(R.string.tips),
                    getResources().getString(R.string.is_delete_buy_cart), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteGoods(finalRec_ids);
                        }
                    });
        } else {
            // 判断是否仍旧有选中
            if (rec_ids != null && rec_ids.length() > 0) {
                Intent intent = new Intent(getActivity(), OrderConfirmShopActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sel_goods", rec_ids);
                intent.putExtras(bundle);
                startActivity(intent);
                // When the cart runs as its own "goods" screen, it closes once the order screen
                // has opened.
                if (getArguments() != null) {
                    Bundle bundle1 = getArguments();
                    if (bundle1.getString("type") != null) {
                        if (bundle1.getString("type").equals("goods")) {
                            getActivity().finish();
                        }
                    }
                }
            } else {
                showToast(getActivity(), "请选择结算的商品");
            }
        }
    }

    /**
     * 删除选中的数据
     *
     * @param rec_ids
     */
    private void deleteGoods(String rec_ids) {
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(getContext());
        loadingDialog.show();
        shoppingCartAction.cart_dropCart(BaseApplication.user_id, rec_ids).setiRequestListener(new RequestBean.IRequestListener<ShoppingCartBean>() {
                    @Override
                    public void onSuccess(String message, ShoppingCartBean cartBean) {
                        loadingDialog.dismiss();
                        // Reloads the whole cart from the server instead of drawing the reply,
                        // then returns to checkout mode whatever the reply message says.
                        loadData();
                        setCtrlType(false);
                        // The message "SUCCESS" gets a fixed toast; any other message from the
                        // server is shown as it is.
                        if (cartBean.getMessage().equals("SUCCESS")) {
                            showToast(getActivity(), "删除成功");
                        } else {
                            showToast(getActivity(), cartBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(getContext(), msg);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(getContext(), msg);
                        loadingDialog.dismiss();
                    }
                }
        );
    }


    /**
     * Guards dataChange: a call that arrives while a sum is being computed returns without doing
     * anything; the flag is set back to true once the loops end.
     */
    boolean isGetDataChange = true;
    /**
     * Running total as a decimal string, kept to two places through MathUtil; all_nums counts the
     * pieces.
     */
    String all_price = "0";
    int all_nums = 0;

    onDataChangeListener dataChangeListener = new onDataChangeListener() {
        @Override
        public void dataChange() {
            //计算价格
            if (isGetDataChange) {
                isGetDataChange = false;
                all_price = "0";
                all_nums = 0;
                tvTotalPrice.setText("¥0.0");
                tv_goods_nummber.setText("共0件");
                // Only suppliers whose own flag is 1 are counted. Inside them, each checked item
                // adds price times quantity, and any unchecked item puts the select-all box back
                // to its unchecked image.
                for (int i = 0; i < dataLists.size(); i++) {
                    if (dataLists.get(i).getIsCheck() == 1) {
                        for (int j = 0; j < dataLists.get(i).getGoods_list().size(); j++) {
                            if (dataLists.get(i).getGoods_list().get(j).getIsCheck() == 1) {
                                // Both fields are strings, so non-numeric text throws here. For
                                // example, price "9.9" with quantity "3" adds 29.7 to all_price
                                // and 3 to all_nums.
                                float price = Float.valueOf(dataLists.get(i).getGoods_list().get(j).getGoods_price());
                                int number = Integer.valueOf(dataLists.get(i).getGoods_list().get(j).getGoods_number());
                                all_price = MathUtil.round(MathUtil.add(all_price + "", MathUtil.mul(price + "", number + "", 2) + ""), 2);
                                all_nums += number;
                                MyLog.logResponse("price:" + all_price);
                                // The labels are rewritten after every counted item, so they show
                                // the latest total; a total that is still not above zero shows the
                                // reset text.
                                if (Float.valueOf(all_price) > 0) {
                                    tv_goods_nummber.setText("共" + all_nums + "件");
                                    tvTotalPrice.setText("¥" + all_price);
                                } else {
                                    tvTotalPrice.setText("¥0.0");
                                    tv_goods_nummber.setText("共0件");
                                }
                            } else {
                                cbTotalAllcheck.setBackgroundResource(R.mipmap.checkbox_uncheck);
                            }
                        }
                    }

                }
                isGetDataChange = true;
            }
        }

        @Override
        public void removeData(String rec_ids) {
            // Unlike deleteGoods, this draws the cart returned in the reply with fillView instead
            // of reloading it, and leaves the mode as it is.
            final Dialog dialog = DialogUtil.loadingDialog(getActivity());
            dialog.show();
            shoppingCartAction.cart_dropCart(BaseApplication.user_id, rec_ids).setiRequestListener(
                    new RequestBean.IRequestListener<ShoppingCartBean>() {
                        @Override
                        public void onSuccess(String message, ShoppingCartBean cartBean) {
                            if (cartBean.getMessage().equals("SUCCESS")) {
                                showToast(getActivity(), "删除成功");
                            } else {
                                showToast(getActivity(), cartBean.getMessage());
                            }
                            fillView(cartBean);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showToast(getActivity(), msg);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            showToast(getActivity(), msg);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
        }

        @Override
        public void Updata(int number, String rec_id, String goods_id) {
            // A quantity change sends the new number as a string and draws the returned cart; the
            // dialog is dismissed only if it is showing.
            final Dialog dialog = DialogUtil.loadingDialog(getActivity());
            shoppingCartAction.cart_updateCart(number + "", BaseApplication.user_id, rec_id, goods_id).
                    setiRequestListener(new RequestBean.IRequestListener<ShoppingCartBean>() {
                        @Override
                        public void onSuccess(String message, ShoppingCartBean cartBean) {
                            fillView(cartBean);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Only a code of 500 shows its message; other failures and errors just
                            // close the dialog silently.
                            if (code == 500) {
                                showToast(getActivity(), msg);
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
        }
    };

    /**
     * Reloads the cart whenever something outside may have changed it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A network change reloads only while the app is in the foreground; the other
            // registered action, com.bradano.AddOrder, always reloads.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (ActivityManager.getInstance().appInForeground()) {
                    loadData();
                }
            } else {
                loadData();
            }
        }
    };
}
