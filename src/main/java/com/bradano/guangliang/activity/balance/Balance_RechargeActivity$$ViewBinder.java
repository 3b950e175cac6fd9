/*
 * Connects the recharge screen's views to a Balance_RechargeActivity. bind fetches each required
 * view by id, casts it and stores it on the target. It gives the recharge button and the two
 * option rows cl_wx and cl_zhifubao click listeners that all call onViewClicked. unbind nulls the
 * seven fields afterwards.
 */
package com.bradano.guangliang.activity.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class Balance_RechargeActivity$$ViewBinder<T extends Balance_RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each view that needs both a field and a listener, so that view is looked up once and
    // used for both.
    View view;
    target.tvMyMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_money, "field 'tvMyMoney'"), R.id.tv_my_money, "field 'tvMyMoney'");
    target.etMoney = finder.castView((View) finder.findRequiredView(source, R.id.et_money, "field 'etMoney'"), R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onViewClicked'");
    target.btRecharge = finder.castView(view, R.id.bt_recharge, "field 'btRecharge'");
    // All three listeners forward to the same onViewClicked, which tells them apart by view id.
    // Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWx = finder.castView((View) finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'"), R.id.iv_wx, "field 'ivWx'");
    view = finder.findRequiredView(source, R.id.cl_wx, "field 'clWx' and method 'onViewClicked'");
    target.clWx = finder.castView(view, R.id.cl_wx, "field 'clWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZhifubao = finder.castView((View) finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'"), R.id.iv_zhifubao, "field 'ivZhifubao'");
    view = finder.findRequiredView(source, R.id.cl_zhifubao, "field 'clZhifubao' and method 'onViewClicked'");
    target.clZhifubao = finder.castView(view, R.id.cl_zhifubao, "field 'clZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, releasing the activity's references to its views.
   */
  @Override
  public void unbind(T target) {
    target.tvMyMoney = null;
    target.etMoney = null;
    target.btRecharge = null;
    target.ivWx = null;
    target.clWx = null;
    target.ivZhifubao = null;
    target.clZhifubao = null;
  }
}
