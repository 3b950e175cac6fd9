/*
 * Assigns the detail fragment's WebView from the inflated layout by id and clears it on unbind; a
 * missing or wrongly typed view is reported with the field name webView.
 */
package com.bradano.guangliang.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

public class Mall_DetailFragment$$ViewBinder<T extends Mall_DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.goods_webview, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
