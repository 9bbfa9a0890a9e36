/*
 * Drives a web column page. init enables JavaScript, installs a client that ends the loading view
 * and the refresh when a page finishes or fails, and shows the error view on failure. It also
 * wires the reload button to loadData, which hides the error view and loads the view's url. Call
 * init before loadData so these callbacks are in place.
 */
package com.teldetra.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldetra.shoppingguide.page.index.home.HomeWebColumnView;

public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {

    private final HomeWebColumnView view;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingView().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
            }

            // Ends loading and refresh the same way as onPageFinished, then shows the error view,
            // which stays until loadData hides it.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                view.getLoadingView().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorView().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        view.getErrorView().setVisibility(View.GONE);
        // During a pull-to-refresh the swipe indicator is already showing, so the loading view is
        // shown only for other loads.
        if (!view.getSwipeLayout().isRefreshing()) {
            view.getLoadingView().setVisibility(View.VISIBLE);
        }
        // 首页配置传入的专题地址（PAGE_STR_PARAM1）
        view.getWebView().loadUrl(view.getUrl());
    }
}
