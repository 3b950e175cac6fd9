/*
 * Shows the details of a single order and runs the actions allowed on it. init takes order_id from
 * the launch bundle and calls loadData, which fetches the order for BaseApplication.user_id behind
 * a loading dialog. On success the result is stored in orderDetailBean and initView fills the
 * bound views: shipping and tracking rows, amounts, invoice rows, payment icon and goods list.
 * initView also wires the two buttons, whose integer tags choose cancel, pay, confirm receipt,
 * delete or comment. A successful action either broadcasts a list-update action, reloads through
 * loadData, or leaves the screen.
 */
package com.bradano.guangliang.activity.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.OrderDetailBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.MyListView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.pay.PaymentActivity;
import com.bradano.guangliang.adapter.GoodsListAdapter;
import com.bradano.guangliang.adapter.MyOrderAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.order_sn)
    TextView orderSn;
    @Bind(R.id.order_status)
    TextView orderStatus;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.receive_name)
    TextView receiveName;
    @Bind(R.id.receive_phone)
    TextView receivePhone;
    @Bind(R.id.receive_address)
    TextView receiveAddress;
    @Bind(R.id.wuliu_layout)
    TextView wuliuLayout;
    @Bind(R.id.address_info)
    TextView address_info;
    @Bind(R.id.address_time)
    TextView address_time;
    @Bind(R.id.layout_wuliu_info)
    LinearLayout layout_wuliu_info;
    @Bind(R.id.listview_goodsList)
    MyListView listviewGoodsList;

    @Bind(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @Bind(R.id.tv_goods_bouns)
    TextView tvGoodsBouns;
    @Bind(R.id.tv_goods_shipping)
    TextView tv_goods_shipping;
    @Bind(R.id.tv_goods_paymoney)
    TextView tvGoodsPaymoney;
    @Bind(R.id.iv_payment_type)
    ImageView imgTypeIcon;
    @Bind(R.id.tv_quans_choose)
    TextView tvQuansChoose;
    @Bind(R.id.cl_payment_type)
    ConstraintLayout contentView;

    @Bind(R.id.tv_bill_type)
    TextView tvBillType;
    @Bind(R.id.tv_bill_head)
    TextView tvBillHead;
    @Bind(R.id.tv_bill_suih)
    TextView tvBillSuih;
    @Bind(R.id.layout_bill_info)
    LinearLayout layoutBillInfo;
    @Bind(R.id.tv_leave_message)
    TextView tvLeaveMessage;
    /**
     * The click listeners set in initView read this button's tag as an int, and only the value 1
     * does anything.
     */
    @Bind(R.id.commit)
    Button commit;//取消
    @Bind(R.id.commit2)
    Button commit2;//支付 确认
    @Bind(R.id.layout_pay_btn)
    LinearLayout layoutPayBtn;
    @Bind(R.id.ll_item)
    LinearLayout ll_item;
    @Bind(R.id.ll_item2)
    LinearLayout ll_item2;

    /**
     * Read once from the launch bundle; it is sent with the detail request and used by toAliPay.
     */
    private String order_id;
    private GoodsListAdapter goodsListadapter;
    /**
     * Created only in init when a bundle exists. Every request in this class goes through it, so
     * with no bundle it stays null.
     */
    private OrderActionImpl orderAction;
    /**
     * Null until the first successful load; onViewClicked and toAliPay read it.
     */
    private OrderDetailBean orderDetailBean;
    @Override
    public String setTopTitle() {
        return getString(R.string.order_detail);
    }

    @Override
    public void init() {
        // Without a bundle no request is made and the placeholder shows a retry message, so
        // loadData must not run on that path.
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            orderAction=new OrderActionImpl(this);
            loadData();
        }else {
            setNoContentVisible(true,getString(R.string.data_error_please_again));
        }
    }

    /**
     * Also called again after a successful confirm-receipt, which reruns initView on fresh data.
     */
    @Override
    public void loadData() {
        // The dialog is shown before the request and dismissed in both callbacks, so it never
        // outlives the request.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        orderAction.getUserOrderDetail(BaseApplication.user_id, order_id, new ActionCallbackListener() {
            @Override
            public void onSuccess (Object data){
                // The bean is stored before initView so that later clicks in onViewClicked can
                // read it.
                orderDetailBean=(OrderDetailBean) data;
                initView(orderDetailBean);
                dialog.dismiss();
                setNoContentVisible(false);
            }

            @Override
            public void onError (String errors){
                dialog.dismiss();
                showToast(OrderDetailActivity.this,errors);
                setNoContentVisible(true,errors);
            }
        });
    }

    /**
     * data and its order_info, and order_info's payment, are dereferenced outside the try below,
     * so all three must be non-null. The invoice part is the only section that tolerates missing
     * data.
     */
    private void initView (final OrderDetailBean data){
        // Tracking number and shipping method are shown only when invoice_no is non-empty.
        // Otherwise address_info keeps its layout text and address_time keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(data.getOrder_info().getInvoice_no())) {
            address_info.setText("物流单号：" + data.getOrder_info().getInvoice_no());
            address_time.setText("配送方式：" + data.getOrder_info().getShipping_name());
            address_time.setVisibility(View.VISIBLE);
        }
        orderSn.setText(data.getOrder_info().getOrder_sn());
        orderTime.setText(data.getOrder_info().getAdd_time());

        receiveName.setText(data.getOrder_info().getConsignee());
        receivePhone.setText(data.getOrder_info().getMobile());
        receiveAddress.setText(data.getOrder_info().getAddress());


        tvGoodsMoney.setText(data.getOrder_info().getFormated_goods_amount());
        tv_goods_shipping.setText(data.getOrder_info().getFormated_shipping_fee());
        // A bonus is shown as a deduction: a formatted bonus of "5.00" appears as "-5.00". An
        // empty value, or exactly "0", leaves the view's text unchanged.
        if (!TextUtils.isEmpty(data.getOrder_info().getFormated_bonus()) && !data.getOrder_info().getFormated_bonus().equals("0")) {
            tvGoodsBouns.setText("-" + data.getOrder_info().getFormated_bonus());
        }
        tvGoodsPaymoney.setText(data.getOrder_info().getFormated_total());

        tvQuansChoose.setText(data.getOrder_info().getPayment().getPay_desc());

        // The invoice block is wrapped so that a missing invoice skips only the rest of the
        // invoice rows. A null invoice, or a null type string reaching the switch, throws; the
        // exception is caught and initView continues.
        try {
            switch (data.getOrder_info().getInvoice().getInv_payee_type()) {
                // ll_item is hidden for "individual" and shown for "unit"; any other value leaves
                // its visibility as it was.
                case "individual":
                    ll_item.setVisibility(View.GONE);
                    break;
                case "unit":
                    ll_item.setVisibility(View.VISIBLE);
                    break;
            }
            // ll_item2 is hidden for the VAT invoice name and shown for the paper invoice name;
            // other names leave it unchanged.
            switch (data.getOrder_info().getInvoice().getInv_type_name()) {
                case "增值税发票":
                    ll_item2.setVisibility(View.GONE);
                    break;
                case "纸质发票":
                    ll_item2.setVisibility(View.VISIBLE);
                    break;
            }
            tvBillType.setText(data.getOrder_info().getInvoice().getInv_type_name());
            tvBillHead.setText(data.getOrder_info().getInvoice().getInv_payee_type_name());
            tvBillSuih.setText(data.getOrder_info().getInvoice().getVat_inv_taxpayer_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(data.getOrder_info().getMessage())) {
            tvLeaveMessage.setText(data.getOrder_info().getMessage());
        }

        // checkCando receives both buttons, the status view, can_do and the status. The status-3
        // check after it runs later, so for status 3 its label replaces whatever status text
        // checkCando set.
        MyOrderAdapter.checkCando(commit2,commit,orderStatus,data.getOrder_info().getCan_do(),data.getOrder_info().getStatus());
        if (data.getOrder_info().getStatus() != 0 && data.getOrder_info().getStatus() == 3) {
            orderStatus.setText("待发货");
        }
        // The payment icon path from the server is appended to a fixed host. When pay_id is "0", a
        // second displayImage on the same ImageView replaces that request with the balance icon.
        ImageLoader.getInstance().displayImage("http://www.shop.example/"+data.getOrder_info().getPayment().getIcon(),imgTypeIcon);
        if ("0".equals(data.getOrder_info().getPayment().getPay_id())){
            ImageLoader.getInstance().displayImage("http://www.shop.example/data/payment/icon/balance.png", imgTypeIcon);
        }
        initGoodsLists(data);
        // This replaces the binder's debouncing listener on commit. The tag must be an Integer,
        // because it is unboxed by the cast; only tag 1 starts the cancel flow.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                int tag=(int)view.getTag();
                if(tag==1){
                DialogUtil.getInstance().ShowDeleteDialog(OrderDetailActivity.this, "是否取消？", "您是否取消该订单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog,int which){
                        final Dialog loaddialog = DialogUtil.loadingDialog(OrderDetailActivity.this);
                        loaddialog.show();
                        // Cancelling broadcasts the order-list update action but does not reload
                        // this screen. A failed request only closes the loading dialog.
                        orderAction.UserOrder(OrderActionImpl.OrderCancle,BaseApplication.user_id,data.getOrder_info().getOrder_id(), new ActionCallbackListener() {
                            @Override
                            public void onSuccess (Object data){
                                Intent intent = new Intent();
                                intent.setAction("com.bradano.order_list.updata");
                                sendBroadcast(intent);
                                loaddialog.dismiss();
                            }

                            @Override
                            public void onError (String errors){
                                loaddialog.dismiss();
                            }
                        });
                    }
                });
                }
            }
        });
        // This replaces the binder's listener on commit2. Tag 1 pays, 2 confirms receipt, 4
        // deletes and 5 opens the comment screen; any other tag is ignored.
        commit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                int tag=(int)view.getTag();
                if(tag==1){
                    // The payment extras travel as a Bundle under the key "data", with type "2"
                    // and the formatted order amount. This screen then finishes.
                    Intent intent=new Intent(OrderDetailActivity.this,PaymentActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("order_id",data.getOrder_info().getOrder_id());
                    bundle.putString("order_price",data.getOrder_info().getFormated_order_amount());
                    bundle.putString("type","2");
                    intent.putExtra("data",bundle);
                    startActivity(intent);
                    finish();
                }

                if(tag==2){
                    DialogUtil.getInstance().ShowDeleteDialog(OrderDetailActivity.this, "是否确认？", "您是否确认该订单商品已送达？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialog,int which){
                            final Dialog loaddialog = DialogUtil.loadingDialog(OrderDetailActivity.this);
                            loaddialog.show();
                            // After a successful confirm-receipt the whole screen reloads through
                            // loadData, so initView reapplies the status, buttons and listeners.
                            orderAction.UserOrder(OrderActionImpl.OrderArrive, BaseApplication.user_id, data.getOrder_info().getOrder_id(), new ActionCallbackListener() {
                                @Override
                                public void onSuccess (Object data){
                                    loadData();
                                    loaddialog.dismiss();
                                }

                                @Override
                                public void onError (String errors){
                                    loaddialog.dismiss();
                                }
                            });
                        }
                    });

                }
                if (tag==4){
                    DialogUtil.getInstance().ShowDeleteDialog(OrderDetailActivity.this, "是否删除？", "您是否删除该订单？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialog,int which){
                            final Dialog loaddialog=DialogUtil.loadingDialog(OrderDetailActivity.this);
                            loaddialog.show();
                            // A successful delete posts an event to "MyOrderFragment" with "0",
                            // broadcasts the list update and closes this screen, since the order
                            // no longer exists. Errors are toasted.
                            orderAction.UserOrder(OrderActionImpl.OrderDelete, BaseApplication.user_id, data.getOrder_info().getOrder_id(), new ActionCallbackListener() {
                                @Override
                                public void onSuccess (Object data){
                                    Intent intent = new Intent();
                                    intent.setAction("com.bradano.order_list.updata");
                                    EventBusUtil.sendEvent(new Event<String>("MyOrderFragment", "0"));
                                    sendBroadcast(intent);
                                    loaddialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onError (String errors){
                                    ToastUtil.showToast(activity,errors);
                                    loaddialog.dismiss();
                                }
                            });
                        }
                    });

                }
                if(tag==5){
                    // The comment screen gets only order_id and this screen stays open.
                    Intent intent=new Intent(OrderDetailActivity.this,OrderCommentActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("order_id",data.getOrder_info().getOrder_id());
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A new adapter is built on every call, so a reload replaces the old goods list. Statuses 3
     * and 4 switch on back-order mode and hand over order_info; any other status switches it off.
     */
    private void initGoodsLists (OrderDetailBean data){
        goodsListadapter = new GoodsListAdapter(data.getGoods_list(), this, R.layout.item_goods_list);
        listviewGoodsList.setAdapter(goodsListadapter);
        if ( data.getOrder_info().getStatus() == 3 ||  data.getOrder_info().getStatus() == 4) {
            goodsListadapter.setBackOrder(true);
            goodsListadapter.setOrderInfoBean( data.getOrder_info());
        } else {
            goodsListadapter. setBackOrder(false);
        }
    }
    @Override
    public int setLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        // The base class's loadingAgainListener is returned unchanged.
        return loadingAgainListener;
    }

    /**
     * Both logistics views open ShippingStatusActivity with the tracking number as typeNu and the
     * shipping name as typeCom, but only when invoice_no is non-empty. Either click relies on
     * orderDetailBean having been set by a successful load.
     */
    @OnClick({R.id.layout_wuliu_info, R.id.wuliu_layout,R.id.commit,R.id.commit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_wuliu_info:
                if (orderDetailBean.getOrder_info().getInvoice_no() != null && !TextUtils.isEmpty(orderDetailBean.getOrder_info().getInvoice_no())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeNu", orderDetailBean.getOrder_info().getInvoice_no());
                    bundle.putString("typeCom", orderDetailBean.getOrder_info().getShipping_name());
                    openActivity(ShippingStatusActivity.class, bundle);
                }
                break;
            case R.id.wuliu_layout:
                if (orderDetailBean.getOrder_info().getInvoice_no() != null) {
                    if (!TextUtils.isEmpty(orderDetailBean.getOrder_info().getInvoice_no())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("typeNu", orderDetailBean.getOrder_info().getInvoice_no());
                        bundle.putString("typeCom", orderDetailBean.getOrder_info().getShipping_name());
                        openActivity(ShippingStatusActivity.class, bundle);
                    }
                }
                break;
            // commit and commit2 need nothing here: once initView has run, their own listeners
            // replace the binder's, so these cases are not reached afterwards.
            case R.id.commit:
                break;
            case R.id.commit2:
                break;
        }
    }

    /**
     * 跳转到支付页
     */
    private void toAliPay (String type){
        // Builds the same payment extras as the tag-1 branch of commit2, but takes order_id from
        // the field rather than the bean and opens the screen through openActivity.
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putString("order_id", order_id);
        bundle.putString("order_price", orderDetailBean.getOrder_info().getFormated_order_amount());
        openActivity(PaymentActivity.class, bundle);
    }
}
