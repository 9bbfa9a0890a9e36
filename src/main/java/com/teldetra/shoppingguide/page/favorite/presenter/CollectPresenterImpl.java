/*
 * Loads the logged-in user's collected goods page by page into a CollectGoodsListAdapter, and runs
 * the manage mode that selects all or invalid items and deletes them. init wires the list and
 * every button and must run before loadCollectData, since responses write into the adapter it
 * creates. loadCollectData checks login, resets paging and requests the first page; scrolling to
 * the bottom requests the next page and appends it. Each request signs its parameters, runs on the
 * io scheduler and reports on the main thread, where isLoading, hasMore and the widgets are
 * changed.
 */
package com.teldetra.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_net.util.SignUtil;
import com.teldetra.shoppingguide.model.GoodsPageBean;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.favorite.CollectView;
import com.teldetra.shoppingguide.page.index.favorite.adapter.CollectGoodsListAdapter;
import com.teldetra.shoppingguide.util.common.LoginUtil;
import com.teldetra.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import support.core.page.PageHelper;

/**
 * 收藏页：登录用户的收藏列表，管理（全选 / 选失效宝贝 / 删除）
 */
public class CollectPresenterImpl implements CollectPresenter {

    private static final String BASE_URL = "http://mapi.guide.example/";
    /**
     * Passed to the adapter as its source type.
     */
    private static final int FROM_COLLECT = 20050;

    private final CollectView view;
    /**
     * Reset for every full load, and advanced by the scroll listener before each next-page
     * request.
     */
    private final PageHelper pageHelper = new PageHelper();
    private CollectGoodsListAdapter adapter;
    /**
     * Set before every list request and cleared in both callbacks, so the scroll listener cannot
     * start a second page while one is pending.
     */
    private boolean isLoading;
    /**
     * Stays false until the first response arrives, so no next page is asked for before that.
     */
    private boolean hasMore;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        adapter = new CollectGoodsListAdapter(activity, FROM_COLLECT);
        RecyclerView recycler = view.getRecyclerGoodsList();
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        //滑到底部加载下一页
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down, when the server said more exists, no request is
                // pending and the list cannot scroll further down.
                if (dy > 0 && hasMore && !isLoading && !recyclerView.canScrollVertically(1)) {
                    // The page must advance first, because request reads the page number when
                    // building its parameters.
                    pageHelper.nextPage();
                    // Code 70001 keeps the loading overlay hidden, and append adds the new rows
                    // after the current ones.
                    request(70001, true);
                }
            }
        });
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManage(!adapter.isManage());
            }
        });
        //全选
        view.getLinearAllBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isManage()) {
                    CheckBox all = view.getCheckboxCollectAll();
                    // All and invalid are exclusive: ticking one clears the other before the
                    // adapter's selection changes.
                    all.toggle();
                    view.getCheckboxCollectInvalid().setChecked(false);
                    adapter.selectAll(all.isChecked());
                }
            }
        });
        //选择失效宝贝
        view.getLinearInvalidBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isManage()) {
                    CheckBox invalid = view.getCheckboxCollectInvalid();
                    invalid.toggle();
                    view.getCheckboxCollectAll().setChecked(false);
                    adapter.selectInvalid(invalid.isChecked());
                }
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 70002 restarts from page one with the loading overlay shown.
                loadCollectData(70002);
            }
        });
        // Starts outside manage mode, which also hides the selection bars and the delete button.
        setManage(false);
    }

    @Override
    public void loadCollectData(int code) {
        if (!LoginUtil.isLogin(view.getHostActivity())) {
            //未登录
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        // Goes back to the first page; with append false, the response then replaces the whole
        // list.
        pageHelper.reset();
        request(code, false);
    }

    private void request(int code, final boolean append) {
        Activity activity = view.getHostActivity();
        isLoading = true;
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only code 70002 shows the loading overlay; 70001 requests run without it.
        if (code == 70002) {
            view.getTvLoadingMessage().setText(R.string.collect_loading);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/list");
        params.put("token", LoginUtil.getToken(activity));
        params.put("page", "" + pageHelper.getPage());
        params.put("size", "" + pageHelper.getSize());
        // A new service is built for each call from the same base URL.
        ApiServiceFactory.create(BASE_URL)
                .getCollectList(SignUtil.sign(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<GoodsPageBean>>() {
                    @Override
                    public void accept(ApiResponse<GoodsPageBean> response) {
                        isLoading = false;
                        // A non-zero status or empty data is shown as a load error, with the
                        // status written to the log.
                        if (response.isSuccess()) {
                            showGoods(response.getData(), append);
                        } else {
                            showError("status " + response.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        isLoading = false;
                        showError(e.toString());
                    }
                });
    }

    private void showGoods(GoodsPageBean data, boolean append) {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // Taken from every response, so the last page loaded decides whether scrolling asks for
        // more.
        hasMore = data.isHas_more();
        if (append) {
            adapter.addData(data.getList());
        } else {
            adapter.setData(data.getList());
            // The list was replaced, so any earlier all or invalid tick no longer matches it.
            view.getCheckboxCollectAll().setChecked(false);
            view.getCheckboxCollectInvalid().setChecked(false);
        }
        //全部宝贝数、失效宝贝数
        view.getTvCollectAllNum().setText("" + data.getTotal());
        view.getTvCollectInvalidNum().setText("" + data.getInvalid_total());
    }

    /**
     * Hides the overlay, stops the refresh indicator and shows the reload panel; the reason only
     * goes to the log.
     */
    private void showError(String reason) {
        LogUtil.error("CollectPresenterImpl-load-error-->" + reason);
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }

    //管理模式：显示选择框和删除，退出时清空选择
    private void setManage(boolean manage) {
        adapter.setManage(manage);
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getLinearAllCbx().setVisibility(visibility);
        view.getLinearInvalidCbx().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        // Both ticks are cleared on every switch, whether entering or leaving manage mode.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        view.getTvCollectManage().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
        view.getTvCollectAllRemind().setText(manage ? R.string.collect_select_all : R.string.collect_all);
    }

    //删除选中的宝贝，然后重新加载
    private void deleteSelected() {
        List<String> ids = adapter.getSelectedIds();
        // With nothing selected, no request is sent.
        if (ids.isEmpty()) {
            return;
        }
        Activity activity = view.getHostActivity();
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/delete");
        params.put("token", LoginUtil.getToken(activity));
        // Selected ids are joined with commas, so ids 3 and 7 are sent as "3,7".
        params.put("ids", TextUtils.join(",", ids));
        ApiServiceFactory.create(BASE_URL)
                .deleteCollect(SignUtil.sign(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Object>>() {
                    @Override
                    public void accept(ApiResponse<Object> response) {
                        if (response.isSuccess()) {
                            // After a delete, the list is reloaded from the first page without the
                            // loading overlay, so both the counts and the rows come back from the
                            // server.
                            loadCollectData(70001);
                        } else {
                            showError("status " + response.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        showError(e.toString());
                    }
                });
    }
}
