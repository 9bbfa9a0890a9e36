/*
 * Drives the goods list for one rush-buy round. initList installs the adapter and a scroll
 * listener that updates the floating position button. loadGoodsList fetches up to 50 goods of the
 * round in one request and fills the list; on failure it shows a reload panel whose button repeats
 * the load. The view supplies every widget, and the total from the last successful load feeds the
 * button's counter.
 */
package com.teldetra.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_net.util.SignUtil;
import com.teldetra.shoppingguide.adapter.NormGoodsListAdapter;
import com.teldetra.shoppingguide.model.GoodsPageBean;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.ddq.IndexDdqListView;
import com.teldetra.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    // 商品详情的来源：疯抢
    private static final int FROM_DDQ = 20003;

    private final IndexDdqListView view;
    private NormGoodsListAdapter adapter;
    /**
     * Total goods count reported by the last successful load; it stays 0 until then.
     */
    private int total;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new NormGoodsListAdapter(view.getHostActivity(), FROM_DDQ);
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll step sets the counter to the first visible row.
                setCurrentPosition(view.getLayoutManager().findFirstVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑动时显示位置，停下显示回到顶部
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void loadGoodsList(final int type) {
        // Only the first-load type shows the full-screen loading layout. A pull refresh keeps the
        // list visible under the refresh indicator.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "goods/list");
        params.put("round", view.getRushBuyRound().getId());
        // Always requests page 1 with size 50; this class never asks for a further page.
        params.put("page", "1");
        params.put("size", "50");
        ApiServiceFactory.create("http://mapi.guide.example/")
                .getGoodsList(SignUtil.sign(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<GoodsPageBean>>() {
                    @Override
                    public void accept(ApiResponse<GoodsPageBean> response) {
                        // A null recycler view means the page's views are gone, so a late response
                        // is dropped.
                        if (view.getRecyclerView() == null) return;
                        if (!response.isSuccess()) {
                            showError();
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // Stored here, so the counter shown on the next scroll uses the new total.
                        total = response.getData().getTotal();
                        adapter.setData(response.getData().getList());
                        // The empty layout shows only when the round returned no goods.
                        view.getEmptyLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtil.error("IndexDdqListPresenterImpl-loadGoodsList-" + type + "-->" + e.toString());
                        showError();
                    }
                });
    }

    private void showError() {
        if (view.getRecyclerView() == null) return;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Retries as a first load, so the loading layout appears again.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoodsList(70004);
            }
        });
    }

    @Override
    public void setCurrentPosition(int position) {
        final RelativeLayout floatLayout = view.getFloatLayout();
        if (floatLayout == null) return;
        // 滑过第 4 项后显示浮动按钮：当前位置 / 总数，点击回到顶部
        if (position < 4) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        floatLayout.setVisibility(View.VISIBLE);
        ((TextView) floatLayout.findViewById(R.id.tv_float_btn_num_current)).setText("" + (position + 1));
        ((TextView) floatLayout.findViewById(R.id.tv_float_btn_num_total)).setText("/" + total);
        floatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the list to the top and expands the app bar so the header is visible
                // again, then hides the button at once.
                view.getRecyclerView().scrollToPosition(0);
                view.getAppBarLayout().setExpanded(true, true);
                floatLayout.setVisibility(View.GONE);
            }
        });
    }
}
