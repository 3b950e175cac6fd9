package com.bradano.action.bean;

/**
 * 首页头部/广告接口的 data 对象（调用方只作整体回传）
 */
public class IndexBean {
}
