/*
 * Shows the home "pick" tab as a two-column staggered list and delegates loading, push jumps and
 * cleanup to a PickPresenter created in initPresenter and destroyed in onDestroy. setupViews reads
 * the arguments, reports a click stat, configures the staggered layout, marks the page prepared
 * and calls loadData. loadData loads once when the list has no adapter and afterwards only reports
 * the first visible position. onNewIntent hands push jump URLs to the presenter, while onRefresh
 * clears any pending jump, reloads IndexHomeNewFragment and the presenter, and asks the host
 * IndexActivity to refresh its header and bottom. Many HomeGoodsView getters return views held
 * statically by IndexHomeNewFragment, so the host page and this tab share that state.
 */
package com.teldetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.teldetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.net.NetworkSettings;
import com.teldetra.shoppingguide.util.stat.PageStat;
import com.teldetra.shoppingguide.util.stat.event.click.ClickStatReporter;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页精选
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView
        .OnItemClickListener, OnRefreshListener, HomeGoodsView {

    /**
     * Served to the presenter as getErrorView.
     */
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    /**
     * Read from arguments in setupViews with no fallback, so pageName and pageId stay null when
     * the arguments lack them.
     */
    private String pageName;
    private String pageId;
    private int pageIndex;

    /**
     * Created by initPresenter and destroyed in onDestroy, so both lifecycle steps assume it is
     * non-null.
     */
    private com.teldetra.shoppingguide.page.index.home.presenter.PickPresenter presenter;
    /**
     * Built with two spans in setupViews; loadData's int[2] buffer depends on that span count.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * 是否触发加载
     */
    private boolean hasLoaded = false;
    /**
     * Set true by loadData and onVisible and cleared by onInvisible; hasLoaded and visibleLoaded
     * are set only in loadData.
     */
    private boolean isVisibleFlag = false;
    private boolean visibleLoaded = false;

    private String fromStat = "";
    private String statTag = "";

    /**
     * Unlike the category tab, id stays a String and name is stored as given, so nulls pass
     * through unchanged.
     */
    public static HomePickNewFragment newInstance(String name, String id, int pageIndex, String
            fromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", name);
        args.putString("page_id", id);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", fromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the base class tears down, so its cleanup still runs
        // while the fragment is intact.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 接收推送意图
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("HomePickNewFragment----->" + intent);
        LogUtil.debug("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // A push is handled only when both the source type and the IntentDataBean extra are
        // present; any other intent is just logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("HomePickNewFragment--onNewIntent-push-intent_from_type-->"
                + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            // jumpType is only logged; the presenter receives only the URL.
            int jumpType = intentBean.getType();
            String jumpValue = intentBean.getUrl();
            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpType-->"
                    + jumpType);
            LogUtil.debug("HomePickNewFragment--onNewIntent-push-jumpValue-->"
                    + jumpValue);
            // The URL is stored in a static field shared by every PickPresenter before
            // handlePushJump runs; onRefresh clears it again.
            com.teldetra.shoppingguide.page.index.home.presenter.PickPresenter.pushJumpUrl = jumpValue;
            presenter.handlePushJump(jumpValue);
        }
    }


    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" +
                isVisibleFlag + "_" + hasLoaded);
        super.onInvisible();
        // Cleared here but set again by loadData or onVisible.
        isVisibleFlag = false;
        if (isInitialized && mActivity != null) {
            // 暂无需要操作
        }
    }

    @Override
    protected void loadData() {
        // Loads only when visible and prepared, so whichever of setupViews or becoming visible
        // comes last triggers it.
        if (isVisibleToUser && isPrepared) {
            presenter.updateCurrentPosition(1);
            hasLoaded = true;
            visibleLoaded = true;
            isVisibleFlag = true;
            // A null adapter means nothing has loaded yet, so the presenter loads from scratch;
            // otherwise only the scroll position is updated.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                // findFirstVisibleItemPositions needs an array at least as long as the span count
                // (2 here) and fills one entry per span. With first items 4 and 5 in the two
                // spans, position is [4, 5] and the presenter gets 5, the second span's entry.
                int[] first = new int[2];
                int[] position = layoutManager.findFirstVisibleItemPositions(first);
                presenter.updateCurrentPosition(position[1]);
            }
        }
    }


    @Override
    public void initPresenter() {
        presenter = new com.teldetra.shoppingguide.page.index.home.presenter.PickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    /**
     * Null until setupViews has run.
     */
    @Override
    public StaggeredGridLayoutManager getStaggeredLayoutManager() {
        return layoutManager;
    }

    @Override
    public View getBannerView() {
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getHeaderView() {
        return IndexHomeNewFragment.getNorBackground();
    }

    @Override
    public View getNavView() {
        return IndexHomeNewFragment.getFixationBase1();
    }

    @Override
    public View getLoadingView() {
        return IndexHomeNewFragment.getFixationBase2();
    }

    @Override
    public View getErrorView() {
        // Several getters here map to views whose ids don't match the getter names; getErrorView
        // returns vHomePickBac and getEmptyView returns the recycler itself.
        return vHomePickBac;
    }

    @Override
    public View getEmptyView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getBackToTopView() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getFooterView() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryPopOpen() {
        // Reads a static flag owned by IndexHomeNewFragment, so it reflects the host page's
        // category popup state, not this fragment's.
        return IndexHomeNewFragment.categoryOpen;
    }

    @Override
    public LinearLayout getFloatAdView() {
        return IndexHomeNewFragment.getFloatDragView();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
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
    public void onPageSelected(int index) {

    }

    /**
     * 网络错误监听
     */
    public void setNetErrorListener() {
        // Tapping the go-to-settings text opens the system network settings; setupViews registers
        // it last.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //监听去设置点击
                NetworkSettings.openSettings(getActivity());
            }
        });
    }


    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the container only provides layout params.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void setupViews() {

        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // Defaults to 1 when no index was stored.
        pageIndex = getArguments().getInt("page_index", 1);

        fromStat = getArguments().getString("page_from_stat", "");
        // With pageIndex 0 the tag's position text is "1", because the integer sum is formed
        // before the string is appended.
        statTag = ClickStatReporter.buildTag(false, fromStat, pageIndex + 1 + "");
        //精选页点击统计
        try {
            // Any exception while reporting is caught and dropped so the list setup below still
            // runs.
            ClickStatReporter.report(getActivity().getApplicationContext(), "click",
                    pageIndex + 1 + "", fromStat, "normal", null);
        } catch (Exception e) {

        }

        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans; loadData's int[2] buffer must match this count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);

        // The decoration takes the application context and a spacing value of 8.
        HomePickSpaceItemDecoration spaceItemDecoration = new HomePickSpaceItemDecoration
                (getActivity().getApplicationContext(),
                8);
        recyclerNewsArrival.addItemDecoration(spaceItemDecoration);

        // Prepared is set before loadData so an already-visible page loads immediately; the
        // refresh listener is attached only after that first load call.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetErrorListener();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" +
                isVisibleFlag + "_" + hasLoaded);
        // Without a host activity the method returns before marking visibility or reporting stats.
        if (mActivity == null) {
            return;
        }
        isVisibleFlag = true;

        // pageId is null when setupViews has not run yet or the id argument was null; the
        // arguments are then read again so the stats below have values.
        if (pageId == null) {
            pageName = getArguments().getString("page_name");
            pageId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            statTag = ClickStatReporter.buildTag(false, fromStat, pageIndex + 1 + "");
        }
        // 分类内部跳转统计
        ClickStatReporter.report(getActivity().getApplicationContext(), "click", pageIndex + 1 +
                        "", fromStat,
                "normal", null);
        // 页面统计
        PageStat.recordPage(getContext(), pageName);
        // recordJump gets the raw 0-based pageIndex, while the click report above uses pageIndex +
        // 1.
        PageStat.recordJump(getContext(), pageIndex + "", "", pageName, pageId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound fields after the base view teardown.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新
     */

    @Override
    public void onRefresh() {
        // The host page reloads first, and the shared push URL is cleared before
        // presenter.loadData so the reload starts with no pending jump.
        IndexHomeNewFragment.reloadData();
        com.teldetra.shoppingguide.page.index.home.presenter.PickPresenter.pushJumpUrl = "";
        presenter.loadData();
        // The host activity must be an IndexActivity, otherwise this cast throws.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshHeader();
        activity.refreshBottom();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only logs the visibility and load flags; no state changes here or in onResume.
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isVisibleFlag + "_" + hasLoaded);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume only logs the same flags as onPause.
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isVisibleFlag + "_" + hasLoaded);
    }

}
