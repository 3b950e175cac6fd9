/*
 * Binds ShippingStatusActivity's eight text views and one RecyclerView to its layout by id. bind
 * runs a find-then-cast pair for each field: findRequiredView fails with a message naming the
 * field if the id is missing, and castView fails if the view found is not of the field's type.
 * unbind sets the same nine fields back to null so the activity stops holding the views.
 */
package com.bradano.guangliang.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class ShippingStatusActivity$$ViewBinder<T extends ShippingStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Hint views are bound like the value views; ShippingStatusActivity itself writes only to the
    // status, number and carrier views and the list, and leaves the hint and phone views as the
    // layout sets them.
    view = (View) finder.findRequiredView(source, R.id.tv_shipping_status_hint, "field 'tvShippingStatusHint'");
    target.tvShippingStatusHint = (TextView) finder.castView(view, R.id.tv_shipping_status_hint, "field 'tvShippingStatusHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_shipping_status, "field 'tvShippingStatus'");
    target.tvShippingStatus = (TextView) finder.castView(view, R.id.tv_shipping_status, "field 'tvShippingStatus'");
    view = (View) finder.findRequiredView(source, R.id.tv_shipping_sn_hint, "field 'tvShippingSnHint'");
    target.tvShippingSnHint = (TextView) finder.castView(view, R.id.tv_shipping_sn_hint, "field 'tvShippingSnHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_shipping_sn, "field 'tvShippingSn'");
    target.tvShippingSn = (TextView) finder.castView(view, R.id.tv_shipping_sn, "field 'tvShippingSn'");
    view = (View) finder.findRequiredView(source, R.id.tv_shipping_company_hint, "field 'tvShippingCompanyHint'");
    target.tvShippingCompanyHint = (TextView) finder.castView(view, R.id.tv_shipping_company_hint, "field 'tvShippingCompanyHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_shipping_company, "field 'tvShippingCompany'");
    target.tvShippingCompany = (TextView) finder.castView(view, R.id.tv_shipping_company, "field 'tvShippingCompany'");
    view = (View) finder.findRequiredView(source, R.id.tv_service_phone_hint, "field 'tvServicePhoneHint'");
    target.tvServicePhoneHint = (TextView) finder.castView(view, R.id.tv_service_phone_hint, "field 'tvServicePhoneHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone'");
    target.tvServicePhone = (TextView) finder.castView(view, R.id.tv_service_phone, "field 'tvServicePhone'");
    // rv later receives the shipment timeline adapter once the query returns.
    view = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
  }

  /**
   * Every field bound above is cleared here, so any field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.tvShippingStatusHint = null;
    target.tvShippingStatus = null;
    target.tvShippingSnHint = null;
    target.tvShippingSn = null;
    target.tvShippingCompanyHint = null;
    target.tvShippingCompany = null;
    target.tvServicePhoneHint = null;
    target.tvServicePhone = null;
    target.rv = null;
  }
}
