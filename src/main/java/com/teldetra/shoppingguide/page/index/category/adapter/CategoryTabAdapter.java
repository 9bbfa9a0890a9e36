/*
 * Supplies VerticalTabLayout with one CategoryTabItem per level-1 category, built from that
 * category's name and image.
 */
package com.teldetra.shoppingguide.page.index.category.adapter;

import android.support.v4.app.FragmentActivity;

import com.teldetra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.teldetra.shoppingguide.page.index.category.widget.CategoryTabItem;
import com.teldetra.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.teldetra.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 竖直标签栏的适配器：每个一级分类一个标签。
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private final FragmentActivity activity;
    /**
     * Kept by reference. The tab layout reads the count and builds every tab once, when the
     * adapter is set, so later list changes show only after the adapter is set again.
     */
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(FragmentActivity activity, List<CategoryLevel1> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CheckableTabItem getTab(int position) {
        CategoryLevel1 category = categories.get(position);
        // Each call makes a new view, which the tab layout then adds to its own container.
        return new CategoryTabItem(activity, category.getName(), category.getImage());
    }
}
