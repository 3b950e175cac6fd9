/*
 * Works in two modes chosen by the bundle's `type`. With "1" it parses `pay_json`, shows the
 * methods and returns the chosen one as a result without paying. Otherwise it needs an `order_id`,
 * fetches the methods from the server, and on confirm asks `payment_prepay` for payment data.
 * Balance completes at once; the Alipay route goes through `PayHelper`; the WeChat route first
 * registers a static listener on `WXPayEntryActivity`, then launches WeChat. Success fires an
 * event and broadcast and closes; any not-paid outcome shows "未支付" text in `tv_pay_result` and a
 * toast. `onDestroy` clears the static listener if it is still this screen's.
 */
package com.bradano.guangliang.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.PayBean;
import com.bradano.action.impl.PayWayActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.guangliang.wxapi.WXEntryActivity;
import com.bradano.guangliang.wxapi.WXPayEntryActivity;
import com.bradano.httpapi.http.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

/**
 * 支付。"data" 中 type 为 "2" 时为已有订单付款（order_id、order_price），余额支付当场完成，
 * 微信支付要在微信里完成；type 为 "1" 时只从 pay_json（支付方式列表）中选一种，
 * 以结果码 RequestCode_UpdataPayWay 回传 pay_id、pay_name、pay_desc。
 */
public class PaymentActivity extends BaseActivity {

    protected TextView tv_order_price;
    protected RadioGroup rg_pay_way;
    protected TextView tv_pay_result;
    protected Button btn_pay;

    private PayWayActionImpl payWayAction;
    /**
     * Defaults to "2", so a bundle without `type` takes the pay-an-order path.
     */
    private String type = "2";
    private String order_id;

    @Override
    public int setLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public String setTopTitle() {
        // Reads the bundle directly rather than the `type` field, so the title does not depend on
        // `init` having run.
        return bundle != null && "1".equals(bundle.getString("type")) ? getString(R.string.payment_choose_title) : getString(R.string.payment_title);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void init() {
        loadAgain();
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        rg_pay_way = (RadioGroup) findViewById(R.id.rg_pay_way);
        tv_pay_result = (TextView) findViewById(R.id.tv_pay_result);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        // Set before the bundle checks, so the button stays clickable on error screens; `onClick`
        // then finds nothing checked and only toasts.
        btn_pay.setOnClickListener(this);
        payWayAction = new PayWayActionImpl(this);
        if (bundle == null) {
            setNoContentVisible(true, "订单信息有误");
            return;
        }
        // A null type keeps "2"; any value other than "1" goes down the payment branch.
        if (bundle.getString("type") != null) {
            type = bundle.getString("type");
        }
        if ("1".equals(type)) {
            //只选支付方式
            tv_order_price.setVisibility(View.GONE);
            btn_pay.setText("确定");
            List<PayBean> list = StringRequest.getList(bundle.getString("pay_json"), new TypeToken<List<PayBean>>() {
            });
            // `showPayList` handles a null or empty list by showing the no-content view.
            showPayList(list);
        } else {
            order_id = bundle.getString("order_id");
            if (TextUtils.isEmpty(order_id)) {
                setNoContentVisible(true, "订单信息有误");
                return;
            }
            // The price string is shown exactly as passed, with no formatting.
            tv_order_price.setText("应付金额：" + (bundle.getString("order_price") == null ? "" : bundle.getString("order_price")));
            loadData();
        }
    }

    /**
     * 取可用的支付方式
     */
    @Override
    public void loadData() {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        payWayAction.pay_list(BaseApplication.user_id, new IActionCallbackListener() {
            @Override
            public void onFailure(int code, String message) {
                dialog.dismiss();
                setNoContentVisible(true, message);
            }

            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                showPayList((List<PayBean>) data);
            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
                setNoContentVisible(true, error);
            }
        });
    }

    /**
     * 每种支付方式一个单选项（tag 为该支付方式），默认选中第一个
     */
    private void showPayList(List<PayBean> list) {
        rg_pay_way.removeAllViews();
        // Returning on empty also guarantees that `getChildAt(0)` at the end of this method always
        // has a child.
        if (list == null || list.isEmpty()) {
            setNoContentVisible(true, "暂无可用的支付方式");
            return;
        }
        setNoContentVisible(false);
        int size = MyUtil.dip2px(this, 28);
        for (PayBean pay : list) {
            RadioButton rb = new RadioButton(this);
            rb.setId(View.generateViewId());
            // Shows `pay_desc` when present, otherwise `pay_name`.
            rb.setText(TextUtils.isEmpty(pay.getPay_desc()) ? pay.getPay_name() : pay.getPay_desc());
            rb.setTextSize(14);
            rb.setTextColor(ContextCompat.getColor(this, R.color.text_black_color));
            rb.setMinHeight(MyUtil.dip2px(this, 56));
            rb.setTag(pay);
            // "weixin" is tested first, then `isAliPay`; any other method gets no icon.
            int icon = "weixin".equals(pay.getPay_name()) ? R.mipmap.payment_icon_wechat
                    : isAliPay(pay) ? R.mipmap.payment_icon_alipay : 0;
            if (icon != 0) {
                Drawable drawable = getResources().getDrawable(icon);
                // `setCompoundDrawables` draws using the drawable's bounds, so they are set to a
                // 28dp square first.
                drawable.setBounds(0, 0, size, size);
                rb.setCompoundDrawables(drawable, null, null, null);
                rb.setCompoundDrawablePadding(MyUtil.dip2px(this, 10));
            }
            rg_pay_way.addView(rb);
        }
        // The first method is preselected so confirm works without a tap.
        rg_pay_way.check(rg_pay_way.getChildAt(0).getId());
    }

    private static boolean isAliPay(PayBean pay) {
        return "1".equals(pay.getPay_id()) || "支付宝".equals(pay.getPay_desc()) || "alipay".equals(pay.getPay_name());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_pay || MyUtil.isFastClick()) {
            return;
        }
        View checked = rg_pay_way.findViewById(rg_pay_way.getCheckedRadioButtonId());
        if (checked == null) {
            showToast("请选择支付方式");
            return;
        }
        PayBean pay = (PayBean) checked.getTag();
        if ("1".equals(type)) {
            Intent intent = new Intent();
            intent.putExtra("pay_id", pay.getPay_id());
            intent.putExtra("pay_name", pay.getPay_name());
            intent.putExtra("pay_desc", pay.getPay_desc());
            // The caller must compare `resultCode` against `AppConfig.RequestCode_UpdataPayWay` to
            // read the extras.
            setResult(AppConfig.RequestCode_UpdataPayWay, intent);
            finish();
            return;
        }
        pay(pay);
    }

    /**
     * 为订单付款：余额支付由服务器当场扣款；微信、支付宝拿到预支付参数后交给 PayHelper
     */
    private void pay(final PayBean pay) {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // Hides the previous not-paid message before a new attempt.
        tv_pay_result.setVisibility(View.GONE);
        payWayAction.payment_prepay(BaseApplication.user_id, order_id, pay.getPay_id(), pay.getPay_name(), new IActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                AddOrderBean bean = (AddOrderBean) data;
                // Balance is decided by `pay_name` alone, and the returned bean is not read in
                // that case.
                if ("balance".equals(pay.getPay_name())) {
                    paySuccess();
                    return;
                }
                AddOrderBean.PaymentBean payment = bean == null ? null : bean.getPayment();
                PayHelper payHelper = new PayHelper(PaymentActivity.this);
                payHelper.setActionCallbackListener(payCallbackListener);
                // Every method that is neither balance nor Alipay, including unknown ones, takes
                // the WeChat route.
                if (isAliPay(pay)) {
                    payHelper.AliPay(payment == null ? null : payment.getPrepay_id());
                } else {
                    // 微信的支付结果由 WXPayEntryActivity 交回
                    WXPayEntryActivity.setWxResListener(wxResListener);
                    // The listener is registered before WeChat is launched, so a result arriving
                    // through `WXPayEntryActivity` already has a target.
                    payHelper.WeiXinPay(payment);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                dialog.dismiss();
                showNotPaid(message);
            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
                showNotPaid(error);
            }
        });
    }

    /** PayHelper 只在没能完成支付时回调 */
    private ActionCallbackListener payCallbackListener = new ActionCallbackListener() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onError(String error) {
            showNotPaid(error);
        }
    };

    private WXEntryActivity.WxOnResponseListener wxResListener = new WXEntryActivity.WxOnResponseListener() {
        @Override
        public void onSuccess(BaseResp response) {
            paySuccess();
        }

        @Override
        public void onFail(BaseResp response) {
            // Only `ERR_USER_CANCEL` is shown as cancelled; every other error code becomes "支付失败".
            showNotPaid(response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败");
        }
    };

    private void showNotPaid(String reason) {
        // An empty reason gives just "未支付"; a reason X gives "未支付：X".
        String text = "未支付" + (TextUtils.isEmpty(reason) ? "" : "：" + reason);
        tv_pay_result.setText(text);
        tv_pay_result.setVisibility(View.VISIBLE);
        showToast(text);
    }

    /**
     * 付款完成：提示，通知订单列表与“我的”刷新，关闭
     */
    private void paySuccess() {
        showToast("支付成功");
        // Two refresh channels are used: an EventBus event tagged "MyOrderFragment" with "0", and
        // the same order-list broadcast the after-sale screen sends.
        EventBusUtil.sendEvent(new Event<String>("MyOrderFragment", "0"));
        Intent intent = new Intent();
        intent.setAction("com.bradano.order_list.updata");
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static listener only if it still holds this screen's listener, so a newer
        // `PaymentActivity`'s listener is left alone, and the static field stops referencing this
        // finished activity.
        if (WXPayEntryActivity.wxResListener == wxResListener) {
            WXPayEntryActivity.setWxResListener(null);
        }
        super.onDestroy();
    }
}
