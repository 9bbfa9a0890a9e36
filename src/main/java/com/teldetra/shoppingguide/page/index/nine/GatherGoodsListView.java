/*
 * Gives a goods list presenter the widgets it drives: the list and its swipe layout, the floating
 * badge with current and total numbers and back-to-top, the loading and error layouts with a
 * reload button, and the host activity.
 */
package com.teldetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 9.9 聚合商品列表视图
 */
public interface GatherGoodsListView {

    RecyclerView getGoodsRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrentView();

    TextView getFloatBtnNumTotalView();

    LinearLayout getFloatBtnToTopLayout();

    Activity getHostActivity();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageView();
}
