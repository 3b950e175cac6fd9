/*
 * Binds the fragment's two views: bind looks up each required id in the source view and casts it
 * into the matching field of the target, and unbind sets both fields back to null.
 */
package com.bradano.guangliang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class Me_QuansFragment$$ViewBinder<T extends Me_QuansFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id and quotes the field description given here.
    view = finder.findRequiredView(source, R.id.quans_RecyclerView, "field 'quansRecyclerView'");
    target.quansRecyclerView = finder.castView(view, R.id.quans_RecyclerView, "field 'quansRecyclerView'");
    view = finder.findRequiredView(source, R.id.pull_layout, "field 'pullLayout'");
    target.pullLayout = finder.castView(view, R.id.pull_layout, "field 'pullLayout'");
  }

  @Override public void unbind(T target) {
    target.quansRecyclerView = null;
    target.pullLayout = null;
  }
}
