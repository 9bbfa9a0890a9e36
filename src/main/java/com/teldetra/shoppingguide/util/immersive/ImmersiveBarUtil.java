/*
 * Makes the status bar transparent and lays the window's content out beneath it. It can switch the
 * status bar icons to dark. It then adds the status bar height to the title bar's top padding, so
 * the title bar's contents stay below the bar.
 */
package com.teldetra.shoppingguide.util.immersive;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.teldetra.shoppingguide.util.common.DisplayUtil;

/**
 * 沉浸式状态栏：状态栏透明，内容延伸到其下，标题栏顶部让出状态栏高度
 */
public class ImmersiveBarUtil {

    // darkFont：状态栏文字与图标用深色（浅色标题栏）
    public static void apply(Activity activity, View titleBar, boolean darkFont) {
        Window window = activity.getWindow();
        // Window.setStatusBarColor is only available from API 21 on.
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The light-status-bar flag exists from API 23. On older versions a request for dark icons
        // is ignored.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // Adds to the existing padding, so calling this twice on one title bar adds the height
        // twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DisplayUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
