/*
 * Binds the order detail screen's views to the activity's fields, ButterKnife style. bind looks up
 * each view by id in source, casts it to the field's type and stores it straight into the target's
 * field. On four of those views it also installs a click listener that passes the clicked view to
 * target.onViewClicked. unbind sets every field it filled back to null. bind has to run before the
 * activity touches any bound field, and after unbind those fields are null again.
 */
package com.bradano.guangliang.activity.order;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.common.weiget.MyListView;
import com.bradano.guangliang.R;

/**
 * T is any type that extends OrderDetailActivity, so one binder fills the fields of the activity
 * or of a subclass. It writes the fields directly, so none of them can be private.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.bradano.guangliang.activity.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView throws if the id is missing from source, and each castView throws if
     * the view is not of the field's type. The quoted description names the field, and the method
     * where there is one, so the failure message points at the right member.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; at each listener block it holds the view just
        // found, so the listener lands on the view of the field above it.
        View view;
        view = finder.findRequiredView(source, R.id.order_sn, "field 'orderSn'");
        target.orderSn = finder.castView(view, R.id.order_sn, "field 'orderSn'");
        view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
        target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
        view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
        target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
        view = finder.findRequiredView(source, R.id.receive_name, "field 'receiveName'");
        target.receiveName = finder.castView(view, R.id.receive_name, "field 'receiveName'");
        view = finder.findRequiredView(source, R.id.receive_phone, "field 'receivePhone'");
        target.receivePhone = finder.castView(view, R.id.receive_phone, "field 'receivePhone'");
        view = finder.findRequiredView(source, R.id.receive_address, "field 'receiveAddress'");
        target.receiveAddress = finder.castView(view, R.id.receive_address, "field 'receiveAddress'");
        // wuliuLayout is both stored and made clickable, which is why its description names the
        // field and onViewClicked.
        view = finder.findRequiredView(source, R.id.wuliu_layout, "field 'wuliuLayout' and method 'onViewClicked'");
        target.wuliuLayout = finder.castView(view, R.id.wuliu_layout, "field 'wuliuLayout'");
        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                // The clicked view is passed on unchanged; onViewClicked tells the four clickable
                // views apart by view.getId().
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.address_info, "field 'address_info'");
        target.address_info = finder.castView(view, R.id.address_info, "field 'address_info'");
        view = finder.findRequiredView(source, R.id.address_time, "field 'address_time'");
        target.address_time = finder.castView(view, R.id.address_time, "field 'address_time'");
        // The logistics info row shares the same handler as wuliuLayout, and onViewClicked sends
        // both to the same screen.
        view = finder.findRequiredView(source, R.id.layout_wuliu_info, "field 'layout_wuliu_info' and method 'onViewClicked'");
        target.layout_wuliu_info = finder.castView(view, R.id.layout_wuliu_info, "field 'layout_wuliu_info'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The goods list view gets no adapter here; the activity sets one after the order detail
        // has loaded.
        view = finder.findRequiredView(source, R.id.listview_goodsList, "field 'listviewGoodsList'");
        target.listviewGoodsList = finder.castView(view, R.id.listview_goodsList, "field 'listviewGoodsList'");
        view = finder.findRequiredView(source, R.id.tv_goods_money, "field 'tvGoodsMoney'");
        target.tvGoodsMoney = finder.castView(view, R.id.tv_goods_money, "field 'tvGoodsMoney'");
        view = finder.findRequiredView(source, R.id.tv_goods_bouns, "field 'tvGoodsBouns'");
        target.tvGoodsBouns = finder.castView(view, R.id.tv_goods_bouns, "field 'tvGoodsBouns'");
        view = finder.findRequiredView(source, R.id.tv_goods_shipping, "field 'tv_goods_shipping'");
        target.tv_goods_shipping = finder.castView(view, R.id.tv_goods_shipping, "field 'tv_goods_shipping'");
        view = finder.findRequiredView(source, R.id.tv_goods_paymoney, "field 'tvGoodsPaymoney'");
        target.tvGoodsPaymoney = finder.castView(view, R.id.tv_goods_paymoney, "field 'tvGoodsPaymoney'");
        // The field name comes from the activity's field, not from the id, so iv_payment_type
        // fills imgTypeIcon.
        view = finder.findRequiredView(source, R.id.iv_payment_type, "field 'imgTypeIcon'");
        target.imgTypeIcon = finder.castView(view, R.id.iv_payment_type, "field 'imgTypeIcon'");
        view = finder.findRequiredView(source, R.id.tv_quans_choose, "field 'tvQuansChoose'");
        target.tvQuansChoose = finder.castView(view, R.id.tv_quans_choose, "field 'tvQuansChoose'");
        // The payment-type ConstraintLayout is stored under the field name contentView.
        view = finder.findRequiredView(source, R.id.cl_payment_type, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.cl_payment_type, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType'");
        target.tvBillType = finder.castView(view, R.id.tv_bill_type, "field 'tvBillType'");
        view = finder.findRequiredView(source, R.id.tv_bill_head, "field 'tvBillHead'");
        target.tvBillHead = finder.castView(view, R.id.tv_bill_head, "field 'tvBillHead'");
        view = finder.findRequiredView(source, R.id.tv_bill_suih, "field 'tvBillSuih'");
        target.tvBillSuih = finder.castView(view, R.id.tv_bill_suih, "field 'tvBillSuih'");
        view = finder.findRequiredView(source, R.id.layout_bill_info, "field 'layoutBillInfo'");
        target.layoutBillInfo = finder.castView(view, R.id.layout_bill_info, "field 'layoutBillInfo'");
        view = finder.findRequiredView(source, R.id.tv_leave_message, "field 'tvLeaveMessage'");
        target.tvLeaveMessage = finder.castView(view, R.id.tv_leave_message, "field 'tvLeaveMessage'");
        // The activity calls setOnClickListener on commit after loading, which replaces this
        // debouncing listener, so from then on commit clicks go to that later listener.
        view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = finder.castView(view, R.id.commit, "field 'commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The same replacement happens to commit2 once the order detail has been shown.
        view = finder.findRequiredView(source, R.id.commit2, "field 'commit2' and method 'onViewClicked'");
        target.commit2 = finder.castView(view, R.id.commit2, "field 'commit2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_pay_btn, "field 'layoutPayBtn'");
        target.layoutPayBtn = finder.castView(view, R.id.layout_pay_btn, "field 'layoutPayBtn'");
        // ll_item and ll_item2 are the two invoice rows whose visibility the activity switches by
        // invoice type.
        view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
        target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
        view = finder.findRequiredView(source, R.id.ll_item2, "field 'll_item2'");
        target.ll_item2 = finder.castView(view, R.id.ll_item2, "field 'll_item2'");
    }

    /**
     * unbind only clears fields, in the same order bind set them, so the activity stops holding
     * views. Listeners already set on the views stay attached to them.
     */
    @Override
    public void unbind(T target) {
        target.orderSn = null;
        target.orderStatus = null;
        target.orderTime = null;
        target.receiveName = null;
        target.receivePhone = null;
        target.receiveAddress = null;
        target.wuliuLayout = null;
        target.address_info = null;
        target.address_time = null;
        target.layout_wuliu_info = null;
        target.listviewGoodsList = null;
        target.tvGoodsMoney = null;
        target.tvGoodsBouns = null;
        target.tv_goods_shipping = null;
        target.tvGoodsPaymoney = null;
        target.imgTypeIcon = null;
        target.tvQuansChoose = null;
        target.contentView = null;
        target.tvBillType = null;
        target.tvBillHead = null;
        target.tvBillSuih = null;
        target.layoutBillInfo = null;
        target.tvLeaveMessage = null;
        target.commit = null;
        target.commit2 = null;
        target.layoutPayBtn = null;
        target.ll_item = null;
        target.ll_item2 = null;
    }
}
