/*
 * Wires the five views of AboutUsActivity to its fields and clears them again. bind looks each
 * view up by resource id in the given source, casts it to the field's type and stores it on the
 * target. unbind sets the same five fields back to null, so the activity no longer holds its views
 * after teardown.
 */
package com.bradano.guangliang.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description instead of returning null, so a
    // layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_copy_right, "field 'tvCopyRight'");
    target.tvCopyRight = finder.castView(view, R.id.tv_copy_right, "field 'tvCopyRight'");
  }

  @Override
  public void unbind(T target) {
    target.ivLogo = null;
    target.tvCompany = null;
    target.tvVersion = null;
    target.rv = null;
    target.tvCopyRight = null;
  }
}
