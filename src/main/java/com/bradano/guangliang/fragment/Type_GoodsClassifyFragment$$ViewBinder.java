/*
 * Connects the goods-classify fragment's four view fields to views found by id in the source, and
 * clears them again, through ButterKnife's binder interface. bind needs an inflated layout, and
 * unbind drops the references so that views which no longer exist are not kept.
 */
package com.bradano.guangliang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class Type_GoodsClassifyFragment$$ViewBinder<T extends com.bradano.guangliang.fragment.Type_GoodsClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and castView converts the
    // found view to the field's declared type.
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.goodsclassify_list, "field 'listview'"), R.id.goodsclassify_list, "field 'listview'");
    target.noContent = (View) finder.findRequiredView(source, R.id.nocontent_view, "field 'noContent'");
    target.img_type_ad = finder.castView((View) finder.findRequiredView(source, R.id.img_type_ad, "field 'img_type_ad'"), R.id.img_type_ad, "field 'img_type_ad'");
    target.tv_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.noContent = null;
    target.img_type_ad = null;
    target.tv_type = null;
  }
}
