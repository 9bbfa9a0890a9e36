package com.teldetra.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldetra.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Package: com.teldetra.shoppingguide.page.index.personal
 * Description: 个人中心 fragment view 接口
 */

public interface PersonalCenterView {

    /**
     * 获取 Activity
     *
     * @return Activity
     */
    Activity getHostActivity();

    /**
     * 获取用户头像
     *
     * @return 用户头像
     */
    ImageView getUserLogo();

    /**
     * 获取登录注册文案
     *
     * @return 登录注册文案
     */
    TextView getLoginRegisterText();

    /**
     * 获取签到板块
     *
     * @return 签到板块
     */
    RelativeLayout getSignBase();

    /**
     * 获取签到文案
     *
     * @return 签到文案
     */
    TextView getSignRemindText();

    /**
     * 获取 已签到 布局
     *
     * @return 已签到 布局
     */
    LinearLayout getSignInLayout();

    /**
     * 获取 未签到 布局
     *
     * @return 未签到 布局
     */
    LinearLayout getNotSignRemindLayout();

    /**
     * 获取 未签到 提示语
     *
     * @return 未签到 提示语
     */
    TextView getNotSignRemindText();

    /**
     * 获取积分板块
     *
     * @return 积分板块
     */
    LinearLayout getPointInfoLayout();

    /**
     * 获取使用规则板块
     *
     * @return 使用规则板块
     */
    LinearLayout getRulesLayout();

    /**
     * 获取用户积分
     *
     * @return 用户积分
     */
    TextView getPointNumText();


    /**
     * 获取积分提现板块
     *
     * @return 积分提现板块
     */
    LinearLayout getWithdrawLayout();

    /**
     * 获取商城板块
     *
     * @return 商城板块
     */
    LinearLayout getStoreLayout();

    /**
     * 获取用户上月预估积分
     *
     * @return 用户上月预估积分
     */
    TextView getEstimateLastMonthText();

    /**
     * 获取用户本月预估积分
     *
     * @return 用户本月预估积分
     */
    TextView getEstimateThisMonthText();

    /**
     * 获取用户 订单，收藏，足迹 布局
     *
     * @return 用户 订单，收藏，足迹 布局
     */
    LinearLayout getGoodsStatusLayout();

    /**
     * 获取用户 订单 布局
     *
     * @return 用户 订单 布局
     */
    LinearLayout getMyOrderLayout();

    /**
     * 获取用户 收藏 布局
     *
     * @return 用户 收藏 布局
     */
    LinearLayout getCollectLayout();

    /**
     * 获取用户 足迹 布局
     *
     * @return 用户 足迹 布局
     */
    LinearLayout getFootprintLayout();

    /**
     * 获取 配置活动的父布局
     *
     * @return 配置活动的父布局
     */
    LinearLayout getConfigActLayout();

    /**
     * 获取 配置活动的图片
     *
     * @return 配置活动的图片
     */
    SuperDraweeView getConfigActImage();

    /**
     * 获取 淘客功能的父布局
     *
     * @return 淘客功能的父布局
     */
    LinearLayout getTkToolsLayout();

    /**
     * 获取 淘客功能的Grid
     *
     * @return 淘客功能的Grid
     */
    MyGridView getTkToolsGrid();

    /**
     * 获取 推广的活动的父布局
     *
     * @return 推广的活动的父布局
     */
    LinearLayout getActivityLayout();

    /**
     * 获取 推广的活动的Grid
     *
     * @return 推广的活动的Grid
     */
    MyGridView getActivityGrid();

    /**
     * 获取 工具的父布局
     *
     * @return 工具的父布局
     */
    LinearLayout getToolsLayout();

    /**
     * 获取 工具的Grid
     *
     * @return 工具的Grid
     */
    MyGridView getToolsGrid();

    /**
     * 获取 当前的 fragment
     *
     * @return 当前的 fragment
     */
    Fragment getSupportFragment();
}
