/*
 * Parses server answers with Gson: getBean and getList map the whole text onto a type, while
 * getJsonObj and getJsonArray pull out the top-level data member. Bad input gives a fallback value
 * (null, an empty list, an empty object or []) instead of an exception.
 */
package com.bradano.httpapi.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析服务器返回的 JSON：{"code":..,"message":..,"data":..}
 */
public class StringRequest {

    /** 整段 JSON 解析为 T；不是合法 JSON 时返回 null */
    public static <T> T getBean(String json, TypeToken<T> typeToken) {
        try {
            return new Gson().fromJson(json, typeToken.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** JSON 数组文本解析为列表；空或出错时为空列表 */
    public static <T> List<T> getList(String json, TypeToken<List<T>> typeToken) {
        List<T> list = getBean(json, typeToken);
        // A null from getBean, whether it comes from a parse error or from empty input, becomes a
        // new empty list.
        return list == null ? new ArrayList<T>() : list;
    }

    /** 返回 data 对象；没有时为空对象 */
    public static JsonObject getJsonObj(String json) {
        JsonElement data = getData(json);
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    /** 返回 data 数组的 JSON 文本；没有时为 "[]" */
    public static String getJsonArray(String json) {
        JsonElement data = getData(json);
        return data != null && data.isJsonArray() ? data.toString() : "[]";
    }

    private static JsonElement getData(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            // Example: {"code":200,"data":[1,2]} yields the array, so getJsonArray returns [1,2]
            // and getJsonObj returns an empty object; a root that is an array, or an object
            // without data, yields null.
            return root.isJsonObject() ? root.getAsJsonObject().get("data") : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
