/*
 * Binds the article fragment's title, time and web view fields to views found in its layout,
 * failing if any of them is absent; no click listeners are set. unbind sets the three fields back
 * to null.
 */
package com.bradano.guangliang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

public class HelpArtcleFragment$$ViewBinder<T extends HelpArtcleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.webView = null;
  }
}
