/*
 * Combines the ViewPager hint and the hidden state into one isVisibleToUser flag and turns its
 * changes into callbacks. onCreate calls initPresenter. onCreateView calls inflateLayout, binds
 * ButterKnife to rootView and returns it. onActivityCreated runs setupViews, marks the view
 * initialized and, if the page is already visible, calls notifyVisible without loadData. Later
 * changes to visible go through changeVisibility, which runs notifyVisible and then loadData.
 * onPause, onResume and onStop are forwarded to overridable hooks after super.
 */
package com.teldetra.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载基类：inflateLayout 填充 rootView，setupViews 之后按可见性回调 onVisible / onInvisible / loadData。
 * 可见性来自 setUserVisibleHint（ViewPager）或 onHiddenChanged（show / hide）。
 */
public abstract class BaseFragment extends Fragment {

    // 宿主 Activity，静态方法中也会读取
    protected static Activity mActivity;
    /**
     * inflateLayout must assign this field. onCreateView binds and returns whatever it holds.
     */
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    // setupViews 已执行
    protected boolean isInitialized;
    /**
     * Never reset, not even in onDestroyView. So onFirstVisible fires at most once per fragment
     * instance, even when the view is rebuilt.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both conditions must hold. For example, a ViewPager page whose hint is true but which is
        // hidden by a transaction counts as invisible. This value overwrites anything
        // changeVisibility recorded before setup.
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        setupViews();
        // Set only after setupViews. Visibility changes that arrive earlier only update the flag
        // and fire no callbacks.
        isInitialized = true;
        if (isVisibleToUser) {
            // The first display at creation fires onFirstVisible and onVisible but not loadData.
            // loadData runs only on later visible transitions.
            notifyVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图已销毁（ViewPager 移出缓存），重建后由 setupViews 重新置位并加载
        isInitialized = false;
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can arrive before the view exists. In that case changeVisibility only records the flag.
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        // Repeated values are ignored. For example, two calls with true produce a single
        // onVisible.
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        if (!isInitialized) {
            return;
        }
        if (visible) {
            notifyVisible();
            // The visible callbacks run first, then loadData.
            loadData();
        } else {
            onInvisible();
        }
    }

    private void notifyVisible() {
        // Clearing the flag before the callback means onFirstVisible cannot fire twice, even if it
        // changes visibility again.
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstVisible();
        }
        onVisible();
    }

    /**
     * Must set rootView. onCreateView passes it to ButterKnife.bind and returns it as the
     * fragment's view.
     */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void setupViews() {
    }

    public void initPresenter() {
    }

    protected void loadData() {
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStop();
    }

    public void onFragmentPause() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentStop() {
    }
}
