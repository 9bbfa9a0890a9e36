/*
 * Contract for loading the rush-buy rounds that become pager pages.
 */
package com.teldetra.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    // 加载场次
    void loadRounds();
}
