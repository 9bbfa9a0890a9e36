package com.teldetra.shoppingguide.page.favorite.presenter;

/**
 * 收藏页 presenter
 */
public interface CollectPresenter {

    /**
     * 准备列表和管理控件
     */
    void init();

    /**
     * 加载收藏的商品（70001 刷新，70002 首次加载）
     */
    void loadCollectData(int code);
}
