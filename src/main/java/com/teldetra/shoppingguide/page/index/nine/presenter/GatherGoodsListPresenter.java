package com.teldetra.shoppingguide.page.index.nine.presenter;

/**
 * 9.9 聚合商品列表
 */
public interface GatherGoodsListPresenter {

    // 准备列表、滚动加载与悬浮按钮
    void prepare();

    // 70002 首次加载，70001 下拉刷新
    void loadData(int type);
}
