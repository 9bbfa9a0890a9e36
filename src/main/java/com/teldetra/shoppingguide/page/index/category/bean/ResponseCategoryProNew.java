/*
 * Wraps a category-list response: a status code, a message, and the level-1 categories carried as
 * data.
 */
package com.teldetra.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * r=list/cates 的返回
 */
public class ResponseCategoryProNew {

    private int status;
    private String msg;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
