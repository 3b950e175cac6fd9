/*
 * One spec group with its selectable values. The class is Serializable, so GoodsValues must stay
 * Serializable for a group to serialize.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的一组规格，如颜色，values 为可选值
 */
public class GoodsGuiGe implements Serializable {
    private String name;
    private List<GoodsValues> values;

    public String getName() {
        return name;
    }

    public List<GoodsValues> getValues() {
        return values;
    }
}
