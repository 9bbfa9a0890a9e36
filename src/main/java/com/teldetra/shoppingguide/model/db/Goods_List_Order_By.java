/*
 * Maps one row of the goods_list_order_by table. The DAO fills all three fields on query but
 * writes only goodsList and listOrderBy on insert, leaving id to the table's autoincrement.
 */
package com.teldetra.shoppingguide.model.db;

/**
 * 列表保存的排序：goods_list 为列表标识（如 cid_1），list_order_by 为排序标签
 */
public class Goods_List_Order_By {

    private long id;
    private String goodsList;
    private String listOrderBy;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public String getListOrderBy() {
        return listOrderBy;
    }

    public void setListOrderBy(String listOrderBy) {
        this.listOrderBy = listOrderBy;
    }
}
