/*
 * Binds the message screen's list and its pull-to-refresh container into the activity's rv and
 * pull_layout fields by id, failing when either id is missing from the layout. No listeners are
 * attached here. unbind clears both references.
 */
package com.bradano.guangliang.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.pull_layout, "field 'pull_layout'");
    target.pull_layout = finder.castView(view, R.id.pull_layout, "field 'pull_layout'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.pull_layout = null;
  }
}
