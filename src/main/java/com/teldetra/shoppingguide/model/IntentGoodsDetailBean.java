/*
 * Carries the id, title and source type into the goods detail page. Being Serializable, it travels
 * as an intent extra, and GoodsDetailActivity reads it back under EXTRA_GOODS.
 */
package com.teldetra.shoppingguide.model;

import java.io.Serializable;

/**
 * 打开商品详情的参数
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private int fromType;
    private String goodsName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
