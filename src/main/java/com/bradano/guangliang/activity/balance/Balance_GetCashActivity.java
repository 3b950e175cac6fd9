/*
 * Withdrawal screen that shows the balance passed in the launching intent and loads the user's
 * default bank card from the server. The user can pick another card through BankListActivity and
 * then submit a cash-out request. card_id is the shared state: the default-card load or the picked
 * card's result sets it, and an empty name from the picker clears it. commit sends nothing while
 * it is null. A successful withdrawal posts a Refresh event and closes the screen.
 */
package com.bradano.guangliang.activity.balance;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GetBankDefault;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.mine.BankListActivity;
import com.bradano.guangliang.uitls.AppConfig;

/**
 * 余额-提现
 */
public class Balance_GetCashActivity extends BaseActivity {
    @Bind(R.id.iv_payment_type)
    ImageView imgTypeIcon;
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_my_money)
    TextView tvMyMoney;
    @Bind(R.id.type_line_view)
    View typeLineView;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @Bind(R.id.et_money)
    TextInputEditText etMoney;
    @Bind(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    /**
     * Raw string from the "Balance" intent extra, used only for display and never sent in the
     * withdrawal request.
     */
    private String balance;
    private PersonalInformationActionImpl personalInformationAction;
    private LoadingDialog loadingDialog;
    /**
     * Id of the chosen bank card; null until the default-card load or the picker supplies one.
     */
    private String card_id;

    @Override
    public String setTopTitle() {
        return getString(R.string.Get_Cash);
    }

    @Override
    public void init() {
        loadAgain();
        // Placeholder prompt shown until loadData or the picker supplies a bank name; the card
        // icon stays hidden throughout.
        tvTypeName.setText(R.string.please_choose_bankcard);
        imgTypeIcon.setVisibility(View.GONE);
        balance = getIntent().getStringExtra("Balance");
        // An extra of "12.50" gives the label 我的余额(12.50). A missing extra is concatenated as the
        // text null.
        tvMyMoney.setText("我的余额(" + balance + ")");
        // The action and the dialog must exist before loadData runs two lines below, since
        // loadData uses both.
        personalInformationAction = new PersonalInformationActionImpl(this);
        loadingDialog = DialogUtil.loadingDialog(this);
        loadData();
    }

    @Override
    public void loadData() {
        loadingDialog.show();
        personalInformationAction.getBankDefault(BaseApplication.user_id, this.getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                loadingDialog.dismiss();
                GetBankDefault bankDefault= (GetBankDefault) response;
                String bank_name = bankDefault.getData().getBank_name();
                // A null bank name means there is no default card. card_id is then left as it was,
                // so commit still asks for a card.
                if (bank_name == null)
                    tvTypeName.setText(R.string.please_choose_bankcard);
                else {
                    tvTypeName.setText(bank_name);
                    card_id = bankDefault.getData().getId();
                }
            }

            @Override
            public void onError(String error) {
                // On error only the dialog closes; the placeholder prompt stays and card_id is
                // unchanged.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_get_cash;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.linearLayout2, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearLayout2://提现银行卡
                // The picker's answer arrives in onActivityResult, which updates the label and
                // card_id.
                startActivityForResult(new Intent(this, BankListActivity.class), AppConfig.RequestCode_UpdataInfo);
                break;
            case R.id.btn_commit://提交
                if (card_id == null) {
                    ToastUtil.showToast(this, "请选择银行卡");
                    return;
                }
                // Only an empty field is rejected. The text is sent to the server as typed,
                // without being parsed as a number.
                if (etMoney.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "请输入提现金额");
                    return;
                }
                loadingDialog.show();
                personalInformationAction.applyCash(BaseApplication.user_id, card_id, etMoney.getText().toString(), "", this.getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object response) {
                        loadingDialog.dismiss();
                        // Posts a Refresh event tagged with this class name for EventBus
                        // subscribers, then shows a confirmation and closes the screen.
                        EventBusUtil.sendEvent(new Event("Balance_GetCashActivity", "Refresh"));
                        ToastUtil.showToast(Balance_GetCashActivity.this, "提现成功！");
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        // On failure the dialog closes and the screen stays open with the entered
                        // amount, so the user can submit again.
                        loadingDialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is handled, whatever the request or result code. A null intent
        // leaves the current card and label unchanged.
        if (data != null) {
            String bankname = data.getStringExtra("BankName");
            // An empty BankName clears the selection, so commit will ask for a card again.
            if (bankname.equals("")) {
                tvTypeName.setText(R.string.please_choose_bankcard);
                card_id = null;
            } else {
                tvTypeName.setText(bankname);
                card_id = data.getStringExtra("CardId");
            }
        }
    }
}
