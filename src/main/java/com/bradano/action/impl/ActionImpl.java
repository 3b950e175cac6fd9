/*
 * Gives action classes a shared context, HTTP helper and request tag. It adds get_datalist, which
 * turns one JSON array into list items and reports the whole list through the callback.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.bradano.action.ActionCallbackListener;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * Action 实现的基类：持有 context、HttpUtil 和请求 tag
 */
public class ActionImpl {
    protected Context context;
    protected HttpUtil httpUtil;
    /** 请求的 tag：发起请求的页面类名 */
    protected String TAG;

    public ActionImpl(Context context) {
        this.context = context;
        this.httpUtil = HttpUtil.getInstance();
        // context must be non-null because it is dereferenced here. The tag is the simple class
        // name without package, so requests from one screen class share a tag.
        this.TAG = context.getClass().getSimpleName();
    }

    /** 取 data 里名为 objStr 的数组加入 listdatas（第一页先清空），再回调整个列表 */
    @SuppressWarnings("unchecked")
    protected <T> void get_datalist(String json, String objStr, int page, List<T> listdatas, ActionCallbackListener listener) {
        // Page 0 or 1 restarts the list, and later pages append. For example, 10 kept items plus 5
        // parsed ones deliver 15.
        if (page <= 1) {
            listdatas.clear();
        }
        JsonElement array = StringRequest.getJsonObj(json).get(objStr);
        // A missing or non-array value adds nothing, yet onSuccess still fires with the list as it
        // stands.
        if (array != null && array.isJsonArray()) {
            Gson gson = new Gson();
            for (JsonElement item : array.getAsJsonArray()) {
                listdatas.add((T) gson.fromJson(item, Object.class));
            }
        }
        listener.onSuccess(listdatas);
    }
}
