/*
 * Describes one coupon with id, serial, type name, amount, validity dates, status and a can_use
 * flag, all as strings.
 */
package com.bradano.action.bean;

/**
 * 优惠券
 */
public class QuansBean {

    private String bonus_id;
    private String bonus_sn;
    private String type_name;
    private String type_money;
    private String use_startdate;
    private String use_enddate;
    private String status;
    /**
     * Test can_use as text. "0".equals(getCan_use()) is false when the key is missing, so such a
     * coupon does not count as unusable under that test.
     */
    private String can_use;//0 不能使用

    public String getBonus_id() {
        return bonus_id;
    }

    public String getBonus_sn() {
        return bonus_sn;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_money() {
        return type_money;
    }

    public String getUse_startdate() {
        return use_startdate;
    }

    public String getUse_enddate() {
        return use_enddate;
    }

    public String getStatus() {
        return status;
    }

    public String getCan_use() {
        return can_use;
    }
}
