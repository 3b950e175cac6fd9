/*
 * Creates an account from a phone number, a verification code and a password typed twice. While
 * the PrivacyAgreement flag in the "Sysini" preferences is unset or true, init shows a
 * non-cancellable agreement dialog whose buttons record the user's choice and whose links open the
 * agreement texts. The get-code button calls sendMessage and starts a countdown on success. The
 * register button checks every field, the password match and the agreement checkbox before calling
 * registerAccount, and on success sets both preference flags to false and closes. onDestroy
 * dismisses the agreement dialog if one was created.
 */
package com.bradano.guangliang.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.mine.ArticleWebActivity;
import com.bradano.guangliang.uitls.CountdownUtils;
import com.bradano.guangliang.uitls.MainListItemDialog;
import com.tencent.smtt.sdk.WebView;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.et_username)
    EditTextView etUsername;
    @Bind(R.id.et_verify_code)
    EditTextView etVerifyCode;
    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @Bind(R.id.et_password)
    EditTextView etPassword;
    @Bind(R.id.et_confirm_password)
    EditTextView etConfirmPassword;
    @Bind(R.id.cb_service_rules)
    CheckBox cbServiceRules;
    @Bind(R.id.tv_service_rules)
    TextView tvServiceRules;
    @Bind(R.id.tv_service_rules2)
    TextView tv_service_rules2;
    @Bind(R.id.btn_register)
    Button btnRegister;
    /**
     * Assigned in loadData, which init calls, so it is ready before any click is handled.
     */
    private LoginActionImpl loginAction;
    /**
     * Set only by showAgreementDialog and left null otherwise, which is why onDestroy checks it.
     */
    private MainListItemDialog dialog;

    @Override
    public int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        // This screen supplies no reload listener.
        return null;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.register);
    }

    @Override
    public void init() {
        loadAgain();
        loadData();
        // The dialog buttons and a successful registration write to this same "Sysini" file.
        SharedPreferences preferences = getSharedPreferences("Sysini", Context.MODE_PRIVATE);
        //第一次进入，显示用户隐私政策协议
        Boolean privacyAgreement = preferences.getBoolean("PrivacyAgreement", true);
        if (privacyAgreement) {
            showAgreementDialog("");
            return;
        }
    }

    @Override
    public void loadData() {
        // A new LoginActionImpl replaces the previous one each time loadData runs.
        loginAction = new LoginActionImpl(this);
    }

    @OnClick({R.id.btn_get_verify_code, R.id.btn_register, R.id.tv_service_rules, R.id.tv_service_rules2})
    public void onViewClicked(View view) {
        // The simple class name is sent with both server calls.
        String className = getClass().getSimpleName();
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                if (etUsername.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                // A new loading dialog is made for each click and dismissed in both callbacks.
                final Dialog loadingDialog = DialogUtil.loadingDialog(this);
                loadingDialog.show();
                // The literal "1" and the class name are passed through unchanged; the phone login
                // screen passes "4" here.
                loginAction.sendMessage(etUsername.getText().toString(), "1", className, new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object model) {
                        // The countdown starts only when sending succeeds.
                        new CountdownUtils(btnGetVerifyCode).startCountdown();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(RegisterActivity.this, msg);
                        loadingDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_register:
                // The dialog is created before validation but shown only after every check passes,
                // so an early return leaves it unshown.
                final Dialog loadingDialog2 = DialogUtil.loadingDialog(this);
                // The checks run in order: phone, code, password, confirmation, match and
                // checkbox, and the first failure shows its toast and stops. For example, password
                // "abc" with confirmation "abd" passes the emptiness checks, then fails the match
                // and sends nothing.
                if (etUsername.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                if (etVerifyCode.isEmpty()) {
                    ToastUtil.showToast(this, "验证码不能为空！");
                    return;
                }
                if (etPassword.isEmpty()) {
                    ToastUtil.showToast(this, "密码不能为空！");
                    return;
                }
                if (etConfirmPassword.isEmpty()) {
                    ToastUtil.showToast(this, "确认密码不能为空！");
                    return;
                }
                String password = etPassword.getText().toString();
                // The comparison is exact: case and any surrounding spaces must match.
                if (!password.equals(etConfirmPassword.getText().toString())) {
                    ToastUtil.showToast(this, "两次输入的密码不一致！");
                    return;
                }
                if (!cbServiceRules.isChecked()) {
                    ToastUtil.showToast(this, "请同意用户服务协议！");
                    return;
                }
                loadingDialog2.show();
                // The argument order is "1", code, phone, password, then class name.
                loginAction.registerAccount("1", etVerifyCode.getText().toString(), etUsername.getText().toString(), password, className, new IActionCallbackListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.showToast(RegisterActivity.this, msg);
                        loadingDialog2.dismiss();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // Both flags are written false so the agreement dialog is skipped on later
                        // visits. Each edit is committed on its own, synchronously.
                        SharedPreferences preferences = getSharedPreferences("Sysini", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("FIRST", false).commit();
                        preferences.edit().putBoolean("PrivacyAgreement", false).commit();
                        LoginAccount loginAccount = (LoginAccount) object;
                        ToastUtil.showToast(RegisterActivity.this, "注册成功");
                        finish();
                        loadingDialog2.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(RegisterActivity.this, msg);
                        loadingDialog2.dismiss();
                    }
                });
                break;
            // The two links send different extra keys: the user agreement uses typeId and the
            // privacy policy uses ArticleId.
            case R.id.tv_service_rules:
                intent = new Intent();
                intent.setClass(RegisterActivity.this, ArticleWebActivity.class);
                intent.putExtra("typeId", "9");// 用户协议
                intent.putExtra("Title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_service_rules2:
                intent = new Intent();
                intent.setClass(RegisterActivity.this, ArticleWebActivity.class);
                intent.putExtra("ArticleId", "488");
                intent.putExtra("Title", "隐私政策");
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示用户协议与隐私政策弹窗
     */
    private void showAgreementDialog(String urlStr) {
        // The layout is inflated with no parent, so the dialog supplies its container.
        LayoutInflater factory = LayoutInflater.from(RegisterActivity.this);
        final View textEntryView = factory.inflate(R.layout.dialog_layout_inter3, null, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dialog = new MainListItemDialog(RegisterActivity.this, textEntryView, true, Gravity.CENTER, R.style.DialogCenterEnter);
        textEntryView.bringToFront();
        // Setting both flags false means back presses and outside touches cannot close it; only
        // the two buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Showing the dialog and wiring its views share one try. An exception is only printed, and
        // any handlers after the failing step stay unset while the dialog remains open.
        try {
            dialog.show();
            WebView web = textEntryView.findViewById(R.id.webview);
            TextView cancel = textEntryView.findViewById(R.id.tv_hint_1);
            TextView ok = textEntryView.findViewById(R.id.tv_hint_2);
            TextView tv_service_rules = textEntryView.findViewById(R.id.tv_service_rules);
            TextView tv_service_rules2 = textEntryView.findViewById(R.id.tv_service_rules2);
            // OK stores PrivacyAgreement false, so init will not show the dialog again.
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SharedPreferences preferences = getSharedPreferences("Sysini", Context.MODE_PRIVATE);
                    preferences.edit().putBoolean("FIRST", false).commit();
                    preferences.edit().putBoolean("PrivacyAgreement", false).commit();
                    dialog.dismiss();
                }
            });
            // Cancel stores only FIRST, so PrivacyAgreement stays true and the dialog returns on
            // the next visit.
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SharedPreferences preferences = getSharedPreferences("Sysini", Context.MODE_PRIVATE);
                    preferences.edit().putBoolean("FIRST", false).commit();
                    dialog.dismiss();
                }
            });
            tv_service_rules.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent();
                    // The context named activity is inherited by this class.
                    intent.setClass(activity, ArticleWebActivity.class);
                    intent.putExtra("typeId", "9");
                    intent.putExtra("Title", "用户协议");
                    startActivity(intent);
                }
            });
            tv_service_rules2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ArticleWebActivity.class);
                    intent.putExtra("ArticleId", "488");
                    intent.putExtra("Title", "隐私政策");
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it was created, so no dialog window outlives the
        // activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
