/*
 * Builds RequestBean objects for a supplier's shop: its details, its goods list and
 * getSupplierGuanzhu. Empty supplier_id or user_id arguments are left out rather than sent empty.
 * Each map gets the constant parameters from ContactUtil.putConstantParams before it is wrapped
 * with its action URL.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.ShopApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * 店铺
 */
public class ShopApiImpl implements ShopApi {
    /**
     * Holds the last RequestBean built; each call replaces it.
     */
    private RequestBean requestBean;

    @Override
    public RequestBean getSupplierDetails(String supplier_id, String userid) {
        Map<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(supplier_id)) {
            params.put("supplier_id",supplier_id);
        }
        if(!TextUtils.isEmpty(userid)){
            params.put("user_id",userid);
        }
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=supplier/getSupplierDetails", params);
        return requestBean;
    }

    @Override
    public RequestBean getSupplierGoods(String supplier_id, String page_size, String page) {
        Map<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(supplier_id)) {
            params.put("supplier_id", supplier_id);
        }
        // page is sent only together with page_size, and only when page_size is non-empty; page
        // itself is not checked. For example, page_size "" with page "2" sends neither key, while
        // page_size "20" with page null puts page as null.
        if(!TextUtils.isEmpty(page_size)){
            params.put("page_size", page_size);
            params.put("page", page);
        }
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=supplier/getSupplierGoods", params);
        return requestBean;
    }

    @Override
    public RequestBean getSupplierGuanzhu(String supplier_id, String userid) {
        Map<String,String>params=new TreeMap<>();
        if(!TextUtils.isEmpty(supplier_id)){
            params.put("supplier_id",supplier_id);
        }
        if(!TextUtils.isEmpty(userid)){
            params.put("user_id",userid);
        }
        ContactUtil.putConstantParams(params);
        requestBean=new RequestBean("http://www.shop.example/qdapi/?act=supplier/getGuanzhu", params);
        return requestBean;
    }
}
