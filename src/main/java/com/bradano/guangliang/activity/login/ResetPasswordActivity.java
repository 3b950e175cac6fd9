/*
 * Lets a user set a new password after a phone check. init reads the phone number and code that
 * the previous screen put in the intent extras "Phone" and "Code". A confirm tap checks both
 * password fields, then sends the phone, code and new password through LoginActionImpl. A reply
 * with code 200 closes the screen; any other outcome leaves it open with a toast.
 */
package com.bradano.guangliang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;
import com.bradano.httpapi.http.StringRequest;
import com.google.gson.reflect.TypeToken;

/**
 * 文件描述 重置密碼
 */

public class ResetPasswordActivity extends BaseActivity {
    @Bind(R.id.et_password)
    EditTextView etPassword;//新密碼
    @Bind(R.id.et_repeat_password)
    EditTextView etRepeatPassword;//确认密碼
    @Bind(R.id.btn_confirm)
    Button btnConfirm;//確認
    private String phone;
    private String code;
    private LoginActionImpl loginAction;

    @Override
    public String setTopTitle() {
        return getString(R.string.reset_password);
    }


    @Override
    public void loadData() {

    }


    /**
     * init must run before a confirm tap, because it creates loginAction and fills phone and code.
     * A missing extra leaves the matching field null.
     */
    public void init() {
        loadAgain();
        loginAction = new LoginActionImpl(this);
        Intent intent = getIntent();
        phone = intent.getStringExtra("Phone");
        code = intent.getStringExtra("Code");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate wires etPassword, etRepeatPassword and btnConfirm through
        // the view binder; before this point those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }


    /**
     * The checks run in order and stop at the first failure, so only one toast appears: empty new
     * password, then empty repeat, then a mismatch. For example, "abc1" and "abc2" are both
     * non-empty and fail only the equality check.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (etPassword.isEmpty()) {
            ToastUtil.showToast(this, "新密码不能为空！");
            return;
        }
        if (etRepeatPassword.isEmpty()) {
            ToastUtil.showToast(this, "确认密码不能为空！");
            return;
        }
        // The comparison is exact and case-sensitive, so "Abc" and "abc" count as different.
        if (!etPassword.getText().toString().equals(etRepeatPassword.getText().toString())) {
            ToastUtil.showToast(this, "两次输入的密码不一致！");
            return;
        }
        loginAction.resetPassword(phone, code, etPassword.getText().toString(), getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // The raw reply comes through; a refusal shows its message and the screen stays.
                JsonMessageBean result = StringRequest.getBean((String) data, new TypeToken<JsonMessageBean>() {
                });
                if (result == null || result.getCode() != 200) {
                    ToastUtil.showToast(ResetPasswordActivity.this, result == null ? getString(R.string.net_error) : result.getMessage());
                    return;
                }
                ToastUtil.showToast(ResetPasswordActivity.this, "修改成功！");
                finish();
            }

            @Override
            public void onError(String errorEvent) {
                ToastUtil.showToast(ResetPasswordActivity.this, errorEvent);
            }
        });
    }
}
