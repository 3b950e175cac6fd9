/*
 * Carries one request's URL and parameter map, stored as given without copying, plus a listener
 * that stays null until setiRequestListener is called.
 */
package com.bradano.httpapi.http;

import java.util.Map;

/**
 * 一次请求：地址、参数，以及接收结果的监听
 */
public class RequestBean {
    private String URL;
    private Map<String, String> maps;
    private IRequestListener iRequestListener;

    public RequestBean(String URL, Map<String, String> maps) {
        this.URL = URL;
        this.maps = maps;
    }

    public String getURL() {
        return URL;
    }

    public Map<String, String> getMaps() {
        return maps;
    }

    public IRequestListener getiRequestListener() {
        return iRequestListener;
    }

    public void setiRequestListener(IRequestListener iRequestListener) {
        this.iRequestListener = iRequestListener;
    }

    /**
     * Generic in the type of the parsed result, but the field and setter use the raw type, so any
     * implementation is accepted without type checks.
     */
    public interface IRequestListener<T> {
        /** message 为请求地址，object 为解析后的数据 */
        void onSuccess(String message, T object);

        void onError(String msg);

        void onFailure(int code, String msg);
    }
}
