/*
 * One page of the user's messages with a pager. readed has a setter, so an entry can be marked
 * read on the client by setting "1".
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 我的消息列表
 */
public class MessageBean {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private PagerBean pager;

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {

            /**
             * Stays 0 when the key is missing.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {

            private String l_id;
            private String title;
            private String receive_time;
            private String readed;//1 已读

            public String getL_id() {
                return l_id;
            }

            public String getTitle() {
                return title;
            }

            public String getReceive_time() {
                return receive_time;
            }

            public String getReaded() {
                return readed;
            }

            /**
             * Stores the string unchanged; nothing here tells the server the message was read.
             */
            public void setReaded(String readed) {
                this.readed = readed;
            }
        }
    }
}
