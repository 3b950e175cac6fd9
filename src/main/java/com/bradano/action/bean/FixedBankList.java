/*
 * Banks offered when adding a card: data.list gives each bank's id and name.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 可选的银行列表（添加银行卡时选择）
 */
public class FixedBankList {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * This is the id of a bank in the choice list, which is a different value from the
             * card id in BankList.ListBean.
             */
            private String id;
            private String bank_name;

            public String getId() {
                return id;
            }

            public String getBank_name() {
                return bank_name;
            }
        }
    }
}
