/*
 * Shows one round's goods list inside the parent page's pager, with pull-to-refresh, and serves as
 * the view for its list presenter. newInstance stores the round bean and page index in the
 * arguments, and inflateLayout reads them back. setupViews configures the recycler and then calls
 * loadData, which either starts the first load or only records the scroll position. A touch
 * listener on the swipe layout links pulling down to the parent's app bar through the static
 * scrollOffset and appBarLayout of IndexDdqNewFragment. The float and app-bar getters likewise
 * return that parent's static views.
 */
package com.teldetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.model.RushBuyRoundBean;
import com.teldetra.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.teldetra.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.teldetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.stat.PageStat;
import com.teldetra.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static, so every list page shares it: onPause sets it to 1 and onResume to 0, so it reflects
     * whichever page paused or resumed last.
     */
    public static int pageVisible = 0;
    private int pageIndex;

    /**
     * Raw screen coordinates of the previous touch event, used to compute per-move deltas in the
     * swipe layout's touch listener.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    private LinearLayoutManager layoutManager;

    private IndexDdqListPresenter presenter;

    /**
     * Replaced by the bean from the arguments in inflateLayout; this initial empty bean only
     * applies before that.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;

    private int listState = 0;

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBean);
        // The int is boxed to an Integer here; inflateLayout reads it back with getInt, which
        // returns 0 if the key is absent.
        bundle.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isInitialized) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            // Reset to 1 on every visible load. If the list already has an adapter, it is then
            // overwritten with the first visible position, e.g. 12 when the list was left scrolled
            // to item 12.
            presenter.setCurrentPosition(1);

            // No adapter means the list was never filled, so the presenter builds it and fetches
            // with code 70004, unlike the 70001 that onRefresh uses. This is skipped while the
            // fragment has no activity.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initList();
                    presenter.loadGoodsList(70004);
                }
            } else {
                // layoutManager is created in setupViews before its loadData call, so this branch
                // can rely on it being set.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return roundBean;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public String getPageSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        // Returns the parent's static view, which is null before the parent inflates its layout
        // and after its onDestroyView; the same holds for the other float and app-bar getters.
        return IndexDdqNewFragment.getFloatLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // getArguments is non-null only for instances made by newInstance, and the round bean must
        // be present because its round show text is read at once.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void setupViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));

        // Marked prepared before loadData because loadData returns at once while isPrepared is
        // false.
        isPrepared = true;
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // On a downward drag, a collapsed app bar is expanded first; pull-to-refresh is enabled again when that gesture ends
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();

                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 新手势从按下处开始计算偏移
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The delta is measured from the previous event, then the stored position
                        // moves on. For example, a last y of 500 and a raw y of 520 give offsetY
                        // 20, a downward drag.
                        int offsetX = rawX - lastTouchX;
                        int offsetY = rawY - lastTouchY;

                        lastTouchX = rawX;
                        lastTouchY = rawY;

                        if (offsetY > 0) {
                            // A negative scrollOffset means the app bar is at least partly
                            // collapsed. The bar is then expanded with animation and refresh is
                            // turned off, so this drag opens the bar instead of starting a
                            // refresh. With the bar fully expanded (0), refresh stays enabled.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger re-enables refresh in case a move step turned it off.
                        mSwipeToLoadLayout.setRefreshEnabled(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the swipe layout still handles
                // the drag itself.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            // The arguments are read again only when the bean is missing; the string concatenation
            // below turns a null roundShow into "null".
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            PageStat.recordPage(getContext(), "" + roundShow);
            // The page index is reported one-based, e.g. index 0 as "1".
            PageStat.recordJump(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refreshes with code 70001; the swipe layout calls this when the user pulls to refresh.
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 0;
    }
}
