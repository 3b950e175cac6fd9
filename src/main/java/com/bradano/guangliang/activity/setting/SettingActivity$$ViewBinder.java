/*
 * Binds the single RecyclerView of SettingActivity by its rv id, failing if the layout lacks it,
 * and clears that field in unbind.
 */
package com.bradano.guangliang.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
  }
}
