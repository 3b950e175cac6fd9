/*
 * Sends payment requests built by the inherited PayWayApiImpl methods and turns each reply into a
 * callback. Each public method overloads an inherited builder of the same name, passing that
 * builder's RequestBean and a Parser to send. send performs a GET with HttpUtil, checks the code
 * field, and runs the Parser on the raw reply only when the code is 200.
 */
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
        send(pay_list(user_id), listener, new Parser() {
            @Override
            public Object parse(String json) {
                // The anonymous TypeToken subclass keeps List<PayBean> available at runtime, which
                // type erasure would otherwise drop.
                return StringRequest.getList(StringRequest.getJsonArray(json), new TypeToken<List<PayBean>>() {
                });
            }
        });
    }

    /**
     * 为订单付款，成功时回调 AddOrderBean：余额支付成功即已付款；微信支付回的是预支付参数，
     * 订单仍待付款，要在微信里完成
     */
    public void payment_prepay(String user_id, String order_id, String pay_id, String pay_code, final IActionCallbackListener listener) {
        send(payment_prepay(user_id, order_id, pay_id, pay_code), listener, new Parser() {
            @Override
            public Object parse(String json) {
                return StringRequest.getBean(StringRequest.getJsonObj(json).toString(), new TypeToken<AddOrderBean>() {
                });
            }
        });
    }

    /**
     * Parser lets send apply the same status handling to every call, while each caller chooses how
     * to map a successful reply.
     */
    private interface Parser {
        Object parse(String json);
    }

    /** code 为 200 时把解析结果交给 onSuccess，否则 onFailure(code, message) */
    private void send(RequestBean requestBean, final IActionCallbackListener listener, final Parser parser) {
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    JSONObject json = new JSONObject(Result);
                    // optInt yields 0 when code is missing or not numeric, so such a reply goes to
                    // onFailure with 0. The message is an empty string if that key is absent.
                    if (json.optInt("code") == 200) {
                        listener.onSuccess(parser.parse(Result));
                    } else {
                        listener.onFailure(json.optInt("code"), json.optString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be read as a JSON object is reported through onError
                    // with the exception text.
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void Error(String Exception) {
                listener.onError(Exception);
            }

            @Override
            public void Failure(int Code, String Message) {
                // Transport failures reach the same onFailure as server codes, so the listener
                // cannot tell them apart by the method alone.
                listener.onFailure(Code, Message);
            }
        });
    }
}
