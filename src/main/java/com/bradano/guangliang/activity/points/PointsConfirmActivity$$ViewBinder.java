/*
 * Connects PointsConfirmActivity to the views of its layout. bind looks up each view id in source
 * through the Finder, casts the view to the field's type and stores it on the target. For the
 * receive-address block, the payment-type block and the commit button it also installs a click
 * listener that forwards to target.onViewClicked, which tells the three apart by view id. unbind
 * clears every field that bind set, so it belongs after bind, and from then on the fields are
 * null.
 */
package com.bradano.guangliang.activity.points;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;

/**
 * T is bounded by PointsConfirmActivity so the binder can assign its package-private view fields
 * directly; a subclass of the activity is bound by this same code.
 */
public class PointsConfirmActivity$$ViewBinder<T extends PointsConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each result is cast and stored before the next
        // lookup overwrites it, and each setOnClickListener step relies on it still holding the
        // view just found.
        View view;
        // findRequiredView throws, naming the quoted description, when the id is absent from
        // source, so every view listed here must exist in the layout; castView likewise throws if
        // the view is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
        target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
        view = finder.findRequiredView(source, R.id.tv_receive_name_and_phone, "field 'tvReceiveNameAndPhone'");
        target.tvReceiveNameAndPhone = finder.castView(view, R.id.tv_receive_name_and_phone, "field 'tvReceiveNameAndPhone'");
        view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
        target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
        // The description names both the field and the handler, so a missing view reports both
        // bindings at once.
        view = finder.findRequiredView(source, R.id.cl_receive_info, "field 'clReceiveInfo' and method 'onViewClicked'");
        target.clReceiveInfo = finder.castView(view, R.id.cl_receive_info, "field 'clReceiveInfo'");
        // DebouncingOnClickListener ignores further clicks until the main thread has finished
        // handling this one, so a fast double tap opens the address screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_goods, "field 'rvGoods'");
        target.rvGoods = finder.castView(view, R.id.rv_goods, "field 'rvGoods'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.tv_freight_price, "field 'tvFreightPrice'");
        target.tvFreightPrice = finder.castView(view, R.id.tv_freight_price, "field 'tvFreightPrice'");
        view = finder.findRequiredView(source, R.id.iv_payment_type, "field 'ivPaymentType'");
        target.ivPaymentType = finder.castView(view, R.id.iv_payment_type, "field 'ivPaymentType'");
        view = finder.findRequiredView(source, R.id.tv_payment_type, "field 'tvPaymentType'");
        target.tvPaymentType = finder.castView(view, R.id.tv_payment_type, "field 'tvPaymentType'");
        view = finder.findRequiredView(source, R.id.tv_payment_type_choose, "field 'tvPaymentTypeChoose'");
        target.tvPaymentTypeChoose = finder.castView(view, R.id.tv_payment_type_choose, "field 'tvPaymentTypeChoose'");
        view = finder.findRequiredView(source, R.id.iv_payment_type_into, "field 'ivPaymentTypeInto'");
        target.ivPaymentTypeInto = finder.castView(view, R.id.iv_payment_type_into, "field 'ivPaymentTypeInto'");
        // Same pattern as the address block: the payment block's clicks also land in
        // onViewClicked, which picks the action from p0's id.
        view = finder.findRequiredView(source, R.id.cl_payment_type, "field 'clPaymentType' and method 'onViewClicked'");
        target.clPaymentType = finder.castView(view, R.id.cl_payment_type, "field 'clPaymentType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_leave_message, "field 'etLeaveMessage'");
        target.etLeaveMessage = finder.castView(view, R.id.et_leave_message, "field 'etLeaveMessage'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
        target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
        // Debouncing matters most here, because each handled click in onViewClicked shows a
        // loading dialog and sends an order submission.
        view = finder.findRequiredView(source, R.id.tv_orderform_commit, "field 'tvOrderformCommit' and method 'onViewClicked'");
        target.tvOrderformCommit = finder.castView(view, R.id.tv_orderform_commit, "field 'tvOrderformCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.paytaex_layout, "field 'paytaexLayout'");
        target.paytaexLayout = finder.castView(view, R.id.paytaex_layout, "field 'paytaexLayout'");
    }

    /**
     * Nulls each of the fields bind assigned so the activity stops referencing the views; code
     * that touches these fields after unbind will hit null.
     */
    @Override
    public void unbind(T target) {
        target.ivLocation = null;
        target.tvReceiveNameAndPhone = null;
        target.tvReceiveAddress = null;
        target.clReceiveInfo = null;
        target.rvGoods = null;
        target.tvProductPrice = null;
        target.tvFreightPrice = null;
        target.ivPaymentType = null;
        target.tvPaymentType = null;
        target.tvPaymentTypeChoose = null;
        target.ivPaymentTypeInto = null;
        target.clPaymentType = null;
        target.etLeaveMessage = null;
        target.scrollView = null;
        target.tvGoodsPrice = null;
        target.tvOrderformCommit = null;
        target.paytaexLayout = null;
    }
}
