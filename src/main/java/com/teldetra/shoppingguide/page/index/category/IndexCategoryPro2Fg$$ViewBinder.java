/*
 * Binds each of the fragment's seven view fields to a view found by id in the inflated layout, and
 * clears the same fields on unbind. Each field is handled in two steps: a required lookup, then a
 * cast to the field's declared type.
 */
package com.teldetra.shoppingguide.page.index.category;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;

public class IndexCategoryPro2Fg$$ViewBinder<T extends IndexCategoryPro2Fg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. A missing id makes findRequiredView fail
    // with the quoted field description, so the whole bind stops at the first absent view.
    View view;
    view = finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
    target.linearSearchKeywordBac = finder.castView(view, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
    view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search_keyword, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'");
    target.linearCategoryBase = finder.castView(view, R.id.linear_category_base, "field 'linearCategoryBase'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls the fields in the order they were bound. The fragment's null checks on
    // tvSearch and linearErrorReload rely on this.
    target.linearSearchKeywordBac = null;
    target.tvSearch = null;
    target.linearLoading = null;
    target.linearCategoryBase = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
  }
}
