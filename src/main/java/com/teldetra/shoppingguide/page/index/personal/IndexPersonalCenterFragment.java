/*
 * Shows the personal center page and hands nearly all of its content to a presenter. The fragment
 * inflates the layout, sets two top background views to the status bar height, and lets
 * ButterKnife fill the view fields. It then wires the settings button and a scroll listener and
 * asks the presenter to init. Each PersonalCenterView getter returns one bound view, so the
 * presenter reads and fills the page through those getters. Whenever the fragment becomes visible
 * after initialization, the presenter reloads the user data and the page modules.
 */
package com.teldetra.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.teldetra.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.teldetra.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.teldetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldetra.shoppingguide.ui.widget.MyGridView;
import com.teldetra.shoppingguide.ui.widget.NotifyingScrollView;
import com.teldetra.shoppingguide.util.ScrollAnimUtil;
import com.teldetra.shoppingguide.util.common.DisplayUtil;
import com.teldetra.shoppingguide.util.stat.PageStat;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Package: com.teldetra.shoppingguide.page.index.personal
 * Description: 个人中心 fragment
 */

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {

    /**
     * 个人中心 presenter 实例
     */
    private PersonalCenterPresenter presenter;
    /**
     * 标题父控件
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    /**
     * 跳转设置按钮
     */
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    /**
     * ScrollView
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    /**
     * 用户头像
     */
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    /**
     * 登录 注册文案
     */
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    /**
     * 签到的父控件
     */
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    /**
     * 已签到 布局
     */
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    /**
     * 签到 文案
     */
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    /**
     * 没有签到 布局
     */
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    /**
     * 没有签到 文案
     */
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    /**
     * 积分信息 布局
     */
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    /**
     * 使用规则 说明
     */
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    /**
     * 积分数字
     */
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    /**
     * 提现区域
     */
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    /**
     * 商城区域
     */
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    /**
     * 本月预估 数字
     */
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    /**
     * 上月预估 数字
     */
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    /**
     * 我的订单 等 一行
     */
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    /**
     * 我的订单 按钮
     */
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    /**
     * 我的收藏 按钮
     */
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    /**
     * 我的足迹 按钮
     */
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    /**
     * 配置活动的父控件
     */
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    /**
     * 配置的活动图片
     */
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    /**
     * 淘客功能模块的父控件
     */
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    /**
     * 淘客功能的Grid
     */
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    /**
     * 推广活动的父控件
     */
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    /**
     * 推广活动模块的Grid
     */
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    /**
     * 工具模块的父控件
     */
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    /**
     * 工具模块的Grid
     */
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;
    /**
     * 顶部背景
     */
    View topBase;
    /**
     * 顶部背景（第二层）
     */
    View topBaseSecond;

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view tree (rootView is set in inflateLayout), and only after
        // that can ButterKnife bind the annotated fields against it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the fields that the getters hand out. Before this line and after
        // onDestroyView those fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupViews() {
        // Only the settings button registers this fragment as its click listener, so onClick
        // receives just that id.
        linear_personal_to_setting.setOnClickListener(this);
        // presenter is assigned only in initPresenter, so that method must run before this one or
        // this call fails with a null pointer.
        presenter.init();
        // The scroll listener uses topBase and the title view, so inflateLayout and binding must
        // both have run first.
        bindScrollListener();
        // Marks the views as ready; loadData checks this flag together with isVisibleToUser.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser) {
            if (isPrepared) {
                try {
                    isVisibleToUser = true;
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the view is not
        // added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // The two top background views are looked up by hand rather than bound, so they are set as
        // soon as the layout is inflated. Both then get the status bar height, which is used as a
        // pixel height.
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBaseSecond = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(statusBarHeight);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The work runs only once isInitialized is set; visibility changes that arrive before that
        // are ignored.
        if (isInitialized) {
            // Both loads run on every visible event, so each return to this fragment refreshes the
            // user data and the module grids again.
            if (presenter != null) {
                presenter.loadData();
                presenter.loadModules();
            }
            PageStat.recordPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        if (isInitialized) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super runs nulls all 29 view fields through the binder, so anything that
        // calls the getters later gets null.
        ButterKnife.unbind(this);
    }

    /**
     * Each getter below returns its bound field unchanged, with no null check, for the presenter
     * to fill or toggle.
     */
    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its PersonalCenterView and reaches every view
        // through the getters.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public Fragment getSupportFragment() {
        // Returns the fragment itself, so the presenter can use fragment APIs without casting its
        // view.
        return this;
    }

    /**
     * 设置顶部背景的高度
     *
     * @param height 状态栏高度
     */
    private void setTopBaseHeight(int height) {
        // The params start as MATCH_PARENT in both directions and only the height is replaced. For
        // example, a status bar height of 72 gives each view full width and a height of 72.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        topBase.setLayoutParams(params);
        topBaseSecond.setLayoutParams(params);
    }

    /**
     * ScrollView 监听滚动，控制标题栏的展示
     */
    private void bindScrollListener() {
        // The anonymous listener keeps a reference to this fragment so that it can read getContext
        // and the title field on every scroll event.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Both views receive the same new and old vertical offsets, so they animate in
                // step. topBaseSecond is not passed here and is not animated by this listener.
                ScrollAnimUtil.animateOnScroll(getContext(), t, oldt, topBase);// 顶部背景
                ScrollAnimUtil.animateOnScroll(getContext(), t, oldt, linear_personal_title_base);// 标题
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the settings id is handled; any other id falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();

                break;
        }
    }

    private void openSettings() {
        // getActivity() must be non-null here, which holds while the fragment is attached, as it
        // is when one of its views receives a click.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 返回键以外的按键返回 true
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: KEYCODE_BACK gives false, while any other key code, such as a volume key, gives
        // true. The event argument is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is stored under the key "tag" in the arguments bundle, which the system keeps
        // when it re-creates the fragment.
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
