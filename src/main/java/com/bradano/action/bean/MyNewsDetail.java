/*
 * Maps a single-message response and exposes code and message, so callers can check the status
 * before reading data.
 */
package com.bradano.action.bean;

/**
 * 消息详情接口的返回
 */
public class MyNewsDetail {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /** 一条消息 */
    public static class DataBean {
        private String title;
        private String content;
        /**
         * receive_time is kept as text exactly as received, and no date parsing happens here.
         */
        private String receive_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getReceive_time() {
            return receive_time;
        }
    }
}
