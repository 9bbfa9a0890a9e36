/*
 * Loads the rush-buy rounds and turns them into a pager, with one list fragment per round and a
 * title indicator bound to it. loadRounds shows the loading layout and requests the signed round
 * list. It then builds the pager through showRounds, or falls back to showError, whose reload
 * button calls loadRounds again. An empty round list is handled as a failure.
 */
package com.teldetra.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_net.util.SignUtil;
import com.teldetra.shoppingguide.model.RushBuyRoundBean;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.teldetra.shoppingguide.page.index.ddq.IndexDdqView;
import com.teldetra.shoppingguide.ui.widget.HackyViewPager;
import com.teldetra.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadRounds() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/rounds");
        ApiServiceFactory.create("http://mapi.guide.example/")
                .getRushBuyRounds(SignUtil.sign(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<RushBuyRoundBean>> response) {
                        // Requires success with at least one round, since an empty list leaves
                        // nothing to page through.
                        if (response.isSuccess() && !response.getData().isEmpty()) {
                            showRounds(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtil.error("IndexDdqPresenterImpl-loadRounds-->" + e.toString());
                        showError();
                    }
                });
    }

    // 每场一页，打开正在抢购的一场
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        HackyViewPager viewPager = view.getViewPager();
        // A missing pager means the views are gone, so the result is dropped.
        if (viewPager == null) return;
        view.getLoadingLayout().setVisibility(View.GONE);
        String[] states = view.getHostActivity().getResources().getStringArray(R.array.ddq_round_states);
        List<String> titles = new ArrayList<>();
        List<String> subtitles = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            titles.add(round.getRound_show());
            // The status is used as an index into the state names, so each status value must be a
            // valid index into that array.
            subtitles.add(states[round.getStatus()]);
            // The loop keeps overwriting current, so the last round with STATUS_ON wins; with
            // none, current stays 0. For three rounds where only the second has STATUS_ON, current
            // becomes 1.
            if (round.getStatus() == RushBuyRoundBean.STATUS_ON) {
                current = i;
            }
        }
        viewPager.setAdapter(new FragmentPagerAdapter(view.getFragmentManagerCompat()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its own round and its index; the pager adapter keeps the
                // fragments it has created.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        view.getRecIndicator().setItems(titles, subtitles);
        view.getRecIndicator().setViewPager(viewPager);
        // Jumps without animation to the current round after the indicator is bound, so the pager
        // and indicator show the same page.
        viewPager.setCurrentItem(current, false);
    }

    private void showError() {
        // Stops if the views are already gone.
        if (view.getErrorReloadLayout() == null) return;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
    }
}
