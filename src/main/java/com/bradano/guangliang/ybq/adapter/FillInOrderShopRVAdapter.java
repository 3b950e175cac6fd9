/*
 * Binds one supplier card on the order confirmation screen: the supplier's goods in a nested list,
 * a radio group of shipping options, the shipping fee and totals, the invoice, the pickup point, a
 * coupon and a buyer note. The user's choices (the shipping option and the note) are written into
 * supplierInfoLists at the row's layout position, so that list needs one SupplierInfo per row
 * before the first bind. The invoice, pickup-point and coupon panels do no work themselves. They
 * report a Viewtype and position through OnActionCallback, and the owner updates the beans and
 * then calls a setter or setPickPoint to rebind.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradano.action.bean.SupplierListBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyLog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.OrderConfirmShopActivity;
import com.bradano.guangliang.adapter.OrderConfirmGoodsRVAdapter;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class FillInOrderShopRVAdapter extends PullRecylerBaseAdapter<SupplierListBean> {

    /**
     * An adapter-wide invoice setting. Setting it rebinds every row.
     */
    String invoiceWay = "";
    private OnActionCallback onActionCallback;
    /**
     * Adapter-wide invoice text. When non-empty it replaces each row's invoice label, but the
     * panel's visibility still follows the bean's own invoice name.
     */
    String invoice_name = "";

    public String getInvoice_name() {
        return invoice_name;
    }

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
        // notifyDataSetChanged rebinds every card so the new text shows at once.
        notifyDataSetChanged();
    }

    public List<OrderConfirmShopActivity.SupplierInfo> getSupplierInfoLists() {
        return supplierInfoLists;
    }

    public void setSupplierInfoLists(List<OrderConfirmShopActivity.SupplierInfo> supplierInfoLists) {
        this.supplierInfoLists = supplierInfoLists;
    }

    /**
     * Indexed by layout position with no bounds check, so a list shorter than datas throws
     * IndexOutOfBoundsException when a row binds, has an option checked or has its note edited.
     */
    private List<OrderConfirmShopActivity.SupplierInfo> supplierInfoLists = new ArrayList<>();

    public void setinvoiceWay(String invoiceWay) {
        this.invoiceWay = invoiceWay;
        notifyDataSetChanged();
    }

    /**
     * Rebinds one card only. The pickup-point choice must already be stored on that row's bean,
     * because convert reads isChoosePickPoint and getPickup_point from it.
     */
    public void setPickPoint(int pos) {
        notifyItemChanged(pos);

    }

    public interface OnActionCallback {
        void onLayoutViewClick(Viewtype viewType, int position, View v);
    }

    /**
     * Tells the callback which panel was tapped: Quans for the coupon panel, invoice for the
     * invoice panel, Shipping for the pickup-point panel.
     */
    public enum Viewtype {
        Quans, invoice,Shipping
    }

    public FillInOrderShopRVAdapter(Context context, int layoutId, List<SupplierListBean> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final SupplierListBean item) {
        //商品
        RecyclerView rv_product = (RecyclerView) holder.getView(R.id.rv_product);
        // With nested scrolling off, the goods list moves with the outer list instead of scrolling
        // on its own.
        rv_product.setNestedScrollingEnabled(false);
        // A fresh goods adapter is built on every bind, so a recycled card always shows this
        // supplier's goods.
        OrderConfirmGoodsRVAdapter adapter = new OrderConfirmGoodsRVAdapter(context, R.layout.item_goods_list, item.getGoods_list());
        rv_product.addItemDecoration(new NormalLLRVDecoration(context.getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(context, R.color.grey_f6))));
        rv_product.setAdapter(adapter);
        rv_product.setLayoutManager(new LinearLayoutManager(context));

        holder.setText(R.id.tv_shop_name, item.getSupplier_name());
        //配送方式
        RadioGroup rg_type = (RadioGroup) holder.getView(R.id.rg_shipping_type);
        // A recycled card still holds the previous supplier's buttons, so the group is emptied
        // before this supplier's options are added.
        rg_type.removeAllViews();

        int size = item.getShipping_list().size();
        final View cl_pick_up_point = holder.getView(R.id.cl_pick_up_point);
        // Hidden once before the options are added; only checking the self-pickup option shows it
        // again.
        cl_pick_up_point.setVisibility(View.GONE);
        for (int i = 0; i < size; i++) {

            RadioButton rb_type = (RadioButton) View.inflate(context, R.layout.radio_shipping, null);
            rg_type.addView(rb_type);
            // The tag carries the shipping bean, so the listener can read its ids from whichever
            // button fired.
            rb_type.setTag(item.getShipping_list().get(i));
            MyLog.logResponse("第" + i + "个被添加了");
            rb_type.setText(item.getShipping_list().get(i).getShipping_name());
            // The self-pickup option is recognised by its exact display name, and only that option
            // toggles the pickup-point panel.
            if ("门店自提".equals(item.getShipping_list().get(i).getShipping_name())) {
                rb_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            SupplierListBean.ShippingListBean shipping = (SupplierListBean.ShippingListBean) compoundButton.getTag();
                            // The layout position is read when the check changes, so the record
                            // written belongs to the card's current row.
                            supplierInfoLists.get(holder.getLayoutPosition()).setSupplier_id(shipping.getSupplier_id());
                            supplierInfoLists.get(holder.getLayoutPosition()).setShipping_id(shipping.getShipping_id());
                            supplierInfoLists.get(holder.getLayoutPosition()).setShipping_id(shipping.getShipping_id());
                            cl_pick_up_point.setVisibility(View.VISIBLE);
                        } else {
                            cl_pick_up_point.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Other options only record their ids when checked and leave the pickup panel
                // alone. Unchecking self-pickup hides the panel through that option's own
                // listener.
                rb_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            SupplierListBean.ShippingListBean shipping = (SupplierListBean.ShippingListBean) compoundButton.getTag();
                            supplierInfoLists.get(holder.getLayoutPosition()).setSupplier_id(shipping.getSupplier_id());
                            supplierInfoLists.get(holder.getLayoutPosition()).setShipping_id(shipping.getShipping_id());

                        }
                    }
                });
            }


            // By default the first shipping option is checked and recorded; once a pickup point
            // has been chosen, the self-pickup option is checked instead.
            if (i == 0 && !item.isChoosePickPoint()) {//选择自提点之后不再设置
                // Listeners are attached before this call, so checking here also fires them. The
                // first option's ids are written by its listener and again by the two writes
                // below, and a checked self-pickup option shows its panel.
                rb_type.setChecked(true);
                supplierInfoLists.get(holder.getLayoutPosition())
                        .setShipping_id(item.getShipping_list().get(0).getShipping_id());
                supplierInfoLists.get(holder.getLayoutPosition())
                        .setSupplier_id(item.getShipping_list().get(0).getSupplier_id());
            } else {
                if (item.isChoosePickPoint() && "门店自提".equals(item.getShipping_list().get(i).getShipping_name())) {
                    rb_type.setChecked(true);
                }
            }
        }


        holder.setText(R.id.tv_shipping_price, item.getSupplier_total().getShipping_fee_formated());
        // Stores the fee without its first character, e.g. ¥8.00 becomes 8.00. The formatted fee
        // must be non-empty, or substring(1) throws.
        datas.get(holder.getLayoutPosition()).setShipping_money(item.getSupplier_total().getShipping_fee_formated().substring(1));

        // The real goods count is filled into a localized format string.
        holder.setText(R.id.tv_shop_total_amount_0, String.format(context.getString(R.string.goods_num_all), item.getSupplier_total().getReal_goods_count()));
        final TextView tv_all_money = (TextView) holder.getView(R.id.tv_shop_total_amount_1);

        // Starts from the goods price. When a coupon amount is set, calculatedPrice receives this
        // view, the coupon amount and the shipping fee text set above.
        tv_all_money.setText(item.getSupplier_total().getFormated_goods_price());
        if (!TextUtils.isEmpty(item.getQuans_money())) {
            OrderConfirmShopActivity.calculatedPrice(tv_all_money, item.getQuans_money(), holder.getText(R.id.tv_shipping_price));
        }
        final View view_invoice = holder.getView(R.id.cl_invoice);
        //发票
        if (!TextUtils.isEmpty(item.getInvoice_name())) {
            holder.setText(R.id.tv_invoice, item.getInvoice_name());
            view_invoice.setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.tv_invoice, context.getString(R.string.choos_invoice));
            holder.getView(R.id.cl_invoice).setVisibility(View.GONE);
        }
        // The adapter-wide name changes only the label. For example, an empty bean name with
        // invoice_name set leaves the panel hidden but shows the new text.
        if (!TextUtils.isEmpty(invoice_name)) {
            holder.setText(R.id.tv_invoice, invoice_name);
        }
        view_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onActionCallback != null) {
                    onActionCallback.onLayoutViewClick(Viewtype.invoice, holder.getLayoutPosition(), view);
                }
            }
        });

        //配送点
        holder.getView(R.id.cl_pick_up_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onActionCallback != null) {
                    onActionCallback.onLayoutViewClick(Viewtype.Shipping, holder.getLayoutPosition(), view);
                }
            }
        });
        // An empty pickup point shows a prompt instead.
        if (TextUtils.isEmpty(item.getPickup_point())) {
            holder.setText(R.id.tv_pick_up_point, context.getString(R.string.please_choose_pickup_point));
        } else {
            holder.setText(R.id.tv_pick_up_point, item.getPickup_point());
        }

        //优惠券

        if (item.getBonus_list().size() == 0) {
            holder.setText(R.id.tv_shop_discount_ticket, context.getString(R.string.quans_is_empty));
        } else {
            // An empty coupon list shows the no-coupon text. Otherwise a chosen coupon is detected
            // by its name but shown by its amount, e.g. an amount of 5 displays as - ¥5, and with
            // none chosen a prompt shows.
            if (!TextUtils.isEmpty(item.getQuans_name())) {

                holder.setText(R.id.tv_shop_discount_ticket, "- ¥" + item.getQuans_money());
            } else {
                holder.setText(R.id.tv_shop_discount_ticket, context.getString(R.string.choose_quans));
            }
        }


        holder.getView(R.id.cl_shop_discount_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onActionCallback != null) {
                    onActionCallback.onLayoutViewClick(Viewtype.Quans, holder.getLayoutPosition(), view);
                }
            }
        });

        final EditText et_note = (EditText) holder.getView(R.id.et_note);
        et_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After every change the full note text is written into the SupplierInfo at the
                // card's current layout position.
                String note = et_note.getText().toString();
                MyLog.logResponse("S>>>>>" + note);
                supplierInfoLists.get(holder.getLayoutPosition()).setMessage(note);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null data list gives zero cards.
        return datas == null ? 0 : datas.size();
    }
}
