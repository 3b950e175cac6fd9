/*
 * A fixed article, such as help or an agreement. It has the same shape as ArticleDetails but is a
 * separate type, so editing one leaves the other unchanged.
 */
package com.bradano.action.bean;

/**
 * 固定文章（帮助、协议等）详情
 */
public class FixedArticleDetails {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * The time arrives as a raw string.
         */
        private String add_time;
        private String content;//HTML 正文

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }
    }
}
