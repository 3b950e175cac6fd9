package com.bradano.action.bean;

/**
 * 系统配置（getConfig 返回的 data 对象），调用方只整体保存和读取
 */
public class ConfigBean {
}
