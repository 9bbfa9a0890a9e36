/*
 * Tests the Favorites page (bottom tab 4). When logged out, tapping the tab starts
 * UserLoginActivity and shows the not-logged-in layout. After a token is saved, the page lists six
 * collected goods, shows the counts 6 (all) and 2 (invalid), and in manage mode can select and
 * delete the invalid ones. The delete test points the app at its own server, so the shared server
 * keeps all six goods for the other tests.
 */
package com.teldetra.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.favorite.adapter.CollectGoodsListAdapter;
import com.teldetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.teldetra.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void loggedOutOpensLoginAndShowsNotLoggedIn() {
        IndexActivity activity = AppTestSupport.startApp();
        AppTestSupport.tapTab(activity, 4);
        assertEquals(UserLoginActivity.class.getName(),
                AppTestSupport.startedIntent(activity).getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_login).getVisibility());
    }

    @Test
    public void listsCollectedGoodsWithBothCounts() {
        IndexActivity activity = openLoggedIn();
        assertEquals("6", text(activity, R.id.tv_collect_all_num));
        assertEquals("2", text(activity, R.id.tv_collect_invalid_num));
    }

    @Test
    public void deletesTheSelectedInvalidGoods() throws Exception {
        ApiStubServer own = ApiStubServer.start(0); // 删除会改动服务端数据，用单独的服务
        try {
            // startApp points the app at the shared server, so the property is switched afterwards
            // but before the tab opens; the list request and the delete then both reach the
            // private server.
            IndexActivity activity = AppTestSupport.startApp();
            System.setProperty(ApiServiceFactory.BASE_URL_PROPERTY, own.baseUrl());
            IndexActivity shown = openLoggedIn(activity);
            AppTestSupport.tap(shown.findViewById(R.id.linear_collect_manage));
            // Tapping the invalid-goods header selects every invalid item, which here are ids 135
            // and 140.
            AppTestSupport.tap(shown.findViewById(R.id.linear_invalid_base));
            assertEquals(Arrays.asList("135", "140"), adapter(shown).getSelectedIds());
            AppTestSupport.tap(shown.findViewById(R.id.linear_collect_delete));
            // Six goods minus the two deleted leaves four, and the invalid count must fall to 0.
            AppTestSupport.waitUntil(() -> adapter(shown).getItemCount() == 4);
            assertEquals("0", text(shown, R.id.tv_collect_invalid_num));
        } finally {
            // Runs even when an assertion fails, so later tests go back to the shared server as
            // their API base.
            own.stop();
            AppTestSupport.server();
        }
    }

    private static IndexActivity openLoggedIn() {
        return openLoggedIn(AppTestSupport.startApp());
    }

    private static IndexActivity openLoggedIn(IndexActivity activity) {
        // The token must be saved before the tap; otherwise the tab starts the login screen
        // instead of loading the list.
        LoginUtil.saveToken(activity, UserLoginActivity.STAND_IN_TOKEN);
        AppTestSupport.tapTab(activity, 4);
        // The list fills only when the network answer arrives on the main looper, so the wait is
        // for all six items.
        AppTestSupport.waitUntil(() -> adapter(activity).getItemCount() == 6);
        return activity;
    }

    private static CollectGoodsListAdapter adapter(IndexActivity activity) {
        View page = activity.findViewById(R.id.index_collect_top_base); // swipe_target 也在其他页面中
        return (CollectGoodsListAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
    }

    private static String text(IndexActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
