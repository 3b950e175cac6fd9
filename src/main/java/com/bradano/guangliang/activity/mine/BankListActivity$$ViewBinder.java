/*
 * Binds BankListActivity's pull-to-refresh list to R.id.pull_RecyclerView in the source, requiring
 * that view to exist, and clears the reference on unbind.
 */
package com.bradano.guangliang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.guangliang.R;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_RecyclerView, "field 'pull_RecyclerView'");
    target.pull_RecyclerView = finder.castView(view, R.id.pull_RecyclerView, "field 'pull_RecyclerView'");
  }

  @Override public void unbind(T target) {
    target.pull_RecyclerView = null;
  }
}
