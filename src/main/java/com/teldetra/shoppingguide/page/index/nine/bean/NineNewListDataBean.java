/*
 * One module of the nine list page. Its type chooses the row layout in NineNewListAdapter, and its
 * goods list is only expanded into rows when the type is "goods".
 */
package com.teldetra.shoppingguide.page.index.nine.bean;

import com.teldetra.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 9.9 列表页的一个模块：type 为 title / hot / empty / goods
 */
public class NineNewListDataBean {

    private String title;
    private String type;
    private List<NormGoodsBean> list;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
