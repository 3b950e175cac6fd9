/*
 * Binds the goods-list activity's views and clicks through ButterKnife. bind looks up each view by
 * id in source, casts it into the matching field of target, and attaches click listeners. unbind
 * clears every field that bind set. The four tab layouts forward clicks to onViewClick, and the
 * back layout and search text forward them to onViewClicked. bind must run before the activity
 * reads any bound field, and those fields are null again after unbind.
 */
package com.bradano.guangliang.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class ThridGoodsListActivity$$ViewBinder<T extends com.bradano.guangliang.activity.goods.ThridGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails bind with an
   * error naming the field from the description string, rather than leaving a null field; castView
   * likewise fails if the view is not the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused as a scratch variable, so each listener has to be attached right after its
    // own lookup and before the next one overwrites it.
    view = finder.findRequiredView(source, R.id.tv_type_1, "field 'tvType1'");
    target.tvType1 = finder.castView(view, R.id.tv_type_1, "field 'tvType1'");
    view = finder.findRequiredView(source, R.id.layout_type_1, "field 'layoutType1' and method 'onViewClick'");
    target.layoutType1 = finder.castView(view, R.id.layout_type_1, "field 'layoutType1'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_2, "field 'tvType2'");
    target.tvType2 = finder.castView(view, R.id.tv_type_2, "field 'tvType2'");
    view = finder.findRequiredView(source, R.id.img_select_icon, "field 'img_select_icon'");
    target.img_select_icon = finder.castView(view, R.id.img_select_icon, "field 'img_select_icon'");
    view = finder.findRequiredView(source, R.id.layout_type_2, "field 'layoutType2' and method 'onViewClick'");
    target.layoutType2 = finder.castView(view, R.id.layout_type_2, "field 'layoutType2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_3, "field 'tvType3'");
    target.tvType3 = finder.castView(view, R.id.tv_type_3, "field 'tvType3'");
    view = finder.findRequiredView(source, R.id.layout_type_3, "field 'layoutType3' and method 'onViewClick'");
    target.layoutType3 = finder.castView(view, R.id.layout_type_3, "field 'layoutType3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_4, "field 'tvType4'");
    target.tvType4 = finder.castView(view, R.id.tv_type_4, "field 'tvType4'");
    view = finder.findRequiredView(source, R.id.layout_type_4, "field 'layoutType4' and method 'onViewClick'");
    target.layoutType4 = finder.castView(view, R.id.layout_type_4, "field 'layoutType4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Back and search clicks go to onViewClicked, not onViewClick, so these two ids must be
    // handled in that method's switch.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = finder.castView(view, R.id.layout_back, "field 'layoutBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'");
    target.homeSearchTvLayout = finder.castView(view, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'");
    view = finder.findRequiredView(source, R.id.tv_serach, "field 'tvSerach' and method 'onViewClicked'");
    target.tvSerach = finder.castView(view, R.id.tv_serach, "field 'tvSerach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both stubs are bound whatever the list type, because the activity decides later which one to
    // inflate.
    view = finder.findRequiredView(source, R.id.pull_gridview, "field 'pull_gridview'");
    target.pull_gridview = finder.castView(view, R.id.pull_gridview, "field 'pull_gridview'");
    view = finder.findRequiredView(source, R.id.pull_RecyclerView, "field 'pull_RecyclerView'");
    target.pull_RecyclerView = finder.castView(view, R.id.pull_RecyclerView, "field 'pull_RecyclerView'");
  }

  /**
   * Clears the same fields bind set, so the activity no longer holds view references; the
   * listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvType1 = null;
    target.layoutType1 = null;
    target.tvType2 = null;
    target.img_select_icon = null;
    target.layoutType2 = null;
    target.tvType3 = null;
    target.layoutType3 = null;
    target.tvType4 = null;
    target.layoutType4 = null;
    target.layoutBack = null;
    target.et_search = null;
    target.homeSearchTvLayout = null;
    target.tvSerach = null;
    target.pull_gridview = null;
    target.pull_RecyclerView = null;
  }
}
