/*
 * Wires GoodsClassifyFragment's view fields to views in its inflated layout, and sends clicks on
 * the search title and the message layout to its onViewClicked. bind looks up each id and casts
 * the view to the field's type; if a required view is missing, it fails with the quoted
 * description. unbind clears the six fields again.
 */
package com.bradano.guangliang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class GoodsClassifyFragment$$ViewBinder<T extends GoodsClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.home_search_tv_title, "field 'homeSearchTvTitle' and method 'onViewClicked'");
    target.homeSearchTvTitle = finder.castView(view, R.id.home_search_tv_title, "field 'homeSearchTvTitle'");
    // Debounced listener: a click that comes too soon after the previous one is dropped before it
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'");
    target.homeSearchTvLayout = finder.castView(view, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tvMessageNum'");
    target.tvMessageNum = finder.castView(view, R.id.tv_message_num, "field 'tvMessageNum'");
    view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.goodsclassify_list, "field 'goodsclassifyList'");
    target.goodsclassifyList = finder.castView(view, R.id.goodsclassify_list, "field 'goodsclassifyList'");
    // The message layout is looked up only for its click listener. No field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_home_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvReturn = null;
    target.homeSearchTvTitle = null;
    target.homeSearchTvLayout = null;
    target.tvMessageNum = null;
    target.imgMessage = null;
    target.goodsclassifyList = null;
  }
}
