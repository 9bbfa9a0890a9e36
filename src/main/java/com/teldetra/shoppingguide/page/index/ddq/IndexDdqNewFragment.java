/*
 * Hosts the page's round tabs, indicator and pager, and shares some of its views with the list
 * pages through static fields. inflateLayout assigns the float-button views, coordinator and app
 * bar to those statics. setupViews then listens to the app bar offset, storing it in scrollOffset,
 * and calls loadData. loadData asks the presenter to load rounds only when the page is visible,
 * prepared, and the pager still has no adapter. IndexDdqNewListFragment reads the statics through
 * the static getters and scrollOffset, and onDestroyView nulls them until the next inflateLayout.
 */
package com.teldetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.teldetra.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.teldetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldetra.shoppingguide.ui.widget.HackyViewPager;
import com.teldetra.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.stat.PageStat;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
    /**
     * Static so list pages can reach them without a reference to this fragment; only one
     * instance's views are held at a time, from whichever inflated last.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest vertical offset of the app bar: 0 when fully expanded, negative while collapsed, e.g.
     * -120 after it is scrolled up 120 px. The list pages test it for < 0.
     */
    public static int scrollOffset = 0;

    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatCurrentNumText;
    private static TextView floatTotalNumText;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private IndexDdqPresenter presenter;

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Passes the tag to the new fragment in its arguments bundle under the key "tag".
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void setupViews() {
        // appBarLayout is assigned in inflateLayout, so that must run before this method or
        // registering the listener throws a NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });

        // Set before loadData because loadData does nothing until isPrepared is true.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser) {
            if (isPrepared) {
                try {
                    // Loading is skipped once the pager has an adapter, so later visibility
                    // changes do not reload the rounds; a null pager also skips it.
                    if (viewpager != null && viewpager.getAdapter() == null) {
                        presenter.loadRounds();
                    }
                } catch (Exception e) {
                    LogUtil.error("IndexFragments-error-->" + e.toString());
                }
            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The static views below come from this freshly inflated root and replace whatever a
        // previous instance stored.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatCurrentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatTotalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStat.recordPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 释放静态视图，重建视图时 inflateLayout 重新赋值
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatNumLayout = null;
        floatToTopLayout = null;
        floatCurrentNumText = null;
        floatTotalNumText = null;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public android.support.v4.app.FragmentManager getFragmentManagerCompat() {
        // Returns the child manager, so fragments attached through it belong to this fragment and
        // follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
