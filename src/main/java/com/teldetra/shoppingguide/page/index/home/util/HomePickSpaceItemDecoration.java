/*
 * Spaces a two-column staggered grid. The constructor converts the dp gap to pixels, and each item
 * gets the full gap on its outer side, half the gap on the inner side and the full gap below.
 */
package com.teldetra.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 精选两列瀑布流的间距（dp）：左右两列各占一半的中缝，每项底部留间距
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int space) {
        // Rounds to the nearest pixel; for example, 5 dp at density 1.5 gives 7.5, plus 0.5
        // truncates to 8.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanIndex() == 0) {
            outRect.set(space, 0, space / 2, space);
        } else {
            outRect.set(space / 2, 0, space, space);
        }
    }
}
