/*
 * Signs a user in with a phone number and a verification code. init creates the login action and
 * loads an image from a fixed URL into yzmImg. The get-code button calls sendMessage and starts a
 * countdown on that button, while submit passes the number and code to loginMobile. On success the
 * returned user id is stored in BaseApplication.user_id, handed to LoginUtil.LoginOK and set as
 * the push alias. The screen then closes, first opening MainActivity when it was started with the
 * extra type set to "logout".
 */
package com.bradano.guangliang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.guangliang.uitls.CountdownUtils;

public class PhoneLoginActivity extends BaseActivity {

    @Bind(R.id.et_username)
    EditTextView etUsername;
    @Bind(R.id.et_verify_code)
    EditTextView etVerifyCode;
    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.yzm_img)
    ImageView yzmImg;

    /**
     * Created in init, so it is null until init has run.
     */
    private LoginActionImpl loginAction;
    /**
     * Built with whatever BaseApplication.user_id holds when init runs, which is before this
     * screen's own login completes.
     */
    private MineInfoActionImpl mineInfoAction;

    @Override
    public int setLayout() {
        return R.layout.act_phone_login;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.login_fast);
    }

    @Override
    public void init() {
        loadAgain();
        loginAction = new LoginActionImpl(this);
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);

        loadData();

    }

    @Override
    public void loadData() {
        // The image comes from a fixed address every time loadData runs, independent of the number
        // typed in.
        ImageUtil.getInstance().loadImage("https://shop.example/api/code", yzmImg);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        // Hands back the reload listener that this class inherits.
        return loadingAgainListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields are filled by the view binder here, after super.onCreate returns.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_get_verify_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both bound buttons come here, and the view id selects the branch.
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                // Only emptiness is checked here; the number is sent exactly as typed.
                if (etUsername.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                // Every callback below calls onDialogEnd, so the loading dialog closes on both
                // success and error.
                onDialogStart();
                // The literal "4" and this class's simple name are passed through unchanged.
                // RegisterActivity passes "1" to the same call.
                loginAction.sendMessage(etUsername.getText().toString(), "4", getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object model) {
                        onDialogEnd();
                        // The countdown starts only after a successful send, so on error the
                        // button is left as it was for a retry.
                        new CountdownUtils(btnGetVerifyCode).startCountdown();
                    }

                    @Override
                    public void onError(String msg) {
                        onDialogEnd();
                        showToast(PhoneLoginActivity.this, msg);
                    }
                });
                break;
            case R.id.btn_submit:
                if (etUsername.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                // Both fields must be non-empty before any request is sent, and the first empty
                // one produces its own toast.
                if (etVerifyCode.isEmpty()) {
                    ToastUtil.showToast(this, "验证码不能为空！");
                    return;
                }
                String userName = etUsername.getText().toString();
                onDialogStart();
                // This listener has both onFailure with a code and onError without one. Each shows
                // the message and closes the dialog.
                loginAction.loginMobile(userName, etVerifyCode.getText().toString(), new IActionCallbackListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                        onDialogEnd();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        onDialogEnd();
                        // The cast assumes loginMobile delivers a LoginAccount on success; any
                        // other type throws ClassCastException here.
                        LoginAccount loginAccount = (LoginAccount) object;
                        // The global id is set before LoginOK and setAlias, so both use the newly
                        // logged-in user.
                        BaseApplication.user_id = loginAccount.getData().getUser_id();
                        LoginUtil.LoginOK(PhoneLoginActivity.this, loginAccount.getData().getUser_id());
                        JPushInterface.setAlias(PhoneLoginActivity.this,AppConfig.JPUSH_USERID_ALIAS,BaseApplication.user_id);
                        // The null check comes first so a start without a "type" extra skips
                        // straight to finish. For example, type "logout" opens MainActivity and
                        // then closes this screen, while a missing or other value just closes it
                        // and returns to the previous screen.
                        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("logout")) {
                            Intent intent = new Intent(PhoneLoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        onDialogEnd();
                    }
                });
                break;
        }
    }
}
