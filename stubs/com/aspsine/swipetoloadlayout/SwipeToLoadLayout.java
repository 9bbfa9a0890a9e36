// Stand-in for com.aspsine:swipetoloadlayout's SwipeToLoadLayout (not served by any registry here):
// a layout around its @id/swipe_target child; pulling the target down past a threshold while it is
// at its top starts a refresh and calls OnRefreshListener.onRefresh(). Only the members the app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SwipeToLoadLayout extends FrameLayout {

    private final int touchSlop;
    private final TextView header;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This stub builds its own plain TextView as the refresh header. The library instead takes
        // the header from the layout, as the child with id swipe_refresh_header that the app
        // supplies.
        header = new TextView(context);
        header.setText("正在刷新…");
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        header.bringToFront();
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private boolean targetAtTop() {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        return target == null || !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshEnabled && !refreshing && ev.getY() - downY > touchSlop && targetAtTop()) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // 没有子视图接手的手势只到这里：按拦截的同一规则开始拖动
            onInterceptTouchEvent(ev);
        } else if (action == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            if (ev.getY() - downY > header.getContext().getResources().getDisplayMetrics().density * 60) {
                setRefreshing(true);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging || action == MotionEvent.ACTION_DOWN;
    }
}
