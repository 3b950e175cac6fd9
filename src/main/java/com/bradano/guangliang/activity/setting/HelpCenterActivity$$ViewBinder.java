/*
 * Binds the tab bar and the pager of HelpCenterActivity by resource id, failing when either view
 * is missing, and nulls both fields in unbind.
 */
package com.bradano.guangliang.activity.setting;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
    target.tl = finder.castView(view, R.id.tl, "field 'tl'");
    view = finder.findRequiredView(source, R.id.viewPager_help, "field 'viewPagerHelp'");
    target.viewPagerHelp = finder.castView(view, R.id.viewPager_help, "field 'viewPagerHelp'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the activity's references to these views.
    target.tl = null;
    target.viewPagerHelp = null;
  }
}
