/*
 * Contract a single list page offers its presenter: the list widgets (recycler, layout manager,
 * swipe layout), the round bean it shows, title texts, the loading, empty and error-reload views,
 * the floating-button and app-bar views, and the host Activity. In the shown implementation the
 * float and app-bar getters return views owned by the parent page, not by the list page itself,
 * and both title getters return null.
 */
package com.teldetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.teldetra.shoppingguide.model.RushBuyRoundBean;
import com.teldetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    String getPageTitle();

    String getPageSubtitle();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();
}
