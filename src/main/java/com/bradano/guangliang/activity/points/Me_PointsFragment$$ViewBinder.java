/*
 * Binds the fragment's list and pull-to-refresh fields to the views with those ids in the inflated
 * layout, and clears both fields on unbind so nothing keeps the views once they are gone.
 */
package com.bradano.guangliang.activity.points;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class Me_PointsFragment$$ViewBinder<T extends Me_PointsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.quans_RecyclerView, "field 'RecyclerView'");
    target.RecyclerView = finder.castView(view, R.id.quans_RecyclerView, "field 'RecyclerView'");
    view = finder.findRequiredView(source, R.id.pll_balance, "field 'pll_balance'");
    target.pll_balance = finder.castView(view, R.id.pll_balance, "field 'pll_balance'");
  }

  @Override
  public void unbind(T target) {
    target.RecyclerView = null;
    target.pll_balance = null;
  }
}
