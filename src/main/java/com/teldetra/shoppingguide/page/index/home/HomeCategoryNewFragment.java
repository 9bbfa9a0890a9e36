/*
 * Shows one category's goods as a two-column grid inside the home screen and hands all loading to
 * a CategoryPresenterImpl that reads views back through the HomeCategoryView getters. newInstance
 * packs the name, id, index and stat source into arguments, and setupViews turns them into
 * categoryId, categoryName, pageIndex, fromStat and statTag, configures the grid, marks the page
 * prepared and calls loadData. loadData acts only when the inherited isVisibleToUser and
 * isPrepared flags are both true, so whichever of setup or becoming visible comes last starts the
 * first load. Several getters return views held statically by IndexHomeNewFragment, so that state
 * is shared with the host page rather than owned here.
 */
package com.teldetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.teldetra.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.teldetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldetra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.teldetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.net.NetworkSettings;
import com.teldetra.shoppingguide.util.recycler.SpaceItemDecoration;
import com.teldetra.shoppingguide.util.stat.PageStat;
import com.teldetra.shoppingguide.util.stat.event.click.ClickStatReporter;

/**
 * 分类页面
 * 类目
 */

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner
        .listener.OnItemClickListener, HomeCategoryView {

    /**
     * Bound fields are package-visible because the binder class assigns and clears them directly.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    IndexHomeNewFragment indexFragment = new IndexHomeNewFragment();

    /**
     * Created in setupViews before isPrepared is set, so loadData's else branch and
     * getGridLayoutManager can rely on it once the page is prepared; it is null before then.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * 当前tab的数据
     */
    private String categoryId = "";
    /**
     * These defaults stand until setupViews overwrites them; categoryId and categoryName stay ""
     * when their arguments are missing or empty.
     */
    private String categoryName = "";
    private int pageIndex = 1;
    private String fromStat = "";
    private String statTag = "";
    private CategoryPresenter presenter;

    /**
     * name and id are concatenated with "" so both are stored as strings: id 12 becomes "12", and
     * a null name becomes the text "null". from is stored as given and may be null; setupViews
     * reads it back with a "" default.
     */
    public static HomeCategoryNewFragment newInstance(String name, int id, int pageIndex, String from) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + name);
        args.putString("page_id", "" + id);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", from);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs against the view the base class returns, and the fields stay set until
        // onDestroyView unbinds them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int index) {

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * The presenter gets the error-state reload button through this getter rather than holding its
     * own reference.
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
            // 暂无需要操作
        }
    }

    @Override
    protected void loadData() {
        // Both flags are required: before setupViews the recycler and layout manager are not
        // configured, and while hidden no load is wanted.
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 on every visible load and is overwritten below only when
            // the list already has data.
            presenter.updateCurrentPosition(1);
            // A null adapter marks a first load. In that case the presenter builds views and data
            // and loads goods with code 70002, while onRefresh passes 70001, so the presenter can
            // tell the two paths apart.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initViews();
                presenter.initData();
                presenter.loadGoods(70002);
            } else {
                // On a return visit nothing is reloaded; the presenter is only told which grid
                // item is first visible, for example 6 when the list was scrolled to its fourth
                // row.
                presenter.updateCurrentPosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // loadData and onRefresh dereference presenter, so this must run before either of them.
        presenter = new CategoryPresenterImpl(this);

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getTitle() {
        // Returns the stat tag built in setupViews, not the category name.
        return statTag;
    }

    @Override
    public View getLoadingView() {
        // The loading and error views, and the float views below, all come from
        // IndexHomeNewFragment statics, so every tab using these getters drives the same shared
        // views.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getErrorView() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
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
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    /**
     * 网络错误监听
     */
    public void setNetErrorListener() {

        // Tapping the go-to-settings text opens the system network settings for the host activity.
        // setupViews calls this last, once the text view is bound.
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
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // framework attaches rootView itself.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void setupViews() {
        // Arguments are expected to come from newInstance. Because newInstance stores id as ""+id,
        // page_id is present and non-empty in that case.
        String tempID = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(tempID)) {
            categoryId = tempID;
        }

        String tempName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(tempName)) {
            categoryName = tempName;
        }

        // Falls back to 1 when no index was stored.
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);

        fromStat = getArguments().getString("page_from_stat", "");
        // pageIndex + 1 + "" adds the numbers before joining the string, so index 3 gives "4", not
        // "31".
        statTag = ClickStatReporter.buildTag(false, fromStat, pageIndex + 1 + "");

        recyclerGoodsList.setHasFixedSize(true);
        // Two spans make a two-column grid, the same grid whose first visible position loadData
        // reports.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity()
                .getApplicationContext(),
                10024, 0);

        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared must be set before this loadData call so the first load can run right away if
        // the page is already visible.
        isPrepared = true;
        loadData();
        setNetErrorListener();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            statTag = ClickStatReporter.buildTag(false, fromStat, pageIndex + 1 + "");
        }
        // 分类内部跳转统计
        ClickStatReporter.report(getActivity().getApplicationContext(), "click", pageIndex + 1 + "",
                fromStat, "normal", null);
        // 页面统计
        PageStat.recordPage(getContext(), categoryName);
        // The click report above uses the 1-based pageIndex + 1, while recordJump receives the raw
        // pageIndex, so index 0 is reported as "1" and "0" respectively.
        PageStat.recordJump(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears every bound field, so no view field may be used after this
        // point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Triggered by pull-to-refresh through the listener registered in setupViews; it reloads
        // goods with code 70001 and leaves the current position alone.
        presenter.loadGoods(70001);
    }


    @Override
    public void onPause() {
        // Pause and resume add nothing here; per-visibility work lives in onVisible and
        // onInvisible.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
