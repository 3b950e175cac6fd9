/*
 * Confirms a phone number with a verification code, either to change the account's mobile or to
 * attach a mobile to a third-party login. init picks the mode from the "nickname" intent extra and
 * sets the title and typeID to match. onClick requests a code using typeID, and on submit calls
 * act_change_mobile. In change mode, success opens ChangePasswordActivity. In bind mode, success
 * calls bindThirdPartyLogin, stores the returned user id, calls ActivityManager exit and starts
 * MainActivity, with the nickname, headImg, uid and type fields carrying the third-party data from
 * init to that step.
 */
package com.bradano.guangliang.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BindLogin;
import com.bradano.action.bean.MineUpLoadPcBean;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.CountdownUtils;

public class ChangePwdTestMobileActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_username)
    EditTextView etUsername;
    @Bind(R.id.et_verify_code)
    EditTextView etVerifyCode;
    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private MineInfoActionImpl mineInfoAction;
    /**
     * Filled from the intent in init; a null nickname selects change-mobile mode, and typeID
     * becomes "2" or "3" to match.
     */
    private String nickname,headImg,uid,type,typeID;
    private LoginActionImpl loginAction;
    /**
     * The simple class name, passed as the tag to every action call.
     */
    private String TAG = this.getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_number);
        // ButterKnife.bind must come before init, because init already uses ivBack and tvTitle.
        ButterKnife.bind(this);
        init();
    }
    public void init(){
        loginAction = new LoginActionImpl(this);
        // Built with whatever BaseApplication.user_id holds at the moment init runs.
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
        ivBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
        // Registers with the same ActivityManager whose exit() runs after a successful third-party
        // bind.
        ActivityManager.getInstance().addActivity(this);
        //第三方登录绑定手机号过来的数据
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        headImg = intent.getStringExtra("headimg");
        uid = intent.getStringExtra("uid");
        type = intent.getStringExtra("type");

        // With no "nickname" extra, the title is test_mobile and typeID is "2"; any non-null
        // nickname gives bind_mobile and "3".
        if(nickname==null){ //更换手机号
            tvTitle.setText(getResources().getString(R.string.test_mobile));
            typeID = "2";
        }else{
            tvTitle.setText(getResources().getString(R.string.bind_mobile));
            typeID = "3";
        }
    }
    public void loadData(){

    }

    @OnClick({R.id.btn_get_verify_code, R.id.btn_submit,R.id.iv_back})
    public void onClick(View view) {
        // Both fields are read and trimmed on every click, the back icon included, so " 138 "
        // becomes "138".
        String currentnumber = etUsername.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                if(!TextUtils.isEmpty(currentnumber)){
                    // The code is requested for the typed number; the countdown on
                    // btnGetVerifyCode starts only in onSuccess, so a failed request just shows
                    // the message.
                    mineInfoAction.act_get_code(currentnumber,typeID,TAG,new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            MineUpLoadPcBean plb = (MineUpLoadPcBean) data;
                            ToastUtil.showToast(ChangePwdTestMobileActivity.this,plb.getMessage());
                            new CountdownUtils(btnGetVerifyCode).startCountdown();
                        }
                        @Override
                        public void onError(String message) {
                            ToastUtil.showToast(ChangePwdTestMobileActivity.this,message);
                        }
                    });
                }else{
                    ToastUtil.showToast(this,getResources().getString(R.string.input_phone_number));
                }
                break;
            case R.id.btn_submit:
                // The number is checked before the code, so when both are empty only the
                // phone-number prompt appears.
                if (!TextUtils.isEmpty(currentnumber)) {
                    if(!TextUtils.isEmpty(code)){
                        // act_change_mobile runs in both modes, and the third-party bind is
                        // attempted only after it succeeds.
                        mineInfoAction.act_change_mobile(currentnumber, code,TAG, new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                // nickname still holds the value captured in init, so the mode
                                // chosen there decides this branch.
                                if(nickname==null){
                                    Intent intent = new Intent(ChangePwdTestMobileActivity.this, ChangePasswordActivity.class);
                                    startActivity(intent);
                                }else{
                                    loginAction.bindThirdPartyLogin(uid, type, currentnumber, nickname, headImg, TAG, new ActionCallbackListener() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            // The new user id is written to
                                            // BaseApplication.user_id and passed to
                                            // LoginUtil.LoginOK before exit() runs and
                                            // MainActivity opens with "PersonalInformation" set to
                                            // true.
                                            String userId = ((BindLogin)data).getData().getUser_id();
                                            BaseApplication.user_id = userId;
                                            LoginUtil.LoginOK(ChangePwdTestMobileActivity.this,userId);
                                            ActivityManager.getInstance().exit();
                                            Intent intent = new Intent(ChangePwdTestMobileActivity.this, MainActivity.class);
                                            intent.putExtra("PersonalInformation",true);
                                            startActivity(intent);
                                        }
                                        @Override
                                        public void onError(String message) {
                                            ToastUtil.showToast(ChangePwdTestMobileActivity.this, message);
                                        }
                                    });
                                }
                            }
                            @Override
                            public void onError(String message) {
                                ToastUtil.showToast(ChangePwdTestMobileActivity.this, message);
                            }
                        });

                    }else{
                        ToastUtil.showToast(this,getResources().getString(R.string.input_code));
                    }
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.input_phone_number));
                }
                break;
            // Back only finishes the activity; the field values read above go unused.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
