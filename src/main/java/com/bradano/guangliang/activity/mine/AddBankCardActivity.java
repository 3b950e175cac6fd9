/*
 * Collects a new bank card. The user picks a bank from a popup, fills in the card number, branch
 * and holder name, and submits them through PersonalInformationActionImpl.addBank with the current
 * user id. The popup reports the chosen bank back through the ISetBank callback setBank, which
 * fills in the label and bank_id. On success the screen returns result code 10 with a "Refresh"
 * flag to whoever started it, then finishes.
 */
package com.bradano.guangliang.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.FixedBankList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.myinterface.ISetBank;
import com.bradano.guangliang.weiget.BankPopuWindow;

/**
 * 文件描述 新增銀行卡功能
 */

public class AddBankCardActivity extends BaseActivity implements ISetBank {
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;//銀行名称
    @Bind(R.id.et_bank_number)
    EditTextView etBankNumber;//銀行卡號
    @Bind(R.id.et_account_branch)
    EditTextView etAccountBranch;//開戶支行
    @Bind(R.id.et_name)
    EditTextView etName;//持卡人
    @Bind(R.id.rl_bank_list)
    RelativeLayout rlBankList;
    @Bind(R.id.btn_commit)
    Button btnCommit;//確認
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    private PersonalInformationActionImpl personalInformationAction;
    private LoadingDialog loadingDialog;
    /**
     * Starts empty and is filled only by setBank, so an empty value is how commit tells that no
     * bank has been picked yet.
     */
    private String bank_id = "";//所选银行的id
    private BankPopuWindow bankPopuWindow;


    @Override
    public int setLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public String setTopTitle() {
        return "新增银行卡";
    }

    /**
     * loadData has an empty body, so init's real work is creating loadingDialog and
     * personalInformationAction, which the commit branch needs.
     */
    @Override
    public void init() {
        loadAgain();
        loadingDialog = DialogUtil.loadingDialog(this);
        personalInformationAction = new PersonalInformationActionImpl(this);
        loadData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    @OnClick({R.id.rl_bank_list, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bank_list:
                // Every tap builds a new popup and replaces the field, so setBank dismisses
                // whichever popup was opened last.
                bankPopuWindow = new BankPopuWindow(this, rlMain);
                break;
            case R.id.btn_commit:
                if (bank_id.equals("")) {
                    ToastUtil.showToast(this, "银行名称不能为空");
                    return;
                }
                // The text checks compare only against "", so a field of spaces passes and is sent
                // as it is.
                if (etBankNumber.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "银行卡号不能为空");
                    return;
                }
                if (etAccountBranch.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "开户支行不能为空");
                    return;
                }
                if (etName.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "姓名不能为空");
                    return;
                }
                // The dialog stays up for the whole request and both callbacks dismiss it. On
                // error nothing else happens, so the form stays filled for another try.
                loadingDialog.show();
                personalInformationAction.addBank(BaseApplication.user_id, etName.getText().toString(), bank_id,
                        etBankNumber.getText().toString(), etAccountBranch.getText().toString(), getClass().getSimpleName(), new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                loadingDialog.dismiss();
                                // The intent that started this screen is reused as the result
                                // data, with "Refresh" set to true, under result code 10.
                                Intent intent = getIntent();
                                intent.putExtra("Refresh", true);
                                setResult(10, intent);
                                finish();
                            }

                            @Override
                            public void onError(String errorEvent) {
                                loadingDialog.dismiss();
                            }
                        });
                break;
        }
    }

    @Override
    public void setBank(FixedBankList.DataBean.ListBean bean) {
        bankPopuWindow.dismiss();
        tvBankName.setText(bean.getBank_name());
        tvBankName.setTextColor(getResources().getColor(R.color.text_black_color));
        bank_id = bean.getId();
    }
}
