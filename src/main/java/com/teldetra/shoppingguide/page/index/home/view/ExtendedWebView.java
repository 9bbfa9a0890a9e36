/*
 * A WebView subclass that adds only the two-argument constructor used when it is inflated from a
 * layout.
 */
package com.teldetra.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 首页专题页的 WebView，放在 SwipeToLoadLayout 中（到顶时才可下拉刷新）。
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
