/*
 * ViewPager whose intercept step catches IllegalArgumentException from the standard logic.
 */
package com.teldetra.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 拦截子 View 缩放等手势时抛出的 IllegalArgumentException 的 ViewPager。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reporting no interception leaves the gesture with the child view.
            return false;
        }
    }
}
