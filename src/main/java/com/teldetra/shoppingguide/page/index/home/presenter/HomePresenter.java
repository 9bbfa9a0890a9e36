/*
 * Fetches the home configuration and turns it into the home screen: hot search words, the search
 * hint, the float ad and one pager page per tab. loadData sends a signed request and handles the
 * result on the main thread. On success bindConfig stores the hot words in a static list that
 * other pages read, then refreshes the top bar and float ad. It builds pages and titles only once.
 * Methods that index pages or titles, such as getPageFragment, setCurrentPageVisible and
 * bindCategoryAdapter, see real data only after that first successful bind.
 */
package com.teldetra.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_net.util.SignUtil;
import com.teldetra.shoppingguide.cache.sign.SignStateStore;
import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.teldetra.shoppingguide.page.index.home.HomePickNewFragment;
import com.teldetra.shoppingguide.page.index.home.HomeTabView;
import com.teldetra.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.teldetra.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.teldetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldetra.shoppingguide.util.common.LoginUtil;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.navigate.SearchNavigator;
import com.teldetra.shoppingguide.util.navigation.GoodsDetailRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter {

    // 首页配置中的搜索热词，分类页也读取
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    /**
     * Supplies every widget and the host activity; the presenter keeps no views of its own.
     */
    private final HomeTabView view;
    /**
     * Null until the first successful response; initFloatAd checks for that because it can run
     * before any config arrives.
     */
    private HomeConfigBean config;
    /**
     * Set by the close button and never cleared here, so later reloads keep the float ad hidden
     * for this presenter's lifetime.
     */
    private boolean floatAdClosed;
    /**
     * Filled in step with titles, so index i of both lists is the same tab; both lists back the
     * pager adapter and the category grid.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public HomePresenter(HomeTabView view) {
        this.view = view;
    }

    /**
     * 请求首页配置：页面、热词、浮标广告；失败时显示网络异常布局
     */
    public void loadData() {
        // Hides any earlier error layout before the request, so a reload click clears it at once.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "index/home");
        // The signed parameter map is sent on the IO scheduler and the response is handled on the
        // main thread, where views may be touched.
        ApiServiceFactory.create("http://mapi.guide.example/")
                .getHomeConfig(SignUtil.sign(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<HomeConfigBean>>() {
                    @Override
                    public void accept(ApiResponse<HomeConfigBean> response) {
                        // A response that is not a success is handled like a thrown error.
                        if (response.isSuccess()) {
                            config = response.getData();
                            bindConfig();
                        } else {
                            showNetError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePresenter-loadData-->" + throwable);
                        showNetError();
                    }
                });
    }

    private void showNetError() {
        // Once pages exist, a failed refresh keeps the current pages instead of covering them with
        // the error layout.
        if (view.getViewPager().getAdapter() != null) {
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The reload button reruns loadData, which hides this layout again before requesting.
        view.getErrorReloadLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void bindConfig() {
        // A response without hot words keeps the previous list rather than clearing it.
        if (config.getHot_words() != null) {
            hotSearchList = config.getHot_words();
        }
        // The top bar and float ad refresh on every successful load, even when the pages are
        // already built.
        initTopBar();
        initFloatAd();
        // 页面只建一次（子 FragmentManager 按位置复用已添加的页面）
        if (view.getViewPager().getAdapter() != null || config.getTabs() == null) {
            return;
        }
        List<HomeConfigBean.HomeTab> tabs = config.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            HomeConfigBean.HomeTab tab = tabs.get(i);
            titles.add(tab.getName());
            // The tab type picks the page. "category" passes the id parsed as an int, so it must
            // be a numeric string. "web" passes the tab's url. Any other type, null included, gets
            // a pick page with the raw id, and i is the tab position.
            if ("category".equals(tab.getType())) {
                pages.add(HomeCategoryNewFragment.newInstance(tab.getName(), Integer.parseInt(tab.getId()), i, "index_home"));
            } else if ("web".equals(tab.getType())) {
                pages.add(HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), i));
            } else {
                pages.add(HomePickNewFragment.newInstance(tab.getName(), tab.getId(), i, "index_home"));
            }
        }
        // The home fragment's child fragment manager hosts the pages, and getItem is asked only
        // for positions whose fragment is not yet added.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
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
                return titles.get(position);
            }
        });
        // The tab strip is bound after the adapter is set so it can read the page count and
        // titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    // 搜索框显示 assign 为 1 的热词
    public void initTopBar() {
        Goods_Search_Hot_New word = getAssignedWord();
        if (word != null) {
            view.getSearchRecommendView().setText(word.getName());
        }
    }

    /**
     * Returns the first word with assign 1 in list order, or null when there is none. For example,
     * words with assign 0, 1, 1 yield the second word.
     */
    private Goods_Search_Hot_New getAssignedWord() {
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    // 已登录且已签到显示签到动图，否则显示未签到与提示
    public void initSignView() {
        // Both conditions must hold: logged in and a stored sign state of exactly "1". Anything
        // else, null included, shows the not-signed layout.
        boolean signed = LoginUtil.isLogin(view.getHostActivity()) && "1".equals(SignStateStore.getSignState());
        view.getSignedLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignedLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        // With no remind text, the text already in the layout is left as it is.
        if (SignStateStore.getSignRemind() != null) {
            ((TextView) view.getNotSignedLayout().findViewById(R.id.tv_index_home_not_sign_remind))
                    .setText(SignStateStore.getSignRemind());
        }
    }

    // 浮标广告：有配置时显示图片，关闭后隐藏
    public void initFloatAd() {
        // Visibility is set on every call, so an ad dropped from the config disappears on the next
        // successful load.
        if (floatAdClosed || config == null || config.getFloat_ad() == null) {
            view.getFloatAdLayout().setVisibility(View.GONE);
            return;
        }
        view.getFloatAdImageView().setImageURI(config.getFloat_ad().getImage());
        view.getFloatAdLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each call; closing only hides the layout and raises the
        // flag, leaving config untouched.
        view.getFloatAdCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getFloatAdLayout().setVisibility(View.GONE);
                floatAdClosed = true;
            }
        });
    }

    // 推送的商品：打开商品详情
    public void handlePushUrl(String goodsId) {
        // Only the goods id is set on the bean passed to the detail router.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goodsId);
        GoodsDetailRouter.openGoodsDetail(view.getHostActivity(), bean);
    }

    /**
     * Valid only after bindConfig has built the pages; before that, any index throws
     * IndexOutOfBoundsException.
     */
    public BaseFragment getPageFragment(int index) {
        return pages.get(index);
    }

    // 回到首页时重新读取签到状态与搜索热词
    public void refreshOnVisible() {
        initSignView();
        initTopBar();
    }

    // 当前页面随首页显示 / 隐藏（隐藏首页时子页面收不到可见性变化）
    public void startOnVisible() {
        setCurrentPageVisible(true);
    }

    public void stopOnInvisible() {
        setCurrentPageVisible(false);
    }

    private void setCurrentPageVisible(boolean visible) {
        if (!pages.isEmpty()) {
            // The pager's current item indexes pages directly because the adapter serves that same
            // list; with no pages yet, nothing happens.
            pages.get(view.getViewPager().getCurrentItem()).setUserVisibleHint(visible);
        }
    }

    // 类目弹窗：页面名称表格
    public void bindCategoryAdapter() {
        // The grid shows the tab names from titles, so it is empty if called before the config has
        // built the pages.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_index_home_category_grid, titles));
    }

    public void toSearch() {
        // Passes the assigned hot word, which is null when no word has assign 1.
        SearchNavigator.startSearch(view.getHostActivity(), "index_home", "index_home_search", getAssignedWord());
    }
}
