/*
 * Parses an article page that carries both the category tabs and the articles in one data object.
 * Each list is filled independently, and a key absent from the JSON leaves its list null rather
 * than empty.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 文章分类及文章列表
 */
public class ArticleList {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryBean> category;
        private List<ListBean> list;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** 文章分类 */
        public static class CategoryBean {
            /**
             * The category id is kept as a String, like every id in these beans.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /** 一篇文章 */
        public static class ListBean {
            /**
             * article_id is a String and is passed on as text, never as a number.
             */
            private String article_id;
            private String title;
            private String add_time;
            private String file_url;

            public String getArticle_id() {
                return article_id;
            }

            public String getTitle() {
                return title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
