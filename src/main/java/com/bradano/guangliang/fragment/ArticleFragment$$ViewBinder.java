/*
 * Butter Knife binder for ArticleFragment. bind finds the required rv and pull_layout views in the
 * inflated layout, casts them and assigns them to the fragment's fields. unbind sets both fields
 * to null so the fragment holds no views after onDestroyView.
 */
package com.bradano.guangliang.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class ArticleFragment$$ViewBinder<T extends ArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.pull_layout, "field 'pullLayout'");
    target.pullLayout = finder.castView(view, R.id.pull_layout, "field 'pullLayout'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.pullLayout = null;
  }
}
