/*
 * Binds ArticleWebActivity's web view, title, time and item-container fields to views looked up by
 * id in the source, and clears them on unbind. Each lookup uses findRequiredView, so binding fails
 * if any of the four ids is missing from the layout, rather than leaving a field null.
 */
package com.bradano.guangliang.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

public class ArticleWebActivity$$ViewBinder<T extends ArticleWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
  }

  /**
   * Drops all four view references so the target no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ll_item = null;
  }
}
