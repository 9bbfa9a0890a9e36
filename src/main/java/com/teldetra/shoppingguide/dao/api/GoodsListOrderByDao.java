/*
 * Declares query, insert and update over the saved per-list sort orders.
 */
package com.teldetra.shoppingguide.dao.api;

import android.content.ContentValues;

import com.teldetra.shoppingguide.model.db.Goods_List_Order_By;

import java.util.List;

/**
 * 列表排序的存取（表 goods_list_order_by）
 */
public interface GoodsListOrderByDao {

    // where 中的 ? 依次取 whereArgs
    List<Goods_List_Order_By> query(String where, String orderBy, String... whereArgs);

    // 已有同一 goods_list 的行时不插入
    void insert(Goods_List_Order_By item);

    /**
     * Values map column names to new contents; rows matching where are changed, and nothing is
     * added when none match.
     */
    void update(ContentValues values, String where, String... whereArgs);
}
