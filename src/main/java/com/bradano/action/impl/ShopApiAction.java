/*
 * Extends ShopApiImpl. Each override first lets the superclass build the RequestBean, then sends
 * it itself and returns that same bean at once. The outcome arrives later through the
 * IRequestListener the bean carries. A successful response is parsed and passed to onSuccess with
 * the URL, and a parsing exception becomes onError with the net_error string. Unlike the other two
 * files, Failure keeps its code.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.R;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.ShopBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.ShopApiImpl;

import java.util.Map;

public class ShopApiAction extends ShopApiImpl {
	/**
	 * Used both as the HTTP request context and, through its class name, as the request tag. It is
	 * also used to look up the net_error message.
	 */
	private Context context;

	public ShopApiAction(Context context) {
		super();
		this.context = context;
	}

	// 商家详情
	@Override
	public RequestBean getSupplierDetails(String supplier_id, String user_id) {
		// The callbacks call getiRequestListener() without a check, so the RequestBean from the
		// superclass must already carry a listener.
		final RequestBean requestBean = super.getSupplierDetails(supplier_id, user_id);
		httpRequestGet(requestBean,new HttpUtil.GetResultListener() {
			
			@Override
			public void Result(String data) {
				try {
					// The response goes through StringRequest.getJsonObj and back to a string
					// before being mapped to ShopBean, whereas getSupplierGuanzhu maps the raw
					// data directly.
					ShopBean bean = StringRequest.getBean(StringRequest.getJsonObj(data).toString(),
							new TypeToken<ShopBean>() {
					});
					requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
				} catch (Exception e) {
					// onSuccess is inside the try, so an exception thrown by the listener itself
					// is also reported as net_error.
					requestBean.getiRequestListener().onError(context.getString(R.string.net_error));
				} 
			}
			
			@Override
			public void Failure(int code, String Msg) {
				// Here the HTTP code reaches the listener through onFailure instead of being
				// folded into onError.
				requestBean.getiRequestListener().onFailure(code, Msg);
			}
			
			@Override
			public void Error(String Msg) {
				requestBean.getiRequestListener().onError(Msg);
			}
		});
		// Returned right after the request is queued, so the bean is available to the caller
		// before any callback fires.
		return requestBean;
	}

	/** 关注商家 **/
	@Override
	public RequestBean getSupplierGuanzhu(String supplier_id, String user_id) {
		final RequestBean requestBean = super.getSupplierGuanzhu(supplier_id, user_id);
		// Sent as POST, unlike the details lookup, which uses GET.
		httpRequestPost(requestBean,new HttpUtil.GetResultListener() {
			
			@Override
			public void Result(String data) {
				try {
					JsonMessageBean bean = StringRequest.getBean(data.toString(),
							new TypeToken<JsonMessageBean>() {
					});
					requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
				} catch (Exception e) {
					// Any parse failure becomes onError with the localized net_error text instead
					// of the exception message.
					requestBean.getiRequestListener().onError(context.getString(R.string.net_error));
				}
			}
			
			@Override
			public void Failure(int code, String Msg) {
				requestBean.getiRequestListener().onFailure(code, Msg);
			}
			
			@Override
			public void Error(String Msg) {
				requestBean.getiRequestListener().onError(Msg);
			}
		});
		// Like getSupplierDetails, this returns before the response has arrived.
		return requestBean;
	}
	
	public void httpRequestPost(RequestBean bean, HttpUtil.GetResultListener resultListener) {
		Map<String, String> maps = bean.getMaps();
		// the context's class name serves as the request tag
		HttpUtil.getInstance().RequestPost(bean.getURL(), maps,
				context, context.getClass().getSimpleName(),resultListener);
	}
	
	/**
	 * Mirrors httpRequestPost, including the tag taken from the context's class name. The only
	 * difference is the GET method.
	 */
	public void httpRequestGet(RequestBean bean, HttpUtil.GetResultListener resultListener) {
		Map<String, String> maps = bean.getMaps();
		HttpUtil.getInstance().RequestGet(bean.getURL(), maps,
				context, context.getClass().getSimpleName(),resultListener);
	}
	
}
