/*
 * Shows one after-sale record: its numbers, status, dates, amounts, reason and type, plus the
 * goods it covers. init reads the record id from the launching bundle, finds the views, sets up
 * the goods list with an empty adapter and then requests the detail. The callback writes the
 * answer into the views and hands the goods to the adapter. The order matters: initParams needs rv
 * from initView, and initViewData needs the adapter from initParams. Without a bundle none of this
 * runs and the screen stays as laid out.
 */
package com.bradano.guangliang.activity.order.aftersale;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.RefundDetailsBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.AfterSaleProductDetailRVAdapter;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;

import java.util.ArrayList;

public class AfterSaleDetailActivity extends BaseActivity {

    protected TextView tvAfterSaleSnHint;
    protected TextView tvAfterSaleSn;
    protected TextView tvOrderStatusHint;
    protected TextView tvOrderStatus;
    protected TextView tvAfterSaleDateHint;
    protected TextView tvAfterSaleDate;
    protected TextView tvOrderInfoHint;
    protected RecyclerView rv;
    protected ImageView ivHorLine0;
    protected TextView tvOrderSnHint;
    protected TextView tvOrderSn;
    protected TextView tvOrderDateHint;
    protected TextView tvOrderDate;
    protected TextView tvOrderAmountHint;
    protected TextView tvOrderAmount;
    protected TextView tvAfterSaleInfoHint;
    protected TextView tvAfterSaleTypeHint;
    protected TextView tvAfterSaleType;
    protected ImageView ivHorLine1;
    protected TextView tvReturnAmountHint;
    protected TextView tvReturnAmount;
    protected ImageView ivHorLine2;
    protected TextView tvAfterSaleReasonHint;
    protected TextView tvAfterSaleReason;

    private AfterSaleProductDetailRVAdapter productRVAdapter;
    private OrderActionImpl orderAction;

    /**
     * Id of the record, read from the bundle key "order_id", which the after-sale list fills with
     * the refund id; it is sent with the detail request.
     */
    private String back_id;

    @Override
    public int setLayout() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.order_detail);
    }

    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);

        loadAgain();

        if (bundle != null) {
            back_id = bundle.getString("order_id");
            initView();

            initParams();

            loadData();
        }
    }

    @Override
    public void loadData() {
        // Each path of the callback calls onDialogEnd to pair with this onDialogStart.
        onDialogStart();
        orderAction.getUserAfterSaleOrderDetail(BaseApplication.user_id, back_id, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                onDialogEnd();
                // A failed cast or a null answer or data block throws inside this block; the
                // exception is only printed and the views keep the text they had.
                try {
                    RefundDetailsBean refundDetailsBean = (RefundDetailsBean) data;
                    initViewData(refundDetailsBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // On error only the dialog is closed; the screen keeps whatever it showed before.
                onDialogEnd();
            }
        });
    }

    /**
     * Each text view gets one field of the answer, with the formatted getters used for the order
     * and refund amounts; the after-sale date and the order date rows are both filled from the
     * same add time.
     */
    private void initViewData(RefundDetailsBean.DataBean data) {
        tvAfterSaleSn.setText(data.getBack_sn());
        tvOrderStatus.setText(data.getBack_status());
        tvAfterSaleDate.setText(data.getAdd_time());
        tvOrderSn.setText(data.getOrder_sn());
        tvOrderDate.setText(data.getAdd_time());
        tvOrderAmount.setText(data.getFormat_order_amount());
        tvAfterSaleReason.setText(data.getRefund_reason());
        tvAfterSaleType.setText(data.getRefund_type());
        tvReturnAmount.setText(data.getFormat_refund_amount());
        // The goods from the answer replace the empty list the adapter was built with.
        productRVAdapter.updatalist(data.getGoods_list());

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initView() {
        tvAfterSaleSnHint = (TextView) findViewById(R.id.tv_after_sale_sn_hint);
        tvAfterSaleSn = (TextView) findViewById(R.id.tv_after_sale_sn);
        tvOrderStatusHint = (TextView) findViewById(R.id.tv_order_status_hint);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        tvAfterSaleDateHint = (TextView) findViewById(R.id.tv_after_sale_date_hint);
        tvAfterSaleDate = (TextView) findViewById(R.id.tv_after_sale_date);
        tvOrderInfoHint = (TextView) findViewById(R.id.tv_order_info_hint);
        rv = (RecyclerView) findViewById(R.id.rv);
        ivHorLine0 = (ImageView) findViewById(R.id.iv_hor_line_0);
        tvOrderSnHint = (TextView) findViewById(R.id.tv_order_sn_hint);
        tvOrderSn = (TextView) findViewById(R.id.tv_order_sn);
        tvOrderDateHint = (TextView) findViewById(R.id.tv_order_date_hint);
        tvOrderDate = (TextView) findViewById(R.id.tv_order_date);
        tvOrderAmountHint = (TextView) findViewById(R.id.tv_order_amount_hint);
        tvOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        tvAfterSaleInfoHint = (TextView) findViewById(R.id.tv_after_sale_info_hint);
        tvAfterSaleTypeHint = (TextView) findViewById(R.id.tv_after_sale_type_hint);
        tvAfterSaleType = (TextView) findViewById(R.id.tv_after_sale_type);
        ivHorLine1 = (ImageView) findViewById(R.id.iv_hor_line_1);
        tvReturnAmountHint = (TextView) findViewById(R.id.tv_return_amount_hint);
        tvReturnAmount = (TextView) findViewById(R.id.tv_return_amount);
        ivHorLine2 = (ImageView) findViewById(R.id.iv_hor_line_2);
        tvAfterSaleReasonHint = (TextView) findViewById(R.id.tv_after_sale_reason_hint);
        tvAfterSaleReason = (TextView) findViewById(R.id.tv_after_sale_reason);
    }

    private void initParams() {
        // Nested scrolling is turned off, so the goods list does not start nested scrolls of its
        // own with an enclosing view.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)); //布局类型
        rv.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        // The adapter starts empty; goods rows appear only once the detail answer arrives.
        ArrayList<GoodsBean> goodsBeanList = new ArrayList<>();
        productRVAdapter = new AfterSaleProductDetailRVAdapter(AfterSaleDetailActivity.this, R.layout.item_after_sale_product_detail,
                goodsBeanList);
        rv.setAdapter(productRVAdapter);
    }
}
