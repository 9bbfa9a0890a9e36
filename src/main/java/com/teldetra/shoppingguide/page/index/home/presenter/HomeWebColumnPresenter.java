package com.teldetra.shoppingguide.page.index.home.presenter;

public interface HomeWebColumnPresenter {

    // 设置 WebView 与重新加载按钮
    void init();

    // 加载专题地址
    void loadData();
}
