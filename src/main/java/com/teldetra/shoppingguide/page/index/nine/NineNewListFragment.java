/*
 * Lists the modules for one tag passed in the arguments. setupViews wires the list, a scroll
 * listener and the reload button, marks the fragment prepared and calls loadData. loadData fetches
 * only when the page is visible, prepared and still empty, so returning to a tab does not refetch.
 * loadModules posts the signed tag request, and done hides the loading layout, shows the error
 * layout only when nothing is listed, and stops the parent's pull-to-refresh. The back-to-top
 * button is shared with the parent fragment through its static accessors.
 */
package com.teldetra.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_net.util.SignUtil;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.nine.adapter.NineNewListAdapter;
import com.teldetra.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.teldetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.teldetra.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 标签页：按标签请求模块并列出
 */
public class NineNewListFragment extends BaseFragment {

    /**
     * Read from the arguments in setupViews and sent as the tag parameter.
     */
    private String tag;
    private RecyclerView recycler;
    private View linearLoading;
    private View linearErrorReload;
    private NineNewListAdapter adapter;

    /**
     * The tag travels in the arguments, so it is restored when the fragment is recreated.
     */
    public static NineNewListFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_new_list, container, false);
        recycler = (RecyclerView) rootView.findViewById(R.id.recycler_nine_new_list);
        linearLoading = rootView.findViewById(R.id.linear_loading);
        linearErrorReload = rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    protected void setupViews() {
        tag = getArguments().getString("tag");
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NineNewListAdapter(getActivity());
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event so the shared button follows whether the list has
                // left its top.
                updateFloatBtn();
            }
        });
        rootView.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadModules(70002);
            }
        });
        // isPrepared must be set before loadData, which otherwise returns early; a visible page
        // therefore loads as soon as its views exist.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            updateFloatBtn();
            // Only an empty list triggers a fetch; once modules are shown, becoming visible again
            // only refreshes the float button.
            if (adapter.getItemCount() == 0) {
                loadModules(70002);
            }
        }
    }

    // 浮动按钮：列表离开顶部时显示回到顶部，点击回到顶部并隐藏；计数部分没有文字入口，保持隐藏
    private void updateFloatBtn() {
        // canScrollVertically(-1) is true when the list can still scroll up, meaning it is not at
        // its top.
        IndexNineNewFragment.getFloatBtnLayout().setVisibility(recycler.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        IndexNineNewFragment.getFloatBtnNumLayout().setVisibility(View.GONE);
        IndexNineNewFragment.getFloatBtnToTopLayout().setVisibility(View.VISIBLE);
        IndexNineNewFragment.getFloatBtnToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                IndexNineNewFragment.getFloatBtnLayout().setVisibility(View.GONE);
            }
        });
    }

    public void loadModules(final int type) {
        // Only type 70002 shows the full loading layout; any other type loads without it.
        if (type == 70002) {
            linearLoading.setVisibility(View.VISIBLE);
        }
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/modules");
        params.put("tag", tag);
        ApiServiceFactory.create("http://mapi.guide.example/")
                .getNineModules(SignUtil.sign(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<NineNewListDataBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<NineNewListDataBean>> response) {
                        if (response.isSuccess()) {
                            // Success replaces the adapter data, while a failed response keeps
                            // what was already listed.
                            adapter.setData(response.getData());
                        }
                        done(response.isSuccess());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("NineNewListFragment--modules-->" + throwable);
                        done(false);
                    }
                });
    }

    /**
     * Runs after every success or failure. It also stops the parent's pull-to-refresh, so the
     * parent fragment must implement IndexNineView or the cast fails.
     */
    private void done(boolean success) {
        linearLoading.setVisibility(View.GONE);
        // A failure with items already shown keeps them instead of showing the error layout.
        if (!success && adapter.getItemCount() == 0) {
            linearErrorReload.setVisibility(View.VISIBLE);
        }
        ((IndexNineView) getParentFragment()).getSwipeToLoadLayout().setRefreshing(false);
    }
}
