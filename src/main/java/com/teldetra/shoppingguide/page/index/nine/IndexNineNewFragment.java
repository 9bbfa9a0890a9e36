/*
 * Hosts a tabbed page whose top navigation list, tab strip, view pager, loading and error views
 * reach an IndexNinePresenter through the IndexNineView getters; the presenter receives this
 * fragment when it is created. inflateLayout builds the layout and stores the app bar, coordinator
 * and swipe layout in static fields. setupViews then adds the tab strip, hooks up the swipe layout
 * and app bar, and calls loadData, which asks the presenter for data only while the fragment is
 * visible and prepared and its pager has no adapter. Pull-to-refresh is allowed only while the app
 * bar is fully expanded, and it is forwarded to presenter.refresh(). onDestroyView unbinds and
 * clears every static view reference.
 */
package com.teldetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.teldetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldetra.shoppingguide.ui.widget.HackyViewPager;
import com.teldetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.teldetra.shoppingguide.util.common.DisplayUtil;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.net.NetworkSettings;
import com.teldetra.shoppingguide.util.stat.PageStat;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * These views are static, so all instances share them and they hold whichever instance last
     * ran inflateLayout; they are valid only until onDestroyView nulls them.
     */
    public static AppBarLayout appBarLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded and negative as it
     * collapses; it is not reset in onDestroyView.
     */
    public static int appBarOffset = 0;


    private CustomTabLayout tabLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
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


    private LinearLayout topBaseLayout;//状态栏与头部视图

    private String pageUrl = "";
    /**
     * Set and cleared within the same onNewIntent call, so it is false whenever any other method
     * runs.
     */
    private boolean pendingJump = false;

    private IndexNinePresenter presenter;
    /**
     * The float button views are looked up in setupViews rather than bound by ButterKnife, and
     * they are exposed through the static getters below.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * Returns true for every key except back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Stores the tag in the arguments bundle under the key "tag", so it survives fragment
     * re-creation.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both extras must be present; if either the source type or the serialized IntentDataBean
        // is missing, the intent is ignored and pageUrl keeps its previous value.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type == null || intentDataBean == null) return;
        pageUrl = intentDataBean.getUrl();
        pendingJump = true;
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pageUrl);
        // Always true here, so the page is opened right away and the flag is reset before
        // returning.
        if (pendingJump) {
            presenter.openPage(pageUrl);
            pendingJump = false;
        }

    }


    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    protected void setupViews() {
        // Inflates the tab strip into indicatorBase with attachToRoot false and adds it
        // explicitly, then finds the CustomTabLayout inside it.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14f, 14f);
        tabLayout.setScrollOffset(5);

        // Depends on inflateLayout having already stored swipeToLoadLayout and appBarLayout;
        // refresh starts disabled and the offset listener below turns it on.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);//默认不可下拉刷新
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                // For example, an offset of 0 enables refresh, while -40 after a partial scroll
                // disables it, so pulling down only refreshes when the bar is fully shown.
                if (appBarOffset >= 0) {//AppBar完全展开时才允许下拉刷新
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before loadData, whose guard also checks it; loadData then still
        // waits for isVisibleToUser.
        isPrepared = true;
        loadData();
        bindNetSettingClick();

    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {//前往网络设置
            @Override
            public void onClick(View v) {
                NetworkSettings.openSettings(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void loadData() {
        // Once the pager has an adapter, later calls do nothing, so becoming visible again does
        // not reload the page.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar height is added as top padding so the header starts below the status bar.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int statusHeight = DisplayUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusHeight, 0, 0);
        // These three go into static fields because setupViews and the IndexNineView getters read
        // them; they are not ButterKnife-bound.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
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
    public FragmentManager getFragmentManagerCompat() {
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields through the binder before the static views are released below.
        ButterKnife.unbind(this);
        // 释放静态视图，重建视图时 inflateLayout / setupViews 重新赋值
        appBarLayout = null;
        coordinatorLayout = null;
        swipeToLoadLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    /**
     * Reached only after the app bar listener in setupViews has enabled refresh, since refresh
     * starts disabled.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
