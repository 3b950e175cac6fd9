/*
 * Attaches the reset-password screen's views to a ResetPasswordActivity. bind looks up each
 * required view by id in source, casts it into the matching field, and routes confirm-button taps
 * to onViewClicked. unbind clears those fields again.
 */
package com.bradano.guangliang.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
        target.etRepeatPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_repeat_password, "field 'etRepeatPassword'"), R.id.et_repeat_password, "field 'etRepeatPassword'");
        // One lookup of btn_confirm serves both the field and the listener, so the stored button
        // and the button that reacts are the same view.
        View view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        // The debouncing listener lets a rapid double tap reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the view references, so the activity no longer holds them
        // after unbind.
        target.etPassword = null;
        target.etRepeatPassword = null;
        target.btnConfirm = null;
    }
}
