/*
 * Binds the title row's container layout and title TextView onto a ModuleGoodsTitleVH, looking
 * each one up by id in the source view and casting it to the field's type; unbind sets both fields
 * back to null.
 */
package com.teldetra.shoppingguide.page.list.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;

/**
 * Bind with <code>ModuleGoodsTitleVH</code>
 */
public class ModuleGoodsTitleVH$$ViewBinder<T extends ModuleGoodsTitleVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lookups run in field order, so a layout missing both ids fails on the first one.
        target.linear_recycler_module_title_base = finder.castView(finder.findRequiredView(source, R.id.linear_recycler_module_title_base, "field 'linear_recycler_module_title_base'"), R.id.linear_recycler_module_title_base, "field 'linear_recycler_module_title_base'");
        target.tv_recycler_module_title = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_module_title, "field 'tv_recycler_module_title'"), R.id.tv_recycler_module_title, "field 'tv_recycler_module_title'");
    }

    @Override
    public void unbind(final T target) {
        target.linear_recycler_module_title_base = null;
        target.tv_recycler_module_title = null;
    }
}
