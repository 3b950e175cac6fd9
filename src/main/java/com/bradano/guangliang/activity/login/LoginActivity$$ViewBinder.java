/*
 * Finds each login-screen view by its resource id in the given source, stores it in the matching
 * LoginActivity field, and attaches click listeners that all forward to the one onViewClicked
 * method, which tells the views apart by id. bind needs a layout that holds every one of these
 * ids, because each lookup is required. unbind later clears the same fields so the activity no
 * longer points at the views.
 */
package com.bradano.guangliang.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class LoginActivity$$ViewBinder<T extends com.bradano.guangliang.activity.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for each lookup, so every listener is attached right after its
   * own lookup and before the next lookup overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so a layout missing any of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    // castView converts the found View to the field's declared type, so a layout widget of another
    // type fails at bind time rather than later.
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // The debouncing listener drops repeat taps that arrive while a click is still being handled.
    // Every handler here passes the tapped view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ver_line_0, "field 'ivVerLine0'");
    target.ivVerLine0 = finder.castView(view, R.id.iv_ver_line_0, "field 'ivVerLine0'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = finder.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = finder.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_alipay_login, "field 'ivAlipayLogin' and method 'onViewClicked'");
    target.ivAlipayLogin = finder.castView(view, R.id.iv_alipay_login, "field 'ivAlipayLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_rules, "field 'tvServiceRules' and method 'onViewClicked'");
    target.tvServiceRules = finder.castView(view, R.id.tv_service_rules, "field 'tvServiceRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_rules2, "field 'tv_service_rules2' and method 'onViewClicked'");
    target.tv_service_rules2 = finder.castView(view, R.id.tv_service_rules2, "field 'tv_service_rules2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a listener and is not stored in any field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_login_fast, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset; the click listeners set in bind stay on the views and still
   * reference the target.
   */
  @Override public void unbind(T target) {
    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.ivVerLine0 = null;
    target.tvForgetPassword = null;
    target.ivQqLogin = null;
    target.ivWechatLogin = null;
    target.ivAlipayLogin = null;
    target.tvServiceRules = null;
    target.tv_service_rules2 = null;
  }
}
