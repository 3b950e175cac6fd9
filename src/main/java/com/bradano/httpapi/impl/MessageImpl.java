/*
 * Builds RequestBean objects for the user's message and article endpoints, always including the
 * user_id held by the instance. That id comes from the constructor and can be replaced with
 * setUser_id. Each call reads the field at build time, so a change affects only requests built
 * afterwards. Each method fills a TreeMap without empty checks, passes it to
 * ContactUtil.putConstantParams, pairs it with a fixed URL and stores the result in requestBean.
 * Three pairs of methods build identical requests under different names.
 */
package com.bradano.httpapi.impl;

import com.bradano.httpapi.api.MessageApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class MessageImpl implements MessageApi {
   RequestBean requestBean;
    /**
     * Read on every call and never copied; a null here is sent as a null user_id value.
     */
    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public MessageImpl(String user_id){

        this.user_id = user_id;

    }

    /* 我的消息  */
    @Override
    public RequestBean my_message(String page, String page_size) {

        Map<String, String> map = new TreeMap<>();
        // page and page_size are passed as strings with no default filled in, so null arguments
        // become null values.
        map.put("user_id", this.user_id);
        map.put("page", page);
        map.put("page_size", page_size);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/getMyNews", map);
        return requestBean;
    }


    /* 消息详情*/
    @Override
    public RequestBean act_message_detail(String l_id) {
        Map<String,String> map = new TreeMap<>();
        map.put("l_id",l_id);
        map.put("user_id",user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/getMyNewsDetail",map);
        return requestBean;
    }

    /* 删除消息*/
    @Override
    public RequestBean act_delete_message(String l_id) {
        Map<String,String> map = new TreeMap<>();
        map.put("l_id",l_id);
        map.put("user_id",user_id);
         ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/delMyNews",map);
        return requestBean;
    }
    /* 全部已读*/
    @Override
    public RequestBean act_all_read() {
        Map<String,String> map = new TreeMap<>();
        map.put("user_id",user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/getMyNewsChange",map);
        return requestBean;
    }

    /* 文章列表 */
    @Override
    public RequestBean articleList(String cat_id, String page, String page_size) {
        Map<String,String> map = new TreeMap<>();
        // All four keys are put unconditionally.
        map.put("cat_id",cat_id);
        map.put("user_id",user_id);
        map.put("page",page);
        map.put("page_size",page_size);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=article/getArticleList",map);
        return requestBean;
    }

    /* 文章详情 */
    @Override
    public RequestBean  articleDetails( String id) {
        Map<String,String> map = new TreeMap<>();
        // The article is looked up by the id argument, sent under the key id.
        map.put("user_id",user_id);
        map.put("id",id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=article/getArticleDefault",map);
        return  requestBean;
    }

    /* 删除消息 */
    @Override
    public RequestBean deleteMyNews(String l_id) {
        // Builds the same request as act_delete_message: the same keys and the same delMyNews URL.
        Map<String,String> map = new TreeMap<>();
        map.put("l_id",l_id);
        map.put("user_id",user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/delMyNews",map);
        return requestBean;
    }

    /* 全部已读 */
    @Override
    public RequestBean haveRead() {
        // Same map and URL as act_all_read.
        Map<String,String> map = new TreeMap<>();
        map.put("user_id",user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/getMyNewsChange",map);
        return requestBean;
    }

    /* 消息详情 */
    @Override
    public RequestBean getMyNewsDetail(String l_id) {
        // Same map and URL as act_message_detail.
        Map<String,String> map = new TreeMap<>();
        map.put("l_id",l_id);
        map.put("user_id",user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/getMyNewsDetail",map);
        return requestBean;
    }
}
