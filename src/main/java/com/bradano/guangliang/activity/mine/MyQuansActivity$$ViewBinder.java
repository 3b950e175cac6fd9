/*
 * Assigns the TabLayout and ViewPager fields of MyQuansActivity from the source views and nulls
 * them on unbind.
 */
package com.bradano.guangliang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class MyQuansActivity$$ViewBinder<T extends MyQuansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails, naming the quoted field.
    view = finder.findRequiredView(source, R.id.tabs_layout, "field 'tabsLayout'");
    target.tabsLayout = finder.castView(view, R.id.tabs_layout, "field 'tabsLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tabsLayout = null;
    target.viewpager = null;
  }
}
