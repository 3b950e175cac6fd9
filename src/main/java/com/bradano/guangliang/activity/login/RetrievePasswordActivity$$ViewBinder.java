/*
 * Attaches the retrieve-password screen's views to a RetrievePasswordActivity. bind finds the
 * phone and code fields and both buttons by id, and unbind clears all four fields. Both buttons
 * send taps to the same onViewClicked(View), which tells them apart by the id of the view it
 * receives.
 */
package com.bradano.guangliang.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class RetrievePasswordActivity$$ViewBinder<T extends RetrievePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
        target.etVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'"), R.id.et_verify_code, "field 'etVerifyCode'");
        // The get-code button is looked up once and used for both its field and its listener. A
        // missing or wrongly typed view makes the finder fail during bind rather than later.
        View view = (View) finder.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onViewClicked'");
        target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = finder.castView(view2, R.id.btn_confirm, "field 'btnConfirm'");
        // Like the first listener, this one passes the tapped view on, so onViewClicked can switch
        // on btn_confirm's id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etPhoneNumber = null;
        target.etVerifyCode = null;
        target.btnGetVerifyCode = null;
        target.btnConfirm = null;
    }
}
