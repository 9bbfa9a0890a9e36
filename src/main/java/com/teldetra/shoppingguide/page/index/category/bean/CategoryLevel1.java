/*
 * Holds a level-1 category with its nested level-2 children, each carrying an id, a name and an
 * image, and exposes them through getters only.
 */
package com.teldetra.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * 一级分类及其二级分类
 */
public class CategoryLevel1 {

    private String id;
    private String name;
    private String image;
    /**
     * May be null; CategoryLevel2Fg treats null as having no children.
     */
    private List<Child> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<Child> getChildren() {
        return children;
    }

    /**
     * 二级分类
     */
    public static class Child {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
