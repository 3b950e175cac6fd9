/*
 * Nests an empty ListBean inside an empty DataBean, and neither declares any fields.
 */
package com.bradano.action.bean;

/**
 * 我的足迹
 */
public class MyTackBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
