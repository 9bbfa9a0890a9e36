/*
 * Nine page config: navs feed the horizontal navigation, and tabs feed one pager page each. Each
 * entry pairs a display name with a tag value.
 */
package com.teldetra.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * 9.9 配置：顶部导航与标签，各有名称与标签值
 */
public class NineConfigBean {

    private List<Entry> navs;
    private List<Entry> tabs;

    public List<Entry> getNavs() {
        return navs;
    }

    public List<Entry> getTabs() {
        return tabs;
    }

    /**
     * The tag identifies the list to load, and the name is the text shown for it.
     */
    public static class Entry {
        private String name;
        private String tag;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }
    }
}
