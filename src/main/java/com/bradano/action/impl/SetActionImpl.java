/*
 * Loads four fixed text pages. Each method gets an argument-free RequestBean from SetImpl, sends
 * it by GET through the httpUtil and context inherited from the superclass, and maps the response
 * to FixedArticleDetails before calling onSuccess. Error and Failure both end in onError with the
 * message only.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.action.SetAction;
import com.bradano.action.bean.FixedArticleDetails;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.SetImpl;

/**
 * The httpUtil and context fields used below are not declared here; they come from the superclass.
 */
public class SetActionImpl extends ActionImpl implements SetAction {
	
	/**
	 * Builds the RequestBean for each page; this class only sends the requests and routes the
	 * results.
	 */
	private SetImpl set;

	public SetActionImpl(Context context) {
		// super(context) runs first, so the inherited context is in place before any request
		// method can run.
		super(context);
		set = new SetImpl();
	}

	@Override
	public void act_help(String tag, ActionCallbackListener listener) {
		// No arguments go into the request, so the page fetched depends only on which builder
		// method is called.
		RequestBean requestBean = set.act_help();
		// listener is captured by the anonymous class without being declared final, which is
		// allowed because it is effectively final.
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				// The parsed FixedArticleDetails is created inline and passed straight to
				// onSuccess.
				listener.onSuccess(StringRequest.getBean(data, new TypeToken<FixedArticleDetails>() {
				}));
			}

			@Override
			public void Error(String Msg) {
				listener.onError(Msg);
			}

			@Override
			public void Failure(int code, String Msg) {
				// The code is discarded, so the listener cannot tell a Failure from an Error.
				listener.onError(Msg);
			}
		});
	}

	@Override
	public void act_copyright_notice(String tag, ActionCallbackListener listener) {
		RequestBean requestBean = set.act_copyright_notice();
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				// Parsed the same way as act_help; only the builder method differs.
				listener.onSuccess(StringRequest.getBean(data, new TypeToken<FixedArticleDetails>() {
				}));
			}

			@Override
			public void Error(String Msg) {
				listener.onError(Msg);
			}

			@Override
			public void Failure(int code, String Msg) {
				listener.onError(Msg);
			}
		});
	}

	@Override
	public void act_platform_description(String tag, ActionCallbackListener listener) {
		RequestBean requestBean = set.act_platform_description();
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				// Mapped to the same FixedArticleDetails type as the other three pages.
				listener.onSuccess(StringRequest.getBean(data, new TypeToken<FixedArticleDetails>() {
				}));
			}

			@Override
			public void Error(String Msg) {
				listener.onError(Msg);
			}

			@Override
			public void Failure(int code, String Msg) {
				listener.onError(Msg);
			}
		});
	}

	@Override
	public void act_about_us(String tag, ActionCallbackListener listener) {
		RequestBean requestBean = set.act_about_us();
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				// Mapped to FixedArticleDetails like the other pages, then delivered to onSuccess.
				listener.onSuccess(StringRequest.getBean(data, new TypeToken<FixedArticleDetails>() {
				}));
			}

			@Override
			public void Error(String Msg) {
				listener.onError(Msg);
			}

			@Override
			public void Failure(int code, String Msg) {
				listener.onError(Msg);
			}
		});
	}
	
	
}
