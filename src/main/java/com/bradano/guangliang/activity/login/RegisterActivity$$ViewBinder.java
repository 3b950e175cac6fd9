/*
 * Fills RegisterActivity's nine view fields from its layout. Clicks on four of them go to the
 * activity's onViewClicked: the get-code button, the two service-rules texts and the register
 * button. bind looks each view up by id, casts it and assigns it to the target, adding a
 * debouncing click listener wherever the description also names the method. unbind nulls all nine
 * fields.
 */
package com.bradano.guangliang.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text
    // identifies the field in the error.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    // castView converts the found view to the field's declared type, and the same description is
    // reported if the cast fails.
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
    // The debouncing listener swallows a rapid second tap, so one double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    // The checkbox gets no listener; the activity reads its checked state only when register is
    // pressed.
    view = finder.findRequiredView(source, R.id.cb_service_rules, "field 'cbServiceRules'");
    target.cbServiceRules = finder.castView(view, R.id.cb_service_rules, "field 'cbServiceRules'");
    view = finder.findRequiredView(source, R.id.tv_service_rules, "field 'tvServiceRules' and method 'onViewClicked'");
    target.tvServiceRules = finder.castView(view, R.id.tv_service_rules, "field 'tvServiceRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description and field name use the field's own spelling, tv_service_rules2.
    view = finder.findRequiredView(source, R.id.tv_service_rules2, "field 'tv_service_rules2' and method 'onViewClicked'");
    target.tv_service_rules2 = finder.castView(view, R.id.tv_service_rules2, "field 'tv_service_rules2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    // The register button shares the same handler, and the activity branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // All nine fields are cleared, including the four with listeners. The listeners themselves
    // stay attached to the views.
    target.etUsername = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.cbServiceRules = null;
    target.tvServiceRules = null;
    target.tv_service_rules2 = null;
    target.btnRegister = null;
  }
}
