/*
 * Connects MyOrderActivity's tab bar and pager fields to their views. bind finds each required id
 * in source and casts it into the target field; unbind clears both fields.
 */
package com.bradano.guangliang.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class MyOrderActivity$$ViewBinder<T extends com.bradano.guangliang.activity.order.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.tablayout_order, "field 'tabsLayout'");
    target.tabsLayout = (TabLayout) finder.castView(view, R.id.tablayout_order, "field 'tabsLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_order_list, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager_order_list, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabsLayout = null;
    target.viewPager = null;
  }
}
