/*
 * Declares getters for the home tab screen's widgets: header, banner and navigation views, the
 * search recommend text, a view pager with its custom tab layout, the category grid, error-reload,
 * container, signed and not-signed layouts, the right layout and a floating ad with its close
 * layout and image, plus the host activity and fragment.
 */
package com.teldetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldetra.shoppingguide.ui.widget.HackyViewPager;
import com.teldetra.shoppingguide.ui.widget.MyGridView;
import com.teldetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface HomeTabView {

    View getHeaderView();

    View getBannerView();

    LinearLayout getNavLayout();

    TextView getSearchRecommendView();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadLayout();

    RelativeLayout getContainerLayout();

    LinearLayout getNotSignedLayout();

    Activity getHostActivity();

    Fragment getFragment();

    LinearLayout getSignedLayout();

    LinearLayout getRightLayout();

    LinearLayout getFloatAdLayout();

    LinearLayout getFloatAdCloseLayout();

    SuperDraweeView getFloatAdImageView();
}
