/*
 * Sets a view's alpha in proportion to the vertical scroll offset, fully opaque once the offset
 * reaches FADE_DISTANCE_DP.
 */
package com.teldetra.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * 随滚动渐变：向上滚动时控件淡入，滚回顶部时淡出
 */
public class ScrollAnimUtil {

    // 完全显示所需的滚动距离
    private static final int FADE_DISTANCE_DP = 120;

    public static void animateOnScroll(Context context, int t, int oldt, View view) {
        // Null inputs and scroll events that leave the offset unchanged are skipped.
        if (context == null || view == null || t == oldt) {
            return;
        }
        float distance = FADE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        // The offset is divided by the distance and clamped to 0..1. At density 2 the distance is
        // 240 px, so t = 120 gives 0.5 and t >= 240 gives 1.
        view.setAlpha(Math.max(0f, Math.min(1f, t / distance)));
    }
}
