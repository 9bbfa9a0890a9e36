/*
 * Declares what the web column screen hands out: host activity, swipe-to-load layout, web view,
 * loading and error layouts, reload button and the address of the page to load.
 */
package com.teldetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.teldetra.shoppingguide.page.index.home.view.ExtendedWebView;

public interface HomeWebColumnView {

    LinearLayout getErrorView();

    Activity getHostActivity();

    Button getReloadButton();

    LinearLayout getLoadingView();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    String getUrl();
}
