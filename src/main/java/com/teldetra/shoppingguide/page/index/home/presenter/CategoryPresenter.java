package com.teldetra.shoppingguide.page.index.home.presenter;

/**
 * 首页分类页：头部、排序、商品列表
 */
public interface CategoryPresenter {

    // 浮标显示当前位置
    void updateCurrentPosition(int position);

    // 列表以外的部分：重新加载、悬浮排序栏、滑动监听
    void initViews();

    // 确保本分类有保存排序的记录
    void initData();

    // 70001 刷新，70002 首次加载，70003 排序改变
    void loadGoods(int type);
}
