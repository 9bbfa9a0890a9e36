/*
 * Declares getters for a category goods list screen: the swipe-to-load layout, grid layout manager
 * and recycler view, the floating button base with its current and total count texts and
 * float-to-top base, the error, loading and reload views, the order-by selector and floating ad,
 * plus the host activity, category id and title.
 */
package com.teldetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.teldetra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.teldetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HomeCategoryView {
    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    Activity getHostActivity();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    View getErrorView();

    View getLoadingView();

    Button getReloadButton();

    LinearLayout getFloatAdView();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getTitle();
}
