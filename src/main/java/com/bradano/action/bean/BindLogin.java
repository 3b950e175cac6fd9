/*
 * Result of binding a third-party account to a phone number; only the resulting user_id under data
 * is exposed.
 */
package com.bradano.action.bean;

/**
 * 第三方账号绑定手机号的返回结果
 */
public class BindLogin {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
