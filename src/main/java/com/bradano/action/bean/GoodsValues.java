/*
 * One spec value with its parsed id and label; TAG_Layout is client state set after parsing.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 规格的一个可选值；TAG_Layout 记录所属规格组的序号
 */
public class GoodsValues implements Serializable {
    private String id;
    private String label;
    /**
     * Defaults to 0, which is also the first group's index, so a value never set looks the same as
     * one that belongs to group 0.
     */
    private int TAG_Layout;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getTAG_Layout() {
        return TAG_Layout;
    }

    public void setTAG_Layout(int TAG_Layout) {
        this.TAG_Layout = TAG_Layout;
    }
}
