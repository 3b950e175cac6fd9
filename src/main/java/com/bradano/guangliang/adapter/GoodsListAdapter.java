/*
 * Binds each goods row of an order: name, after-sale text, attributes, price, quantity and
 * thumbnail, plus an after-sale button whose visibility follows the item's back_can value.
 * Clicking the button opens ApplyAfterSaleActivity with the item and its order info in a bundle.
 * If no OrderInfoBean was given through setOrderInfoBean, the first click fetches the order detail
 * for the item's order id and keeps its order info in the adapter. Every later click on any row
 * reuses that stored order info.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.OrderDetailBean;
import com.bradano.action.bean.OrderInfoBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.BaseAppAdapter;
import com.bradano.common.adapter.BaseViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.aftersale.ApplyAfterSaleActivity;

import java.util.List;

/**
 * 订单信息 商品列表
 */
public class GoodsListAdapter extends BaseAppAdapter<GoodsBean> {
    String tag = "";//暂时无用
    /**
     * One flag is shared by all rows, and convert overwrites it from each item's back_can. A value
     * set through setBackOrder therefore only decides rows whose back_can is neither "1" nor "0",
     * and only until a row with one of those values is bound.
     */
    public boolean isBackOrder = false;//是否可以退货

    Context context;
    private OrderActionImpl orderAction;
    /**
     * Null until setOrderInfoBean is called or a click loads it; after that the same object is
     * sent for every row's click.
     */
    private OrderInfoBean orderInfoBean;

    public GoodsListAdapter(List<GoodsBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.context = context;
    }

    public void setBackOrder(boolean isBackOrder) {
        this.isBackOrder = isBackOrder;

    }

    public void settag(String tag) {
        this.tag = tag;
    }

    public void setOrderInfoBean(OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsBean item, int position) {
        final Button submit = (Button) helper.getView(R.id.btn_confirm);
        ConstraintLayout cl_item = (ConstraintLayout) helper.getView(R.id.cl_item);
        final GoodsBean goodsBean = item;

        TextView tv_goods_name = (TextView) helper.getView(R.id.tv_goods_name);
        try {
            // A failure while setting the after-sale text is printed and skipped, so the rest of
            // the row still binds.
            helper.setText(R.id.tv_product_shouhou, item.getShouhou());
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (item.getBack_can()) {
            case "1":
                isBackOrder = true;

                break;
            case "0":
                isBackOrder = false;
                break;
            default:
                break;

        }
        if (isBackOrder) {
            submit.setVisibility(View.VISIBLE);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderInfoBean == null) {
                        orderAction = new OrderActionImpl(context);
                        // Loads the order detail for this item's order with the logged-in user's
                        // id. onError is empty, so a failed request has no visible effect,
                        // orderInfoBean stays null and the next click tries again.
                        orderAction.getUserOrderDetail(BaseApplication.user_id, goodsBean.getOrder_id(), new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                // Both the storing of the order info and the navigation sit inside
                                // this check. When MyUtil.isFastClick returns true, the loaded
                                // detail is dropped and orderInfoBean stays null.
                                if (!MyUtil.isFastClick()) {
                                    OrderDetailBean orderDetailBean = (OrderDetailBean) data;
                                    orderInfoBean = orderDetailBean.getOrder_info();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("goodsBean", goodsBean);
                                    bundle.putSerializable("orderInfoBean", orderInfoBean);
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, ApplyAfterSaleActivity.class);
                                    // ApplyAfterSaleActivity receives both beans under the "data"
                                    // extra, with the keys "goodsBean" and "orderInfoBean".
                                    intent.putExtra("data", bundle);
                                    mContext.startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(String errorEvent) {

                            }
                        });
                    } else {
                        //点击申请售后按钮
                        if (!MyUtil.isFastClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goodsBean", goodsBean);
                            bundle.putSerializable("orderInfoBean", orderInfoBean);
                            Intent intent = new Intent();
                            intent.setClass(mContext, ApplyAfterSaleActivity.class);
                            intent.putExtra("data", bundle);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            submit.setVisibility(View.GONE);
        }

        //如果已经评价那就设置已评价三个字
        if (goodsBean.getComment_state() != null && goodsBean.getComment_state().equals("1")) {
            // The appended label is two spaces plus five characters. For example, the name "Tea"
            // gives "Tea  (已评价)", which is 10 characters long. The span below then colors indexes
            // 5 to 10, which is the bracketed label only.
            tv_goods_name.setText(goodsBean.getGoods_name() + "  (已评价)");
            //设置颜色
            SpannableStringBuilder style = new SpannableStringBuilder(tv_goods_name.getText().toString());
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), tv_goods_name.getText().toString().length() - 5, tv_goods_name.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_goods_name.setText(style);
        } else {
            tv_goods_name.setText(goodsBean.getGoods_name());
        }

        // Line breaks in the attribute text are removed. A null or empty attribute sets empty text
        // instead of leaving the view's previous content.
        if (!TextUtils.isEmpty(item.getGoods_attr())) {
            helper.setText(R.id.tv_product_attr, item.getGoods_attr().replace("\n", ""));
        } else {
            helper.setText(R.id.tv_product_attr, "");
        }

        helper.setText(R.id.tv_price, item.getFormated_goods_price());
        // The quantity is shown with an "X" prefix, so 3 becomes "X3". The thumbnail path is then
        // appended to a fixed server prefix and loaded.
        helper.setText(R.id.tv_number, "X" + item.getGoods_number());
        //设置图片
        ImageUtil.getInstance().loadListImage("http://www.store.example/" + item
                .getGoods_thumb(), (ImageView) helper.getView(R.id.img_good_pic), false);

    }
}
