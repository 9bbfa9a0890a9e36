/*
 * Robolectric tests of the Category page (bottom tab 1). Each test starts the app against the
 * in-process API server and finds the IndexCategoryPro2Fg page among the activity's fragments. The
 * tests check three things: the level-one tab strip and the vertical pager stay in step; a failed
 * request shows the net-error layout, whose buttons open wireless settings and reload; and the
 * strip's layout weight depends on whether a category has an image.
 */
package com.teldetra.shoppingguide;

import static com.teldetra.shoppingguide.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app529232.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.teldetra.shoppingguide.page.index.category.bean.CategoryLevel1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void showsCategoriesTabAndPagerKeepInStep() {
        View page = openCategory();
        ViewPager pager = (ViewPager) page.findViewById(R.id.vertical_viewpager_category_level1);
        assertTrue(texts(page).containsAll(List.of("女装", "鞋包", "T恤", "外套")));
        // Dragging upward from 90% to 10% of the pager's height moves the vertical pager on by one
        // page, and the matching tab must be checked.
        swipe(pager, 0.9f, 0.6f, 0.3f, 0.1f);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((Checkable) tab(page, 1)).isChecked());
        // The other direction: tapping the fourth tab must move the pager to index 3.
        tap(tab(page, 3));
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void failedRequestShowsNetErrorThenReloads() {
        IndexActivity activity = startApp();
        // The app starts while the server is up and only then points at the dead port, so the
        // request made when the tab opens is the one that fails.
        serverDown();
        tapTab(activity, 1);
        View page = categoryPage(activity);
        waitUntil(() -> page.findViewById(R.id.linear_net_error_reload).isShown());
        tap(page.findViewById(R.id.tv_net_error_go_net_setting));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, startedIntent(activity).getAction());
        // Pointing back at the running server before the tap makes the retried request succeed and
        // fill the list.
        server();
        tap(page.findViewById(R.id.btn_net_error_reload));
        waitUntil(() -> texts(page).contains("T恤"));
    }

    @Test
    public void stripWidensOnlyWhenACategoryHasAnImage() {
        View page = openCategory();
        View strip = page.findViewById(R.id.tab_layout_category_level1);
        assertEquals(0.3f, ((LinearLayout.LayoutParams) strip.getLayoutParams()).weight, 0f);
        // the server's data always has an image, so the rule's other side is fed directly
        IndexCategoryPro2Fg.bindCategories(new Gson().fromJson("[{\"name\":\"男装\",\"image\":\"\"}]",
                new TypeToken<List<CategoryLevel1>>() { }.getType()));
        // A list whose only category has an empty image narrows the strip from 0.3 to 0.25.
        assertEquals(0.25f, ((LinearLayout.LayoutParams) strip.getLayoutParams()).weight, 0f);
    }

    private static View openCategory() {
        IndexActivity activity = startApp();
        tapTab(activity, 1);
        View page = categoryPage(activity);
        // The page counts as loaded once the text "T恤" is on screen.
        waitUntil(() -> texts(page).contains("T恤"));
        return page;
    }

    private static View categoryPage(IndexActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the root view of the first matching fragment, so the tab must be tapped
            // before the call.
            if (f instanceof IndexCategoryPro2Fg) return f.getView();
        }
        throw new AssertionError("no category page");
    }

    private static View tab(View page, int i) {
        ViewGroup strip = (ViewGroup) page.findViewById(R.id.tab_layout_category_level1);
        // The tabs are the children of the strip's first child, so i selects the i-th tab.
        return ((ViewGroup) strip.getChildAt(0)).getChildAt(i);
    }
}
