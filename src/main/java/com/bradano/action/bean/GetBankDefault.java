/*
 * Default bank card lookup. Per the header note, bank_name is empty when there is no default card,
 * so check it before using id.
 */
package com.bradano.action.bean;

/**
 * 默认银行卡；没有默认卡时 bank_name 为空
 */
public class GetBankDefault {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
