/*
 * Holds one search hot word and its assign flag.
 */
package com.teldetra.shoppingguide.model.db;

/**
 * 搜索热词，assign 为 1 时作为搜索框默认词
 */
public class Goods_Search_Hot_New {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
