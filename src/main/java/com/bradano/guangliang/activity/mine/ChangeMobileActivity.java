/*
 * Lets the user submit a new mobile number. The submit button reads the trimmed phone input and
 * sends it through MineInfoActionImpl while a loading dialog shows. On success it shows the
 * server's message as a toast and clears the input. init only creates the action object, and
 * loadData is empty because there is nothing to load.
 */
package com.bradano.guangliang.activity.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.ChangeMobileBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;

public class ChangeMobileActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.et_username)
    EditTextView etUsername;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds the last submitted number; the value read in init is replaced on each submit.
     */
    private String mobile;
    private MineInfoActionImpl mineInfoAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public String setTopTitle() {
        return getResources().getString(R.string.change_mobile);
    }

    @Override
    public void init() {
        loadAgain();
        mobile = etUsername.getText().toString().trim();
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_mobile;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        final LoadingDialog loadingDialog =DialogUtil.loadingDialog(this);
        loadingDialog.show();
        // Read again at click time so the request carries what the user has typed, not the value
        // captured in init.
        mobile = etUsername.getText().toString().trim();
        //提交手机号
        mineInfoAction.act_change_mobile(mobile, TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                ChangeMobileBean changeMobileBean = (ChangeMobileBean) data;
                String message = changeMobileBean.getMessage();
                // The server's message is shown whatever it says, and the input is cleared only in
                // this success path.
                ToastUtil.showToast(ChangeMobileActivity.this,message);
                //清空手机号输入框
                etUsername.setText("");
            }

            @Override
            public void onError(String msg) {
                // Errors only close the dialog, so no toast is shown and the typed number stays in
                // place for another try.
                loadingDialog.dismiss();
            }
        });
    }
}
