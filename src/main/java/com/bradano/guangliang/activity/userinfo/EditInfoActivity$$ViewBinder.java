/*
 * Connects the views in EditInfoActivity's layout to its fields and sends their clicks to its
 * onClick handler. bind looks up six views by id and casts each to its field's type. For the
 * verify-code button, the submit button and the back icon, it also sets a debouncing listener that
 * forwards to target.onClick. unbind clears those six fields again.
 */
package com.bradano.guangliang.activity.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;

public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing, so every one of
        // these ids must exist in activity_edit_info, including the views that nickname mode
        // hides.
        target.etUsername = finder.castView(finder.findRequiredView(source, R.id.et_username, "field 'etUsername'"), R.id.et_username, "field 'etUsername'");
        target.etVerifyCode = finder.castView(finder.findRequiredView(source, R.id.et_verify_code,
                "field 'etVerifyCode'"), R.id.et_verify_code,
                "field 'etVerifyCode'");
        // The same view object becomes the field and gets the listener; the variable is then
        // reused for the submit button and the back icon.
        View view = finder.findRequiredView(source, R.id.btn_get_verify_code,
                "field 'btnGetVerifyCode' and method " + "'onClick'");
        target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'");
        // Rapid repeat taps are suppressed, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }
    
    @Override
    public void unbind(T target) {
        // Clears the fields bind set, releasing target's view references.
        target.etUsername = null;
        target.etVerifyCode = null;
        target.btnGetVerifyCode = null;
        target.btnSubmit = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
