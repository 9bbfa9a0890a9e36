/*
 * Drives one home category page: two header rows followed by goods loaded five per page with
 * endless scrolling. Page 1 is fetched together with the category info, later pages are appended,
 * and each new request cancels the one in flight. The chosen sort order is stored per category
 * under "cid_" plus the category id; it is read before every request and written when the user
 * picks an order. A scroll listener drives the floating sort bar, the next-page trigger and a
 * floating counter that doubles as a back-to-top button.
 */
package com.teldetra.shoppingguide.page.index.home.presenter;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.util.SignUtil;
import com.teldetra.shoppingguide.adapter.holder.FooterViewHolder;
import com.teldetra.shoppingguide.dao.GoodsListOrderByDaoImpl;
import com.teldetra.shoppingguide.dao.api.GoodsListOrderByDao;
import com.teldetra.shoppingguide.model.GoodsPageBean;
import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.model.NormGoodsBean;
import com.teldetra.shoppingguide.model.db.Goods_List_Order_By;
import com.teldetra.shoppingguide.model.db.Today_Classify;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiService;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.home.HomeCategoryView;
import com.teldetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.teldetra.shoppingguide.page.index.home.adapter.RecHomeCategoryListAdapter;
import com.teldetra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.navigation.GoodsDetailRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CategoryPresenterImpl implements CategoryPresenter {

    private static final int PAGE_SIZE = 5;

    private final HomeCategoryView view;
    private final GoodsListOrderByDao dao = new GoodsListOrderByDaoImpl();
    private RecHomeCategoryListAdapter adapter;
    /**
     * Category info from the latest page-1 response, passed to the adapter when the list is built
     * or reset.
     */
    private Today_Classify classify;
    /**
     * The request in flight. load disposes it first, so only the newest response reaches the list.
     */
    private Disposable disposable;
    /**
     * Last page that loaded successfully. A failed page leaves it unchanged, so a retry asks for
     * the same page again.
     */
    private int page = 1;
    private int total;
    private boolean hasMore;
    /**
     * True while a request runs, which stops the scroll listener from starting the next page
     * twice.
     */
    private boolean loading;
    /**
     * Whether the list is moving; updateCurrentPosition uses it to choose between the counter and
     * back-to-top.
     */
    private boolean scrolling;

    public CategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
        // Prepares the order store with the host activity before any query or update runs.
        GoodsListOrderByDaoImpl.init(view.getHostActivity());
    }

    @Override
    public void initViews() {
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Set before the update, so the float button shows the counter while moving and
                // back-to-top when idle.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                updateCurrentPosition(view.getGridLayoutManager().findFirstVisibleItemPosition());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = view.getGridLayoutManager().findFirstVisibleItemPosition();
                // Only vertical movement updates the counter.
                if (dy != 0) {
                    updateCurrentPosition(first);
                }
                // 列表中的排序栏滑出后显示悬浮排序栏
                GoodsListOrderByView orderView = view.getOrderByView();
                // The floating bar gets the saved order only when it is about to appear, not on
                // every scroll step.
                if (first >= 2 && orderView.getVisibility() != View.VISIBLE) {
                    orderView.setSelectedOrder(true, getSavedOrder());
                }
                orderView.setVisibility(first >= 2 ? View.VISIBLE : View.GONE);
                // Prefetch: with 20 rows, the next page starts once row 17 is visible. hasMore and
                // loading keep this to one request at a time.
                if (hasMore && !loading && view.getGridLayoutManager().findLastVisibleItemPosition()
                        >= recyclerView.getAdapter().getItemCount() - 3) {
                    load(page + 1);
                }
            }
        });
        view.getOrderByView().setOnOrderSelectedListener(new GoodsListOrderByView.OnOrderSelectedListener() {
            @Override
            public void onOrderSelected(String orderBy) {
                ContentValues values = new ContentValues();
                values.put("list_order_by", orderBy);
                // Stores the new order first, because load reads the sort order from the store.
                dao.update(values, "goods_list=?", "cid_" + view.getCategoryId());
                // Type 70003 reloads page 1 without the loading layout, so the old list stays
                // until new data arrives.
                loadGoods(70003);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries as a first load, which shows the loading layout again.
                loadGoods(70002);
            }
        });
    }

    @Override
    public void initData() {
        // Creates the default record, with order "0", under the same key that getSavedOrder and
        // the order listener use.
        Goods_List_Order_By item = new Goods_List_Order_By();
        item.setGoodsList("cid_" + view.getCategoryId());
        item.setListOrderBy("0");
        dao.insert(item);
    }

    private String getSavedOrder() {
        List<Goods_List_Order_By> list = dao.query("goods_list=?", "id", "cid_" + view.getCategoryId());
        // Falls back to "0" when there is no record or the record's order is null.
        return list.isEmpty() || list.get(0).getListOrderBy() == null ? "0" : list.get(0).getListOrderBy();
    }

    /**
     * 第一页和头部一起加载
     */
    @Override
    public void loadGoods(int type) {
        // Only type 70002 swaps in the loading layout; refresh and sort changes keep the list on
        // screen. Every type restarts at page 1.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        load(1);
    }

    private void load(final int pageNum) {
        // Cancels the earlier request, so an old page cannot land after a newer reload.
        if (disposable != null) {
            disposable.dispose();
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("r", "goods/list");
        params.put("cid", view.getCategoryId());
        // Read on each request, so a newly stored order applies to this page.
        params.put("sort", getSavedOrder());
        params.put("page", "" + pageNum);
        params.put("size", "" + PAGE_SIZE);
        ApiService api = ApiServiceFactory.create("http://mapi.guide.example/");
        Observable<ApiResponse<GoodsPageBean>> request = api.getGoodsList(SignUtil.sign(params, view.getHostActivity()));
        if (pageNum == 1) {
            Map<String, String> headParams = new HashMap<>();
            headParams.put("r", "cate/classify");
            headParams.put("cid", view.getCategoryId());
            // zip waits for both responses and emits one result. The category info is stored as a
            // side effect, and only the goods response is passed on. A failure of either request
            // goes to the error handler.
            request = Observable.zip(api.getClassify(SignUtil.sign(headParams, view.getHostActivity())), request,
                    new BiFunction<ApiResponse<Today_Classify>, ApiResponse<GoodsPageBean>, ApiResponse<GoodsPageBean>>() {
                        @Override
                        public ApiResponse<GoodsPageBean> apply(ApiResponse<Today_Classify> head,
                                                                ApiResponse<GoodsPageBean> goods) {
                            classify = head.getData();
                            return goods;
                        }
                    });
        }
        disposable = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<GoodsPageBean>>() {
                    @Override
                    public void accept(ApiResponse<GoodsPageBean> response) {
                        if (!response.isSuccess()) {
                            onLoadFailed(pageNum, response.getMsg());
                        } else if (view.getSwipeLayout() != null) {
                            onLoaded(pageNum, response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        onLoadFailed(pageNum, e.toString());
                    }
                });
    }

    private void onLoaded(int pageNum, GoodsPageBean data) {
        loading = false;
        page = pageNum;
        total = data.getTotal();
        hasMore = data.isHas_more();
        RecyclerView recycler = view.getRecyclerView();
        // Later pages are appended. The first page-1 success creates the adapter and its
        // listeners, and later page-1 loads replace the header info and goods in that existing
        // adapter.
        if (pageNum > 1) {
            adapter.addData(data.getList());
        } else if (recycler.getAdapter() == null) {
            adapter = new RecHomeCategoryListAdapter(view.getHostActivity(), this, view.getCategoryId(), classify,
                    data.getList(), view.getTitle());
            setAdapterListeners();
            recycler.setAdapter(adapter);
        } else {
            adapter.setData(classify, data.getList());
        }
        // The footer shows loading while more pages exist, and no-more once they run out.
        adapter.setFooterStatus(hasMore ? FooterViewHolder.STATUS_LOADING : FooterViewHolder.STATUS_NO_MORE);
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
    }

    // 首次加载失败显示网络错误；刷新或排序失败保留原列表；下一页失败时底部点击重试
    private void onLoadFailed(int pageNum, String msg) {
        LogUtil.error("CategoryPresenterImpl-load-failed-" + pageNum + "-->" + msg);
        loading = false;
        if (pageNum > 1) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_FAILED);
            return;
        }
        // 页面视图已销毁（翻页后）
        if (view.getSwipeLayout() == null) {
            return;
        }
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        if (view.getRecyclerView().getAdapter() == null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only when the adapter is created, so each listener is attached one time.
     */
    private void setAdapterListeners() {
        adapter.setOnItemClickListener(new RecHomeCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                NormGoodsBean goods = adapter.getItem(position);
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setGoodsName(goods.getTitle());
                bean.setFromType(20002);
                GoodsDetailRouter.openGoodsDetail(view.getHostActivity(), bean);
            }
        });
        // 加载失败的底部点击重试
        adapter.setOnFooterClickListener(new RecHomeCategoryListAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(View footer, int position) {
                // Shows loading again and asks for the page after the last one that loaded.
                adapter.setFooterStatus(FooterViewHolder.STATUS_LOADING);
                load(page + 1);
            }
        });
    }

    /**
     * 浮标：商品行滑到顶部后显示；滑动中显示 位置 / 总数，停下后显示回到顶部
     */
    @Override
    public void updateCurrentPosition(int position) {
        // 首页浮标广告随页面显示（网页专栏会隐藏它），类目弹窗打开时除外
        if (!IndexHomeNewFragment.categoryOpen) {
            view.getFloatAdView().setVisibility(View.VISIBLE);
        }
        // Rows 0 and 1 are headers, so the button hides there. The count starts at the first goods
        // row: position 2 shows 1 and position 7 shows 6.
        if (position <= 1) {
            view.getFloatBtnBase().setVisibility(View.GONE);
            return;
        }
        view.getFloatBtnBase().setVisibility(View.VISIBLE);
        view.getFloatNumCurrent().setText("" + (position - 1));
        view.getFloatNumTotal().setText("/" + total);
        view.getFloatNumBase().setVisibility(scrolling ? View.VISIBLE : View.GONE);
        view.getFloatToTopBase().setVisibility(scrolling ? View.GONE : View.VISIBLE);
        view.getFloatToTopBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                // Passing 1 hides the button at once, before any scroll events arrive.
                updateCurrentPosition(1);
            }
        });
    }
}
