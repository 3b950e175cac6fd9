/*
 * Plain holder pairing a menu label with a tag. Both fields are public and mutable.
 */
package com.bradano.guangliang.ybq.entity;

/**
 * 菜单项：name 为显示的文字，tag 为点击时回传的标识
 */
public class MenuEntity {
    public String name;
    public String tag;

    public MenuEntity(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }
}
