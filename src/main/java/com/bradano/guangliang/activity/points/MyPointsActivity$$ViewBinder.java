/*
 * Binds the points screen's balance text, recharge button, banner, tab strip and pager to their
 * views by id. It hooks the button's click to onViewClicked and nulls all five fields on unbind.
 */
package com.bradano.guangliang.activity.points;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class MyPointsActivity$$ViewBinder<T extends MyPointsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_balance_num, "field 'tvBalanceNum'");
    target.tvBalanceNum = finder.castView(view, R.id.tv_balance_num, "field 'tvBalanceNum'");
    // The error text names both the field and the method because the same view also carries the
    // click binding.
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // opens the goods list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.banner_layout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.tabs_layout, "field 'tabsLayout'");
    target.tabsLayout = finder.castView(view, R.id.tabs_layout, "field 'tabsLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the click listener stays on the button view.
    target.tvBalanceNum = null;
    target.btnRecharge = null;
    target.bannerLayout = null;
    target.tabsLayout = null;
    target.viewpager = null;
  }
}
