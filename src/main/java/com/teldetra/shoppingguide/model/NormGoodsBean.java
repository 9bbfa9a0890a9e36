/*
 * Describes one goods item as read from the API; there are no setters, so values come only from
 * deserialisation.
 */
package com.teldetra.shoppingguide.model;

/**
 * 商品
 */
public class NormGoodsBean {

    private String id;
    private String title;
    /**
     * Prices are strings and are shown as received, after a currency sign.
     */
    private String price;
    private String original_price;
    private String coupon;
    private int sales;
    private String image;
    /**
     * Defaults to true, so an item whose data lacks this field counts as valid.
     */
    private boolean valid = true;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }

    public String getImage() {
        return image;
    }

    public boolean isValid() {
        return valid;
    }
}
