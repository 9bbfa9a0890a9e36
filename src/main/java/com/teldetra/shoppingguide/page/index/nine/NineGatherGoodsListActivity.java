/*
 * Shows a titled goods list screen whose RecyclerView, swipe layout, float buttons, loading and
 * error views are exposed through GatherGoodsListView getters to a GatherGoodsListPresenterImpl
 * created with this activity. initView reads the title from the intent and hooks up refresh, back
 * and network-settings clicks. loadData makes the first request only while the list has no
 * adapter, calling prepare() before loadData(70002). A pull to refresh calls loadData(70001), and
 * the back row finishes the activity.
 */
package com.teldetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.nine.presenter.GatherGoodsListPresenter;
import com.teldetra.shoppingguide.page.index.nine.presenter.GatherGoodsListPresenterImpl;
import com.teldetra.shoppingguide.ui.activity.base.BaseActivity;
import com.teldetra.shoppingguide.util.immersive.ImmersiveBarUtil;
import com.teldetra.shoppingguide.util.net.NetworkSettings;

public class NineGatherGoodsListActivity extends BaseActivity implements
        OnRefreshListener, GatherGoodsListView {

    /**
     * Bound fields are filled by the ButterKnife binder and must not be used before binding or
     * after unbind.
     */
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /**
     * Placeholder replaced in initView by the intent_title extra.
     */
    private String title = "Title";
    private GatherGoodsListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPageTag() {
        // Prefixes the intent_tag extra with an underscore; a missing extra gives "_null" because
        // of string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needs the @Bind views to be set already; refresh and the back row both report to this
        // activity, and the back row is handled in onClick.
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        bindNetSettingClick();
        ImmersiveBarUtil.apply(this, ll_title_bar, true);
    }


    @Override
    public void initPresenter() {
        presenter = new GatherGoodsListPresenterImpl(this);
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {//前往网络设置
            @Override
            public void onClick(View v) {
                NetworkSettings.openSettings(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    protected void loadData() {
        // An adapter already on the list means data was loaded, so only the first call issues a
        // request; prepare() runs just before that first load.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.prepare();
            presenter.loadData(70002);
        }
    }

    /**
     * Only the back row has this activity as its click listener in initView; any other id falls
     * through to default and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrentView() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotalView() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }


    /**
     * Called by the swipe layout after initView registers this activity; unlike loadData, it skips
     * prepare() and the adapter check.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /**
     * Returns this activity itself, since the activity is the host, unlike the fragment, which
     * returns its stored mActivity.
     */
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

}
