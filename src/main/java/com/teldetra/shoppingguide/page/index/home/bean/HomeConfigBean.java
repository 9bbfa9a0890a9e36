/*
 * Carries the home page setup: the list of page tabs, the search hot words and one floating ad,
 * all read through getters only.
 */
package com.teldetra.shoppingguide.page.index.home.bean;

import com.teldetra.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * r=index/home 的数据：页面标签（pick 精选 / category 分类 / web 专题）、搜索热词、浮标广告
 */
public class HomeConfigBean {

    private List<HomeTab> tabs;
    private List<Goods_Search_Hot_New> hot_words;
    private FloatAd float_ad;

    public List<HomeTab> getTabs() {
        return tabs;
    }

    public List<Goods_Search_Hot_New> getHot_words() {
        return hot_words;
    }

    public FloatAd getFloat_ad() {
        return float_ad;
    }

    /**
     * One page tab: type selects the kind of page, and id, name and url give its data.
     */
    public static class HomeTab {
        private String type;
        private String id;
        private String name;
        private String url;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The floating ad, made of an image and a link.
     */
    public static class FloatAd {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
