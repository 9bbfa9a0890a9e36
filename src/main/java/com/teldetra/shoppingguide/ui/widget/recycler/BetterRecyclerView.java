/*
 * RecyclerView that stores the touch-down point. On each move it declines to intercept once the
 * horizontal travel passes the touch slop and exceeds the vertical travel.
 */
package com.teldetra.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只拦截纵向滑动的 RecyclerView，横向滑动交给外层 ViewPager。
 */
public class BetterRecyclerView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density-scaled pixel distance a finger must travel before it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            // For example, with a slop of 16 px, dx 30 and dy 10 decline, but dx 10 falls through
            // to super.
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                // Returns without calling super, so the list does no intercept handling of its own
                // for that event.
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
