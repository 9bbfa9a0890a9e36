/*
 * Fills the frame_empty_base field of a ModuleEmptyVH from its item view during a ButterKnife
 * bind, and sets it back to null on unbind.
 */
package com.teldetra.shoppingguide.page.list.adapter.vh;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;

/**
 * Bind with <code>ModuleEmptyVH</code>
 */
public class ModuleEmptyVH$$ViewBinder<T extends ModuleEmptyVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the layout has no view with this id, so the empty-module
        // layout must contain frame_empty_base.
        target.frame_empty_base = finder.castView(finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'"), R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(final T target) {
        target.frame_empty_base = null;
    }
}
