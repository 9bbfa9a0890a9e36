/*
 * Builds a scrollable vertical column of tabs from a TabAdapter and keeps one tab selected.
 * setTabAdapter rebuilds the column and selects the first tab without telling the listener. Clicks
 * change the selection and report it to the listener. setTabSelected changes the selection without
 * reporting it.
 */
package com.teldetra.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 竖直标签栏：适配器给出的标签自上而下排列，同时只有一个选中；点击标签时回调监听。
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabContainer;
    /**
     * Applied only when tabs are added, so setTabHeight must be called before setTabAdapter to
     * affect them.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected, as after a rebuild with an empty adapter.
     */
    private int selectedPosition = -1;
    private OnTabChangeListener listener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        // All tabs go into this single child, since a ScrollView holds only one direct child.
        addView(tabContainer);
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    // 按适配器重建标签，选中第一个
    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final CheckableTabItem tab = adapter.getTab(i);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the tab that is already selected only reports a reselect; the
                    // state stays unchanged.
                    if (position == selectedPosition) {
                        if (listener != null) listener.onTabReselected(tab, position);
                        return;
                    }
                    setTabSelected(position);
                    if (listener != null) listener.onTabSelected(tab, position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // Selecting the first tab here does not call the listener.
        if (adapter.getCount() > 0) setTabSelected(0);
    }

    // 只改选中状态，不回调监听
    public void setTabSelected(int position) {
        // Out-of-range positions, including any position on an empty layout, are ignored and leave
        // the previous selection in place.
        if (position < 0 || position >= tabContainer.getChildCount()) return;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((CheckableTabItem) tabContainer.getChildAt(i)).setChecked(i == position);
        }
        selectedPosition = position;
    }

    public interface TabAdapter {
        int getCount();

        CheckableTabItem getTab(int position);
    }

    public interface OnTabChangeListener {
        void onTabSelected(CheckableTabItem tab, int position);

        void onTabReselected(CheckableTabItem tab, int position);
    }
}
