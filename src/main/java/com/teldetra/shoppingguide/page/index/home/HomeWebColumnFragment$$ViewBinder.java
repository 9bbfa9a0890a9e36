/*
 * Fills the seven @Bind view fields of HomeWebColumnFragment from its inflated layout and clears
 * them again. bind looks each id up in the source view through the finder and casts the result to
 * the field's type. unbind sets the same seven fields to null, so the fragment stops holding those
 * views once they are released.
 */
package com.teldetra.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.home.view.ExtendedWebView;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment> implements
        ButterKnife.ViewBinder<T> {

    /**
     * Reached through ButterKnife.bind(this, view) in the fragment's onCreateView, with that root
     * view as source. findRequiredView fails with an exception naming the field when an id is
     * absent from the layout, and castView fails the same way when the found view is not of the
     * field's type, so a layout change that drops or retypes one of these ids breaks here rather
     * than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // R.id.swipeToLoadLayout
        target.mSwipeToLoadLayout = finder.castView(finder
                .findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // R.id.swipe_target
        target.webviewColumn = finder.castView(finder
                .findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'"), R.id
                .swipe_target, "field 'webviewColumn'");
        // R.id.linear_net_error_reload
        target.linearErrorReload = finder.castView(finder.findRequiredView
                (source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id
                .linear_net_error_reload, "field 'linearErrorReload'");
        // R.id.tv_net_error_go_net_setting
        target.tvNetErrorGoNetSetting = finder.castView(finder
                .findRequiredView(source, R.id.tv_net_error_go_net_setting,
                        "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");
        // R.id.linear_left_back
        target.linear_left_back = finder.castView(finder.findRequiredView
                (source, R.id.linear_left_back, "field 'linear_left_back'"), R.id
                .linear_left_back, "field 'linear_left_back'");
        // R.id.btn_net_error_reload
        target.btnErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload,
                "field 'btnErrorReload'");
        // R.id.linear_loading
        target.linearLoading = finder.castView(finder.findRequiredView
                (source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading,
                "field 'linearLoading'");
    }

    /**
     * Reached through ButterKnife.unbind(this) in onDestroyView; after that the fragment's getters
     * return null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.mSwipeToLoadLayout = null;
        target.webviewColumn = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.linear_left_back = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
    }
}
