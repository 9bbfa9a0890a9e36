/*
 * Horizontal list of indicator items built from the titles and subtitles lists, with the selected
 * index held in a field. The inner adapter reads all three. setItems copies both lists and
 * refreshes the adapter. setViewPager links the view in both directions. A page change calls
 * select, which updates selected, rebinds and scrolls. A tap calls setCurrentItem on the pager,
 * and the pager's onPageSelected then moves the highlight.
 */
package com.teldetra.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向指示条：每项一行标题、一行副标题，选中项高亮；点击切换 ViewPager 的页，翻页时跟着选中。
 */
public class RecyclerIndicatorView extends RecyclerView {

    /**
     * Parallel to subtitles. The item count comes from titles, so subtitles needs at least as many
     * entries or binding throws IndexOutOfBoundsException.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> subtitles = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Starts at 0 and is not checked against the item count.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new IndicatorAdapter());
    }

    public void setItems(List<String> titles, List<String> subtitles) {
        this.titles.clear();
        this.titles.addAll(titles);
        this.subtitles.clear();
        this.subtitles.addAll(subtitles);
        getAdapter().notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Each call adds a listener and keeps any that were added before.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs with the page already shown, because onPageSelected does not fire for it.
        select(pager.getCurrentItem());
    }

    public int getSelected() {
        return selected;
    }

    private void select(int position) {
        selected = position;
        // A full refresh rebinds both the old and the new highlighted rows. scrollToPosition only
        // brings the item into view and does not center it.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    private class IndicatorAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_indicator, parent, false);
            // Empty anonymous subclass, because ViewHolder is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The selected item gets red text on a white background. Every other item gets white
            // text on a transparent background.
            boolean on = position == selected;
            TextView title = (TextView) holder.itemView.findViewById(R.id.tv_indicator_title);
            TextView subtitle = (TextView) holder.itemView.findViewById(R.id.tv_indicator_subtitle);
            title.setText(titles.get(position));
            subtitle.setText(subtitles.get(position));
            int color = getResources().getColor(on ? R.color.color_red : R.color.color_white);
            title.setTextColor(color);
            subtitle.setTextColor(color);
            holder.itemView.setBackgroundColor(on ? getResources().getColor(R.color.color_white) : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // The highlight follows only through onPageSelected. Tapping the page that
                        // is already current changes nothing, because ViewPager reports only
                        // changes.
                        viewPager.setCurrentItem(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
