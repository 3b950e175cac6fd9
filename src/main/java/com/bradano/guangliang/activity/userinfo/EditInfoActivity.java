/*
 * Edits either the nickname or the account mobile on one screen, chosen by the "type" intent
 * extra: "1" for nickname, otherwise the mobile. setTopTitle reads type and the current mobile and
 * shapes the layout, hiding the code field and button in nickname mode. init prefills the number
 * in mobile mode and builds the action object. onClick requests a code for the stored mobile and,
 * on submit, calls act_change_mobile or act_change_nickname behind a loading dialog. A successful
 * nickname change returns the name and finishes; a successful mobile change keeps the screen open.
 */
package com.bradano.guangliang.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MineUpLoadPcBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.guangliang.uitls.CountdownUtils;

public class EditInfoActivity extends AppCompatActivity {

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
     * typeID stays "2" and is only passed to act_get_code; type holds the mode and becomes "3"
     * after a mobile change.
     */
    private String type,typeID="2";
    private String TAG = this.getClass().getSimpleName();
    /**
     * The number from the intent, used as the code target; the submit case declares a local of the
     * same name.
     */
    private String mobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        // setTopTitle must run before init, because init reads type, which setTopTitle assigns.
        setTopTitle();
        init();
    }

    public void setTopTitle() {
        ivBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
        type = getIntent().getStringExtra("type");
        mobile = getIntent().getStringExtra("mobile");
        // The caller must supply a "type" extra, since equals is called on it directly; a value
        // such as "3" gets the mobile layout here, no prefill in init, and a submit that does
        // nothing.
        if(type.equals("1")){ //入口：编辑昵称
            tvTitle.setText(getResources().getString(R.string.change_nickname));
            etVerifyCode.setVisibility(View.GONE);
            etUsername.setHint(R.string.nickname);
            btnGetVerifyCode.setVisibility(View.GONE);
        }else{  //入口：编辑手机号
            tvTitle.setText(getResources().getString(R.string.change_mobile));
            etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }
    public void init() {
        // Only "2" prefills, so the field starts with the current number, which the user replaces
        // with the new one.
        if(type.equals("2")){ //默认昵称，1  默认手机号，2
            etUsername.setText(mobile);
        }
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
    }
    public void loadData(){

    }
    @OnClick({R.id.btn_get_verify_code, R.id.btn_submit,R.id.iv_back})
    public void onClick(View view) {
        // Read for every click; in nickname mode the hidden code field is not used.
        String code = etVerifyCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_get_verify_code: //获取验证码
                // The code is requested for the account's current mobile from the intent, not for
                // the field's text: the server checks it against that number before the change.
                if(!TextUtils.isEmpty(mobile)){
                    mineInfoAction.act_get_code(mobile,typeID,TAG,new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            MineUpLoadPcBean plb = (MineUpLoadPcBean) data;
                            ToastUtil.showToast(EditInfoActivity.this,plb.getMessage());
                            new CountdownUtils(btnGetVerifyCode).startCountdown();
                        }
                        @Override
                        public void onError(String message) {
                            ToastUtil.showToast(EditInfoActivity.this,message);
                        }
                    });
                }else{
                    ToastUtil.showToast(this,getResources().getString(R.string.input_phone_number));
                }
                break;
            case R.id.btn_submit: // 提交
                // The field's text, kept apart from the current mobile that the code goes to; in
                // nickname mode it holds the new nickname.
                String mobile = etUsername.getText().toString().trim();
                if(type.equals("2")){
                    if (!TextUtils.isEmpty(mobile)) {
                        if(!TextUtils.isEmpty(code)){ /*更换手机号*/
                            // The dialog is shown before the request, and both callbacks dismiss
                            // it.
                            final LoadingDialog loadingDialog= DialogUtil.loadingDialog(this);
                            loadingDialog.show();
                            mineInfoAction.act_change_mobile(mobile, code,TAG, new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    loadingDialog.dismiss();
                                    ToastUtil.showToast(EditInfoActivity.this,"修改成功");
                                    // After success, the code views hide and type becomes "3", so
                                    // later submits match neither branch and the screen stays as
                                    // it is.
                                    etVerifyCode.setVisibility(View.GONE);
                                    btnGetVerifyCode.setVisibility(View.GONE);
                                    type="3";
                            }

                                @Override
                                public void onError(String message) {
                                ToastUtil.showToast(EditInfoActivity.this, message);
                                loadingDialog.dismiss();
                            }
                            });
                        }else{
                            ToastUtil.showToast(this,getResources().getString(R.string.input_code));
                        }
                    } else {
                        ToastUtil.showToast(this, getResources().getString(R.string.input_phone_number));
                    }
                }else if(type.equals("1")){ /*更换昵称*/
                    // An empty nickname stops here with the input_nickname prompt and sends
                    // nothing.
                    if (!TextUtils.isEmpty(mobile)) {
                        final LoadingDialog loadingDialog= DialogUtil.loadingDialog(this);
                        loadingDialog.show();
                        mineInfoAction.act_change_nickname(mobile, TAG, new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                loadingDialog.dismiss();
                                MineUpLoadPcBean pb = (MineUpLoadPcBean) data;
                                String result = pb.getMessage();
                                ToastUtil.showToast(EditInfoActivity.this,result);
                                // Clearing the field does not affect the extra below, because the
                                // local mobile still holds the nickname that was sent.
                                etUsername.setText("");
                                Intent intent = new Intent();
                                // The nickname is sent both as a broadcast on the
                                // "com.bradano.hunuoshop" action and as the activity result, so
                                // listeners and the caller both receive it.
                                intent.putExtra("username", mobile);
                                intent.setAction("com.bradano.hunuoshop");
                                sendBroadcast(intent);
                                setResult(AppConfig.RequestCode_UpdataInfo, intent);

                                // finish comes after setResult, so the caller receives the intent
                                // carrying the new nickname.
                                finish();

                            }

                            @Override
                            public void onError(String message) {
                                loadingDialog.dismiss();
                                ToastUtil.showToast(EditInfoActivity.this, message);
                            }
                        });
                    } else {
                        ToastUtil.showToast(this, getResources().getString(R.string.input_nickname));
                    }
                }

                break;
            // Back closes the screen without setting a result.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
