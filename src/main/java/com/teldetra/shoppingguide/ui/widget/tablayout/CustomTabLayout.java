/*
 * Scrollable row of text tabs held in one horizontal LinearLayout. setViewPager rebuilds the tabs
 * from the pager adapter's page titles, links each tab tap to setCurrentItem and registers a page
 * listener. updateTabs restyles every tab from the pager's current item, so the size and color
 * setters take effect at once. When a page is selected, the tabs are restyled and the row
 * smooth-scrolls so that tab sits near the center, shifted by scrollOffset.
 */
package com.teldetra.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向滚动的标签栏，标题取自 ViewPager 的 PagerAdapter，选中项字号与颜色不同。
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The only child of the scroll view, which allows just one.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private float selectedTextSize = 16f;
    /**
     * Both sizes are in sp.
     */
    private float normalTextSize = 14f;
    private int scrollOffset;
    private int selectedColor = Color.WHITE;
    /**
     * White with alpha 0xB3, about 70% opaque.
     */
    private int normalColor = 0xB3FFFFFF;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
        // Before setViewPager there are no tabs, so this only stores the values.
        updateTabs();
    }

    public void setTabTextColor(int selected, int normal) {
        selectedColor = selected;
        normalColor = normal;
        updateTabs();
    }

    public void setScrollOffset(int offset) {
        // Pixels added to the computed scroll target. Changing it does not scroll at once.
        scrollOffset = offset;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTabAt(int index) {
        return (TextView) tabsContainer.getChildAt(index);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clears the old tabs so that a repeat call does not duplicate them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp converted to pixels for each side. At density 3 that is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A pager without an adapter yields no tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            // PagerAdapter's default getPageTitle returns null, which leaves the tab blank.
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Each call adds another listener and keeps any that were added before.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
                // Null if the adapter now has more pages than tabs were built for, so the scroll
                // is skipped.
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Example: a tab with left 400 and width 100, a view width of 1080 and offset
                    // 0 gives 400 - 540 + 50 = -90. The scroll view clamps that to 0.
                    smoothScrollTo(tab.getLeft() + scrollOffset - getWidth() / 2 + tab.getWidth() / 2, 0);
                }
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        // Without a pager, tab 0 is styled as selected.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == current;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(selected ? selectedColor : normalColor);
            tab.setSelected(selected);
        }
    }
}
