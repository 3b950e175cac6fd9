/*
 * Fetches home-screen data. Each method gets a RequestBean from its own IndexApiImpl, sends it as
 * a GET through the HttpUtil singleton, and passes the parsed result to the caller's listener.
 * getIndexHead and the no-argument getIndexAd map the JSON object taken by
 * StringRequest.getJsonObj to IndexBean. The getIndexAd overload with a code maps a JSON array to
 * a list of BannerBean, and getHome maps the body to Home under a caller-supplied tag. The context
 * used for sending comes from ActionImpl through the constructor.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.action.IndexAction;
import com.bradano.action.bean.BannerBean;
import com.bradano.action.bean.Home;
import com.bradano.action.bean.IndexBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.IndexApiImpl;

import java.util.List;

public class IndexActionImpl extends ActionImpl implements IndexAction {


    /**
     * Each instance builds its own IndexApiImpl, which supplies every RequestBean sent from this
     * class.
     */
    IndexApiImpl indexApi = new IndexApiImpl();

    public IndexActionImpl(Context context) {
        super(context);
    }



    @Override
    public void getIndexHead(final IActionCallbackListener iActionCallbackListener) {
        RequestBean requestBean = indexApi.getIndexHead();
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String json) {
                // Parse exceptions are not caught here, so they propagate out of Result back into
                // whatever invoked it.
                IndexBean bean = new Gson().fromJson(StringRequest.getJsonObj(json), IndexBean.class);
                iActionCallbackListener.onSuccess(bean);
            }
            @Override
            public void Error(String Error) {
                iActionCallbackListener.onError(Error);
            }

            // Failure reaches the listener neither as success nor as error, so a caller waiting on
            // this request gets no callback for it.
            @Override
            public void Failure(int code, String message) {
            }
        };
        HttpUtil.getInstance()
                .RequestGet(
                        requestBean.getURL(),
                        requestBean.getMaps(),
                        context,
                        context.getClass().getSimpleName(),
                        getResultListener);
    }

    @Override
    public void getIndexAd(final IActionCallbackListener iActionCallbackListener) {
        RequestBean requestBean = indexApi.getIndexAd();
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String json) {
                // Parses the same way as getIndexHead; only the request builder differs.
                IndexBean bean = new Gson().fromJson(StringRequest.getJsonObj(json), IndexBean.class);
                iActionCallbackListener.onSuccess(bean);
            }
            @Override
            public void Error(String Error) {
                iActionCallbackListener.onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
            }
        };
        HttpUtil.getInstance()
                .RequestGet(
                        requestBean.getURL(),
                        requestBean.getMaps(),
                        context,
                        context.getClass().getSimpleName(),
                        getResultListener);
    }


    //	广告轮播
    @Override
    public void getIndexAd(String code, final IActionCallbackListener iActionCallbackListener) {
        RequestBean requestBean = indexApi.getIndexAd(code);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String json) {
                // The body is reduced by StringRequest.getJsonArray and then converted to a list.
                // The anonymous TypeToken subclass keeps the generic List<BannerBean> type
                // available at runtime for that conversion.
                List<BannerBean> list = StringRequest.getList(StringRequest.getJsonArray(json), new TypeToken<List<BannerBean>>() {
                });
                iActionCallbackListener.onSuccess(list);
            }

            @Override
            public void Error(String Error) {
                iActionCallbackListener.onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
            }
        };
        HttpUtil.getInstance()
                .RequestGet(
                        requestBean.getURL(),
                        requestBean.getMaps(),
                        context,
                        context.getClass().getSimpleName(),
                        getResultListener);
    }





    @Override
    public void getHome(String tag, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = indexApi.getHome();
        // Uses the caller's tag rather than the context's class name, unlike the other methods in
        // this class.
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String json) {
                // With a null callbackListener, the response is not parsed at all and every
                // outcome is ignored.
                if (null != callbackListener) {
                    Home home = StringRequest.getBean(json, new TypeToken<Home>() {
                    });
                    callbackListener.onSuccess(home);
                }

            }

            @Override
            public void Error(String Error) {
                if (null != callbackListener) {
                    callbackListener.onError(Error);
                }
            }

            @Override
            public void Failure(int code, String message) {
                if (null != callbackListener) {
                    callbackListener.onError(message);
                }
            }
        });
    }
}
