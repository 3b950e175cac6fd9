/*
 * Binds PointsGoodsListActivity's grid, empty view and pull-to-refresh container by id, failing
 * with the field name in the message if one is missing or has the wrong type; unbind clears all
 * three.
 */
package com.bradano.guangliang.activity.points;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bradano.guangliang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class PointsGoodsListActivity$$ViewBinder<T extends PointsGoodsListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_GridView, "field 'goodsGridView'");
    target.goodsGridView = finder.castView(view, R.id.goods_GridView, "field 'goodsGridView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    // empty_view is a plain View field, so it is stored without a cast.
    target.empty_view = view;
    view = finder.findRequiredView(source, R.id.pull_container, "field 'pullContainer'");
    target.pullContainer = finder.castView(view, R.id.pull_container, "field 'pullContainer'");
  }

  @Override public void unbind(T target) {
    target.goodsGridView = null;
    target.empty_view = null;
    target.pullContainer = null;
  }
}
