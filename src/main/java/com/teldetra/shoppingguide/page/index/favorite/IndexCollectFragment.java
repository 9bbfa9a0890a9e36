/*
 * Shows the user's collected goods as a tab page and leaves the list logic to a
 * CollectPresenterImpl, which reaches the views through the CollectView getters. initPresenter
 * creates the presenter, inflateLayout inflates the layout and pads the top bar, and onCreateView
 * binds the annotated fields with ButterKnife. setupViews then wires the refresh and login
 * listeners and runs the presenter's first load with 70002. Each initialized visit and each
 * pull-to-refresh reloads with 70001, and the login state is checked only on the first initialized
 * visit.
 */
package com.teldetra.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.favorite.CollectView;
import com.teldetra.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.teldetra.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.teldetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.teldetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldetra.shoppingguide.util.common.DisplayUtil;
import com.teldetra.shoppingguide.util.common.LoginUtil;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.stat.PageStat;

import support.core.page.PageHelper;

/**
 * 首页收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, CollectView {
    //自定义方法
    /**
     * 检查登录状态
     */
    private void checkLogin() {
        // loginChecked becomes true in both branches, so the check and any redirect happen once
        // per fragment instance. Nothing in this class resets the flag, so a user who leaves the
        // login page without signing in is not redirected again.
        if (!loginChecked) {//未检查登录
            if (!LoginUtil.isLogin(getContext())) {//未登录
                //跳转登录页
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                // getActivity() is dereferenced directly, so this must run only while the fragment
                // is attached; onVisible is its only caller here.
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * Stores tag in the arguments bundle under the key "tag". Arguments set through setArguments
     * are kept when the system recreates the fragment, unlike constructor parameters.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;//标题

    private String title = "Title";
    private LinearLayout linearTopBase;
    /**
     * Set once by checkLogin and never reset here.
     */
    private boolean loginChecked = false;
    protected PageHelper pageHelper;
    /**
     * Created in initPresenter. setupViews, onVisible and onRefresh all dereference it, so
     * initPresenter must run before any of them.
     */
    private CollectPresenter presenter;

    //View
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;//左返回
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;//管理
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;//失效宝贝
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;//全选框
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;//全选文案
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;//左括号
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;//失效宝贝数
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;//右括号

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;//全部宝贝
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;//全选框
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;//全选文案
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;//左括号
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;//全部宝贝数
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;//右括号

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipeToLoadLayout)//支持下拉刷新的控件
            SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;//商品列表


    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;//数量
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;//数量_current
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;//数量_total
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;//置顶

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络错误重加载
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//前往网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载状态
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;//加载状态提示消息

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;//未登录状态
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;//去登录

    //getter

    @Override
    public CheckBox getCheckboxCollectAll() {
        // These getters hand the bound views to the presenter through CollectView. Each returns
        // null once onDestroyView has run ButterKnife.unbind, so the presenter must not touch the
        // views after that.
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    //生命周期,初始化_1
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is the root that ButterKnife searches, so every
        // @Bind id must exist under it or binding throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        /* 注入ButterKnife */
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    //生命周期,初始化_2
    @Override
    protected void setupViews() {
        // isPrepared tells loadData the views are ready; it is set before loadData is called at
        // the end of this method.
        isPrepared = true;

        //设置下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Only btn_to_login gets this fragment as its click listener, and onClick handles that id
        // alone.
        btn_to_login.setOnClickListener(this);
        title = "";
        //标题
        tvGoodsListTitle.setText(title);
        // init is called before the first load. This first load uses 70002, while later reloads
        // from onVisible and onRefresh use 70001.
        presenter.init();
        presenter.loadCollectData(70002);


        //调用懒加载方法
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }


    //加载数据
    @Override
    protected void loadData() {
        // Proceeds only when the page is both visible and set up, so the call from setupViews does
        // nothing on a hidden page.
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //填充布局
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        pageHelper = new PageHelper();
        // Searches rootView, which was just inflated, because the ButterKnife fields are not bound
        // yet at this point.
        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        //全面屏兼容
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // A top padding equal to the status bar height pushes the top bar below the status bar on
        // layouts drawn behind it. For example, a 72 px status bar gives the bar 72 px of top
        // padding and leaves the other three sides at 0.
        linearTopBase.setPadding(0, statusBarHeight, 0, 0);

    }


    /**
     * 当前 Fragment 可见时调用 - 可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // isInitialized comes from the base class. Until it is set, becoming visible triggers no
        // load, no login check and no page record.
        if (isInitialized) {
            // Reloads on every initialized visit, so returning to this tab refetches the
            // collection; onRefresh uses the same code.
            presenter.loadCollectData(70001);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            //检查登录状态
            this.checkLogin();
            //统计
            //页面生命周期
            PageStat.recordPage(getContext(), "");

        }
    }

    /**
     * 当前 Fragment 不可见时调用 - 隐藏
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only logs; nothing started in onVisible is stopped when the page is hidden.
        if (isInitialized) {
            //页面生命周期
            LogUtil.info("IndexPersonalFragment-onInvisible->");

        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super nulls all the bound fields, after which the CollectView getters
        // return null.
        super.onDestroyView();
        /* 解除注入ButterKnife */
        ButterKnife.unbind(this);

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the same 70001 code used in onVisible.
        presenter.loadCollectData(70001);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is detached, so callers through CollectView
        // can receive null.
        return getActivity();
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Only btn_to_login is registered with this listener, in setupViews. Unlike checkLogin, it
        // ignores loginChecked, so each tap opens the login page.
        switch (v.getId()) {
            case R.id.btn_to_login:
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
        }
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }
}
