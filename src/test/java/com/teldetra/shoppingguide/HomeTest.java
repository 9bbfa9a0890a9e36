/*
 * Robolectric tests of the Home tab's top area and its pager. They cover tab titles and the hot
 * word taken from the config, and the pop-up category picker, which the back key closes before it
 * finishes the activity. They also cover the login gate on the message entry, and a type-13 push
 * that switches to the pick page and opens goods detail. The web column page (index 4) is checked
 * for loading on first show, being rebuilt after its view is destroyed, hiding the floating ad,
 * and reloading on a downward drag. startHome waits for the five tabs, so each test runs after the
 * config has arrived.
 */
package com.teldetra.shoppingguide;

import static com.teldetra.shoppingguide.AppTestSupport.*;
import static com.teldetra.shoppingguide.HomePickTest.homePage;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.page.detail.GoodsDetailActivity;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.teldetra.shoppingguide.page.index.home.HomePickNewFragment;
import com.teldetra.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.teldetra.shoppingguide.page.index.home.view.ExtendedWebView;
import com.teldetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.teldetra.shoppingguide.page.personal.msg.MessageActivity;
import com.teldetra.shoppingguide.ui.widget.HackyViewPager;
import com.teldetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.teldetra.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private IndexActivity startHome() {
        IndexActivity activity = startApp();
        CustomTabLayout tabs = activity.findViewById(R.id.index_home_custom_tab);
        // The tabs appear only after the config answer, so waiting on their count makes sure the
        // titles are set.
        waitUntil(() -> tabs.getTabCount() == 5);
        return activity;
    }

    private static void animate() {
        // Advancing the clock one second lets the pager and pop-up animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void back(IndexActivity activity) {
        // Sends both halves of a back key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void configGivesPagesTitlesAndHotWordAndPopUpPickSelectsPage() {
        IndexActivity activity = startHome();
        // The exact list checks both the content and the layout order of every text shown in the
        // top area.
        assertEquals("[签到, 连衣裙, 消息, 精选, 精选, 女装, 男装, 美妆, 专题]",
                texts(activity.findViewById(R.id.index_home_new_top_base)).toString());
        tap(activity.findViewById(R.id.linear_index_home_category_pick_open));
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals("男装", grid.getAdapter().getItem(2));
        // Position 2 is the third grid entry; selecting it should switch the pager to page 2 and
        // close the pop-up.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        animate();
        assertEquals(2, ((HackyViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertFalse(activity.findViewById(R.id.index_home_category_pop_base).isShown());
    }

    @Test
    public void messageEntryNeedsLogin() {
        IndexActivity activity = startHome();
        View msg = activity.findViewById(R.id.linear_index_home_msg_base);
        tap(msg);
        assertEquals(UserLoginActivity.class.getName(), startedIntent(activity).getComponent().getClassName());
        // With a token saved, the same tap must start MessageActivity with an intentBean that
        // carries an event route.
        LoginUtil.saveToken(activity, "stand-in-token");
        tap(msg);
        Intent intent = startedIntent(activity);
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(((IntentDataBean) intent.getSerializableExtra("intentBean")).getEventRoute());
    }

    @Test
    public void backKeyClosesPopUpFirst() {
        IndexActivity activity = startHome();
        tap(activity.findViewById(R.id.linear_index_home_category_pick_open));
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        assertTrue(pop.isShown());
        // The first back press only hides the pop-up and must not finish the activity; the second
        // one finishes it.
        back(activity);
        animate();
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushType13GoesToPickPage() {
        IndexActivity activity = startHome();
        HackyViewPager pager = activity.findViewById(R.id.viewpager);
        // Starting on page 3 makes the push's switch to page 0 visible.
        pager.setCurrentItem(3);
        animate();
        IntentDataBean bean = new IntentDataBean();
        // The test expects type 13 with a goods URL to select page 0 and open detail with the id
        // 105 taken from the URL's query.
        bean.setType(13);
        bean.setUrl("guide://goods?id=105");
        push(activity, bean);
        assertEquals(0, pager.getCurrentItem());
        Intent detail = startedIntent(activity);
        assertEquals("105", ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getId());
    }

    private static ExtendedWebView webColumn(IndexActivity activity) {
        // Tab 4 is the web column; its page exists only after it is selected, and the wait holds
        // until the web view has been given a URL.
        tap(((CustomTabLayout) activity.findViewById(R.id.index_home_custom_tab)).getTabAt(4));
        animate();
        ExtendedWebView web = homePage(activity, HomeWebColumnFragment.class, 4).getView().findViewById(R.id.swipe_target);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return web;
    }

    @Test
    public void webColumnLoadsItsAddressWhenFirstShown() {
        ExtendedWebView web = webColumn(startHome());
        // The column's address is the server base URL followed by web/column.html.
        assertEquals(server().baseUrl() + "web/column.html", shadowOf(web).getLastLoadedUrl());
    }

    // 缓存之外的页面视图被销毁，再次选中时重建并重新加载
    @Test
    public void pagesTappedFarApartAndBackShowTheirGoodsAgain() {
        IndexActivity activity = startHome();
        CustomTabLayout tabs = activity.findViewById(R.id.index_home_custom_tab);
        // Selecting tabs 1, 2 and 0 first leaves the web column, opened next, far from the pages
        // visited earlier.
        for (int i : new int[] {1, 2, 0}) {
            tap(tabs.getTabAt(i));
            animate();
        }
        ExtendedWebView first = webColumn(activity);
        tap(tabs.getTabAt(0));
        animate();
        waitUntil(() -> homePage(activity, HomePickNewFragment.class, 0).getRecyclerView().getChildCount() > 0);
        // A different web view instance shows that the column was rebuilt when tab 4 was
        // reselected.
        assertNotSame(first, webColumn(activity));
        tap(tabs.getTabAt(1));
        animate();
        // The recreated category page must load and show its goods again.
        waitUntil(() -> texts(homePage(activity, HomeCategoryNewFragment.class, 1).getView()).contains("法式复古碎花连衣裙女夏"));
    }

    // 网页专栏隐藏浮标广告，精选页 / 分类页显示时恢复；用户关闭的广告不再出现
    @Test
    public void floatAdComesBackAfterTheWebColumnUnlessClosed() {
        IndexActivity activity = startHome();
        CustomTabLayout tabs = activity.findViewById(R.id.index_home_custom_tab);
        View ad = activity.findViewById(R.id.image_float_index_ad);
        webColumn(activity);
        assertFalse(ad.isShown());
        tap(tabs.getTabAt(0));
        // Moving to the pick page shows the ad again, even without an animate step.
        assertTrue(ad.isShown());
        // Once the user closes the ad, it stays hidden even when a category page is shown.
        tap(activity.findViewById(R.id.linear_float_close));
        tap(tabs.getTabAt(1));
        assertFalse(ad.isShown());
    }

    // 网页专栏不接手按下，下拉由刷新布局自己处理：重新加载地址（这次报告完成），加载与刷新提示随之消失
    @Test
    public void dragDownOnTheWebColumnLoadsItAgain() {
        IndexActivity activity = startHome();
        ExtendedWebView web = webColumn(activity);
        View loading = homePage(activity, HomeWebColumnFragment.class, 4).getView().findViewById(R.id.linear_loading);
        assertTrue(loading.isShown());
        // Reports the first load as finished; until then the loading view stays visible.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) web.getParent();
        // Drags down on the refresh layout itself, from 10% to 90% of its height; afterwards
        // neither the loading view nor the refresh indicator may be showing.
        swipe(swipe, 0.1f, 0.3f, 0.6f, 0.9f);
        assertFalse(loading.isShown() || swipe.isRefreshing());
    }
}
