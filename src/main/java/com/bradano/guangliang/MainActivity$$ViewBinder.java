/*
 * Copies the activity's widget references into its fields from a view source, and clears them
 * again. bind finds each required view by id, casts it to its field's type and assigns it to the
 * MainActivity target. The four tab containers also get a click listener that sends every click to
 * the target's onViewClicked. unbind nulls the same fields, so it should run only after bind and
 * only when those views are no longer needed.
 */
package com.bradano.guangliang;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder serve MainActivity or any subclass, since the same fields
 * are written either way.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in source through finder, so the same code works whatever object holds the
   * view tree. Each quoted description names the field and, where there is one, the click method,
   * so a failed lookup or cast says which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if no view with this id exists, and castView fails if the view is not
    // of the field's declared type; there is no optional binding in this method.
    view = finder.findRequiredView(source, R.id.myFragment_layout, "field 'myFragmentLayout'");
    target.myFragmentLayout = finder.castView(view, R.id.myFragment_layout, "field 'myFragmentLayout'");
    view = finder.findRequiredView(source, R.id.main_line, "field 'mainLine'");
    target.mainLine = finder.castView(view, R.id.main_line, "field 'mainLine'");
    view = finder.findRequiredView(source, R.id.layout_main_1_line, "field 'layoutMain1Line'");
    target.layoutMain1Line = finder.castView(view, R.id.layout_main_1_line, "field 'layoutMain1Line'");
    view = finder.findRequiredView(source, R.id.layout_main_1_img, "field 'layoutMain1Img'");
    target.layoutMain1Img = finder.castView(view, R.id.layout_main_1_img, "field 'layoutMain1Img'");
    view = finder.findRequiredView(source, R.id.layout_main_1_tv, "field 'layoutMain1Tv'");
    target.layoutMain1Tv = finder.castView(view, R.id.layout_main_1_tv, "field 'layoutMain1Tv'");
    // The container is bound first and then reused as the click target, which is why its
    // description names both the field and onViewClicked.
    view = finder.findRequiredView(source, R.id.layout_main_1, "field 'layoutMain1' and method 'onViewClicked'");
    target.layoutMain1 = finder.castView(view, R.id.layout_main_1, "field 'layoutMain1'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a fast double tap on a tab switches pages once; doClick passes the clicked view
    // through so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_main_2_img, "field 'layoutMain2Img'");
    target.layoutMain2Img = finder.castView(view, R.id.layout_main_2_img, "field 'layoutMain2Img'");
    view = finder.findRequiredView(source, R.id.layout_main_2_tv, "field 'layoutMain2Tv'");
    target.layoutMain2Tv = finder.castView(view, R.id.layout_main_2_tv, "field 'layoutMain2Tv'");
    view = finder.findRequiredView(source, R.id.layout_main_2, "field 'layoutMain2' and method 'onViewClicked'");
    target.layoutMain2 = finder.castView(view, R.id.layout_main_2, "field 'layoutMain2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_main_3_img, "field 'layoutMain3Img'");
    target.layoutMain3Img = finder.castView(view, R.id.layout_main_3_img, "field 'layoutMain3Img'");
    view = finder.findRequiredView(source, R.id.layout_main_3_tv, "field 'layoutMain3Tv'");
    target.layoutMain3Tv = finder.castView(view, R.id.layout_main_3_tv, "field 'layoutMain3Tv'");
    view = finder.findRequiredView(source, R.id.layout_main_3, "field 'layoutMain3' and method 'onViewClicked'");
    target.layoutMain3 = finder.castView(view, R.id.layout_main_3, "field 'layoutMain3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_main_4_line, "field 'layoutMain4Line'");
    target.layoutMain4Line = finder.castView(view, R.id.layout_main_4_line, "field 'layoutMain4Line'");
    view = finder.findRequiredView(source, R.id.layout_main_4_img, "field 'layoutMain4Img'");
    target.layoutMain4Img = finder.castView(view, R.id.layout_main_4_img, "field 'layoutMain4Img'");
    view = finder.findRequiredView(source, R.id.layout_main_4_tv, "field 'layoutMain4Tv'");
    target.layoutMain4Tv = finder.castView(view, R.id.layout_main_4_tv, "field 'layoutMain4Tv'");
    view = finder.findRequiredView(source, R.id.layout_main_4, "field 'layoutMain4' and method 'onViewClicked'");
    target.layoutMain4 = finder.castView(view, R.id.layout_main_4, "field 'layoutMain4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_group, "field 'mainTabGroup'");
    target.mainTabGroup = finder.castView(view, R.id.main_tab_group, "field 'mainTabGroup'");
    view = finder.findRequiredView(source, R.id.myliner, "field 'myliner'");
    target.myliner = finder.castView(view, R.id.myliner, "field 'myliner'");
    view = finder.findRequiredView(source, R.id.tv_ShopCartNum, "field 'tvShopCartNum'");
    target.tvShopCartNum = finder.castView(view, R.id.tv_ShopCartNum, "field 'tvShopCartNum'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target no longer holds references
   * to views of a torn-down layout.
   */
  @Override public void unbind(T target) {
    target.myFragmentLayout = null;
    target.mainLine = null;
    target.layoutMain1Line = null;
    target.layoutMain1Img = null;
    target.layoutMain1Tv = null;
    target.layoutMain1 = null;
    target.layoutMain2Img = null;
    target.layoutMain2Tv = null;
    target.layoutMain2 = null;
    target.layoutMain3Img = null;
    target.layoutMain3Tv = null;
    target.layoutMain3 = null;
    target.layoutMain4Line = null;
    target.layoutMain4Img = null;
    target.layoutMain4Tv = null;
    target.layoutMain4 = null;
    target.mainTabGroup = null;
    target.myliner = null;
    target.tvShopCartNum = null;
  }
}
