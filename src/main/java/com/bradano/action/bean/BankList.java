/*
 * Gson target for one page of the user's bank cards: data holds the cards and a pager whose
 * page_count gives the number of pages. Of all the card fields, only is_default has a setter, so
 * it is the one value the client can change after parsing.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 我的银行卡列表（分页）
 */
public class BankList {
    /**
     * code and message are parsed but not exposed.
     */
    private String code;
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

        /** 一张银行卡 */
        public static class ListBean {
            private String id;
            private String bank_name;
            private String bank_icon;
            private String bank_color;//背景色，如 #RRGGBB
            private String card_name;
            private String card_info;
            /**
             * Both the full number and the short form come from the server; nothing here derives
             * one from the other.
             */
            private String card_number;
            private String card_number_short;
            private String is_default;//1为默认卡

            public String getId() {
                return id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_icon() {
                return bank_icon;
            }

            public String getBank_color() {
                return bank_color;
            }

            public String getCard_name() {
                return card_name;
            }

            public String getCard_info() {
                return card_info;
            }

            public String getCard_number() {
                return card_number;
            }

            public String getCard_number_short() {
                return card_number_short;
            }

            public String getIs_default() {
                return is_default;
            }

            /**
             * Stores the given string unchanged. Setting "1" on one card does not clear the flag
             * on the others, so the caller has to reset them.
             */
            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }
        }

        public static class PagerBean {
            /**
             * An int that stays 0 if the key is missing; a missing pager leaves getPager() null.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
