package com.bradano.action;

/**
 * Action 层的结果回调
 */
public interface ActionCallbackListener<T> {

    /** 请求成功，data 为解析后的数据 */
    void onSuccess(T data);

    /** 请求出错（网络错误或数据错误） */
    void onError(String error);
}
