/*
 * Binds the balance screen's header text, two action buttons, banner, tabs and pager by id. Clicks
 * on both buttons go to the activity's single onViewClicked handler, and unbind nulls every field.
 */
package com.bradano.guangliang.activity.balance;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class MyBalanceActivity$$ViewBinder<T extends MyBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_balance_num, "field 'tvBalanceNum'");
    target.tvBalanceNum = finder.castView(view, R.id.tv_balance_num, "field 'tvBalanceNum'");
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cash, "field 'btnCash' and method 'onViewClicked'");
    target.btnCash = finder.castView(view, R.id.btn_cash, "field 'btnCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.banner_layout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.tabs_layout, "field 'tabsLayout'");
    target.tabsLayout = finder.castView(view, R.id.tabs_layout, "field 'tabsLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * After this, the null check on tvBalanceNum in setBalance is what keeps late balance updates
   * from failing.
   */
  @Override
  public void unbind(T target) {
    target.tvBalanceNum = null;
    target.btnRecharge = null;
    target.btnCash = null;
    target.bannerLayout = null;
    target.tabsLayout = null;
    target.viewpager = null;
  }
}
