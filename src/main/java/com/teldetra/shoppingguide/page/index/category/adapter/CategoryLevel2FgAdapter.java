/*
 * Feeds the vertical category pager one CategoryLevel2Fg per level-1 category. As a state pager
 * adapter, it builds a fresh fragment from the list each time the pager asks for a page.
 */
package com.teldetra.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.teldetra.shoppingguide.page.index.category.CategoryLevel2Fg;
import com.teldetra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.teldetra.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直翻页的适配器：每个一级分类一页，页中是它的二级分类。
 * viewPager 与 from（来源页名）由调用方传入，此处不用。
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> categories;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, DummyViewPager viewPager, String from) {
        super(fm);
        this.categories = categories;
    }

    // 换成新列表并刷新
    public void setData(List<CategoryLevel1> categories) {
        // Copies the caller's list, so later changes to that list do not alter the pages until
        // setData is called again. The constructor, by contrast, keeps the passed list itself.
        this.categories = new ArrayList<>(categories);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fg.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
