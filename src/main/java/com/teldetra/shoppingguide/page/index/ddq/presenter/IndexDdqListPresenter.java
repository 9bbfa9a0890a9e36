/*
 * Operations on the goods list of one rush-buy round page.
 */
package com.teldetra.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void initList();

    // 70004 首次加载，70001 下拉刷新
    void loadGoodsList(int type);

    // 浮动按钮显示的当前位置
    void setCurrentPosition(int position);
}
