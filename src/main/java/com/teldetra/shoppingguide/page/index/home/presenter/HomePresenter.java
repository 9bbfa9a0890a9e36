package com.teldetra.shoppingguide.page.index.home.presenter;

import com.teldetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.teldetra.shoppingguide.page.index.home.HomeTabView;
import com.teldetra.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter {

    // 首页配置中的搜索热词，分类页也读取
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final HomeTabView view;

    public HomePresenter(HomeTabView view) {
        this.view = view;
    }

    public void loadData() {
    }

    public void initTopBar() {
    }

    public void initSignView() {
    }

    public void initFloatAd() {
    }

    public void handlePushUrl(String goodsId) {
    }

    public BaseFragment getPageFragment(int index) {
        return null;
    }

    public void refreshOnVisible() {
    }

    public void startOnVisible() {
    }

    public void stopOnInvisible() {
    }

    public void bindCategoryAdapter() {
    }

    public void toSearch() {
    }
}
