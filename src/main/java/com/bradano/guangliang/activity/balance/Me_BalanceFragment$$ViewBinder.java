/*
 * Binds the fragment's list and pull-to-refresh container by looking each id up in the inflated
 * view and casting it onto the matching field; unbind clears both fields again.
 */
package com.bradano.guangliang.activity.balance;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class Me_BalanceFragment$$ViewBinder<T extends Me_BalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quans_RecyclerView, "field 'RecyclerView'");
    target.RecyclerView = finder.castView(view, R.id.quans_RecyclerView, "field 'RecyclerView'");
    view = finder.findRequiredView(source, R.id.pll_balance, "field 'pll_balance'");
    target.pll_balance = finder.castView(view, R.id.pll_balance, "field 'pll_balance'");
  }

  /**
   * Clearing pll_balance here is what makes the fragment's load callbacks return early once its
   * view is gone.
   */
  @Override
  public void unbind(T target) {
    target.RecyclerView = null;
    target.pll_balance = null;
  }
}
