/*
 * Drives the main tab activity under Robolectric. One test starts the app and walks every bottom
 * tab, checking through the fragment manager that exactly the matching page class is visible. The
 * other builds the activity with its own controller and opens the category tab while holding the
 * stub API server's lock, then destroys the activity. It then checks that nothing was logged at
 * error level under the ShoppingGuide tag, and that the pages' static view fields were cleared.
 * PAGES is indexed by tab number, so each tapped tab is paired with its expected page class
 * through that array.
 */
package com.teldetra.shoppingguide;

import static com.teldetra.shoppingguide.AppTestSupport.shows;
import static com.teldetra.shoppingguide.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.teldetra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.teldetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.teldetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.teldetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.teldetra.shoppingguide.page.index.personal.IndexPersonalCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * Order matters: the index into this array is the tab number passed to tapTab, from 0 for the
     * home page to 5 for the personal page.
     */
    private static final Class<?>[] PAGES = {IndexHomeNewFragment.class, IndexCategoryPro2Fg.class,
            IndexDdqNewFragment.class, IndexNineNewFragment.class, IndexCollectFragment.class,
            IndexPersonalCenterFragment.class};

    @Test
    public void opensOnHomeAndEachTabShowsItsPageAlone() {
        IndexActivity activity = AppTestSupport.startApp();
        assertEquals(IndexHomeNewFragment.class, shownPages(activity).get(0));
        // Visits tabs 1 to 5 and ends on 0, so the home page is also checked after it has been
        // hidden. Asserting a single visible page at each step catches a previous page that was
        // left showing.
        for (int tab : new int[]{1, 2, 3, 4, 5, 0}) {
            AppTestSupport.tapTab(activity, tab);
            List<Class<?>> shown = shownPages(activity);
            assertEquals(1, shown.size());
            assertEquals(PAGES[tab], shown.get(0));
        }
    }

    // the activity goes while the category request waits: its late answer touches no unbound view (no error),
    // and the rush-buy, 9.9 and category pages' static views are released with their pages
    @Test
    public void destroyedActivityDropsLateAnswersAndReleasesThePagesStaticViews() throws InterruptedException {
        ApiStubServer server = AppTestSupport.server();
        // Built with its own ActivityController so that controller.destroy() can be called later
        // in the test.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        waitUntil(() -> shows(activity, "法式复古碎花连衣裙女夏"));
        AppTestSupport.tapTab(activity, 2);
        // Waits for the live round marker and also for the loading text to disappear, so the
        // rush-buy page has finished binding its data before the tab changes.
        waitUntil(() -> shows(activity, "抢购中") && !shows(activity, activity.getString(R.string.loading)));
        AppTestSupport.tapTab(activity, 3);
        waitUntil(() -> shows(activity, "今日爆款"));
        // the server answers nothing while its lock is held, so the category answer comes after the destroy
        synchronized (server) {
            AppTestSupport.tapTab(activity, 1);
            controller.destroy();
        }
        // The sleep gives the server thread time to answer the held category request once the lock
        // is released. idle() is then called so the late answer is handled before the log is read.
        Thread.sleep(500);
        AppTestSupport.idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShoppingGuide")) {
            // The log message is the assertion text, so a failure shows which error was logged.
            assertNotEquals(item.msg, Log.ERROR, item.type);
        }
        for (Object view : new Object[]{IndexDdqNewFragment.getAppBarLayout(), IndexDdqNewFragment.getFloatLayout(),
                IndexNineNewFragment.appBarLayout, IndexNineNewFragment.getFloatBtnLayout(),
                ReflectionHelpers.getStaticField(IndexCategoryPro2Fg.class, "viewPager")}) {
            assertNull(view);
        }
    }

    /**
     * Collects the classes of the visible fragments that are top-level pages. With one tab shown,
     * the result should hold exactly one class.
     */
    private static List<Class<?>> shownPages(IndexActivity activity) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // the category pages' own level-2 pages live in the activity's fragment manager too
            if (page.isVisible() && Arrays.asList(PAGES).contains(page.getClass())) {
                shown.add(page.getClass());
            }
        }
        return shown;
    }
}
