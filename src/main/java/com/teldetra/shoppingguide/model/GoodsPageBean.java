/*
 * Holds one page of goods plus paging data, read from JSON whose keys match these field names.
 */
package com.teldetra.shoppingguide.model;

import java.util.List;

/**
 * 分页的商品列表
 */
public class GoodsPageBean {

    private List<NormGoodsBean> list;
    private int total;
    private int page;
    private boolean has_more;
    /**
     * Counts the invalid items; the collect page shows it beside total.
     */
    private int invalid_total;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public int getInvalid_total() {
        return invalid_total;
    }
}
