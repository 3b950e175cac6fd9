/*
 * Adds the api_key entry to a request's parameter map and then signs the whole map, api_key
 * included, into api_sign.
 */
package com.bradano.httpapi.http;

import java.util.Map;

/**
 * 每个请求都带的公共参数
 */
public class ContactUtil {
    public static final String App_key = "guangliang_android";

    /** 加入 api_key，再按全部参数签名 */
    public static void putConstantParams(Map<String, String> params) {
        params.put("api_key", App_key);
        params.put("api_sign", HttpUtil.Md5_Sign(params));
    }
}
