/*
 * Builds one equal-width text tab for each entry in the order_by_names string array. Each tab is
 * tagged with its index as a string, and the chosen tag is kept in orderTag. A tap on a different
 * tab moves the highlight and notifies the listener. setSelectedOrder only updates the highlight
 * and the stored tag.
 */
package com.teldetra.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;

/**
 * 排序栏：综合 / 销量 / 价格 / 最新，标签为 "0" ~ "3"（接口的 sort 参数），选中项标红
 */
public class GoodsListOrderByView extends LinearLayout implements View.OnClickListener {

    /**
     * The default "0" makes the first tab highlighted at construction.
     */
    private String orderTag = "0";
    private OnOrderSelectedListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = getResources().getStringArray(R.array.order_by_names);
        for (int i = 0; i < names.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(names[i]);
            // The tag is the index as a string, so the third tab is "2". Tags are compared with
            // equals, so callers must pass this exact form.
            tab.setTag("" + i);
            tab.setGravity(Gravity.CENTER);
            // Raw pixels, not dp.
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSelectedOrder(true, orderTag);
    }

    public String getOrderTag() {
        return orderTag;
    }

    // 标出选中的排序，不通知监听
    public void setSelectedOrder(boolean selected, String tag) {
        // With selected false, orderTag is kept and the tabs are only repainted. For example,
        // setSelectedOrder(false, "2") leaves the current order unchanged.
        if (selected) {
            orderTag = tag;
        }
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // A tag that matches no tab leaves every tab unhighlighted.
            boolean on = tab.getTag().equals(orderTag);
            tab.setSelected(on);
            tab.setTextColor(getResources().getColor(on ? R.color.color_red : R.color.color_text));
        }
    }

    public void setOnOrderSelectedListener(OnOrderSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Tapping the tab that is already chosen returns early, so the listener never fires twice
        // for the same order.
        if (tag.equals(orderTag)) {
            return;
        }
        setSelectedOrder(true, tag);
        if (listener != null) {
            listener.onOrderSelected(tag);
        }
    }

    public interface OnOrderSelectedListener {
        void onOrderSelected(String orderBy);
    }
}
