/*
 * Shows each navigation entry's name in a single TextView row and passes taps to the listener with
 * the tapped entry. The entry list is used exactly as given, and no notify call is made here.
 */
package com.teldetra.shoppingguide.page.index.nine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.nine.bean.NineConfigBean;

import java.util.List;

/**
 * 9.9 顶部导航：每项一个名称
 */
public class RecNineNewNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(NineConfigBean.Entry entry);
    }

    private final List<NineConfigBean.Entry> navs;
    private final OnItemClickListener listener;

    /**
     * The listener is called without a null check, so it must be non-null.
     */
    public RecNineNewNavigationAdapter(List<NineConfigBean.Entry> navs, OnItemClickListener listener) {
        this.navs = navs;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout root must itself be a TextView, because binding casts itemView directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_nine_new_navigation, parent, false);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(navs.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the entry matches the row's current
                // position rather than the position it had at bind.
                listener.onItemClick(navs.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return navs.size();
    }
}
