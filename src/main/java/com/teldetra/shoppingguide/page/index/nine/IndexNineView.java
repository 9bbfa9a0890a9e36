/*
 * Gives a tabbed page's presenter its widgets: the pager, tab strip, indicator base, app bar,
 * navigation list, swipe layout, and loading and error layouts. It also provides the host activity
 * and the fragment manager used for the pager's child pages.
 */
package com.teldetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.teldetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9.9 页面视图
 */
public interface IndexNineView {

    ViewPager getViewPager();

    Activity getHostActivity();

    // 子页面所用的 FragmentManager
    FragmentManager getFragmentManagerCompat();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
