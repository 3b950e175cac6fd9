/*
 * Connects OrderQuansActivity's two view fields to its layout: bind finds the coupon list and the
 * pull-to-refresh container by id and casts each to its field's type. unbind clears both fields so
 * the activity stops holding the views.
 */
package com.bradano.guangliang.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class OrderQuansActivity$$ViewBinder<T extends OrderQuansActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing, so a layout
    // without these ids breaks binding instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.quans_RecyclerView, "field 'quansRecyclerView'");
    target.quansRecyclerView = (RecyclerView) finder.castView(view, R.id.quans_RecyclerView, "field 'quansRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.pull_layout, "field 'pullLayout'");
    target.pullLayout = (PullToRefreshLayout) finder.castView(view, R.id.pull_layout, "field 'pullLayout'");
  }

  @Override
  public void unbind(T target) {
    target.quansRecyclerView = null;
    target.pullLayout = null;
  }
}
