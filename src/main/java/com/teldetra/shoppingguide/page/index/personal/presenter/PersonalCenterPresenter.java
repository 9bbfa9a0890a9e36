package com.teldetra.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心 presenter
 */
public interface PersonalCenterPresenter {

    /**
     * 准备页面：未登录时点击登录/注册打开登录页
     */
    void init();

    /**
     * 加载用户信息、签到状态、积分
     */
    void loadData();

    /**
     * 加载活动图片和三个模块
     */
    void loadModules();
}
