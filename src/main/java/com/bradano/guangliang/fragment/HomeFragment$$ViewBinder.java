/*
 * Wires HomeFragment's inflated layout into its fifteen view fields and later undoes that wiring.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on the target. Three of those views also get a click listener that forwards to
 * target.onViewClicked, which tells them apart by id. unbind sets the same fifteen fields back to
 * null, and HomeFragment's callbacks read that as "view gone".
 */
package com.bradano.guangliang.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class HomeFragment$$ViewBinder<T extends com.bradano.guangliang.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is not in the layout, so
    // binding stops at the first missing id. castView reports a type mismatch with the same text.
    view = finder.findRequiredView(source, R.id.img_home_logo, "field 'imgHomeLogo'");
    target.imgHomeLogo = finder.castView(view, R.id.img_home_logo, "field 'imgHomeLogo'");
    // The description names both the field and the click method because this one view serves both.
    // The shared local view variable is reassigned just before each listener, so the listener
    // below lands on this view.
    view = finder.findRequiredView(source, R.id.common_iv_logo, "field 'commonIvLogo' and method 'onViewClicked'");
    target.commonIvLogo = finder.castView(view, R.id.common_iv_logo, "field 'commonIvLogo'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap yields one onViewClicked call. The clicked view is passed on so
    // the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_search_tv_title, "field 'homeSearchTvTitle' and method 'onViewClicked'");
    target.homeSearchTvTitle = finder.castView(view, R.id.home_search_tv_title, "field 'homeSearchTvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'");
    target.homeSearchTvLayout = finder.castView(view, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'");
    view = finder.findRequiredView(source, R.id.layout_home_message, "field 'layout_home_message' and method 'onViewClicked'");
    target.layout_home_message = finder.castView(view, R.id.layout_home_message, "field 'layout_home_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'homeViewpager'");
    target.homeViewpager = finder.castView(view, R.id.home_viewpager, "field 'homeViewpager'");
    view = finder.findRequiredView(source, R.id.home_indicator, "field 'homeIndicator'");
    target.homeIndicator = finder.castView(view, R.id.home_indicator, "field 'homeIndicator'");
    view = finder.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.banner_layout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.types_recyclerview, "field 'typesRecyclerview'");
    target.typesRecyclerview = finder.castView(view, R.id.types_recyclerview, "field 'typesRecyclerview'");
    view = finder.findRequiredView(source, R.id.home_listview, "field 'homeListview'");
    target.homeListview = finder.castView(view, R.id.home_listview, "field 'homeListview'");
    view = finder.findRequiredView(source, R.id.rv_goods_ad, "field 'rv_goods_ad'");
    target.rv_goods_ad = finder.castView(view, R.id.rv_goods_ad, "field 'rv_goods_ad'");
    view = finder.findRequiredView(source, R.id.rv_goods_ad2, "field 'rv_goods_ad2'");
    target.rv_goods_ad2 = finder.castView(view, R.id.rv_goods_ad2, "field 'rv_goods_ad2'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tv_message_num'");
    target.tv_message_num = finder.castView(view, R.id.tv_message_num, "field 'tv_message_num'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and go away with the old
   * view hierarchy. A field bound above but not nulled here would keep the old view alive through
   * the fragment.
   */
  @Override public void unbind(T target) {
    target.imgHomeLogo = null;
    target.commonIvLogo = null;
    target.homeSearchTvTitle = null;
    target.homeSearchTvLayout = null;
    target.layout_home_message = null;
    target.imgMessage = null;
    target.homeViewpager = null;
    target.homeIndicator = null;
    target.bannerLayout = null;
    target.typesRecyclerview = null;
    target.homeListview = null;
    target.rv_goods_ad = null;
    target.rv_goods_ad2 = null;
    target.swipeContainer = null;
    target.tv_message_num = null;
  }
}
