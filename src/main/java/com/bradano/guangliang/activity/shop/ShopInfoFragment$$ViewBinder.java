/*
 * Fills ShopInfoFragment's view fields from an inflated layout and clears them again afterwards.
 * For each field, bind looks up a required view by its id in the source, then casts it to the
 * field's type and assigns it directly. It can do this because the fields are package-private and
 * this class shares their package. unbind nulls the same fields, so the fragment holds no views
 * once its view is gone.
 */
package com.bradano.guangliang.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;
import com.bradano.guangliang.ybq.widgets.CustomRatingBar;

/**
 * T is bounded by ShopInfoFragment so that its fields can be assigned directly.
 */
public class ShopInfoFragment$$ViewBinder<T extends com.bradano.guangliang.activity.shop.ShopInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast to the field's type before it is
    // assigned.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_describe_hint, "field 'tvDescribeHint'");
    target.tvDescribeHint = (TextView) finder.castView(view, R.id.tv_describe_hint, "field 'tvDescribeHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_describe_point, "field 'tvDescribePoint'");
    target.tvDescribePoint = (TextView) finder.castView(view, R.id.tv_describe_point, "field 'tvDescribePoint'");
    view = (View) finder.findRequiredView(source, R.id.tv_service_hint, "field 'tvServiceHint'");
    target.tvServiceHint = (TextView) finder.castView(view, R.id.tv_service_hint, "field 'tvServiceHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_service_point, "field 'tvServicePoint'");
    // Despite the tv prefix, this field and tvShippingPoint are CustomRatingBar widgets, so the
    // cast targets that type.
    target.tvServicePoint = (CustomRatingBar) finder.castView(view, R.id.tv_service_point, "field 'tvServicePoint'");
    view = (View) finder.findRequiredView(source, R.id.tv_shipping_hint, "field 'tvShippingHint'");
    target.tvShippingHint = (TextView) finder.castView(view, R.id.tv_shipping_hint, "field 'tvShippingHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_shipping_point, "field 'tvShippingPoint'");
    target.tvShippingPoint = (CustomRatingBar) finder.castView(view, R.id.tv_shipping_point, "field 'tvShippingPoint'");
    view = (View) finder.findRequiredView(source, R.id.tv_good_rank_hint, "field 'tvGoodRankHint'");
    target.tvGoodRankHint = (TextView) finder.castView(view, R.id.tv_good_rank_hint, "field 'tvGoodRankHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_good_rank, "field 'tvGoodRank'");
    target.tvGoodRank = (TextView) finder.castView(view, R.id.tv_good_rank, "field 'tvGoodRank'");
    view = (View) finder.findRequiredView(source, R.id.iv_hor_line_0, "field 'ivHorLine0'");
    target.ivHorLine0 = (ImageView) finder.castView(view, R.id.iv_hor_line_0, "field 'ivHorLine0'");
    view = (View) finder.findRequiredView(source, R.id.tv_contact_phone_hint, "field 'tvContactPhoneHint'");
    target.tvContactPhoneHint = (TextView) finder.castView(view, R.id.tv_contact_phone_hint, "field 'tvContactPhoneHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = (TextView) finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
    view = (View) finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = (ImageView) finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = (View) finder.findRequiredView(source, R.id.tv_shop_address_hint, "field 'tvShopAddressHint'");
    target.tvShopAddressHint = (TextView) finder.castView(view, R.id.tv_shop_address_hint, "field 'tvShopAddressHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = (TextView) finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = (View) finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = (ImageView) finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = (View) finder.findRequiredView(source, R.id.iv_hor_line_1, "field 'ivHorLine1'");
    target.ivHorLine1 = (ImageView) finder.castView(view, R.id.iv_hor_line_1, "field 'ivHorLine1'");
    view = (View) finder.findRequiredView(source, R.id.tv_shop_enable_date_hint, "field 'tvShopEnableDateHint'");
    target.tvShopEnableDateHint = (TextView) finder.castView(view, R.id.tv_shop_enable_date_hint, "field 'tvShopEnableDateHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_shop_enable_date, "field 'tvShopEnableDate'");
    target.tvShopEnableDate = (TextView) finder.castView(view, R.id.tv_shop_enable_date, "field 'tvShopEnableDate'");
  }

  /**
   * Nulls all 18 fields set in bind, in the same order; called through ButterKnife.unbind from
   * onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.tvDescribeHint = null;
    target.tvDescribePoint = null;
    target.tvServiceHint = null;
    target.tvServicePoint = null;
    target.tvShippingHint = null;
    target.tvShippingPoint = null;
    target.tvGoodRankHint = null;
    target.tvGoodRank = null;
    target.ivHorLine0 = null;
    target.tvContactPhoneHint = null;
    target.tvContactPhone = null;
    target.ivCall = null;
    target.tvShopAddressHint = null;
    target.tvShopAddress = null;
    target.ivLocation = null;
    target.ivHorLine1 = null;
    target.tvShopEnableDateHint = null;
    target.tvShopEnableDate = null;
  }
}
