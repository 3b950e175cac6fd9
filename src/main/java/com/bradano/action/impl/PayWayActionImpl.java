package com.bradano.action.impl;

import android.content.Context;

import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.PayBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.PayWayApiImpl;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 支付方式：构造请求（PayWayApiImpl）并发送
 */
public class PayWayActionImpl extends PayWayApiImpl {
    private Context context;

    public PayWayActionImpl(Context context) {
        this.context = context;
    }

    /** 可用的支付方式列表，成功时回调 List<PayBean> */
    public void pay_list(String user_id, final IActionCallbackListener listener) {
        RequestBean requestBean = pay_list(user_id);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    JSONObject json = new JSONObject(Result);
                    if (json.optInt("code") == 200) {
                        List<PayBean> list = StringRequest.getList(StringRequest.getJsonArray(Result), new TypeToken<List<PayBean>>() {
                        });
                        listener.onSuccess(list);
                    } else {
                        listener.onFailure(json.optInt("code"), json.optString("message"));
                    }
                } catch (JSONException e) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void Error(String Exception) {
                listener.onError(Exception);
            }

            @Override
            public void Failure(int Code, String Message) {
                listener.onFailure(Code, Message);
            }
        });
    }

    /**
     * 为订单付款，成功时回调 AddOrderBean：余额支付成功即已付款；微信支付回的是预支付参数，
     * 订单仍待付款，要在微信里完成
     */
    public void payment_prepay(String user_id, String order_id, String pay_id, String pay_code, final IActionCallbackListener listener) {
        RequestBean requestBean = payment_prepay(user_id, order_id, pay_id, pay_code);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    JSONObject json = new JSONObject(Result);
                    if (json.optInt("code") == 200) {
                        AddOrderBean bean = StringRequest.getBean(StringRequest.getJsonObj(Result).toString(), new TypeToken<AddOrderBean>() {
                        });
                        listener.onSuccess(bean);
                    } else {
                        listener.onFailure(json.optInt("code"), json.optString("message"));
                    }
                } catch (JSONException e) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void Error(String Exception) {
                listener.onError(Exception);
            }

            @Override
            public void Failure(int Code, String Message) {
                listener.onFailure(Code, Message);
            }
        });
    }
}
