/*
 * Declares the message and article request builders, each returning a RequestBean; paging
 * arguments such as page and page_size are passed as Strings, not numbers.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（MessageImpl 实现）
 */
public interface MessageApi {
    RequestBean my_message(String page, String page_size);

    RequestBean act_message_detail(String l_id);

    RequestBean act_delete_message(String l_id);

    RequestBean act_all_read();

    RequestBean articleList(String cat_id, String page, String page_size);

    RequestBean articleDetails(String id);

    RequestBean deleteMyNews(String l_id);

    RequestBean haveRead();

    RequestBean getMyNewsDetail(String l_id);
}
