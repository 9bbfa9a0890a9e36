/*
 * Shows a two-pane category screen: a vertical tab strip of top-level categories on the left and a
 * paged view of their content on the right, topped by a search bar. The view binding and
 * inflateLayout fill the static tabLayout, viewPager and activity fields. setupViews then wires
 * the listeners and calls loadData, which fetches categories only while no pager adapter exists. A
 * fetch installs an empty adapter and requests the list off the main thread. The callback sizes
 * and fills the tabs through bindCategories and the pages through updateAdapter, or shows the
 * error layout with a reload button. onDestroyView drops the request and clears all shared fields.
 */
package com.teldetra.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.teldetra.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.teldetra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.teldetra.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.teldetra.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.teldetra.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.teldetra.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.teldetra.shoppingguide.page.index.home.presenter.HomePresenter;
import com.teldetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldetra.shoppingguide.util.common.DisplayUtil;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.net.NetworkSettings;
import com.teldetra.shoppingguide.util.navigate.SearchNavigator;
import com.teldetra.shoppingguide.util.stat.PageStat;
import com.teldetra.shoppingguide.util.stat.event.click.ClickStatBuilder;
import com.teldetra.shoppingguide.util.stat.event.click.ClickStatReporter;
import com.dtk.lib_net.util.SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    /**
     * These are static, so every instance shares them, and the latest inflateLayout call
     * overwrites them; onDestroyView releases them. The static bindCategories and updateAdapter
     * rely on them being set.
     */
    static VerticalTabLayout tabLayout;
    /**
     * Read by the static helpers and by loadData's adapter check.
     */
    static DummyViewPager viewPager;
    /**
     * Padded by the status bar height in inflateLayout so the content starts below it.
     */
    LinearLayout topBase;

    //搜索框
    @SuppressWarnings("WeakerAccess")
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @SuppressWarnings("WeakerAccess")
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    //搜索关键词
    Goods_Search_Hot_New hotSearch;
    //loading
    @SuppressWarnings("WeakerAccess")
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    //整体布局
    @SuppressWarnings("WeakerAccess")
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    //网络异常
    @SuppressWarnings("WeakerAccess")
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @SuppressWarnings("WeakerAccess")
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @SuppressWarnings("WeakerAccess")
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    /**
     * Shared with the static bindCategories, which builds the tab adapter from it, and used for
     * the fragment manager, resources and navigation.
     */
    static FragmentActivity activity;

    /**
     * Returns false only for the back key and true for every other code; the event argument is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    //内部工作适配器
    static CategoryLevel2FgAdapter adapter;
    // 进行中的分类请求，视图销毁时结束
    private Disposable disposable;


    /**
     * Arguments are an empty Bundle, and nothing in this class reads them back.
     */
    public static IndexCategoryPro2Fg newInstance() {

        Bundle args = new Bundle();

        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 获取首页保存的热词
     */
    private void loadHotSearch() {
        if (tvSearch == null) return;
        List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;
        // Starts from a blank word, then takes the last entry whose assign value is 1. For entries
        // with assign values 0, 1, 1, the third entry wins; with no such entry, the blank word
        // stays and its name is used.
        LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
        hotSearch = new Goods_Search_Hot_New();
        for (Goods_Search_Hot_New hotWord : hotSearchList) {
            if (hotWord.getAssign() == 1) {
                hotSearch = hotWord;
            }
        }

        // An empty or null name falls back to the fixed search label. hotSearch is kept either
        // way, for the search navigation in setupViews.
        String search = hotSearch.getName();
        if (!TextUtils.isEmpty(search)) {
            tvSearch.setText(search);
        } else {
            tvSearch.setText("搜索");
        }
    }


    /**
     * Keeps tabs and pages in step both ways. Selecting tab 3 moves the pager to page 3, and a
     * swipe to page 3 marks tab 3 selected; the position is passed through unchanged.
     */
    private void setListeners() {
        tabLayout.setOnTabChangeListener(new VerticalTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(CheckableTabItem tab, int position) {

                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItem tab, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //加载分类
    private void loadCategories() {
        //显示加载布局
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        //在开始加载之前，设置空的适配器
        ArrayList<CategoryLevel1> emptyList = new ArrayList<>();
        // An empty adapter is installed before the request, so getAdapter() is non-null from here
        // on. This stops loadData from starting a second load while one is in flight or has
        // failed.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), emptyList, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        // An 80 dp gap filled with white separates adjacent pages while swiping.
        viewPager.setPageMargin(DisplayUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        //隐藏网络异常布局
        linearErrorReload.setVisibility(View.GONE);
        //开始加载数据
        final Map<String, String> params = new HashMap<>();
        // The request parameters are signed together with the activity before the call, so the
        // route key is part of what gets signed.
        params.put("r", "list/cates");
        // The request runs on an IO thread and both callbacks run on the main thread, where they
        // may change views. The Disposable is kept so onDestroyView can cancel it.
        disposable = ApiServiceFactory.create("http://mapi.guide.example/")
                .getCategories(SignUtil.sign(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew response) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + response.getStatus());
                        if (response != null) {
                            List<CategoryLevel1> categories = response.getData();
                            //更新数据
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            bindCategories(categories);
                            updateAdapter(categories);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // On failure the empty adapter stays in place, so a retry only happens
                        // through the reload button or onRefresh.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + e.toString());
                        e.printStackTrace();
                    }
                });
    }

    //显示异常布局
    private void showErrorView() {
        // After onDestroyView the bound fields are null, so a late callback does nothing.
        if (linearErrorReload == null) return;
        linearLoading.setVisibility(View.GONE);
        linearErrorReload.setVisibility(View.VISIBLE);
        // The listener is set again on each error. A tap restarts the whole load, which hides this
        // layout and shows loading again.
        btnErrorReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
    }

    //绑定类别，有图片时加宽左侧标签栏
    public static void bindCategories(List<CategoryLevel1> categories) {
        // Stops at the first category with a non-empty image.
        boolean hasImg = false;
        for (CategoryLevel1 category : categories) {
            if (!TextUtils.isEmpty(category.getImage())) {
                hasImg = true;
                break;
            }
        }
        // Both children get width 0, so the weights divide the row. In a 400 px row, the tabs take
        // 120 px and the pager 280 px when an image exists; otherwise they take 100 px and 300 px.
        if (hasImg) {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }
        //垂直一级分类适配器
        tabLayout.setTabHeight(DisplayUtil.dpToPx(45d));
        CategoryTabAdapter tabAdapter = new CategoryTabAdapter(activity, categories);
        tabLayout.setTabAdapter(tabAdapter);
    }

    //更新适配器
    public static void updateAdapter(List<CategoryLevel1> categories) {
        // Does nothing when no adapter exists, for example after onDestroyView cleared it.
        if (adapter != null) adapter.setData(categories);
    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void setupViews() {
//搜索框
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //上报点击搜索
                ClickStatBuilder builder = new ClickStatBuilder();
                builder.setEventType("click");
                builder.setEventName("超级分类搜索");
                builder.setModuleName("超级分类");
                builder.setModuleType("normal");
                // The four values set above are sent with whatever event properties the builder
                // holds; none are added here.
                ClickStatReporter.report(activity.getApplicationContext(), builder.getEventType(), builder.getEventName(), builder.getModuleName(), builder.getModuleType(), builder.getEventProperties());

                // The route is built from the same module and event names just reported, so the
                // search screen can attribute its entry point.
                String refer = ClickStatReporter.buildEventRoute(false, builder.getModuleName(), builder.getEventName());

                // Passes the current hot word, which may be the blank placeholder when no assigned
                // word was found.
                SearchNavigator.startSearch(activity, "intent_search_from_normal_start", refer, hotSearch);
            }
        });
        //开始监听
        setListeners();

        //网络设置
        setNetErrorListener();
        // The flag is set once the views are bound, so the guard in loadData can pass on first
        // show.
        isPrepared = true;
        loadData();
    }

    @Override
    public void onFragmentResume() {

    }


    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the device network settings from the error layout.
                NetworkSettings.openSettings(getActivity());
            }
        });
    }

    @Override
    protected void loadData() {
        // Both flags come from the base class. Before setupViews sets isPrepared, or while the
        // fragment is hidden, nothing is loaded.
        if (isVisibleToUser && isPrepared) {
            // The hot word is refreshed on every pass, even when categories are already loaded.
            loadHotSearch();
            //如果没有数据就加载
            try {
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        //顶部留出状态栏高度
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // Only the top padding is changed; the other sides are set to zero.
        topBase.setPadding(0, statusBarHeight, 0, 0);

        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // The overscroll effect shows even when the pages do not fill the pager.
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // activity must be assigned before loadData, because loadCategories and bindCategories
        // read it.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // A page view is recorded each time the fragment becomes visible, not only the first time.
        PageStat.recordPage(getContext(), "超级分类");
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
        // Unbind nulls the bound fields, which is what the null checks in loadHotSearch and
        // showErrorView detect. A request still in flight is dropped, and the rebuilt view loads again.
        ButterKnife.unbind(this);
        if (disposable != null) disposable.dispose();
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }

    @Override
    public void onRefresh() {
        loadCategories();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
