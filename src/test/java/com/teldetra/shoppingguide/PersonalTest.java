/*
 * Checks the personal tab in its logged-in and logged-out states. The logged-in test saves
 * UserLoginActivity's STAND_IN_TOKEN through LoginUtil before the tab is opened. The tests then
 * read the texts on screen, the tools grid adapter and the visibility of the module blocks.
 */
package com.teldetra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.personal.bean.PersonalModulesBean;
import com.teldetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.teldetra.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @Test
    public void loggedInShowsUserPointsAndGrids() {
        IndexActivity activity = AppTestSupport.startApp();
        // Saved before tab 5 is tapped, so the personal page is opened in the logged-in state.
        LoginUtil.saveToken(activity, UserLoginActivity.STAND_IN_TOKEN);
        AppTestSupport.tapTab(activity, 5);
        // Both conditions are waited on, because seeing the nickname does not prove the tools grid
        // has its adapter yet.
        AppTestSupport.waitUntil(() -> AppTestSupport.shows(activity, "省钱小能手") && tools(activity) != null);
        assertTrue(AppTestSupport.shows(activity, "260"));
        assertTrue(AppTestSupport.shows(activity, "签到领积分"));
        assertEquals(4, tools(activity).getCount());
        assertEquals("我的收藏", ((PersonalModulesBean.ModuleItem) tools(activity).getItem(0)).getName());
    }

    @Test
    public void loggedOutShowsLoginRegisterWhichOpensLogin() {
        IndexActivity activity = AppTestSupport.startApp();
        AppTestSupport.tapTab(activity, 5);
        AppTestSupport.tap(activity.findViewById(R.id.tv_personal_login_register));
        assertTrue(AppTestSupport.shows(activity, "登录/注册"));
        assertEquals(UserLoginActivity.class.getName(),
                AppTestSupport.startedIntent(activity).getComponent().getClassName());
    }

    @Test
    public void emptyModuleBlockIsHidden() {
        IndexActivity activity = AppTestSupport.startApp();
        AppTestSupport.tapTab(activity, 5);
        AppTestSupport.waitUntil(() -> tools(activity) != null);
        // With the stub data the activity module block has nothing to show, so it must be GONE
        // while the tools block stays VISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_center_activity_base).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_personal_center_tk_tools_base).getVisibility());
    }

    private static ListAdapter tools(IndexActivity activity) {
        // Returns null until the page has set an adapter on the grid, which is why the tests wait
        // for tools(activity) to be non-null.
        return ((GridView) activity.findViewById(R.id.grid_personal_center_tools)).getAdapter();
    }
}
