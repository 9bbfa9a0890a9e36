/*
 * Holds the sort-order bar row of a category list.
 */
package com.teldetra.shoppingguide.page.index.home.adapter.vh.category;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 分类页排序栏
 */
public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {

    /**
     * Public so that code outside the holder can reach the order bar and set its selection.
     */
    public GoodsListOrderByView orderByView;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        orderByView = (GoodsListOrderByView) itemView.findViewById(R.id.order_view_category_list);
    }

    /**
     * Binding needs no data, because this row only hosts the order bar.
     */
    public void bind() {
        // 保存的排序在 onViewAttachedToWindow 中设置
    }
}
