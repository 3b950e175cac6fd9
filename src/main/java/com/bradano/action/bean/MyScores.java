/*
 * Maps a balance-and-points statement. DataBean carries the current totals as strings plus a paged
 * list of change records. Each ListBean holds both a money amount and a points amount, together
 * with an int type for the kind of change.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 余额与积分明细
 */
public class MyScores {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String surplus;//余额
        private String integral;//积分
        private List<ListBean> list;
        private PagerBean pager;

        public String getSurplus() {
            return surplus;
        }

        public String getIntegral() {
            return integral;
        }

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {

            /**
             * page_count reads 0 when the pager omits it.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {

            private String change_desc;
            private String change_time;
            /**
             * Being an int, type reads 0 for a record that lacks the key, which is the same value
             * as an explicit 0.
             */
            private int type;//0 使用, 其他 获得
            private String user_money;
            private String pay_points;

            public String getChange_desc() {
                return change_desc;
            }

            public String getChange_time() {
                return change_time;
            }

            public int getType() {
                return type;
            }

            public String getUser_money() {
                return user_money;
            }

            public String getPay_points() {
                return pay_points;
            }
        }
    }
}
