/*
 * Fills the personal center screen from two independent signed requests: user data and module
 * config. loadData shows the logged-out state, with no request when the user isn't logged in, or
 * after a non-success response. A network error only logs and leaves the screen as it was.
 * loadModules shows or hides the banner and each of the three grids based on their content. init
 * wires the login text so it opens the login page only while the user isn't logged in.
 */
package com.teldetra.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_net.util.SignUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.teldetra.shoppingguide.cache.sign.SignStateStore;
import com.teldetra.shoppingguide.network.ApiResponse;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.personal.PersonalCenterView;
import com.teldetra.shoppingguide.page.index.personal.adapter.PersonalModuleGridAdapter;
import com.teldetra.shoppingguide.page.index.personal.bean.PersonalModulesBean;
import com.teldetra.shoppingguide.page.index.personal.bean.UserCenterBean;
import com.teldetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.teldetra.shoppingguide.ui.widget.MyGridView;
import com.teldetra.shoppingguide.util.common.LoginUtil;
import com.teldetra.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心：用户信息、签到、积分、配置的模块
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {

    /**
     * Shared base address for both requests.
     */
    private static final String BASE_URL = "http://mapi.guide.example/";

    private final PersonalCenterView view;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Login is checked at click time, so once the text shows the user's name, tapping it does
        // nothing.
        view.getLoginRegisterText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getHostActivity();
                if (!LoginUtil.isLogin(activity)) {
                    activity.startActivity(new Intent(activity, UserLoginActivity.class));
                }
            }
        });
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        // Logged-out users skip the network, and the UI switches right away.
        if (!LoginUtil.isLogin(activity)) {
            showLoggedOut();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "user/center");
        // The user center request is signed together with the login token.
        params.put("token", LoginUtil.getToken(activity));
        ApiServiceFactory.create(BASE_URL)
                .getUserCenter(SignUtil.sign(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<UserCenterBean>>() {
                    @Override
                    public void accept(ApiResponse<UserCenterBean> response) {
                        if (response.isSuccess()) {
                            showUser(response.getData());
                        } else {
                            LogUtil.error("PersonalCenterPresenterImpl-user-->" + response.getStatus());
                            showLoggedOut();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Network errors leave the UI unchanged, so earlier content stays.
                        LogUtil.error("PersonalCenterPresenterImpl-user-->" + e.toString());
                    }
                });
    }

    //未登录：显示 登录/注册，隐藏签到和积分
    private void showLoggedOut() {
        // Clears any previous avatar. setImageDrawable works on any ImageView, unlike the URI call
        // in showUser.
        view.getUserLogo().setImageDrawable(null);
        view.getLoginRegisterText().setText(R.string.personal_login_register);
        view.getSignBase().setVisibility(View.GONE);
        view.getPointInfoLayout().setVisibility(View.GONE);
    }

    private void showUser(UserCenterBean user) {
        ((SuperDraweeView) view.getUserLogo()).setImageURI(user.getLogo());
        view.getLoginRegisterText().setText(user.getName());
        //签到状态
        boolean signed = user.getSign_state() == 1;
        // The state and the remind text are saved to SignStateStore as well as shown.
        SignStateStore.setSignState(String.valueOf(user.getSign_state()));
        SignStateStore.setSignRemind(user.getSign_remind());
        view.getSignBase().setVisibility(View.VISIBLE);
        view.getSignInLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignRemindText().setText(user.getSign_remind());
        // The same remind text goes to both layouts, so whichever one is visible shows it.
        view.getNotSignRemindText().setText(user.getSign_remind());
        //积分
        view.getPointInfoLayout().setVisibility(View.VISIBLE);
        view.getPointNumText().setText(user.getPoints());
        view.getEstimateThisMonthText().setText(user.getEstimate_this_month());
        view.getEstimateLastMonthText().setText(user.getEstimate_last_month());
    }

    @Override
    public void loadModules() {
        Activity activity = view.getHostActivity();
        Map<String, String> params = new HashMap<>();
        params.put("r", "personal/modules");
        ApiServiceFactory.create(BASE_URL)
                .getPersonalModules(SignUtil.sign(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<PersonalModulesBean>>() {
                    @Override
                    public void accept(ApiResponse<PersonalModulesBean> response) {
                        if (response.isSuccess()) {
                            showModules(response.getData());
                        } else {
                            // A failed response only logs, and the module layouts keep whatever
                            // state they had.
                            LogUtil.error("PersonalCenterPresenterImpl-modules-->" + response.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtil.error("PersonalCenterPresenterImpl-modules-->" + e.toString());
                    }
                });
    }

    private void showModules(PersonalModulesBean modules) {
        //活动图片
        if (TextUtils.isEmpty(modules.getAct_image())) {
            // A null or empty image hides the banner.
            view.getConfigActLayout().setVisibility(View.GONE);
        } else {
            view.getConfigActLayout().setVisibility(View.VISIBLE);
            view.getConfigActImage().setImageURI(modules.getAct_image());
        }
        // Each grid is shown or hidden on its own, based only on its own list.
        showGrid(view.getTkToolsLayout(), view.getTkToolsGrid(), modules.getTk_tools());
        showGrid(view.getActivityLayout(), view.getActivityGrid(), modules.getActivity());
        showGrid(view.getToolsLayout(), view.getToolsGrid(), modules.getTools());
    }

    //没有内容的模块隐藏
    private void showGrid(LinearLayout base, MyGridView grid, List<PersonalModulesBean.ModuleItem> items) {
        if (items == null || items.isEmpty()) {
            // A null or empty list hides the whole section. Any adapter set earlier stays on the
            // hidden grid.
            base.setVisibility(View.GONE);
            return;
        }
        base.setVisibility(View.VISIBLE);
        // A new adapter is created on every load, wrapping the new list.
        grid.setAdapter(new PersonalModuleGridAdapter(view.getHostActivity(), items));
    }
}
