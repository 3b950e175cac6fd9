/*
 * Builds signed requests for fixed articles: each public method passes its own type_id to
 * fixedArticle, which fills a sorted map, signs it and pairs it with the article endpoint.
 */
package com.bradano.httpapi.impl;

import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * 设置里的固定文章（按文章类型取）
 */
public class SetImpl {

    /* 使用帮助 */
    public RequestBean act_help() {
        return fixedArticle("1");
    }

    /* 版权声明 */
    public RequestBean act_copyright_notice() {
        return fixedArticle("4");
    }

    /* 平台说明 */
    public RequestBean act_platform_description() {
        return fixedArticle("5");
    }

    /* 关于我们 */
    public RequestBean act_about_us() {
        return fixedArticle("6");
    }

    private RequestBean fixedArticle(String type_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("type_id", type_id);
        // Signing must come after type_id is put, because the signature covers only what the map
        // holds at this point.
        ContactUtil.putConstantParams(map);
        return new RequestBean("http://www.shop-api.example/qdapi/?act=article/getArticleTypeDefault", map);
    }
}
