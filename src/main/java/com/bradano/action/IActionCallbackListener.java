/*
 * Adds onFailure for server-reported failures with a code, alongside onSuccess and onError.
 */
package com.bradano.action;

/**
 * 带失败码的回调：服务器返回失败时走 onFailure
 */
public interface IActionCallbackListener extends ActionCallbackListener<Object> {

    void onFailure(int code, String message);
}
