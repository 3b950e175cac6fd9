/*
 * Starts a third-party payment from the prepay data the server returned when the order was placed.
 * When a payment cannot even be started, `notPaid` hands the message to the optional listener, or
 * toasts it when there is none. The WeChat branch builds a `PayReq` from the prepay fields and
 * hands it to the WeChat SDK.
 */
package com.bradano.guangliang.activity.pay;

import android.app.Activity;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.common.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起第三方支付。没能调起时把“未支付”报给监听（没有监听时提示用户）；
 * 微信支付调起后的结果由 wxapi.WXPayEntryActivity 交给它的监听，不经过这里。
 */
public class PayHelper {
    /** 与 wxapi 下两个回调界面所用的 APP_ID 相同 */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    private Activity activity;
    /**
     * Optional; while null, every not-paid message becomes a toast on `activity`.
     */
    private ActionCallbackListener actionCallbackListener;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setActionCallbackListener(ActionCallbackListener actionCallbackListener) {
        this.actionCallbackListener = actionCallbackListener;
    }

    /**
     * 支付宝支付：本应用没有接入支付宝 SDK，只能报告未支付
     */
    public void AliPay(String orderInfo) {
        notPaid("暂不支持支付宝支付");
    }

    /**
     * 微信支付：用下单返回的预支付参数调起微信；未安装微信或版本过低时 sendReq 返回 false
     */
    public void WeiXinPay(AddOrderBean.PaymentBean payment) {
        // A missing payment or prepay block is reported as not paid without touching the SDK.
        AddOrderBean.PrepayBean prepay = payment == null ? null : payment.getPrepay();
        if (prepay == null) {
            notPaid("支付失败");
            return;
        }
        // The app is registered with `APP_ID` before sending, while `req.appId` below comes from
        // the server's prepay data.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = prepay.getAppid();
        req.partnerId = prepay.getPartnerid();
        req.prepayId = prepay.getPrepayid();
        req.nonceStr = prepay.getNoncestr();
        req.timeStamp = prepay.getTimestamp();
        req.packageValue = prepay.getPackageValue();
        req.sign = prepay.getSign();
        // A true return only means the request was handed to WeChat; nothing is reported here in
        // that case.
        if (!api.sendReq(req)) {
            notPaid("未能调起微信支付，请确认已安装微信");
        }
    }

    private void notPaid(String message) {
        if (actionCallbackListener != null) {
            actionCallbackListener.onError(message);
        } else {
            ToastUtil.showToast(activity, message);
        }
    }
}
