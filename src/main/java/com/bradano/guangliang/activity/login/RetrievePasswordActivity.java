/*
 * Runs the first step of password recovery: the user requests an SMS code for a phone number, then
 * submits the number and code. The get-code branch calls LoginActionImpl.sendMessage and starts a
 * countdown on its button once the send succeeds. The confirm branch checks the code through
 * MineInfoActionImpl. On success it opens ResetPasswordActivity with the number and the returned
 * string as the "Phone" and "Code" extras, and closes this screen.
 */
package com.bradano.guangliang.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.CountdownUtils;

/**
 * 文件描述 找回密碼
 */

public class RetrievePasswordActivity extends BaseActivity {

    @Bind(R.id.et_phone_number)
    EditTextView etPhoneNumber;//手機號
    @Bind(R.id.et_verify_code)
    EditTextView etVerifyCode;//驗證碼
    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;//獲取驗證碼
    @Bind(R.id.btn_confirm)
    Button btnConfirm;//确定
    private LoginActionImpl loginAction;
    private MineInfoActionImpl mineInfoAction;

    @Override
    public String setTopTitle() {
        return getString(R.string.retrieve_password);
    }


    /**
     * Both action objects are created here, so a tap before init has run would find them null.
     * mineInfoAction takes BaseApplication.user_id as it reads at this moment.
     */
    public void init() {
        loadAgain();
        loginAction = new LoginActionImpl(this);
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }


    @OnClick({R.id.btn_get_verify_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                if (etPhoneNumber.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                // The countdown starts only after the send succeeds; on error the countdown is
                // skipped and errorEvent is shown as a toast.
                loginAction.sendMessage(etPhoneNumber.getText().toString(), "2", getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        new CountdownUtils(btnGetVerifyCode).startCountdown();
                    }

                    @Override
                    public void onError(String errorEvent) {
                        ToastUtil.showToast(activity, errorEvent);
                    }
                });
                break;
            case R.id.btn_confirm:
                if (etPhoneNumber.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                if (etVerifyCode.isEmpty()) {
                    ToastUtil.showToast(this, "验证码不能为空！");
                    return;
                }
                // The number is copied into a final local so the callback forwards exactly what
                // was submitted, even if the field is edited while the request runs.
                final String phoneNumber = etPhoneNumber.getText().toString();
                mineInfoAction.act_change_mobile(phoneNumber, etVerifyCode.getText().toString(), getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        Intent intent = new Intent(RetrievePasswordActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("Phone", phoneNumber);
                        // The success data is cast to String and handed on as the code that
                        // ResetPasswordActivity sends with the new password; a non-String value
                        // would throw here.
                        intent.putExtra("Code", (String) data);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(String errorEvent) {
                        ToastUtil.showToast(activity, errorEvent);
                    }
                });
                break;
        }
    }
}
