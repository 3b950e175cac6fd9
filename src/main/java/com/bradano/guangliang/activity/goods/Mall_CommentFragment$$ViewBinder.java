/*
 * Copies the comment fragment's tab strip and pull-to-refresh list from an inflated view tree into
 * its fields by resource id, and clears both fields on unbind; the quoted field name is used to
 * report a missing or wrongly typed view.
 */
package com.bradano.guangliang.activity.goods;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.guangliang.R;

public class Mall_CommentFragment$$ViewBinder<T extends Mall_CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout_comment, "field 'tablayoutComment'");
    target.tablayoutComment = (TabLayout) finder.castView(view, R.id.tablayout_comment, "field 'tablayoutComment'");
    view = finder.findRequiredView(source, R.id.rv_comments, "field 'rvComments'");
    target.rvComments = (PullToRefreshRecyclerView) finder.castView(view, R.id.rv_comments, "field 'rvComments'");
  }

  @Override
  public void unbind(T target) {
    // Nulling rvComments here is what the fragment's network callbacks test to see that the view
    // is gone.
    target.tablayoutComment = null;
    target.rvComments = null;
  }
}
