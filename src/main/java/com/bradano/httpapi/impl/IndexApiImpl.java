/*
 * Builds RequestBean objects for the home-page endpoints. Each method fills a TreeMap, passes it
 * to ContactUtil.putConstantParams, pairs it with a fixed URL and stores the result in requestBean
 * before returning it.
 */
package com.bradano.httpapi.impl;

import com.bradano.httpapi.api.IndexApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class IndexApiImpl implements IndexApi{

    private RequestBean requestBean;


    /* 获取推荐类目 */
    @Override
    public RequestBean getIndexHead() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        ContactUtil.putConstantParams(treeMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=index/head",treeMap);
        return requestBean;
    }

    /* 获取广告列表 */
    @Override
    public RequestBean getIndexAd() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        ContactUtil.putConstantParams(treeMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=index/ad",treeMap);
        return requestBean;
    }

    /* 获取广告列表 */
    @Override
    public RequestBean getIndexAd(String position_id) {
        // This overload adds position_id without an empty check, so a null argument is stored as a
        // null value. The no-argument overload above targets the same URL but leaves the key out
        // entirely.
        Map<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("position_id",position_id);
        ContactUtil.putConstantParams(treeMap);
        requestBean=new RequestBean("http://www.shop-api.example/qdapi/?act=index/ad",treeMap);
        return requestBean;
    }

    /*获取首页所需数据*/
    @Override
    public RequestBean getHome() {

        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        ContactUtil.putConstantParams(treeMap);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=index/all", treeMap);
        return requestBean;
    }
}
