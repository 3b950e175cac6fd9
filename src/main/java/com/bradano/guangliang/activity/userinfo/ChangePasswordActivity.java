/*
 * Lets a user change the password. After ButterKnife binds the fields, init tints the back icon
 * white, sets the title and builds the action with BaseApplication.user_id. Tapping confirm
 * validates the three inputs and, only if every check passes, posts the trimmed old and new
 * passwords. A reply with code "200" clears the fields; the reply message and any error text are
 * shown as toasts.
 */
package com.bradano.guangliang.activity.userinfo;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.ChangePWDBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.RegularlyUtils;

public class ChangePasswordActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_old_password)
    EditTextView etOldPassword;
    @Bind(R.id.et_new_password)
    EditTextView etNewPassword;
    @Bind(R.id.et_confirm_new_password)
    EditTextView etConfirmNewPassword;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * The simple class name, passed along with the change-password request.
     */
    private String TAG = getClass().getSimpleName();
    private MineInfoActionImpl mineInfoAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout, and before init, which uses ivBack and tvTitle.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ivBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
        tvTitle.setText(getResources().getString(R.string.change_password));

        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
    }


    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Both values are read and trimmed before validation, so the request carries
                // trimmed passwords. The confirm field is only validated, never sent.
                String oldPwd = etOldPassword.getText().toString().trim();
                String newPwd = etNewPassword.getText().toString().trim();
                // Each step works on the same chained RegularlyUtils object. The old field is
                // checked for empty with the input_old_pwd message, then checkPs runs on the new
                // field and on the new and confirm pair. isPass decides whether the request is
                // sent at all.
                if (new RegularlyUtils(this).isNull(etOldPassword, getResources().getString(R.string.input_old_pwd))
                        .checkPs(etNewPassword)
                        .checkPs(etNewPassword, etConfirmNewPassword)
                        .isPass()) {
                    mineInfoAction.act_change_pwd(oldPwd, newPwd, TAG, new ActionCallbackListener<ChangePWDBean>() {
                        @Override
                        public void onSuccess(ChangePWDBean data) {
                            // Code "200" clears all three fields, while any other code leaves them
                            // as typed. Both paths show the server's message.
                            if ("200".equals(data.getCode())) {
                                ToastUtil.showToast(ChangePasswordActivity.this, data.getMessage());
                                etOldPassword.setText("");
                                etNewPassword.setText("");
                                etConfirmNewPassword.setText("");
                            } else {
                                ToastUtil.showToast(ChangePasswordActivity.this, data.getMessage());
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtil.showToast(ChangePasswordActivity.this, msg);
                        }
                    });
                }

                break;
        }
    }
}
