/*
 * Loads a paged goods list into a two-column staggered grid and drives a floating position badge.
 * loadData sets up the adapter and scroll listener once, then requests page 1. The listener
 * requests page+1 when the last visible item nears the end, while hasMore is true and no request
 * is running. Each load disposes the previous request; page 1 replaces the list and later pages
 * append. Failures clear the loading flag so further scrolling retries, and only a page-1 failure
 * shows the error layout.
 */
package com.teldetra.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dtk.lib_net.util.SignUtil;
import com.teldetra.shoppingguide.model.GoodsPageBean;
import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.home.HomeGoodsView;
import com.teldetra.shoppingguide.page.index.home.adapter.RecHomePickGoodsAdapter;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.navigation.GoodsDetailRouter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 精选：商品分页加载（r=goods/list，不筛选），滑到底部附近加载下一页，浮标显示位置 / 总数
 */
public class PickPresenter {

    // 推送跳转的地址，下拉刷新时清空
    public static String pushJumpUrl = "";

    private static final int PAGE_SIZE = 10;

    private final HomeGoodsView view;
    /**
     * Created in initList; null until the first loadData.
     */
    private RecHomePickGoodsAdapter adapter;
    /**
     * The latest request, disposed before each new load and in destroy.
     */
    private Disposable disposable;
    /**
     * Last page that loaded successfully; it changes only on success, so a failed next page is
     * requested again with the same number.
     */
    private int page = 1;
    /**
     * Total from the latest successful response, shown after the slash in the badge.
     */
    private int total;
    private boolean hasMore;
    /**
     * Set at the start of each request; while it is set, the scroll listener starts no new page.
     */
    private boolean loading;
    /**
     * True while the list is dragged or settling; it picks between the count badge and the
     * back-to-top button.
     */
    private boolean scrolling;

    public PickPresenter(HomeGoodsView view) {
        this.view = view;
    }

    /**
     * 加载第一页（首次加载、刷新、重新加载）
     */
    public void loadData() {
        // An unset adapter marks the first call, so the list and listeners are set up only once
        // across refreshes.
        if (view.getRecyclerView().getAdapter() == null) {
            initList();
        }
        load(1);
    }

    private void initList() {
        adapter = new RecHomePickGoodsAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The array holds one first-visible position per span; entry 1 is the value shown
                // in the badge.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                updateCurrentPosition(view.getStaggeredLayoutManager().findFirstVisibleItemPositions(null)[1]);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    updateCurrentPosition(view.getStaggeredLayoutManager().findFirstVisibleItemPositions(null)[1]);
                }
                int[] last = view.getStaggeredLayoutManager().findLastVisibleItemPositions(null);
                // Example: with 20 items loaded and last visible positions 15 and 16, 16 >= 20 - 4
                // triggers the next page when hasMore is set and nothing is loading.
                if (hasMore && !loading && Math.max(last[0], last[1]) >= adapter.getItemCount() - 4) {
                    load(page + 1);
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void load(final int pageNum) {
        // Disposing first means a refresh overrides a pending next-page request, and the disposed
        // request's callbacks are not delivered.
        destroy();
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("r", "goods/list");
        params.put("page", "" + pageNum);
        params.put("size", "" + PAGE_SIZE);
        disposable = ApiServiceFactory.create("http://mapi.guide.example/")
                .getGoodsList(SignUtil.sign(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<GoodsPageBean>>() {
                    @Override
                    public void accept(ApiResponse<GoodsPageBean> response) {
                        // 页面视图已销毁（翻页后）
                        if (view.getSwipeLayout() == null) {
                            return;
                        }
                        if (!response.isSuccess()) {
                            onLoadFailed(pageNum, response.getMsg());
                            return;
                        }
                        loading = false;
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        GoodsPageBean data = response.getData();
                        // Page and paging flags change only here on success, so a failure leaves
                        // the next-page number unchanged.
                        page = pageNum;
                        total = data.getTotal();
                        hasMore = data.isHas_more();
                        // Page 1 replaces the list, which is how refresh and reload drop old
                        // items; other pages append.
                        if (pageNum == 1) {
                            adapter.setData(data.getList());
                        } else {
                            adapter.addData(data.getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        onLoadFailed(pageNum, e.toString());
                    }
                });
    }

    // 第一页失败显示网络错误；下一页失败时再次滑动会重试
    private void onLoadFailed(int pageNum, String msg) {
        LogUtil.error("PickPresenter-load-failed-" + pageNum + "-->" + msg);
        // Clearing the flag lets the next scroll event request the same page again.
        loading = false;
        if (view.getSwipeLayout() == null) {
            return;
        }
        view.getSwipeLayout().setRefreshing(false);
        // A failed later page keeps the items already shown and shows no error layout.
        if (pageNum == 1) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 浮标：滑过第一行后显示；滑动中显示 位置 / 总数，停下后显示回到顶部
     */
    public void updateCurrentPosition(int position) {
        // 首页浮标广告随页面显示（网页专栏会隐藏它），类目弹窗打开时除外
        if (!view.isCategoryPopOpen()) {
            view.getFloatAdView().setVisibility(View.VISIBLE);
        }
        RelativeLayout floatBase = view.getFloatBtnBase();
        // Positions 0 and 1 count as the top and hide the badge. For example, position 5 shows "5"
        // above "/" plus the total.
        if (position <= 1) {
            floatBase.setVisibility(View.GONE);
            return;
        }
        floatBase.setVisibility(View.VISIBLE);
        view.getFloatNumCurrent().setText("" + position);
        view.getFloatNumTotal().setText("/" + total);
        view.getFloatNumBase().setVisibility(scrolling ? View.VISIBLE : View.GONE);
        view.getFloatToTopBase().setVisibility(scrolling ? View.GONE : View.VISIBLE);
        view.getFloatToTopBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 1 hides the badge at once after the jump, without waiting for a scroll
                // event.
                view.getRecyclerView().scrollToPosition(0);
                updateCurrentPosition(1);
            }
        });
    }

    /**
     * 推送跳转：带 id 参数的商品地址打开商品详情，其他地址交给系统打开
     */
    public void handlePushJump(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = view.getHostActivity();
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on opaque URIs, so those skip the id lookup and go to the
        // system viewer.
        String goodsId = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
        if (!TextUtils.isEmpty(goodsId)) {
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(goodsId);
            bean.setFromType(20001);
            GoodsDetailRouter.openGoodsDetail(activity, bean);
        } else {
            // Opens the URL in whatever activity handles ACTION_VIEW; with none, startActivity
            // throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * 结束进行中的请求
     */
    public void destroy() {
        // Disposing a finished or already disposed request has no effect, so load can call this
        // before every request.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
