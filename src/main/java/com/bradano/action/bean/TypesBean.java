/*
 * Pairs a display name with an int icon resource id. Both have getters and setters, and icon_src
 * is 0 until it is set.
 */
package com.bradano.action.bean;

/**
 * 个人中心功能菜单项
 */
public class TypesBean {

    private String typeName;
    private int icon_src;//图标资源

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getIcon_src() {
        return icon_src;
    }

    public void setIcon_src(int icon_src) {
        this.icon_src = icon_src;
    }
}
