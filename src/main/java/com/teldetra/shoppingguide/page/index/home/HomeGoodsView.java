package com.teldetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Accessors for the widgets of a goods list screen, plus whether the category pop-up is open,
 * so callers use this contract instead of the fragment class.
 */
public interface HomeGoodsView {

    StaggeredGridLayoutManager getStaggeredLayoutManager();

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isCategoryPopOpen();

    LinearLayout getFloatToTopBase();

    LinearLayout getFloatNumBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatAdView();

    View getHeaderView();

    View getFooterView();

    View getNavView();

    View getBannerView();

    View getEmptyView();

    View getErrorView();

    View getLoadingView();

    View getBackToTopView();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
