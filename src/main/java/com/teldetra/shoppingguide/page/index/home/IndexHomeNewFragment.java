/*
 * Runs the shopping guide's home tab: a header with search, sign-in and message entries, a tab
 * strip over a paging view, a category pop-up grid, floating buttons and an error/reload panel.
 * Views come from two sources: ButterKnife fills the annotated instance fields in onCreateView,
 * while inflateLayout finds the rest and stores them in static fields. Static getters and static
 * methods use those fields without an instance. HomePresenter, created in initPresenter, loads
 * data and drives the views through the HomeTabView getters. setCategoryPop keeps the pop-up, its
 * icon, the second background layer and the floating buttons in step, and each user entry point
 * closes the pop before acting.
 */
package com.teldetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.cache.sign.SignStateStore;
import com.teldetra.shoppingguide.page.index.home.presenter.HomePresenter;
import com.teldetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.teldetra.shoppingguide.page.personal.msg.MessageActivity;
import com.teldetra.shoppingguide.page.point.SignInActivity;
import com.teldetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.teldetra.shoppingguide.ui.widget.HackyViewPager;
import com.teldetra.shoppingguide.ui.widget.MyGridView;
import com.teldetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.teldetra.shoppingguide.util.common.DisplayUtil;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.common.LoginUtil;
import com.teldetra.shoppingguide.util.net.NetworkSettings;
import com.teldetra.shoppingguide.util.stat.PageStat;
import com.teldetra.shoppingguide.util.stat.event.click.ClickStatBuilder;
import com.teldetra.shoppingguide.util.stat.event.click.ClickStatReporter;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Serves both as the click listener for the three header entries and as the HomeTabView the
 * presenter is built with.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, HomeTabView {
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;//搜索框base
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;//默认搜索词汇
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;//签到base
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;//未签到base
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;//未签到签到pic
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;//未签到提示
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;//签到base
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;//签到pic
    /**
     * Returned as the header view by getHeaderView.
     */
    @Bind(R.id.v_p_holder)
    View v_p_holder;

    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;//消息base
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;//消息提示

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;//三分钟学习base
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;//三分钟学习btn

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;//tab_base
    /**
     * Of the fixation text views only tv_index_home_pick_fixation is used in this class, recolored
     * in onPageSelected.
     */
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;//类目展开框show
    @Bind(R.id.linear_float_base)
    LinearLayout linear_float_base;//浮标内容布局
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//悬浮广告-关闭按钮
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;//浮标图片内容

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * 背景
     */
    public static View bannerBackground, norBackground, norBackground1, norBackground2;
    /**
     * These statics and the ones below are assigned in inflateLayout and stay null until it runs.
     * Being static, they are overwritten by whichever instance inflated last, and the static
     * getters and static methods read them with no instance at hand.
     */
    public static LinearLayout fixationBase1, fixationBase2, fixationBase3, fixationBase4;

    private LinearLayout topBase;

    private CustomTabLayout tabLayout;

    public static HackyViewPager viewPager;

    public static boolean indexShowing = false;

    /**
     * Written by setCategoryPop and setupViews. The pick-open click opens on 0 and closes on 1,
     * and does nothing for any other value.
     */
    private static int categoryState;//类目的显示 0--不显示；1--展示；
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;//类目-点击关闭基础框
    /**
     * Set on every setCategoryPop call, including a close while the pop is not shown, so it can
     * read false while categoryState is still 1.
     */
    public static boolean categoryOpen = false;
    private static Animation categoryAnimation;
    /**
     * Null until initPresenter runs, so reloadData and every presenter call in setupViews,
     * onNewIntent and the visibility hooks need that call first.
     */
    private static HomePresenter presenter;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatNumBase;
    private static LinearLayout floatToTopBase;
    private static RelativeLayout floatBtnBase;
    private static View snapTopLine;
    private static View snapBottomLine;
    private static LinearLayout strategyBase;//三分钟学习入口
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    /**
     * Hidden when the pop opens and shown again when it closes; getFloatDragView hands it out.
     */
    static LinearLayout dragFloatAdView;

    /**
     * The static getters return whatever the last inflateLayout stored, or null if no instance has
     * inflated its layout yet.
     */
    public static View getBannerBackground() {
        return bannerBackground;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    public static View getFixationBase1() {
        return fixationBase1;
    }

    public static View getFixationBase2() {
        return fixationBase2;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBaseView() {
        return strategyBase;
    }

    public static LinearLayout getFloatDragView() {
        return dragFloatAdView;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * Callable without a fragment reference, but it dereferences the static presenter, which is
     * null before initPresenter.
     */
    public static void reloadData(){
        presenter.loadData();
    }

    /**
     * Stores tag under the key "tag" in the arguments bundle, which the system keeps when it
     * re-creates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);

        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Shows norBackground1 and fixationBase3 only when alphaVal is exactly 1 and sets them GONE
     * only when it is exactly 0. A value in between, say 0.4, just sets the alpha and keeps the
     * current visibility. Any exception is caught and dropped, including the NullPointerException
     * thrown before inflateLayout has set the views.
     */
    private static void setFirstBaseAlpha(float alphaVal) {
        try {
            if (alphaVal == 1) {
                norBackground1.setVisibility(View.VISIBLE);
                fixationBase3.setVisibility(View.VISIBLE);
            } else if (alphaVal == 0) {
                norBackground1.setVisibility(View.GONE);
                fixationBase3.setVisibility(View.GONE);
            }
            norBackground1.setAlpha(alphaVal);
            fixationBase3.setAlpha(alphaVal);
        } catch (Exception e) {

        }
    }

    /**
     * Same rules as setFirstBaseAlpha, applied to norBackground2 and fixationBase4; setCategoryPop
     * calls it with 1 on open and 0 on close.
     */
    private static void setSecondBaseAlpha(float alphaVal) {
        try {
            if (alphaVal == 1) {
                norBackground2.setVisibility(View.VISIBLE);
                fixationBase4.setVisibility(View.VISIBLE);
            } else if (alphaVal == 0) {
                norBackground2.setVisibility(View.GONE);
                fixationBase4.setVisibility(View.GONE);
            }
            norBackground2.setAlpha(alphaVal);
            fixationBase4.setAlpha(alphaVal);
        } catch (Exception e) {

        }
    }

    /**
     * Static so handleBackKey can call it, which means it relies on mActivity and on the static
     * views from inflateLayout. The open branch always runs in full. The close branch animates
     * only when categoryPopBase.isShown() is true, which also requires each ancestor to be visible
     * and attached; otherwise only the icon and categoryOpen change and categoryState keeps its
     * value.
     */
    private static void setCategoryPop(boolean isOpen) {
        categoryOpen = isOpen;
        if (isOpen) {
            setSecondBaseAlpha(1f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // Loaded anew on each open and kept in categoryAnimation, which the close branch later
            // replaces with the dismiss animation.
            categoryAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            // The floating buttons and drag ad are hidden while the grid covers the page; the
            // close branch below shows only the drag ad again.
            floatBtnBase.setVisibility(View.GONE);
            dragFloatAdView.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setSecondBaseAlpha(0f);
                dragFloatAdView.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The base is hidden only when the dismiss animation ends, so the grid stays on
                // screen while it plays; categoryPopClose is made clickable again at that point.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Set at once rather than when the animation ends, so the pick button treats the
                // pop as closed during the dismiss.
                categoryState = 0;
            }
        }
    }


    /**
     * Each HomeTabView getter returns the view this fragment picks for that role. For example,
     * getHeaderView gives v_p_holder and getNavLayout gives linear_index_home_strategy_btn, so
     * changing a return here changes which view the callers drive.
     */
    @Override
    public View getHeaderView() {
        return v_p_holder;
    }

    @Override
    public View getBannerView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getNavLayout() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");

        return view;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Acts only when the intent carries both an INTENT_FROM_TYPE string and a serialized
     * IntentDataBean under intentBean; bean types other than 6 and 13 fall through the switch and
     * are ignored. Type 6 closes the pop and passes the bean's url to the presenter. Type 13 jumps
     * to page 0 without animation and forwards the same intent to that page's fragment.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent
                .getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentType);
        if (intentType != null && intentBean != null) {
            int type = intentBean.getType();
            switch (type) {
                case 6:
                    String goods_id = intentBean.getUrl();
                    setCategoryPop(false);
                    presenter.handlePushUrl(goods_id);
                    break;
                case 13:
                    viewPager.setCurrentItem(0, false);
                    presenter.getPageFragment(0).onNewIntent(intent);
                    break;
            }
        }
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void setupViews() {
        // Inflated with attachToRoot false and then added by hand, so the tab layout is a child of
        // the frame and can be found in it on the next line.
        frame_index_home_tab_base.addView(
                LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // The 28 dp are converted to pixels and the result is negated before it goes to
        // setScrollOffset.
        int scrollOffset = -DisplayUtil.dpToPx(28.0);
        tabLayout.setScrollOffset(scrollOffset);
        // presenter must be non-null here, so initPresenter has to run before setupViews.
        presenter.loadData();
        presenter.initTopBar();
        presenter.initSignView();
        presenter.initFloatAd();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // Resets the pick button to its closed icon and state 0, so the first tap on
        // linear_index_home_category_pick_open opens the pop.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;

        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryPop(false);
            }
        });

        // A tap anywhere on the pop base that the grid does not take closes the pop.
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拦截点击事件
                setCategoryPop(false);
            }
        });


        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // categoryState picks the action: 0 binds the grid adapter and opens, and 1 closes
                // and makes the pager non-focusable.
                if (categoryState == 0) {
                    bindCategoryGrid();
                    setCategoryPop(true);
                } else if (categoryState == 1) {
                    setCategoryPop(false);
                    viewPager.setFocusable(false);
                }

            }
        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows full white text and hides the first background layer, since alpha 0
                // makes it GONE. Any other page, for example 3, dims the text to color_white_70
                // and shows the layer at alpha 1.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setFirstBaseAlpha(0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setFirstBaseAlpha(1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start, then selectPage closes the pop and
                // moves to page 0 with animation.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setNetErrorClick();
    }


    @Override
    public void initPresenter() {
        // Stores the presenter in a static field, so a later fragment instance replaces the one
        // used by reloadData and the static paths.
        presenter = new HomePresenter(this);
    }

    /**
     * 点击触发网络界面
     */
    public void setNetErrorClick() {
        // Sends the user to the system network settings from the error panel, using the host
        // activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettings.openSettings(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getContainerLayout() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns rootView for the base class and fills the static view fields; this must run
        // before setupViews and before any static getter, setCategoryPop or handleBackKey is used.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // Top padding equal to the status bar height pushes the header below it; a 72 px status
        // bar moves topBase's content down 72 px.
        topBase.setPadding(0, statusBarHeight, 0, 0);
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);

        norBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        fixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        fixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        fixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        fixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay layers start hidden: alpha 0 makes them GONE as well as transparent.
        setFirstBaseAlpha(0f);
        setSecondBaseAlpha(0f);

        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);

        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatAdView=(LinearLayout)rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStat.recordPage(getContext(), "");
        // Presenter failures are caught here so that the visibility listener below is still
        // notified.
        try {
            presenter.refreshOnVisible();
            presenter.startOnVisible();
        } catch (Exception e) {

        }

        if (visibleListener != null) {
            visibleListener.onVisibleChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The listener hears of the change before the presenter is stopped, and any presenter
        // exception is swallowed.
        if (visibleListener != null) {
            visibleListener.onVisibleChanged(false);
        }
        try {
            presenter.stopOnInvisible();
        } catch (Exception e) {

        }
        if (isPrepared) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    private VisibleChangeListener visibleListener;

    @Override
    public LinearLayout getNotSignedLayout() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields, but the static view fields keep pointing at this view
        // tree until another inflateLayout replaces them.
        ButterKnife.unbind(this);
        SignStateStore.setSignState("-1");
        indexShowing = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public LinearLayout getRightLayout() {
        return strategyBase;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the three header views that setupViews registers with this listener reach this
        // switch, and each handler closes the category pop first.
        switch (view.getId()) {
            case R.id.linear_index_home_search_base:
                openSearch();
                break;
            case R.id.relative_index_home_sign_base:
                openSignIn();
                break;
            case R.id.linear_index_home_msg_base:
                openMessage();
                break;
        }
    }

    private void selectPage(int index) {
        // Closes the pop before the smooth scroll, so choosing a page always leaves the grid
        // dismissed.
        setCategoryPop(false);
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 类别弹窗-选择一级界面
     */
    private void bindCategoryGrid() {
        // The adapter is rebound on every open. A grid position maps straight to a pager page, so
        // item 2 selects page 2, and the floating buttons are hidden after the jump.
        presenter.bindCategoryAdapter();
        this.categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                selectPage(index);
                floatBtnBase.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Returns true when the key counts as consumed. Back with the pop on screen closes it and
     * returns true, back with the pop hidden returns false, and any other key code returns true
     * without action. It reads categoryPopBase unguarded, so inflateLayout must have run.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPop(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    private void openSearch() {
        setCategoryPop(false);
        presenter.toSearch();

    }


    private void openMessage() {
        // Reports a click event and builds an event route. When the user is logged in, the route
        // goes to MessageActivity inside an IntentDataBean under intentBean; otherwise the login
        // screen opens with no extras.
        setCategoryPop(false);
        ClickStatBuilder builder = new ClickStatBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setModuleName("");
        builder.setModuleType("normal");
        ClickStatReporter.report(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventName(),
                builder.getModuleName(), builder.getModuleType(), builder.getEventProperties());
        String router_path = ClickStatReporter.buildEventRoute(false, builder.getModuleName(), builder.getEventName());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean dataBean = new IntentDataBean();
            dataBean.setEventRoute(router_path);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", dataBean);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);

            mActivity.startActivity(intent);
        }
    }

    private void openSignIn() {
        // Reports the click the same way as openMessage, but SignInActivity is started with no
        // extras; logged-out users are sent to the login screen instead.
        setCategoryPop(false);
        ClickStatBuilder builder = new ClickStatBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setModuleName("");
        builder.setModuleType("normal");
        ClickStatReporter.report(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventName(),
                builder.getModuleName(), builder.getModuleType(), builder.getEventProperties());
        ClickStatReporter.buildEventRoute(false, builder.getModuleName(), builder.getEventName());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);

            mActivity.startActivity(intent);
        }
    }


    /**
     * Notified when this fragment becomes visible or invisible.
     */
    public interface VisibleChangeListener {
        /**
         * Called with true at the end of onVisible and with false at the start of onInvisible,
         * only when a listener is set.
         */
        public void onVisibleChanged(boolean isVisible);
    }

    /**
     * These three return the floating ad's container, its close button and its image view.
     */
    @Override
    public LinearLayout getFloatAdLayout() {
        return linear_float_base;
    }

    @Override
    public LinearLayout getFloatAdCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatAdImageView() {
        return imageFloatContent;
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");

    }

}
