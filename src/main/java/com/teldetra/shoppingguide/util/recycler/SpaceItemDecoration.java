/*
 * Adds a fixed bottom gap, converted from dp to pixels once in the constructor, below every item.
 */
package com.teldetra.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距：type 为列表样式编号，space 为间距（dp），加在每一项的底部。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        // Rounds by adding 0.5 before truncating. For example, 5 dp at density 2.5 gives 12.5 +
        // 0.5, which is 13 px.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Only stored and returned. It does not affect the offsets.
     */
    public int getType() {
        return type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every item, including the last one.
        outRect.set(0, 0, 0, space);
    }
}
