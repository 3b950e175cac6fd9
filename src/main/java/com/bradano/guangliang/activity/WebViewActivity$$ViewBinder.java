/*
 * ButterKnife binder for WebViewActivity: bind looks up the required view R.id.swebview in source,
 * casts it to the tencent.smtt WebView and stores it in webview, and unbind sets that field back
 * to null.
 */
package com.bradano.guangliang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swebview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.swebview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
