/*
 * Connects the goods-detail screen's views to the fields of Mall_GoodsDetailActivity and sends
 * clicks on several of them to its single onViewClicked handler. bind looks up each view by
 * resource id in the source and casts it to the field's type. For each clickable id it also
 * attaches a debouncing listener that passes the clicked View on to the handler. unbind clears the
 * same field references. bind has to run before any code reads these fields, and after unbind they
 * are null again.
 */
package com.bradano.guangliang.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

/**
 * T is bounded to the activity so that bind can assign the target's package-visible fields
 * directly. The binder keeps no fields of its own; everything it needs comes in as arguments.
 */
public class Mall_GoodsDetailActivity$$ViewBinder<T extends com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each assignment replaces the previous view once
    // its field and listener are set.
    View view;
    // findRequiredView fails with this description when the id is not found, so a layout missing
    // any of these ids cannot be bound. The text names both the field and the method, so the
    // message points at the annotation that asked for the view.
    view = finder.findRequiredView(source, R.id.common_iv_logo, "field 'commonIvLogo' and method 'onViewClicked'");
    target.commonIvLogo = finder.castView(view, R.id.common_iv_logo, "field 'commonIvLogo'");
    // The listener ignores a click that follows too closely after one it has just passed on, so a
    // quick double tap reaches onViewClicked once. target is final so that the anonymous class can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_righttv, "field 'commonRighttv' and method 'onViewClicked'");
    target.commonRighttv = finder.castView(view, R.id.common_righttv, "field 'commonRighttv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab buttons, their group, the underline and the pager are bound as fields only, with no
    // click listener.
    view = finder.findRequiredView(source, R.id.goodsdetail_goods, "field 'goodsdetailGoods'");
    target.goodsdetailGoods = finder.castView(view, R.id.goodsdetail_goods, "field 'goodsdetailGoods'");
    view = finder.findRequiredView(source, R.id.goodsdetail_detail, "field 'goodsdetailDetail'");
    target.goodsdetailDetail = finder.castView(view, R.id.goodsdetail_detail, "field 'goodsdetailDetail'");
    view = finder.findRequiredView(source, R.id.goodsdetail_pingjia, "field 'goodsdetailPingjia'");
    target.goodsdetailPingjia = finder.castView(view, R.id.goodsdetail_pingjia, "field 'goodsdetailPingjia'");
    view = finder.findRequiredView(source, R.id.goodsDetail_radiogroup, "field 'goodsDetailRadiogroup'");
    target.goodsDetailRadiogroup = finder.castView(view, R.id.goodsDetail_radiogroup, "field 'goodsDetailRadiogroup'");
    view = finder.findRequiredView(source, R.id.under_line1, "field 'underLine1'");
    target.underLine1 = finder.castView(view, R.id.under_line1, "field 'underLine1'");
    view = finder.findRequiredView(source, R.id.goodsDetail_viewpager, "field 'goodsDetailViewpager'");
    target.goodsDetailViewpager = finder.castView(view, R.id.goodsDetail_viewpager, "field 'goodsDetailViewpager'");
    view = finder.findRequiredView(source, R.id.img_home_icon, "field 'imgHomeIcon'");
    target.imgHomeIcon = finder.castView(view, R.id.img_home_icon, "field 'imgHomeIcon'");
    // tvHome is both a field and a click source, while its icon imgHomeIcon above gets only the
    // field. The same pattern of field-only icon and clickable label repeats for collect and cart.
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_collect_icon, "field 'imgCollectIcon'");
    target.imgCollectIcon = finder.castView(view, R.id.img_collect_icon, "field 'imgCollectIcon'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cart_icon, "field 'imgCartIcon'");
    target.imgCartIcon = finder.castView(view, R.id.img_cart_icon, "field 'imgCartIcon'");
    view = finder.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = finder.castView(view, R.id.tv_cart, "field 'tvCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Buy-now and add-to-cart share the one handler; the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = finder.castView(view, R.id.tv_add_cart, "field 'tvAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ShopCartNum, "field 'tv_ShopCartNum'");
    target.tv_ShopCartNum = finder.castView(view, R.id.tv_ShopCartNum, "field 'tv_ShopCartNum'");
    // layout_home, layout_collect and layout_cart have no field. They are looked up only to attach
    // the click listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_home, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_collect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cart, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled. The click listeners set in bind stay on the views and keep their
    // reference to target for as long as those views live.
    target.commonIvLogo = null;
    target.commonRighttv = null;
    target.goodsdetailGoods = null;
    target.goodsdetailDetail = null;
    target.goodsdetailPingjia = null;
    target.goodsDetailRadiogroup = null;
    target.underLine1 = null;
    target.goodsDetailViewpager = null;
    target.imgHomeIcon = null;
    target.tvHome = null;
    target.imgCollectIcon = null;
    target.tvCollect = null;
    target.imgCartIcon = null;
    target.tvCart = null;
    target.tvBuyNow = null;
    target.tvAddCart = null;
    target.tv_ShopCartNum = null;
  }
}
