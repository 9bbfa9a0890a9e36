package com.teldetra.shoppingguide.ui.fragment.base;

/**
 * IndexActivity 底部导航的页面基类。
 */
public abstract class BaseChildFragment extends BaseFragment {
}
