/*
 * Renders one level-1 tab as a checkable view. It inflates its own layout into itself and shows
 * the image only when one is given. Every change of the checked state goes through setChecked, so
 * the indicator, background and text color always match the flag.
 */
package com.teldetra.shoppingguide.page.index.category.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.teldetra.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;

/**
 * 一级分类标签：名称，有图片时显示图片；选中时白底红字并带左侧红条。
 */
public class CategoryTabItem extends CheckableTabItem {

    private final TextView tvName;
    private final View indicator;
    private boolean checked;

    public CategoryTabItem(Context context, String name, String image) {
        super(context);
        // Attaching with true makes the layout's views children of the tab itself, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.item_category_tab, this, true);
        tvName = (TextView) findViewById(R.id.tv_category_tab_name);
        indicator = findViewById(R.id.v_category_tab_indicator);
        tvName.setText(name);
        if (!TextUtils.isEmpty(image)) {
            SuperDraweeView img = (SuperDraweeView) findViewById(R.id.img_category_tab_pic);
            img.setVisibility(VISIBLE);
            img.setImageURI(image);
        }
        // Starts unchecked, so the unselected look is applied before VerticalTabLayout picks a
        // selection.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        indicator.setVisibility(checked ? VISIBLE : INVISIBLE);
        setBackgroundResource(checked ? R.color.color_white : R.color.color_bg);
        tvName.setTextColor(getResources().getColor(checked ? R.color.color_red : R.color.color_text));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
