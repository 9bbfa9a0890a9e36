/*
 * Loads the nine page config, then builds the horizontal navigation and one pager page per tab.
 * bindConfig stores the config and the fragments, and openPage and refresh read them, so both
 * depend on a successful load. A url passed to openPage before the config arrives is kept in
 * pendingUrl and replayed at the end of bindConfig; only the latest such url is kept. Navigation
 * taps, and urls that match no tab, open the gather list activity with a title and a tag.
 */
package com.teldetra.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dtk.lib_net.util.SignUtil;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.nine.IndexNineView;
import com.teldetra.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.teldetra.shoppingguide.page.index.nine.NineNewListFragment;
import com.teldetra.shoppingguide.page.index.nine.adapter.RecNineNewNavigationAdapter;
import com.teldetra.shoppingguide.page.index.nine.bean.NineConfigBean;
import com.teldetra.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 页：请求配置，填充顶部导航与标签页；推送打开对应标签或聚合列表
 */
public class IndexNinePresenter {

    private final IndexNineView view;
    /**
     * Stays null until the first successful load, and openPage uses it as its ready check.
     */
    private NineConfigBean config;
    /**
     * Fragments in tab order, so each index matches both the config tabs and the pager position.
     */
    private final List<NineNewListFragment> pages = new ArrayList<>();
    // 配置未到时收到的推送地址
    private String pendingUrl;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * The type argument is not read. Each call shows the loading layout and hides the error
     * layout.
     */
    public void loadData(int type) {
        final Activity activity = view.getHostActivity();
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/config");
        ApiServiceFactory.create("http://mapi.guide.example/")
                .getNineConfig(SignUtil.sign(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<NineConfigBean>>() {
                    @Override
                    public void accept(ApiResponse<NineConfigBean> response) {
                        // Hidden before the success check, so both the failure and success paths
                        // clear it.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        if (!response.isSuccess()) {
                            showError();
                            return;
                        }
                        bindConfig(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexNinePresenter--config-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showError();
                    }
                });
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is set again each time the error shows, and it reloads using the first-load
        // type.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    private void bindConfig(final NineConfigBean bean) {
        // Stored before the UI is built, so the openPage replay at the end sees a non-null config.
        config = bean;
        final Activity activity = view.getHostActivity();
        // 顶部导航：点击打开聚合列表
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.getNavigationRecycler().setLayoutManager(manager);
        view.getNavigationRecycler().setAdapter(new RecNineNewNavigationAdapter(bean.getNavs(),
                new RecNineNewNavigationAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(NineConfigBean.Entry entry) {
                        openGather(entry.getName(), entry.getTag());
                    }
                }));
        // 标签页：每个标签一个模块列表页
        pages.clear();
        // One fragment per tab, each created with its tab's tag.
        for (NineConfigBean.Entry tab : bean.getTabs()) {
            pages.add(NineNewListFragment.newInstance(tab.getTag()));
        }
        // pages was cleared just before, so the fresh pager adapter's indexes line up with the
        // tabs.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerCompat()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The title is read from the same bean at the same index as the fragment.
                return bean.getTabs().get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
        // Replays a url that arrived before the config.
        if (pendingUrl != null) {
            openPage(pendingUrl);
        }
    }

    private void openGather(String title, String tag) {
        Activity activity = view.getHostActivity();
        Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_tag", tag);
        activity.startActivity(intent);
    }

    // 推送：地址为标签值或带 tag 参数，选中对应标签，否则打开该标签的聚合列表
    public void openPage(String url) {
        // A call that comes before the config has loaded is deferred, overwriting any earlier
        // pending url.
        if (config == null) {
            pendingUrl = url;
            return;
        }
        pendingUrl = null;
        // A null url after the config has loaded does nothing.
        if (url == null) return;
        Uri uri = Uri.parse(url);
        // The isHierarchical check comes first because getQueryParameter throws on opaque URIs.
        // For example, a url whose tag query parameter is abc gives "abc", while a plain "abc"
        // with no tag parameter is used whole.
        String tag = uri.isHierarchical() && uri.getQueryParameter("tag") != null ? uri.getQueryParameter("tag") : url;
        List<NineConfigBean.Entry> tabs = config.getTabs();
        // The first tab whose tag matches is selected, and no activity opens.
        for (int i = 0; i < tabs.size(); i++) {
            if (tag.equals(tabs.get(i).getTag())) {
                view.getViewPager().setCurrentItem(i);
                return;
            }
        }
        String title = tag;
        // If several navs match, the last matching name wins. With no match, the tag itself serves
        // as the title.
        for (NineConfigBean.Entry nav : config.getNavs()) {
            if (tag.equals(nav.getTag())) title = nav.getName();
        }
        openGather(title, tag);
    }

    // 下拉刷新：重新加载当前标签页的模块
    public void refresh() {
        int current = view.getViewPager().getCurrentItem();
        // Guards against an empty page list, as when the config hasn't loaded or has no tabs, and
        // stops the spinner there.
        if (current < pages.size()) {
            // Hands the refresh to the current tab's fragment, which reloads its own modules.
            pages.get(current).loadModules(70001);
        } else {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }
}
