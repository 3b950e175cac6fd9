/*
 * Wires the withdrawal screen's views into a Balance_GetCashActivity. bind looks up each required
 * view by id, casts it to the field's type and stores it on the target. It also attaches click
 * forwarding for the bank-card row and the commit button. unbind clears the same eight fields so
 * the activity no longer holds the views.
 */
package com.bradano.guangliang.activity.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class Balance_GetCashActivity$$ViewBinder<T extends Balance_GetCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the two views that need both a field and a click listener, so each of those views
    // is looked up only once.
    View view;
    target.imgTypeIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_payment_type, "field 'imgTypeIcon'"), R.id.iv_payment_type, "field 'imgTypeIcon'");
    target.tvTypeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'"), R.id.tv_type_name, "field 'tvTypeName'");
    target.tvMyMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_money, "field 'tvMyMoney'"), R.id.tv_my_money, "field 'tvMyMoney'");
    target.typeLineView = finder.findRequiredView(source, R.id.type_line_view, "field 'typeLineView'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2' and method 'onViewClicked'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    // DebouncingOnClickListener suppresses rapid repeated clicks. Both listeners forward to the
    // single onViewClicked, which switches on the view id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = finder.castView((View) finder.findRequiredView(source, R.id.et_money, "field 'etMoney'"), R.id.et_money, "field 'etMoney'");
    target.linearLayout3 = finder.castView((View) finder.findRequiredView(source, R.id.linearLayout3, "field 'linearLayout3'"), R.id.linearLayout3, "field 'linearLayout3'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must null every field that bind sets; a field added to bind without a matching line here keeps
   * its view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.imgTypeIcon = null;
    target.tvTypeName = null;
    target.tvMyMoney = null;
    target.typeLineView = null;
    target.linearLayout2 = null;
    target.etMoney = null;
    target.linearLayout3 = null;
    target.btnCommit = null;
  }
}
