package com.bradano.guangliang.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.OrdersBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.weiget.MyListView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.OrderDetailActivity;
import com.bradano.guangliang.activity.pay.PaymentActivity;

import java.util.List;

/**
 * 订单列表（按状态）：订单号、状态、商品列表、金额，以及按 order_handle 显示的取消/付款/
 * 确认收货/查看订单按钮。按钮状态每次绑定都重设，因为条目会被复用。
 */
public class MyOrderAdapter extends PullRecylerBaseAdapter<OrdersBean> {
    private OrderActionImpl orderAction;

    public MyOrderAdapter(Context context, int layoutId, List<OrdersBean> datas) {
        super(context, layoutId, datas);
        orderAction = new OrderActionImpl(context);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final OrdersBean ordersBean) {
        Button btn_cancel = holder.getView(R.id.btn_cancel);
        Button btn_confirm = holder.getView(R.id.btn_confirm);
        TextView tv_orders_type = holder.getView(R.id.tv_orders_type);
        MyListView goods_list = holder.getView(R.id.lv_goods_list);
        goods_list.setFocusable(false);
        GoodsListAdapter listAdapter = new GoodsListAdapter(ordersBean.getGoods_list(), context, R.layout.item_goods_list);
        listAdapter.settag(String.valueOf(ordersBean.getStatus()));
        goods_list.setAdapter(listAdapter);
        goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(ordersBean);
            }
        });
        holder.setText(R.id.tv_order_sn, context.getString(R.string.order_sn_) + ordersBean.getOrder_sn());
        holder.setText(R.id.tv_order_time, "下单时间：" + ordersBean.getOrder_time());
        holder.setText(R.id.tv_pay_money, ordersBean.getFormat_total_fee());
        holder.setText(R.id.tv_goods_nummber, "共" + ordersBean.getGoods_count() + "件商品");
        tv_orders_type.setText(statusName(ordersBean.getStatus()));
        setButtons(ordersBean, btn_cancel, btn_confirm);
    }

    private String statusName(int status) {
        switch (status) {
            case 2:
                return "待付款";
            case 3:
                return "待发货";
            case 4:
                return "待收货";
            case 5:
            case 6:
                return "已完成";
            default:
                return "";
        }
    }

    /**
     * order_handle："0" 查看订单，"1" 可取消可付款，"3"/"4" 确认收货，其它不显示按钮
     */
    private void setButtons(final OrdersBean ordersBean, Button btn_cancel, Button btn_confirm) {
        btn_cancel.setVisibility(View.GONE);
        btn_confirm.setVisibility(View.GONE);
        String hand = ordersBean.getOrder_handle() == null ? "" : ordersBean.getOrder_handle();
        switch (hand) {
            case "0":
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText("查看订单");
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(ordersBean);
                    }
                });
                break;
            case "1":
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        askAndDo(ordersBean, OrderActionImpl.OrderCancle, "是否取消？", "您是否取消该订单？");
                    }
                });
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText("确认支付");
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaymentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", ordersBean.getOrder_id());
                        bundle.putString("order_price", ordersBean.getFormat_total_fee());
                        // type "2"：为已有订单付款
                        bundle.putString("type", "2");
                        intent.putExtra("data", bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            case "3":
            case "4":
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText("确认收货");
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        askAndDo(ordersBean, OrderActionImpl.OrderArrive, "是否确认？", "您是否确认该订单商品已送达？");
                    }
                });
                break;
        }
    }

    /**
     * 确认后提交取消/确认收货，成功后通知订单列表刷新
     */
    private void askAndDo(final OrdersBean ordersBean, final int action, String title, String message) {
        DialogUtil.getInstance().ShowDeleteDialog(context, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Dialog loaddialog = DialogUtil.loadingDialog(context);
                loaddialog.show();
                orderAction.UserOrder(action, BaseApplication.user_id, ordersBean.getOrder_id(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object object) {
                        loaddialog.dismiss();
                        EventBusUtil.sendEvent(new Event<String>("MyOrderFragment", "0"));
                        Intent intent = new Intent();
                        intent.setAction("com.bradano.order_list.updata");
                        context.sendBroadcast(intent);
                    }

                    @Override
                    public void onError(String message) {
                        loaddialog.dismiss();
                    }
                });
            }
        });
    }

    private void openDetail(OrdersBean ordersBean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_id", ordersBean.getOrder_id());
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * 订单详情页的两个按钮：与 MyOrderFramgentAdapter.checkCando 同一套文字、显示与 tag 约定
     */
    public static void checkCando(Button btnAction, Button btnCancel, TextView textView, int status, int staus_name) {
        MyOrderFramgentAdapter.checkCando(btnAction, btnCancel, textView, status, staus_name);
    }
}
