package com.bradano.action.bean;

/**
 * 申请售后接口的 data 对象：提交成功时带新售后单的 back_id，失败时为空
 */
public class RefundBean {
    /**
     * null when the key is absent; check it before using it as an id.
     */
    private String back_id;

    public String getBack_id() {
        return back_id;
    }
}
