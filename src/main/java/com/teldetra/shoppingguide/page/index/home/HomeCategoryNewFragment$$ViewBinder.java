/*
 * Looks up each view the category fragment needs by resource id in the given source and stores it
 * in the fragment's matching field, then clears those same seven fields on unbind. bind pairs
 * findRequiredView with castView for every field, so each view must exist in the layout and match
 * the field's declared type. The quoted "field '…'" text is the description Butter Knife puts in
 * its error when a lookup or cast fails.
 */
package com.teldetra.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.teldetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class HomeCategoryNewFragment$$ViewBinder<T extends com.teldetra.shoppingguide.page.index.home.HomeCategoryNewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, because each view is found independently from the same
   * source. Every lookup is required, so a layout lacking any one of these ids fails the whole
   * bind.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The goods list is bound from id swipe_target rather than from an id named after the field,
    // so the layout must give the recycler that exact id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'");
    target.orderView = finder.castView(view, R.id.order_view_today_category, "field 'orderView'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment keeps no references into a destroyed
   * view tree; the fragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.orderView = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
  }
}
