/*
 * Holds a fixed footer view that shows no state; the activity argument is accepted but not kept.
 */
package com.teldetra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 固定的底部（不显示状态）
 */
public class FixFooterViewHolder extends RecyclerView.ViewHolder {

    public FixFooterViewHolder(View itemView, Activity activity) {
        super(itemView);
    }
}
