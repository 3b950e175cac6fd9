/*
 * Declares the home-page request builders, each returning a RequestBean; getIndexAd is overloaded,
 * with and without a position_id argument.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（IndexApiImpl 实现）
 */
public interface IndexApi {
    RequestBean getIndexHead();

    RequestBean getIndexAd();

    RequestBean getIndexAd(String position_id);

    RequestBean getHome();
}
