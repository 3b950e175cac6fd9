/*
 * Binds ChangePasswordActivity's views by id onto its fields and wires the back and confirm views
 * to its onClick, each through a debouncing listener. unbind nulls the same six fields.
 */
package com.bradano.guangliang.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.bradano.guangliang.activity.userinfo.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is kept after the field assignment so the click listener can be set on the
    // same view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.etOldPassword = finder.castView(finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'"), R.id.et_old_password, "field 'etOldPassword'");
    target.etNewPassword = finder.castView(finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'"), R.id.et_new_password, "field 'etNewPassword'");
    target.etConfirmNewPassword = finder.castView(finder.findRequiredView(source, R.id.et_confirm_new_password, "field 'etConfirmNewPassword'"), R.id.et_confirm_new_password, "field 'etConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.ivBack = null;
    target.tvTitle = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.btnConfirm = null;
  }
}
