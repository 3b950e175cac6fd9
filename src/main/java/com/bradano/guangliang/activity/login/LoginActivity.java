/*
 * Runs the password login screen: bound views send their clicks to onViewClicked, which either
 * checks the input and calls LoginActionImpl or opens the register, code-login, password-recovery
 * and policy pages. After a successful account login it writes flags to the "Sysini" preferences,
 * stores the user id in BaseApplication and ShareUtil, calls LoginUtil.LoginOK, and then either
 * opens MainActivity or just finishes. WeChat login goes through the Umeng API in authorization,
 * which relies on onActivityResult to forward results, and the server reply decides between a
 * mobile-binding page and entering MainActivity. init also shows a privacy agreement dialog that
 * cannot be cancelled while the stored PrivacyAgreement flag is still true.
 */
package com.bradano.guangliang.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.mine.ArticleWebActivity;
import com.bradano.guangliang.activity.userinfo.ChangePwdTestMobileActivity;
import com.bradano.guangliang.uitls.MainListItemDialog;
import com.bradano.guangliang.uitls.tripartite_login.IThirdPartyLoginSuccess;
import com.bradano.guangliang.uitls.tripartite_login.MThirdPartyLogin;
import com.bradano.guangliang.uitls.tripartite_login.QQSDKHelper;
import com.bradano.guangliang.uitls.tripartite_login.WeiboLogin;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing IThirdPartyLoginSuccess lets this activity receive thirdPartyLoginSuccess calls;
 * init passes this instance to MThirdPartyLogin.
 */
public class LoginActivity extends BaseActivity implements IThirdPartyLoginSuccess {

    @Bind(R.id.et_username)
    EditTextView etUsername;
    @Bind(R.id.et_password)
    EditTextView etPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.iv_ver_line_0)
    ImageView ivVerLine0;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @Bind(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @Bind(R.id.iv_alipay_login)
    ImageView ivAlipayLogin;
    @Bind(R.id.tv_service_rules)
    TextView tvServiceRules;
    @Bind(R.id.tv_service_rules2)
    TextView tv_service_rules2;

    //腾讯qq登陆帮助类
    private QQSDKHelper QQSDKHelper;

    //私有变量
    private LoginActionImpl loginAction;
    /**
     * Holds the "first" extra. The value "0" makes a successful password login open MainActivity
     * before finishing, and null or any other value just finishes.
     */
    private String firsttag;
    /**
     * The privacy agreement dialog, set by showAgreementDialog and dismissed in onDestroy when
     * set. The local loading dialog in the login handler has the same name but is a different
     * object.
     */
    private MainListItemDialog dialog;
    /**
     * Intent extras read in init; null when the activity was started without any.
     */
    private Bundle bundle;

    private WeiboLogin weiboLogin;
    MThirdPartyLogin thirdPartyLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Prepares the login helpers, reads the optional "first" extra and, depending on the stored
     * flag, opens the agreement dialog.
     */
    @Override
    public void init() {

        loadAgain();

        //登录Action
        loginAction = new LoginActionImpl(this);

        thirdPartyLogin = new MThirdPartyLogin(this, SHARE_MEDIA.WEIXIN, bundle);

        //获取bundle数据
        bundle = this.getIntent().getExtras();
        // Without extras, or without a "first" key, firsttag stays null, which the success handler
        // treats as not the first entry.
        if (bundle != null) {
            if (bundle.get("first") != null) {
                firsttag = bundle.getString("first");
            }
        }
        SharedPreferences mSPref = this.getSharedPreferences("Sysini", MODE_PRIVATE);
        // The key defaults to true, so on a fresh install the agreement dialog always shows; only
        // the login success path and the agree button in showAgreementDialog write false.
        Boolean privacyAgreement = mSPref.getBoolean("PrivacyAgreement", true);
        if (privacyAgreement) {
            // The argument is not used by showAgreementDialog; the dialog content comes from its
            // layout.
            showAgreementDialog("");
        }


    }

    @Override
    public String setTopTitle() {
        return getString(R.string.login);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.tv_register, R.id.btn_login, R.id.tv_forget_password, R.id.iv_qq_login, R.id.iv_wechat_login,
            R.id.tv_service_rules, R.id.iv_alipay_login, R.id.tv_service_rules2, R.id.tv_login_fast})
    public void onViewClicked(View view) {
        // Every bound clickable view shares this handler, and the view id picks the action. Ids
        // without a case fall through and do nothing.
        switch (view.getId()) {
            //登录
            case R.id.btn_login:
                // The username is checked first, so when both fields are empty only the phone
                // number toast appears and no request is sent.
                if (etUsername.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                } else if (etPassword.isEmpty()) {
                    ToastUtil.showToast(this, "密码不能为空！");
                } else {
                    // This local loading dialog hides the agreement dialog field inside this
                    // block. Both callbacks dismiss it only while it is still showing, so a dialog
                    // already closed is left alone.
                    final Dialog dialog = DialogUtil.loadingDialog(this);
                    dialog.show();
                    // The simple class name is sent along with the entered phone number and
                    // password. The result comes back only through the callback, where data is
                    // cast to LoginAccount.
                    loginAction.loginAccount(etUsername.getText().toString(), etPassword.getText().toString(), this.getClass().getSimpleName(), new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            // Writing false for PrivacyAgreement on success has the same effect as
                            // the agree button: init will not show the agreement dialog on later
                            // launches.
                            SharedPreferences sharedPref = getSharedPreferences("Sysini", MODE_PRIVATE);
                            sharedPref.edit().putBoolean("FIRST", false).commit();
                            sharedPref.edit().putBoolean("PrivacyAgreement", false).commit();

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // The user id from LoginAccount is used three times: in the global
                            // BaseApplication.user_id, in the "userid" entry saved through
                            // ShareUtil, and in LoginUtil.LoginOK.
                            LoginAccount loginAccount = (LoginAccount) data;
                            //登陆成功(缓存数据)
                            BaseApplication.user_id = loginAccount.getData().getUser_id();
                            new ShareUtil(activity).SetContent("userid", BaseApplication.user_id);
                            //登录操作
                            LoginUtil.LoginOK(LoginActivity.this, loginAccount.getData().getUser_id());
                            //注销登录跳转
                            if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("logout")) {
                                // When started with type "logout", the login opens a new
                                // MainActivity and then finishes this screen. Otherwise
                                // MainActivity is opened only when firsttag is "0".
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else {//正常返回
                                //判断是否第一次进入APP，0是
                                if (firsttag != null && firsttag.equals("0")) {
                                    //跳转到首页
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }
                                // The screen finishes on every successful login, whichever branch
                                // ran above.
                                finish();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // The message from loginAction is shown as it is, and the typed phone
                            // number and password stay in place for another try.
                            showToast(LoginActivity.this, msg);
                        }
                    });
                }
                break;
            //注册
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            //验证码登录
            case R.id.tv_login_fast:
                // The logout marker is copied on, and this screen finishes, so the code-login
                // screen replaces it rather than sitting on top of it.
                Intent phonelogin = new Intent(this, PhoneLoginActivity.class);
                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("logout")) {
                    phonelogin.putExtra("type", "logout");
                }
                startActivity(phonelogin);
                finish();
                break;
            //忘记密码
            case R.id.tv_forget_password:
                //跳转至找回密码界面
                startActivity(new Intent(this, RetrievePasswordActivity.class));
                break;
            //QQ
            case R.id.iv_qq_login:
                break;
            //Weixin
            case R.id.iv_wechat_login:
                // WeChat goes through authorization, which needs onActivityResult to pass results
                // to the Umeng SDK.
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_alipay_login:

                break;
            // Both policy links open ArticleWebActivity: the user agreement by typeId "9" and the
            // privacy policy by ArticleId "488". The agreement dialog repeats the same pair.
            case R.id.tv_service_rules:
                Intent intent2 = new Intent();
                intent2.setClass(this, ArticleWebActivity.class);
                intent2.putExtra("typeId", "9");
                intent2.putExtra("Title", "用户协议");
                startActivity(intent2);
                break;
            case R.id.tv_service_rules2:
                Intent intent3 = new Intent();
                intent3.setClass(this, ArticleWebActivity.class);
                intent3.putExtra("ArticleId", "488");
                intent3.putExtra("Title", "隐私政策");
                startActivity(intent3);
                break;
        }
    }


    /**
     * 授权。如果授权成功，则获取用户信息
     */
    private void authorization(SHARE_MEDIA share_media) {
        // getPlatformInfo authorizes and fetches the profile in one call. Of the four listener
        // methods only onComplete goes on to the server login; the others just log.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {


            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart 授权开始");
            }


            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d(TAG, "onComplete 授权完成");
                // Keys missing from the result map come back as null. The server login is keyed by
                // uid, and name and iconurl are passed on only when the account turns out to be
                // unbound.
                final String uid = map.get("uid");
                final String openid = map.get("openid");
                final String unionid = map.get("unionid");
                final String access_token = map.get("access_token");
                final String refresh_token = map.get("refresh_token");
                final String expires_in = map.get("expires_in");
                final String name = map.get("name");
                final String gender = map.get("gender");
                final String iconurl = map.get("iconurl");

                System.out.println();

                // The reply is parsed as a JSON string. A data.bind of 0 opens
                // ChangePwdTestMobileActivity with nickname, avatar, uid and type "WeChat"; any
                // other value logs in with data.user_id.
                loginAction.thirdPartyLogin(uid, "WeChat", getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        try {
                            JSONObject object = new JSONObject((String) obj);
                            JSONObject data = object.getJSONObject("data");
                            if (data.getInt("bind") == 0) {
                                Intent intent = new Intent(activity, ChangePwdTestMobileActivity.class);
                                intent.putExtra("nickname", name);
                                intent.putExtra("headimg", iconurl);
                                intent.putExtra("uid", uid);
                                intent.putExtra("type", "WeChat");
                                activity.startActivity(intent);
                            } else {
                                BaseApplication.user_id = data.getString("user_id");
                                LoginUtil.LoginOK(activity, BaseApplication.user_id);
                                //推出当前activity
                                ActivityManager.getInstance().exit();
                                // MainActivity is started with PersonalInformation set to true,
                                // after the ActivityManager exit call has run.
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("PersonalInformation", true);
                                activity.startActivity(intent);

                            }

                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or lacks data, bind or user_id, is
                            // only printed, and the user stays on this screen with no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }


            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "onError 授权失败");
            }


            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "onCancel 授权取消");
            }
        });
    }

    /**
     * Follows the same server flow as authorization, but it is keyed by unionid and uses the type
     * "weixin". The parameters are read inside the inner callback without final, which Java 8
     * allows because they are effectively final.
     */
    @Override
    public void thirdPartyLoginSuccess(String token, String unionid, String userName, String openId, String headImgUrl) {
        loginAction.thirdPartyLogin(unionid, "weixin", getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    JSONObject object = new JSONObject((String) obj);
                    JSONObject data = object.getJSONObject("data");
                    if (data.getInt("bind") == 0) {
                        Intent intent = new Intent(activity, ChangePwdTestMobileActivity.class);
                        intent.putExtra("nickname", userName);
                        intent.putExtra("headimg", headImgUrl);
                        intent.putExtra("uid", unionid);
                        intent.putExtra("type", "weixin");
                        activity.startActivity(intent);
                    } else {
                        BaseApplication.user_id = data.getString("user_id");
                        LoginUtil.LoginOK(activity, BaseApplication.user_id);
                        //推出当前activity
                        ActivityManager.getInstance().exit();
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("PersonalInformation", true);
                        activity.startActivity(intent);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK deliver the WeChat authorization outcome to the
        // UMAuthListener created in authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog stays null unless showAgreementDialog ran. Dismissing it here keeps its window
        // from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 更新用户协议
     *
     * @param newVersion
     */
    private void showAgreementDialog(String newVersion) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter3, null, false);

        ViewGroup.LayoutParams layoutParams_rl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The dialog is assigned to the field before it is shown, so onDestroy can dismiss it even
        // if setup below fails.
        dialog = new MainListItemDialog(this, layout, true, Gravity.CENTER, R.style.DialogCenterEnter);
        layout.bringToFront();
        // Back presses and touches outside cannot close it, so only the two hint views dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Any exception thrown while showing the dialog or wiring its views is printed and
        // swallowed, so init carries on.
        try {
            dialog.show();
            WebView webView = (WebView) layout.findViewById(R.id.webview);
            TextView tv_hint_1 = (TextView) layout.findViewById(R.id.tv_hint_1);
            TextView tv_hint_2 = (TextView) layout.findViewById(R.id.tv_hint_2);

            TextView tv_service_rules = (TextView) layout.findViewById(R.id.tv_service_rules);
            TextView tv_service_rules2 = (TextView) layout.findViewById(R.id.tv_service_rules2);

            // tv_hint_2 clears both FIRST and PrivacyAgreement, so init will not show the dialog
            // again.
            tv_hint_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPref = getSharedPreferences("Sysini", MODE_PRIVATE);
                    sharedPref.edit().putBoolean("FIRST", false).commit();
                    sharedPref.edit().putBoolean("PrivacyAgreement", false).commit();
                    dialog.dismiss();
                }
            });
            // tv_hint_1 clears only FIRST. PrivacyAgreement stays true, so the dialog comes back
            // on the next init.
            tv_hint_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPref = getSharedPreferences("Sysini", MODE_PRIVATE);
                    sharedPref.edit().putBoolean("FIRST", false).commit();
                    dialog.dismiss();
                }
            });
            // These links open the policy pages over the dialog without dismissing it, so the user
            // comes back to the same choice.
            tv_service_rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, ArticleWebActivity.class);
                    intent2.putExtra("typeId", "9");
                    intent2.putExtra("Title", "用户协议");
                    startActivity(intent2);
                }
            });
            tv_service_rules2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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


}
