/*
 * Fills the three TextView fields of MyMessageDetailActivity from views found under the given
 * source, and clears them again on unbind.
 */
package com.bradano.guangliang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class MyMessageDetailActivity$$ViewBinder<T extends MyMessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent; castView converts
    // the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
