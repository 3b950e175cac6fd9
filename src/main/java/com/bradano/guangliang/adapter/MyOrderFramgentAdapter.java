/*
 * Binds one order per row of a pull-to-refresh list: it fills the order number, time, total and
 * goods count, nests a GoodsListAdapter for the order's goods, and lets OrderHandle decide which
 * buttons show and what they do. OrderHandle works in three passes (numeric status, then the
 * order_handle string, then back_can), and each later pass overrides visibility set by the earlier
 * ones. Button actions either open another screen with a Bundle under the "data" extra, or call
 * orderAction.UserOrder and, on success, send the "com.bradano.order_list.updata" broadcast. The
 * static checkStatus and checkCando map status codes to a label and integer button tags, and
 * openActivity wraps a screen launch.
 */
package com.bradano.guangliang.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.OrdersBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.weiget.MyListView;
import com.bradano.common.weiget.popwindow.SingleChooseDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.OrderCommentActivity;
import com.bradano.guangliang.activity.order.OrderDetailActivity;
import com.bradano.guangliang.activity.order.ShippingStatusActivity;
import com.bradano.guangliang.activity.order.aftersale.ApplyAfterSaleActivity;
import com.bradano.guangliang.activity.pay.PaymentActivity;

import java.util.List;

public class MyOrderFramgentAdapter extends PullRecylerBaseAdapter{
    /**
     * Built once per adapter from the constructor's context and shared by every row's cancel and
     * confirm-receipt clicks.
     */
    private OrderActionImpl orderAction;

    /**
     * The list is raw, and convert casts each item to OrdersBean, so the list must hold only
     * OrdersBean objects.
     */
    public MyOrderFramgentAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        orderAction = new OrderActionImpl(context);
    }

    /**
     * A new GoodsListAdapter is built on every bind, and OrderHandle receives it so the status-7
     * comment dialog can reuse the same goods rows; the status string is then handed to it through
     * settag before it is attached.
     */
    @Override
    public void convert(final PullRecylerViewHolder holder, Object item) {
        Button btn_cancel = holder.getView(R.id.btn_cancel);
        Button btn_confirm = holder.getView(R.id.btn_confirm);
        Button btn_kuaidi=holder.getView(R.id.btn_kuaidi);
        Button btn_applyback = holder.getView(R.id.btn_applyback);
        TextView tv_orders_type = holder.getView(R.id.tv_orders_type);
        final MyListView goods_list = holder.getView(R.id.lv_goods_list);
        goods_list.setFocusable(false);
        final OrdersBean ordersBean = (OrdersBean) item;
        GoodsListAdapter listAdapter = new GoodsListAdapter(ordersBean.getGoods_list(), context, R.layout.item_goods_list);
        OrderHandle(ordersBean, btn_confirm, btn_cancel,btn_kuaidi, btn_applyback, tv_orders_type, listAdapter);
        listAdapter.settag(String.valueOf(ordersBean.getStatus()));
        goods_list.setAdapter(listAdapter);
        // Tapping any goods row opens OrderDetailActivity for the whole order, not for that item;
        // the order_id travels inside a Bundle stored under the "data" extra, the same shape every
        // launch here uses.
        goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("order_id", ordersBean.getOrder_id());
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });

        // Labels are built by string concatenation; for example, a goods count of 3 renders as
        // "共3件商品".
        holder.setText(R.id.tv_order_sn, context.getString(R.string.order_sn_) + ordersBean.getOrder_sn());
        holder.setText(R.id.tv_order_time, "下单时间：" + ordersBean.getOrder_time());
        holder.setText(R.id.tv_pay_money, ordersBean.getFormat_total_fee());
        holder.setText(R.id.tv_goods_nummber, "共" + ordersBean.getGoods_count() + "件商品");
    }
    /**
     * 根据订单状态和可操作状态设置按钮
     */
    private void OrderHandle(final OrdersBean ordersBean, Button btn_confirm, Button btn_cancel,Button btn_kuaidi, Button btn_applyback, TextView tv_orders_type, final GoodsListAdapter listAdapter) {
        // The visibility decisions run in a fixed order: the status pass sets a baseline, the
        // order_handle pass attaches listeners and may override it, and back_can has the final say
        // on the after-sale button, so moving a pass changes which rule wins.
        int status = ordersBean.getStatus();
        // A recycled row starts as a new one: cancel and parcel trace hidden, no after-sale action
        // of the order it showed before; the switches below show what this order allows.
        btn_cancel.setVisibility(View.GONE);
        btn_kuaidi.setVisibility(View.GONE);
        btn_applyback.setOnClickListener(null);
        // A status outside 2–6 matches no case here, leaving only the resets above in effect
        // before the handle pass.
        switch (status
                ) {
            // The leading zero makes these octal literals, but 02 through 06 equal decimal 2
            // through 6.
            case 02:
                tv_orders_type.setText("待付款");
                btn_confirm.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                btn_applyback.setVisibility(View.GONE);
                btn_kuaidi.setVisibility(View.GONE);
                break;
            // While waiting for shipment, only the after-sale button is offered.
            case 03:
                tv_orders_type.setText("待发货");
                btn_confirm.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
                btn_applyback.setVisibility(View.VISIBLE);
                btn_kuaidi.setVisibility(View.GONE);

                break;
            // While awaiting receipt, this pass shows the confirm, after-sale and parcel-trace
            // buttons; the trace button gets its listener only from handle "3".
            case 04:
                tv_orders_type.setText("待收货");
                btn_confirm.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.GONE);
                btn_applyback.setVisibility(View.VISIBLE);
                btn_kuaidi.setVisibility(View.VISIBLE);
                break;
            // Statuses 5 and 6 change only the label.
            case 05:
                tv_orders_type.setText("已完成");
                break;
            case 06:
                tv_orders_type.setText("已完成");
                break;
        }
        // switch on a String throws NullPointerException when order_handle is null, so the server
        // must always send it; values with no case below, such as "5", leave the status pass's
        // result unchanged.
        String hand = ordersBean.getOrder_handle();
        switch (hand) {
            // Handle "0" turns the confirm button into a plain view-order link.
            case "0":
                btn_confirm.setText("查看订单");
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", ordersBean.getOrder_id());
                        intent.putExtra("data", bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            // Handle "1" offers cancelling and paying.
            case "1":
                btn_cancel.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request is sent only from the dialog's positive-button
                        // callback.
                        DialogUtil.getInstance().ShowDeleteDialog(context, "是否取消？", "您是否取消该订单？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The spinner is closed by whichever comes first: the 3000 ms
                                // timer posted below or the request's success or error callback.
                                final Dialog loaddialog = DialogUtil.loadingDialog(context);
                                loaddialog.show();
                                try {
                                    // new Handler() binds to the calling thread's Looper; the
                                    // click callback runs on the main thread, so the delayed
                                    // dismiss runs there too.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            try {
                                                if (loaddialog != null) {
                                                    loaddialog.dismiss();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 3000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // On success, the row itself is not changed; the list is told to
                                // reload through an EventBus event addressed to "MyOrderFragment"
                                // with payload "0" and through the broadcast.
                                orderAction.UserOrder(OrderActionImpl.OrderCancle, BaseApplication.user_id, ordersBean.getOrder_id(), new ActionCallbackListener() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        Intent intent=new Intent();
                                        intent.setAction("com.bradano.order_list.updata");
                                        EventBusUtil.sendEvent(new Event<String>("MyOrderFragment", "0"));
                                        context.sendBroadcast(intent);
                                        loaddialog.dismiss();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        loaddialog.dismiss();
                                    }
                                });

                            }
                        });
                    }
                });
                // The payment screen receives the order id, the formatted total and a type of "2".
                btn_confirm.setText("确认支付");
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaymentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", ordersBean.getOrder_id());
                        bundle.putString("order_price", ordersBean.getFormat_total_fee());
                        bundle.putString("type", "2");
                        intent.putExtra("data", bundle);
                        context.startActivity(intent);
                    }
                });

                break;
            // Handle "2" hides the confirm button and sends the whole OrdersBean, serialized, to
            // the after-sale screen.
            case "2":
                btn_confirm.setVisibility(View.GONE);
                btn_applyback.setVisibility(View.VISIBLE);
                btn_applyback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick drops a repeated tap so that a double tap does not open the
                        // screen twice.
                        if (!MyUtil.isFastClick()){
                            Intent intent=new Intent(context, ApplyAfterSaleActivity.class);
                            intent.setClass(context, ApplyAfterSaleActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("ordersBean", ordersBean);
                            intent.putExtra("data", bundle);
                            context.startActivity(intent);
                        }

                    }
                });

                break;
            // Handle "3" wires after-sale, parcel trace and confirm receipt together; whether the
            // trace button is visible still comes from the status pass.
            case "3":
                btn_applyback.setVisibility(View.VISIBLE);
                btn_applyback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MyUtil.isFastClick()){
                            Intent intent=new Intent(context, ApplyAfterSaleActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("ordersBean", ordersBean);
                            intent.putExtra("data", bundle);
                            context.startActivity(intent);
                        }

                    }
                });
                //查看物流
                btn_kuaidi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The invoice number and shipping company name go to
                        // ShippingStatusActivity under "typeNu" and "typeCom".
                        Bundle bundle = new Bundle();
                        bundle.putString("typeNu", ordersBean.getInvoice_no());
                        bundle.putString("typeCom", ordersBean.getShipping_name());
                        openActivity(ShippingStatusActivity.class, bundle);
                    }
                });
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText("确认收货");
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance().ShowDeleteDialog(context, "是否确认？", "您是否确认该订单商品已送达？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Dialog loaddialog = DialogUtil.loadingDialog(context);
                                loaddialog.show();
                                // Confirming receipt only broadcasts the list refresh on success,
                                // with no EventBus event as cancellation sends.
                                orderAction.UserOrder(OrderActionImpl.OrderArrive, BaseApplication.user_id, ordersBean.getOrder_id(), new ActionCallbackListener() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        Intent intent=new Intent();
                                        intent.setAction("com.bradano.order_list.updata");
                                        context.sendBroadcast(intent);
                                        loaddialog.dismiss();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        loaddialog.dismiss();
                                    }
                                });

                            }
                        });
                    }
                });
                break;
            // Handle "4" offers confirm receipt alone, with the same request and refresh as handle
            // "3".
            case "4":
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText("确认收货");
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance().ShowDeleteDialog(context, "是否确认？", "您是否确认该订单商品已送达？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Dialog loaddialog = DialogUtil.loadingDialog(context);
                                loaddialog.show();
                                orderAction.UserOrder(OrderActionImpl.OrderArrive, BaseApplication.user_id, ordersBean.getOrder_id(), new ActionCallbackListener() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        Intent intent=new Intent();
                                        intent.setAction("com.bradano.order_list.updata");
                                        context.sendBroadcast(intent);
                                        loaddialog.dismiss();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        loaddialog.dismiss();
                                    }
                                });

                            }
                        });
                    }
                });
                break;
            // Handle "7" prepares the comment action on the confirm button but keeps that button
            // hidden.
            case "7":
                btn_confirm.setVisibility(View.GONE);
                btn_confirm.setText(R.string.go_comment);
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is cast to Activity here, so the adapter must be built with
                        // an Activity context or this click throws ClassCastException.
                        new SingleChooseDialog((Activity) context)
                                .setTitle("请选择评论的商品")
                                .setChooseListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> mparent, View view, int position, long id) {
                                        // The dialog shows listAdapter, which is backed by this
                                        // same goods list, so the chosen position indexes it
                                        // directly; for example, tapping the second row opens the
                                        // comment screen for goods_list.get(1).
                                        GoodsBean bean = ordersBean.getGoods_list().get(position);
                                        Intent intent = new Intent(context, OrderCommentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("order_id", bean.getOrder_id());
                                        bundle.putSerializable("goods_id", bean.getGoods_id());
                                        bundle.putSerializable("rec_id", bean.getRec_id());
                                        intent.putExtra("data", bundle);
                                        context.startActivity(intent);

                                    }
                                }).setAdapter(listAdapter)
                                .show();

                    }
                });
                break;
        }
        // back_can is switched as a String, so null throws as with order_handle; "0" hides the
        // after-sale button and "1" shows it, whatever the earlier passes decided, and any other
        // value keeps their result.
        String back = ordersBean.getBack_can();

        switch (back) {
            case "0":
                /**
                 * can not back
                 */
                btn_applyback.setVisibility(View.GONE);
                break;
            case "1":
                /**
                 * can back
                 */
                btn_applyback.setVisibility(View.VISIBLE);
                break;
        }


    }

    /**
     * Maps a status code to a label, visibility for both buttons, and an integer tag naming the
     * action (1 pay or cancel, 2 confirm receipt, 3 comment). For example, status 5 gives "待收货"
     * with the action tag set to 2. Codes 1 and 2 behave the same, and code 0 behaves like the
     * default.
     */
    @Deprecated
    public static void checkStatus(Button btnAction, Button btnCancel, TextView textView, int status) {

        switch (status
                ) {
            case 0:
                textView.setText("");
                btnAction.setVisibility(View.GONE);
                btnAction.setTag(0);
                btnCancel.setVisibility(View.GONE);
                btnAction.setTag(0);

                break;
            case 1:
                /**
                 * no   payment
                 */
                textView.setText("待付款");
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setTag(1);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setTag(1);
                break;
            case 2:
                textView.setText("待付款");
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setTag(1);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setTag(1);
                break;
            case 3:
                textView.setText("申请退款");
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setTag(1);

                btnCancel.setText("申请退款");
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setTag(1);
                break;
            case 5:
                textView.setText("待收货");
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setText(R.string.confirm_shouhuo);
                btnAction.setTag(2);

                btnCancel.setVisibility(View.GONE);
                btnCancel.setTag(0);
                break;
            case 6:
                textView.setText("待评论");
                btnAction.setText(R.string.go_comment);
                btnAction.setTag(3);
                btnCancel.setVisibility(View.GONE);
                btnCancel.setTag(0);
                break;
            default:
                textView.setText("");
                btnAction.setVisibility(View.GONE);
                btnAction.setTag(0);

                btnCancel.setVisibility(View.GONE);

                btnAction.setTag(0);
                break;
        }

    }

    /**
     * 根据status判断订单状态
     *
     * @param btnAction
     * @param btnCancel
     * @param textView
     * @param can_do
     */
    public static void checkCando(Button btnAction, Button btnCancel, TextView textView, int can_do, int status) {

        // Chooses the label and buttons by can_do, and reads status only when can_do is 0, to
        // label 3 as "待发货" and 5 as "已完成". The tags are 1 for pay or cancel, 2 for confirm
        // receipt, 5 for comment and 4 for delete; for example, can_do 7 gives "已取消" with a delete
        // action tagged 4.
        switch (can_do
                ) {
            case 0:
                textView.setText("");
                btnAction.setVisibility(View.GONE);
                btnAction.setTag(0);
                btnCancel.setVisibility(View.GONE);
                btnAction.setTag(0);

                if (status == 3) {
                    textView.setText("待发货");
                }
                if (status == 5) {
                    textView.setText("已完成");
                }

                break;
            case 1:
                /**
                 * no   payment
                 */
                textView.setText("待付款");
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setTag(1);
                btnAction.setText(R.string.confirm_pay);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setTag(1);
                btnCancel.setText(R.string.cancel_order);
                break;
            case 5:
                textView.setText("待收货");
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setText(R.string.confirm_shouhuo);
                btnAction.setTag(2);
                btnCancel.setVisibility(View.GONE);
                btnCancel.setTag(0);
                break;
            case 6:
                textView.setText("待评论");
                btnAction.setText(R.string.go_comment);
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setTag(5);
                btnCancel.setVisibility(View.GONE);
                btnCancel.setTag(0);
                break;
            case 7:
                /**
                 * cancle the order
                 */
                textView.setText("已取消");
                btnAction.setText(R.string.go_delete);
                btnAction.setTag(4);
                btnAction.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnCancel.setTag(0);
                break;
            default:
                textView.setText("");
                btnAction.setVisibility(View.GONE);
                btnAction.setTag(0);

                btnCancel.setVisibility(View.GONE);

                btnAction.setTag(0);
                break;
        }

    }

    /**
     * 跳转页面
     *
     * @param clazz
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        // The context cast requires an Activity; a null bundle starts the screen with no "data"
        // extra.
        Intent intent = new Intent((Activity) context, clazz);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        context.startActivity(intent);
    }
}
