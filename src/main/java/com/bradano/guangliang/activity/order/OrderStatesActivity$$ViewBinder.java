/*
 * Connects OrderStatesActivity's order list and pull-to-refresh container to the layout by id,
 * casting each view to its field's type. unbind nulls both fields so the activity no longer holds
 * the views.
 */
package com.bradano.guangliang.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class OrderStatesActivity$$ViewBinder<T extends OrderStatesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the field named in the message.
    view = (View) finder.findRequiredView(source, R.id.pull_RecyclerView, "field 'pullRecyclerView'");
    target.pullRecyclerView = (RecyclerView) finder.castView(view, R.id.pull_RecyclerView, "field 'pullRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.pullRecyclerView = null;
    target.pullToRefreshLayout = null;
  }
}
