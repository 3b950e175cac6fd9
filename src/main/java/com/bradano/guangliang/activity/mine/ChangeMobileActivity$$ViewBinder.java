/*
 * Binds ChangeMobileActivity's back icon, title, container, phone input and submit button by id,
 * each of which must exist in the source, and routes submit clicks to target.onClick. unbind
 * clears all five field references.
 */
package com.bradano.guangliang.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;

public class ChangeMobileActivity$$ViewBinder<T extends ChangeMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    // The description names both the field and the click method, so a missing btn_submit is
    // reported against both.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables it, so a double tap on submit calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rl = null;
    target.etUsername = null;
    target.btnSubmit = null;
  }
}
