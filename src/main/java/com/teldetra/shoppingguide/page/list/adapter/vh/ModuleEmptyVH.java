/*
 * Holds the row shown for an empty module in a list RecyclerView: the constructor binds
 * frame_empty_base through ButterKnife, then keeps the Activity and its application Context.
 */
package com.teldetra.shoppingguide.page.list.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;

public class ModuleEmptyVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context context;
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;
    
    public ModuleEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The activity is dereferenced here, so constructing the holder with a null one throws.
        this.context = this.activity.getApplicationContext();
    }
}
