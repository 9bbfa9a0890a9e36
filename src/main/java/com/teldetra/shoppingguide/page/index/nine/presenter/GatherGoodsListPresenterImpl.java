package com.teldetra.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_net.util.SignUtil;
import com.teldetra.shoppingguide.adapter.NormGoodsListAdapter;
import com.teldetra.shoppingguide.model.GoodsPageBean;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.nine.GatherGoodsListView;
import com.teldetra.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives a paged goods list for one tag read from the launching intent. prepare must run before
 * loadData, because it creates the layout manager, adapter and scroll listener that request and
 * done rely on. loadData restarts at page 1, and the scroll listener requests the next page near
 * the end of the list. page, total, hasMore and loading are shared between the scroll listener and
 * the response callbacks, both on the main thread. done clears loading and the spinners, and shows
 * the reload layout only when a failure leaves the list empty.
 */
public class GatherGoodsListPresenterImpl implements GatherGoodsListPresenter {

    /**
     * Sent as the page size. Whether more pages exist comes from the server's has_more, not from
     * this number.
     */
    private static final int PAGE_SIZE = 10;

    private final GatherGoodsListView view;
    private final Activity activity;
    private NormGoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String tag;
    /**
     * The last page loaded successfully. It changes only on success, so a failed next-page load
     * asks for the same page on the next scroll.
     */
    private int page = 1;
    private int total;
    /**
     * Stays false until a page succeeds, so scrolling never pages before page 1 has arrived.
     */
    private boolean hasMore;
    /**
     * Stays true for the whole life of a request, so scroll events don't start duplicate requests
     * while one is in flight.
     */
    private boolean loading;

    public GatherGoodsListPresenterImpl(GatherGoodsListView view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    @Override
    public void prepare() {
        // The tag is put into the request parameters as is, even when the extra is missing.
        tag = activity.getIntent().getStringExtra("intent_tag");
        layoutManager = new LinearLayoutManager(activity);
        adapter = new NormGoodsListAdapter(activity, 20011);
        view.getGoodsRecyclerView().setLayoutManager(layoutManager);
        view.getGoodsRecyclerView().setAdapter(adapter);
        view.getGoodsRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动时显示序号，停下后显示回到顶部
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatBtnNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatBtnToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // The float button appears only once the first visible item is past position 0.
                view.getFloatBtnLayout().setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // For example, a last visible position of 9 with total 50 shows "10" and "/50".
                view.getFloatBtnNumCurrentView().setText(String.valueOf(last + 1));
                view.getFloatBtnNumTotalView().setText("/" + total);
                // 接近底部时加载下一页
                if (hasMore && !loading && last >= adapter.getItemCount() - 3) {
                    // For example, with 10 items loaded the threshold is position 7. Once position
                    // 7 or later is the last visible item, page + 1 is requested.
                    request(page + 1);
                }
            }
        });
        view.getFloatBtnToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation and hides the float button at once.
                view.getGoodsRecyclerView().scrollToPosition(0);
                view.getFloatBtnLayout().setVisibility(View.GONE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries as a first load, so the loading layout shows again.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Only the first-load type shows the loading layout. A refresh relies on the swipe
        // layout's own indicator, which done stops.
        if (type == 70002) {
            view.getLoadingMessageView().setText(R.string.loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Always asks for page 1. The page field itself changes only when the response succeeds.
        request(1);
    }

    private void request(final int requestPage) {
        // Set before the request is built, so the scroll listener is blocked until done runs.
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("r", "goods/list");
        params.put("tag", tag);
        params.put("page", String.valueOf(requestPage));
        params.put("size", String.valueOf(PAGE_SIZE));
        ApiServiceFactory.create("http://mapi.guide.example/")
                .getGoodsList(SignUtil.sign(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<GoodsPageBean>>() {
                    @Override
                    public void accept(ApiResponse<GoodsPageBean> response) {
                        if (!response.isSuccess()) {
                            done(false);
                            return;
                        }
                        GoodsPageBean data = response.getData();
                        // page, total and hasMore are updated only on a successful response.
                        page = requestPage;
                        total = data.getTotal();
                        hasMore = data.isHas_more();
                        // Page 1 replaces the adapter content, so a refresh doesn't duplicate
                        // items. Later pages are appended.
                        if (requestPage == 1) {
                            adapter.setData(data.getList());
                        } else {
                            adapter.addData(data.getList());
                        }
                        done(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("GatherGoodsListPresenterImpl--goods-->" + throwable);
                        // Errors clear loading the same way failures do, so scrolling can retry.
                        done(false);
                    }
                });
    }

    private void done(boolean success) {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // A failure after items are already shown keeps the list and shows no error layout.
        if (!success && adapter.getItemCount() == 0) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }
}
