/*
 * Shows one web column: a page loaded into an ExtendedWebView inside a swipe-to-load layout, with
 * loading and error layouts and a reload button. newInstance puts the page name, address and index
 * into the arguments. setupViews reads the address, wires pull-to-refresh and the network-settings
 * link, then calls loadData, which asks the presenter to load only once the fragment is both
 * visible and prepared. The presenter is built with this fragment as its HomeWebColumnView and
 * reaches the views and address through its getters.
 */
package com.teldetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.teldetra.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.teldetra.shoppingguide.page.index.home.view.ExtendedWebView;
import com.teldetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldetra.shoppingguide.util.net.NetworkSettings;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeWebColumnView {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private HomeWebColumnPresenter presenter;
    /**
     * Null until setupViews reads the argument; getUrl returns it as is.
     */
    String url;
    /**
     * Set after the first presenter.loadData into the current web view, so later visibility changes
     * do not load again; a rebuilt view loads again. Pull-to-refresh reloads through onRefresh.
     */
    private boolean hasLoaded = false;

    /**
     * The + "" turns a null name or address into the text "null": newInstance("Tab", null, 3)
     * stores "null" under PAGE_STR_PARAM1, and setupViews then reads that back as the address.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String url,
                                                    int pageIndex) {

        Bundle args = new Bundle();
        args.putString("page_name", pageName + "");
        args.putString("PAGE_STR_PARAM1", url + "");
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view the base class returns; any code that touches
        // those fields depends on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void loadData() {
        // In the shown code, isPrepared is set only in setupViews after binding and presenter.init,
        // so this never loads into unbound views.
        if (isVisibleToUser && isPrepared) {
            // The two static float views of IndexHomeNewFragment are hidden each time this gate
            // passes, not only on the first load. Any exception from these lookups is swallowed so
            // it cannot stop the load below.
            try {
                IndexHomeNewFragment.getFloatDragView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            if (!hasLoaded) {
                presenter.loadData();
                hasLoaded = true;
            }
        }
    }

    @Override
    public void initPresenter() {
        // setupViews and onRefresh both dereference presenter, so this must run before either of
        // them.
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorView() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * getActivity is read when the text is tapped, not when the listener is set.
     */
    public void setNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettings.openSettings(getActivity());
            }
        });
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the layout is not added to container here; it is only stored
        // in rootView.
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void setupViews() {
        try {
            // Reads the address stored by newInstance. If this throws, url stays null.
            url = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        // INVISIBLE, unlike GONE, keeps the back button's space in the layout.
        linear_left_back.setVisibility(View.INVISIBLE);
        // isPrepared must be set before loadData, so a fragment that is already visible loads
        // here.
        isPrepared = true;
        loadData();
        setNetSettingClick();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the view binder; from here until the next onCreateView
        // the getters return null.
        ButterKnife.unbind(this);
        hasLoaded = false;
    }

    /**
     * Each pull reloads through the presenter whatever hasLoaded holds, and leaves hasLoaded
     * unchanged.
     */
    @Override
    public void onRefresh() {
        presenter.loadData();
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
