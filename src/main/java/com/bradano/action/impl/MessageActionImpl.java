/*
 * Fetches message and article data and hands each parsed reply to a caller's listener. The
 * constructor makes a MessageImpl that builds RequestBeans. Each method sends the built URL and
 * parameter map as a GET through the HttpUtil singleton, tagged with the TAG field. Replies are
 * parsed with StringRequest into a bean, or passed as raw text in deleteMyNews and haveRead, and
 * go to onSuccess. Error and Failure go to onError, except in haveRead, which calls onFailure.
 * Get_Listarray hands parsing to the inherited get_datalist.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.action.ListDatasAction;
import com.bradano.action.bean.ArticleDetails;
import com.bradano.action.bean.ArticleList;
import com.bradano.action.bean.MessageBean;
import com.bradano.action.bean.MyNewsDetail;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.MessageImpl;

import java.util.List;

public class MessageActionImpl  extends ActionImpl implements ListDatasAction {
	/**
	 * Builds every request in this class, and is created with the TAG passed to the constructor.
	 */
	private MessageImpl message;
	public MessageActionImpl(Context context, String TAG) {
		super(context);
		// context and httpUtil are not declared in this class, so they are inherited from
		// ActionImpl. They are set here after super(context), and every request method reads them.
		this.context=context;
		httpUtil= HttpUtil.getInstance();
		message=new MessageImpl(TAG);

	}
	@Override
	public void my_message(int page, int pageSize, String tag, final ActionCallbackListener actionCallbackListener) {
		// The ints become strings by concatenation, so page 2 and pageSize 20 are sent as "2" and
		// "20".
		RequestBean requestBean=message.my_message(page+"",pageSize+"");
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
				MessageBean messageBean=StringRequest.getBean(Result, new TypeToken<MessageBean>() {
				});
				// The listener is not null-checked anywhere in this class, so every caller must
				// pass one.
				actionCallbackListener.onSuccess(messageBean);
			}

			@Override
			public void Error(String Exception) {
				actionCallbackListener.onError(Exception);
			}

			@Override
			public void Failure(int Code, String Message) {
				actionCallbackListener.onError(Message);
			}
		});
	}

	@Override
	public <T> void Get_Listarray(String tag_key, int page, List<T> listdatas, String objStr, final ActionCallbackListener actionCallbackListener) {
		// Pages of 10, as the message list asks for them. The same page is also given to
		// get_datalist below, which builds the list.
		RequestBean requestBean= message.my_message(page+"","10");
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
				// get_datalist receives the raw body, objStr, the page, the caller's list and the
				// listener. Any success report therefore comes from that method rather than from
				// here.
				get_datalist(Result, objStr, page, listdatas, actionCallbackListener);
			}

			@Override
			public void Error(String Exception) {
				actionCallbackListener.onError(Exception);
			}

			@Override
			public void Failure(int Code, String Message) {
				actionCallbackListener.onError(Message);
			}
		});
	}

	@Override
	public void act_message_detail(String id, String tag, final ActionCallbackListener callbackListener) {
		RequestBean requestBean=message.act_message_detail(id);
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
				// Detail, delete and mark-all-read all parse their reply into MessageBean, the
				// same type that my_message returns.
				MessageBean messageBean=StringRequest.getBean(Result, new TypeToken<MessageBean>() {
				});
				callbackListener.onSuccess(messageBean);
			}

			@Override
			public void Error(String Exception) {
				callbackListener.onError(Exception);
			}

			@Override
			public void Failure(int Code, String Message) {
				callbackListener.onError(Message);
			}
		});

	}

	@Override
	public void act_delete_message(String id, String tag, final ActionCallbackListener callbackListener) {
		// The message is named only by its id, and the reply is parsed the same way as the detail
		// reply.
		RequestBean requestBean=message.act_delete_message(id);
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
				MessageBean messageBean=StringRequest.getBean(Result, new TypeToken<MessageBean>() {
				});
				callbackListener.onSuccess(messageBean);
			}
			@Override
			public void Error(String Exception) {
				callbackListener.onError(Exception);
			}
			@Override
			public void Failure(int Code, String Message) {
				callbackListener.onError(Message);
			}
		});

	}

	@Override
	public void act_all_read(String url, final ActionCallbackListener callbackListener) {
		// Built with no arguments; the url parameter does not reach the request.
		RequestBean requestBean=message.act_all_read();
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
				MessageBean messageBean=StringRequest.getBean(Result, new TypeToken<MessageBean>() {
				});
				callbackListener.onSuccess(messageBean);
			}
			@Override
			public void Error(String Exception) {
				callbackListener.onError(Exception);
			}
			@Override
			public void Failure(int Code, String Message) {
				callbackListener.onError(Message);
			}
		});
	}

	@Override
	public void articleList(String category_id,String page, String pageSize,String tag_key, final ActionCallbackListener callbackListener) {
		RequestBean requestBean=message.articleList(category_id,page,pageSize);
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
				// Page and size are already strings here and go to MessageImpl as given, unlike
				// my_message, which converts ints.
				ArticleList articleList=StringRequest.getBean(Result, new TypeToken<ArticleList>() {
				});
				callbackListener.onSuccess(articleList);
			}
			@Override
			public void Error(String Exception) {
				callbackListener.onError(Exception);
			}
			@Override
			public void Failure(int Code, String Message) {
				callbackListener.onError(Message);
			}
		});
	}

	@Override
	public void articleDetails(String id, String tag_key, final ActionCallbackListener callbackListener) {
		RequestBean requestBean=message.articleDetails(id);
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
				// The whole body is mapped to ArticleDetails, with no code check, before reaching
				// onSuccess.
				ArticleDetails articleDetails=StringRequest.getBean(Result, new TypeToken<ArticleDetails>() {
				});
				callbackListener.onSuccess(articleDetails);
			}
			@Override
			public void Error(String Exception) {
				callbackListener.onError(Exception);
			}
			@Override
			public void Failure(int Code, String Message) {
				callbackListener.onError(Message);
			}
		});
	}

	@Override
	public void deleteMyNews(String id, String tag_key,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=message.deleteMyNews(id);
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
				// The raw body goes straight to onSuccess, and the caller must parse it.
				callbackListener.onSuccess(Result);
			}

			@Override
			public void Error(String Exception) {
				callbackListener.onError(Exception);
			}

			@Override
			public void Failure(int Code, String Message) {
				callbackListener.onError(Message);
			}
		});
	}

	/**
	 * This is the only method in this class whose Failure reaches the caller with its code, via
	 * onFailure. The url argument is unused.
	 */
	@Override
	public void haveRead(String url,final IActionCallbackListener callbackListener) {
		// Built with no arguments, like act_all_read.
		RequestBean requestBean=message.haveRead();
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
						// Raw text is forwarded as in deleteMyNews, here through an
						// IActionCallbackListener.
						callbackListener.onSuccess(Result);
			}
			@Override
			public void Error(String Exception) {
				callbackListener.onError(Exception);
			}
			@Override
			public void Failure(int Code, String Message) {
				callbackListener.onFailure(Code,Message);
			}
		});
	}

	@Override
	public void getMyNewsDetail(String id, String tag_key,final ActionCallbackListener callbackListener) {
		RequestBean requestBean=message.getMyNewsDetail(id);
		httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),context,TAG, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String Result) {
				// Parsed to MyNewsDetail, which is a different type from the MessageBean used by
				// act_message_detail.
				MyNewsDetail myNewsDetail=StringRequest.getBean(Result, new TypeToken<MyNewsDetail>() {
				});
				callbackListener.onSuccess(myNewsDetail);
			}
			@Override
			public void Error(String Exception) {
				callbackListener.onError(Exception);
			}
			@Override
			public void Failure(int Code, String Message) {
				callbackListener.onError(Message);
			}
		});
	}

}
