/*
 * Connects the shopping-cart fragment to its layout. bind looks up ten views by id in source,
 * casts each to the type of the matching field and stores it in the target fragment. Three of
 * those views, the right title, the select-all box and the commit button, also get click listeners
 * that all call the fragment's single onViewClicked method, which tells them apart by view id.
 * unbind sets every field back to null so the fragment keeps no views after its view is gone.
 */
package com.bradano.guangliang.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the quoted description when the id is missing
    // from source, so every one of these ids must exist in the inflated layout; castView then
    // casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'activityMainToolbar'");
    target.activityMainToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'activityMainToolbar'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // The description also names onViewClicked because this same view gets a click listener just
    // below, so an error message covers both uses.
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    // DebouncingOnClickListener drops repeated taps that come in quick succession, so one burst of
    // taps reaches onViewClicked once; the clicked view is passed on so the fragment can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview_shopcart, "field 'listviewShopcart'");
    target.listviewShopcart = finder.castView(view, R.id.listview_shopcart, "field 'listviewShopcart'");
    view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.cb_total_allcheck, "field 'cbTotalAllcheck' and method 'onViewClicked'");
    target.cbTotalAllcheck = finder.castView(view, R.id.cb_total_allcheck, "field 'cbTotalAllcheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_nummber, "field 'tv_goods_nummber'");
    target.tv_goods_nummber = finder.castView(view, R.id.tv_goods_nummber, "field 'tv_goods_nummber'");
    view = finder.findRequiredView(source, R.id.tv_orderform_commit, "field 'tvOrderformCommit' and method 'onViewClicked'");
    target.tvOrderformCommit = finder.castView(view, R.id.tv_orderform_commit, "field 'tvOrderformCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rightImg2 is bound to its field but gets no listener here.
    view = finder.findRequiredView(source, R.id.right_img2, "field 'rightImg2'");
    target.rightImg2 = finder.castView(view, R.id.right_img2, "field 'rightImg2'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, any fragment code that touches these fields sees null; fillView guards
    // against that by checking cbTotalAllcheck before it draws.
    target.activityMainToolbar = null;
    target.topTitle = null;
    target.rightTitle = null;
    target.listviewShopcart = null;
    target.noContent = null;
    target.cbTotalAllcheck = null;
    target.tvTotalPrice = null;
    target.tv_goods_nummber = null;
    target.tvOrderformCommit = null;
    target.rightImg2 = null;
  }
}
