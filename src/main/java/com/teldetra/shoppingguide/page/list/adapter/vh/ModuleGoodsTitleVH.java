/*
 * Shows a module's title in a RecyclerView row and paints its text with a horizontal two-color
 * gradient. bindTitle sets the text at once, then waits for the next global layout, when the
 * TextView has a real width, to build a gradient over that width and install it as the text
 * paint's shader.
 */
package com.teldetra.shoppingguide.page.list.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.teldetra.shoppingguide.util.log.LogUtil;

public class ModuleGoodsTitleVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context context;
    @Bind(R.id.linear_recycler_module_title_base)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.tv_recycler_module_title)
    TextView tv_recycler_module_title;
    
    public ModuleGoodsTitleVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }
    
    public void bindTitle(NineNewListDataBean listDataBean) {
        final String title = listDataBean.getTitle();
        tv_recycler_module_title.setText(title);
        tv_recycler_module_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the gradient is built once per bindTitle call rather
                // than on every later layout pass.
                tv_recycler_module_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Read here instead of in bindTitle because a view's width is only known after it
                // has been laid out.
                int width = tv_recycler_module_title.getWidth();
                tv_recycler_module_title.getHeight();
                LogUtil.debug("RecNineNewNavigationAdapter---tvTitle-width-->" + width);
                if (!TextUtils.isEmpty("#873CFE")) {
                    int mColorStart = Color.parseColor("#873CFE");
                    
                    if (!TextUtils.isEmpty("#FD295E")) {
                        int mColorEnd = Color.parseColor("#FD295E");
                        // Runs from x 0 to the measured width along y 0, so the colors sweep
                        // across the text from left to right; REPEAT tiles the gradient past that
                        // width if the text extends further.
                        LinearGradient mLg = new LinearGradient(0, 0, width, 0, mColorStart, mColorEnd, Shader.TileMode.REPEAT);
                        tv_recycler_module_title.getPaint().setShader(mLg);
                        // Setting the same text again makes the TextView redraw with the new
                        // shader.
                        tv_recycler_module_title.setText(title);
                    } else {
                        tv_recycler_module_title.setTextColor(mColorStart);
                    }
                }
            }
        });
    }
}
