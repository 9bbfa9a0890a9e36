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
 * Accessors for the widgets of a goods list screen, plus isLoading, so callers use this contract
 * instead of the fragment class.
 */
public interface HomeGoodsView {

    StaggeredGridLayoutManager getStaggeredLayoutManager();

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isLoading();

    LinearLayout getTopLayout();

    LinearLayout getCategoryLayout();

    RelativeLayout getTabLayout();

    LinearLayout getSearchLayout();

    View getHeaderView();

    View getFooterView();

    View getNavView();

    View getBannerView();

    View getEmptyView();

    View getErrorView();

    View getLoadingView();

    View getBackToTopView();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
