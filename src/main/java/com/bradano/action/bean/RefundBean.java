package com.bradano.action.bean;

/**
 * 申请售后接口的 data 对象（调用方只作整体回传）
 */
public class RefundBean {
}
