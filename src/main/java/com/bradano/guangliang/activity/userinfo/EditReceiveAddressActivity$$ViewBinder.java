/*
 * Connects each view in the address editor's layout to its field on EditReceiveAddressActivity and
 * routes clicks to that activity's onClick. bind looks up every view by id and casts it to the
 * field's declared type. It wraps clicks on the three region rows, the confirm button, the default
 * checkbox and the cl_receive_address container in debouncing listeners. unbind clears the same
 * twelve fields so the activity stops holding the views.
 */
package com.bradano.guangliang.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class EditReceiveAddressActivity$$ViewBinder<T extends EditReceiveAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // layout, so a removed or renamed layout id surfaces as soon as the activity is bound rather
    // than as a null field later.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    // The description names both the field and the method because this one view is stored in
    // llProvince and also gets the click listener below.
    view = finder.findRequiredView(source, R.id.ll_province, "field 'llProvince' and method 'onClick'");
    target.llProvince = finder.castView(view, R.id.ll_province, "field 'llProvince'");
    // DebouncingOnClickListener lets a click through to doClick only if no other debounced click
    // was just accepted, so a quick double tap does not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
    target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
    view = finder.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onClick'");
    target.llDistrict = finder.castView(view, R.id.ll_district, "field 'llDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.et_detail_address, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault' and method 'onClick'");
    target.cbDefault = finder.castView(view, R.id.cb_default, "field 'cbDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_default, "field 'clDefault'");
    target.clDefault = finder.castView(view, R.id.cl_default, "field 'clDefault'");
    // cl_receive_address has no field; it is looked up only so the listener can be attached.
    view = finder.findRequiredView(source, R.id.cl_receive_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etPhone = null;
    target.tvProvince = null;
    target.llProvince = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvDistrict = null;
    target.llDistrict = null;
    target.etDetailAddress = null;
    target.btnConfirm = null;
    target.cbDefault = null;
    target.clDefault = null;
  }
}
