/*
 * Sends the shopping-cart requests that the parent class builds, and turns each JSON reply into a
 * ShoppingCartBean. The list call reports to an ActionCallbackListener passed in by the caller.
 * The drop and update overrides let the parent build the RequestBean, post it through send, and
 * report to the listener stored on that bean. Both paths share parse, and a reply that parses to
 * null is reported as the net_error string rather than as a success.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.R;
import com.bradano.action.bean.ShoppingCartBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.ShoppingCartApiImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 购物车：ShoppingCartApiImpl 构造的请求在这里发送，结果解析为 ShoppingCartBean
 */
public class ShoppingCartActionImpl extends ShoppingCartApiImpl {
    /**
     * Used to read the net_error string and, through its simple class name, as the fourth argument
     * to every post, so it must not be null.
     */
    private Context context;

    public ShoppingCartActionImpl(Context context) {
        this.context = context;
    }

    /** 购物车列表 */
    public void shoppingcart_list_post(String user_id, final ActionCallbackListener callbackListener) {
        // Calls the one-argument overload from the parent, which only builds the request; nothing
        // is sent until the next line.
        RequestBean requestBean = shoppingcart_list_post(user_id);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                ShoppingCartBean bean = parse(Result);
                if (bean != null) {
                    callbackListener.onSuccess(bean);
                } else {
                    callbackListener.onError(context.getString(R.string.net_error));
                }
            }

            @Override
            public void Error(String Exception) {
                callbackListener.onError(Exception);
            }

            @Override
            public void Failure(int Code, String Message) {
                // The failure code is dropped here, and the callback gets only the message through
                // onError; send instead passes the code on to onFailure.
                callbackListener.onError(Message);
            }
        });
    }

    /** 删除购物车商品，结果交给返回的 RequestBean 的监听 */
    @Override
    public RequestBean cart_dropCart(String user_id, String rec_id) {
        return send(super.cart_dropCart(user_id, rec_id));
    }

    /** 修改购物车商品数量 */
    @Override
    public RequestBean cart_updateCart(String number, String user_id, String rec_id, String goods_id) {
        return send(super.cart_updateCart(number, user_id, rec_id, goods_id));
    }

    /**
     * Posts the request and returns the same bean at once, before any reply arrives; its listener
     * is called later with the URL and the parsed bean.
     */
    private RequestBean send(final RequestBean requestBean) {
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                ShoppingCartBean bean = parse(Result);
                if (bean != null) {
                    requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
                } else {
                    requestBean.getiRequestListener().onError(context.getString(R.string.net_error));
                }
            }

            @Override
            public void Error(String Exception) {
                requestBean.getiRequestListener().onError(Exception);
            }

            @Override
            public void Failure(int Code, String Message) {
                requestBean.getiRequestListener().onFailure(Code, Message);
            }
        });
        return requestBean;
    }

    private ShoppingCartBean parse(String json) {
        return StringRequest.getBean(json, new TypeToken<ShoppingCartBean>() {
        });
    }
}
