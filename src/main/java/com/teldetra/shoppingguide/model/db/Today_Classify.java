/*
 * Holds the id, name, image and description of a top-level category, as returned by the classify
 * request.
 */
package com.teldetra.shoppingguide.model.db;

/**
 * 分类页头部：一级分类的名称、图片、描述
 */
public class Today_Classify {

    private String id;
    private String name;
    private String image;
    private String desc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }
}
