/*
 * Maps the hot-search response, whose data is a plain list of strings.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 热门搜索词
 */
public class SearchGood {

    private int code;
    private String message;
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
