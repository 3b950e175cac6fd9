/*
 * Connects a PhoneLoginActivity's view fields to the views in its layout and sends clicks on its
 * two buttons to the activity's onViewClicked. bind looks up each view by id, casts it to the
 * field's type and stores it on the target. unbind clears the same five fields so the activity no
 * longer holds those views. The fields stay null until bind has run.
 */
package com.bradano.guangliang.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;

public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in the error message.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    // The debouncing listener ignores a rapid second tap, so a double tap triggers one request.
    // Both buttons share this handler, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image view is only bound; it gets no click listener.
    view = finder.findRequiredView(source, R.id.yzm_img, "field 'yzmImg'");
    target.yzmImg = finder.castView(view, R.id.yzm_img, "field 'yzmImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views; any use of them after this point will
    // fail.
    target.etUsername = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.btnSubmit = null;
    target.yzmImg = null;
  }
}
