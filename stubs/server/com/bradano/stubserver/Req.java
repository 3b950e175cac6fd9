package com.bradano.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** 一次请求的参数（查询串和请求体合并），以及应答信封和分页的公用写法。 */
class Req {

    /** 失败时抛出，由 ShopServer 变成失败信封。 */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Map<String, String> params;

    Req(Map<String, String> params) {
        this.params = params;
    }

    /** 参数原值，没有或为空串时 null。 */
    String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v.trim();
    }

    String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    /** 必填参数，缺了回 400。 */
    String need(String name) {
        String v = str(name);
        if (v == null) {
            throw new ApiError(400, "参数错误：缺少" + name);
        }
        return v;
    }

    int num(String name, int def) {
        return toInt(str(name), def);
    }

    static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    double money(String name, double def) {
        try {
            return Double.parseDouble(str(name));
        } catch (Exception e) {
            return def;
        }
    }

    static ApiError error(int code, String message) {
        return new ApiError(code, message);
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "成功");
    }

    static JsonObject ok(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** 按键值对拼一个对象：JsonElement 原样放入，数字按数字，其余按字符串，null 略过。 */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[k], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[k], (Number) v);
            } else if (v != null) {
                o.addProperty((String) kv[k], v.toString());
            }
        }
        return o;
    }

    /** 列表按请求的 page、page_size 分页：{key: 这一页, pager: 分页信息}。 */
    JsonObject paged(List<JsonObject> all, String key) {
        int page = num("page", 1);
        int size = num("page_size", 10);
        return obj(key, page(all, page, size), "pager", pager(all.size(), page, size));
    }

    /** 取第 page 页（从 1 起），每页 size 条，放进数组。 */
    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray a = new JsonArray();
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 10;
        }
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            a.add(all.get(i));
        }
        return a;
    }

    /** 分页信息：当前页、总页数、总条数。 */
    static JsonObject pager(int total, int page, int size) {
        JsonObject p = new JsonObject();
        if (size < 1) {
            size = 10;
        }
        p.addProperty("page", Math.max(page, 1));
        p.addProperty("page_size", size);
        p.addProperty("page_count", Math.max(1, (total + size - 1) / size));
        p.addProperty("record_count", total);
        return p;
    }
}
