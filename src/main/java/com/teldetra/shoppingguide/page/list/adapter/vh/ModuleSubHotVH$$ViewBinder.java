/*
 * Binds three views of a ModuleSubHotVH: the title container, the title TextView and the goods
 * RecyclerView, which sits under the id item_recycler_nine_new_module_recycler rather than one
 * matching its field name; unbind sets all three to null so the holder drops its view references.
 */
package com.teldetra.shoppingguide.page.list.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;

/**
 * Bind with <code>ModuleSubHotVH</code>
 */
public class ModuleSubHotVH$$ViewBinder<T extends ModuleSubHotVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.linear_recycler_module_title_base = finder.castView(finder.findRequiredView(source, R.id.linear_recycler_module_title_base, "field 'linear_recycler_module_title_base'"), R.id.linear_recycler_module_title_base, "field 'linear_recycler_module_title_base'");
        target.tv_recycler_module_title = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_module_title, "field 'tv_recycler_module_title'"), R.id.tv_recycler_module_title, "field 'tv_recycler_module_title'");
        // The description string names the field, not the id, so a missing view is reported as
        // field 'mRecyclerViewHot'.
        target.mRecyclerViewHot = finder.castView(finder.findRequiredView(source, R.id.item_recycler_nine_new_module_recycler, "field 'mRecyclerViewHot'"), R.id.item_recycler_nine_new_module_recycler, "field 'mRecyclerViewHot'");
    }

    @Override
    public void unbind(final T target) {
        target.linear_recycler_module_title_base = null;
        target.tv_recycler_module_title = null;
        target.mRecyclerViewHot = null;
    }
}
