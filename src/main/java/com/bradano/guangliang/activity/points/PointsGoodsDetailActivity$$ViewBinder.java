/*
 * Binds the views of PointsGoodsDetailActivity's layout to its fields and wires its three
 * clickable views to onViewClicked. bind looks up each id in source through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it on target; unbind clears the
 * same seventeen fields. bind must run after the layout exists, because findRequiredView fails
 * when an id is absent and castView fails when the view has a different type, each naming the
 * field in its message.
 */
package com.bradano.guangliang.activity.points;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

public class PointsGoodsDetailActivity$$ViewBinder<T extends PointsGoodsDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message, so a missing or mistyped id in the
    // layout points straight at the member that needed it.
    view = finder.findRequiredView(source, R.id.layout_imageView, "field 'layoutImageView'");
    target.layoutImageView = finder.castView(view, R.id.layout_imageView, "field 'layoutImageView'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_market_price, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.tv_express_price, "field 'tvExpressPrice'");
    target.tvExpressPrice = finder.castView(view, R.id.tv_express_price, "field 'tvExpressPrice'");
    view = finder.findRequiredView(source, R.id.tv_floor_name, "field 'tvFloorName'");
    target.tvFloorName = finder.castView(view, R.id.tv_floor_name, "field 'tvFloorName'");
    view = finder.findRequiredView(source, R.id.tv_page_count, "field 'tvPageCount'");
    target.tvPageCount = finder.castView(view, R.id.tv_page_count, "field 'tvPageCount'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tvPage'");
    target.tvPage = finder.castView(view, R.id.tv_page, "field 'tvPage'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    // contentView is declared as a plain View, so the found view is stored without a cast.
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.layout_floor, "field 'layoutFloor'");
    target.layoutFloor = finder.castView(view, R.id.layout_floor, "field 'layoutFloor'");
    view = finder.findRequiredView(source, R.id.goods_webview, "field 'goodsWebview'");
    target.goodsWebview = finder.castView(view, R.id.goods_webview, "field 'goodsWebview'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // Back, share and buy-now all route their clicks to the same onViewClicked, which tells them
    // apart by view id. The description names both the field and the method because this one view
    // serves both.
    view = finder.findRequiredView(source, R.id.layout_srcoll_back, "field 'layoutSrcollBack' and method 'onViewClicked'");
    target.layoutSrcollBack = finder.castView(view, R.id.layout_srcoll_back, "field 'layoutSrcollBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been re-enabled on the main thread, so a burst of taps does not run onViewClicked
    // several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_srcoll_share, "field 'layoutSrcollShare' and method 'onViewClicked'");
    target.layoutSrcollShare = finder.castView(view, R.id.layout_srcoll_share, "field 'layoutSrcollShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_goods_img, "field 'viewpagerGoodsImg'");
    target.viewpagerGoodsImg = finder.castView(view, R.id.viewpager_goods_img, "field 'viewpagerGoodsImg'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, so the activity no longer holds the views after unbinding.
    // The click listeners stay attached to the views themselves.
    target.layoutImageView = null;
    target.tvGoodsPrice = null;
    target.tvGoodsName = null;
    target.tvMarketPrice = null;
    target.tvExpressPrice = null;
    target.tvFloorName = null;
    target.tvPageCount = null;
    target.tvPage = null;
    target.contentView = null;
    target.layoutFloor = null;
    target.goodsWebview = null;
    target.scrollView = null;
    target.layoutSrcollBack = null;
    target.layoutSrcollShare = null;
    target.tvBuyNow = null;
    target.drawerLayout = null;
    target.viewpagerGoodsImg = null;
  }
}
