/*
 * Recharge screen that shows the balance from the launch bundle and loads the available payment
 * methods from the server. The user chooses between two options, and the screen then creates a
 * recharge order and hands it to PayHelper. payId is the shared state: setPayID derives it from
 * the loaded paymentEntityList and the option rows reset it. loadData refuses to send a request
 * while payId is null. A completed payment either finishes through payCallbackListener or, on the
 * WeiXinPay path, posts a Refresh event from the WXPayEntryActivity listener and finishes.
 */
package com.bradano.guangliang.activity.balance;

import android.app.Dialog;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.PayBean;
import com.bradano.action.impl.PayWayActionImpl;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.pay.PayHelper;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.guangliang.wxapi.WXEntryActivity;
import com.bradano.guangliang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号充值
 */
public class Balance_RechargeActivity extends BaseActivity {

    @Bind(R.id.tv_my_money)
    TextView tvMyMoney;

    @Bind(R.id.et_money)
    TextInputEditText etMoney;

    @Bind(R.id.bt_recharge)
    Button btRecharge;

    @Bind(R.id.iv_wx)
    ImageView ivWx;

    @Bind(R.id.cl_wx)
    ConstraintLayout clWx;

    @Bind(R.id.iv_zhifubao)
    ImageView ivZhifubao;

    @Bind(R.id.cl_zhifubao)
    ConstraintLayout clZhifubao;

    Toolbar activity_main_toolbar;
    private String balance;

    private PersonalInformationActionImpl personalInformationAction;

    /**
     * Starts empty, so setPayID leaves payId null until loadPayList replaces the list with the
     * server's.
     */
    List<PayBean> paymentEntityList = new ArrayList<>();
    int PayWay = 7;
    private PayWayActionImpl payWayApi;
    /**
     * Server pay id of the selected option; null when no option is chosen or the list had no
     * match.
     */
    private String payId;

    @Override
    public String setTopTitle() {
        return getString(R.string.recharge);
    }

    @Override
    public void init() {
        loadAgain();
        // Without a bundle nothing is set up: the actions stay null, the check icons get no tags
        // and the pay list is never loaded.
        if (bundle != null) {
            balance = bundle.getString("Balance");
            tvMyMoney.setText("我的余额(" + balance + ")");
            personalInformationAction = new PersonalInformationActionImpl(this);
            payWayApi = new PayWayActionImpl(this);
            // The image tags record which icon is showing, because setCheck reads them back to
            // decide whether to swap.
            ivWx.setImageResource(R.mipmap.check_is_icon);
            ivWx.setTag(R.mipmap.check_is_icon);
            ivZhifubao.setImageResource(R.mipmap.check_not_icon3);
            ivZhifubao.setTag(R.mipmap.check_not_icon3);
            loadPayList();
        }
    }

    private void loadPayList() {
        Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // The dialog is a local captured by the callbacks, so each call of loadPayList closes only
        // its own dialog.
        payWayApi.pay_list(BaseApplication.user_id, new IActionCallbackListener() {
            @Override
            public void onFailure(int code, String failure) {
                // Failure and error both show the no-content view with the message received.
                setNoContentVisible(true, failure);
                if (dialog.isShowing()) dialog.dismiss();
            }

            @Override
            public void onSuccess(Object object) {

                paymentEntityList = (List<PayBean>) object;
                // Option 7 is chosen by default once the list arrives, matching the checked icon
                // set in init.
                setPayID(7);
                setNoContentVisible(false);
                if (dialog.isShowing()) dialog.dismiss();
            }

            @Override
            public void onError(String error) {
                setNoContentVisible(true, error);
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        });
    }

    /**
     * Picks payId from the server list. WeChat matches on pay_name and Alipay on pay_desc. If
     * several entries match, the last one wins; if none does, payId is null. The matching option
     * is made visible.
     */
    private void setPayID(int PayWay) {
        payId = null;
        if (PayWay == 7) {//微信
            for (int i = 0; i < paymentEntityList.size(); i++) {
                PayBean entity = paymentEntityList.get(i);
                if ("weixin".equals(entity.getPay_name())) {
                    payId = entity.getPay_id();
                    clWx.setVisibility(View.VISIBLE);
                }
            }
        }
        if (PayWay == 2) {//支付宝
            for (int i = 0; i < paymentEntityList.size(); i++) {
                PayBean entity = paymentEntityList.get(i);
                if ("支付宝".equals(entity.getPay_desc())) {
                    payId = entity.getPay_id();
                    clZhifubao.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.acitivty_recharge;
    }

    @Override
    public void loadData() {
        // payId is still null if the pay list failed or had no match: no recharge is sent then.
        if (payId == null) {
            ToastUtil.showToast(this, getString(R.string.please_choose_pay_way));
            return;
        }
        // A new dialog is created for each request, and its callbacks close the one they captured.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The amount text goes to the server as typed; onViewClicked only rejected an empty field.
        personalInformationAction.recharge(BaseApplication.user_id, payId, "", etMoney.getText().toString(), "", this.getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                BaseBean<AddOrderBean> bean = (BaseBean<AddOrderBean>) data;
                // A refused recharge (e.g. amount 0) carries no data.
                if (bean == null || bean.getData() == null) {
                    ToastUtil.showToast(Balance_RechargeActivity.this, getString(R.string.request_error));
                    return;
                }
                PayHelper mPayHelper = new PayHelper(Balance_RechargeActivity.this);
                mPayHelper.setActionCallbackListener(payCallbackListener);
                // The server pay id picks the path. "1" calls AliPay with the prepay id, and "7"
                // calls WeiXinPay with the whole payment object. For any other id only the dialog
                // has closed and nothing further happens.
                if (payId.equals("1")) {
                    mPayHelper.AliPay(bean.getData().getPayment().getPrepay_id());
                } else if (payId.equals("7")) {
                    if (bean.getData().getPayment().getPrepay() != null) {
                        // This PayHelper gets no callback listener; the result comes back through
                        // the static listener set next on WXPayEntryActivity.
                        new PayHelper(Balance_RechargeActivity.this).WeiXinPay(bean.getData().getPayment());
                        // On success a Refresh event is posted and the screen closes. onFail does
                        // nothing, so the screen stays open.
                        WXPayEntryActivity.setWxResListener(new WXEntryActivity.WxOnResponseListener() {
                            @Override
                            public void onSuccess(BaseResp baseResp) {
                                EventBusUtil.sendEvent(new Event("Balance_RechargeActivity", "Refresh"));
                                finish();
                            }

                            @Override
                            public void onFail(BaseResp baseResp) {
                            }
                        });
                    } else {
                        ToastUtil.showToast(Balance_RechargeActivity.this, "支付失败");
                    }
                }
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Used on the AliPay path. Success passes RequestCode_UpdataInfo to the caller as the result
     * code and finishes; errors are ignored.
     */
    ActionCallbackListener payCallbackListener = new ActionCallbackListener() {
        @Override
        public void onSuccess(Object data) {
            Balance_RechargeActivity.this.setResult(AppConfig.RequestCode_UpdataInfo);
            finish();
        }

        @Override
        public void onError(String error) {

        }
    };

    @OnClick({R.id.bt_recharge, R.id.cl_wx, R.id.cl_zhifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_recharge:
                if (etMoney.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "请输入充值金额");
                    return;
                }
                // loadData serves as the submit step here and checks payId itself before sending.
                loadData();
                break;
            case R.id.cl_wx:
                setCheck(ivWx, ivZhifubao);
                // setPayID resets payId first. Switching to an option the server list lacks leaves
                // payId null, and loadData will then ask for a payment method.
                setPayID(7);
                break;
            case R.id.cl_zhifubao:
                setCheck(ivZhifubao, ivWx);
                setPayID(2);
                break;
        }
    }

    /**
     * Swaps the icons only when the tapped option is currently shown unchecked, so tapping the
     * selected option again changes nothing. It relies on the Integer tags set in init.
     */
    private void setCheck(ImageView ivChecked, ImageView ivUnchecked) {
        int tag = (Integer) ivChecked.getTag();
        if (tag == R.mipmap.check_not_icon3) {
            ivChecked.setImageResource(R.mipmap.check_is_icon);
            ivChecked.setTag(R.mipmap.check_is_icon);
            ivUnchecked.setImageResource(R.mipmap.check_not_icon3);
            ivUnchecked.setTag(R.mipmap.check_not_icon3);
        }
    }
}
