/*
 * Tests the Home pick page (HomePickNewFragment, Home pager index 0) and supplies helpers used by
 * the other Home tests. homePage finds a Home pager page by its class and its page_index argument.
 * openedGoodsId taps a row and reads the goods id from the detail intent it starts. The tests
 * cover the first grid of ten goods, the appending of the next page on scrolling, and a failed
 * refresh that shows the net-error layout until reload is tapped.
 */
package com.teldetra.shoppingguide;

import static com.teldetra.shoppingguide.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.page.detail.GoodsDetailActivity;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.home.HomePickNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePickTest {

    /** The Home pager's page at that index, once it is created. */
    static <T extends Fragment> T homePage(IndexActivity activity, Class<T> type, int index) {
        for (Fragment home : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                // Home's pages live in the Home fragment's child manager; page_index tells apart
                // pages of the same class.
                if (type.isInstance(page) && page.getArguments().getInt("page_index") == index) {
                    return type.cast(page);
                }
            }
        }
        // Null when the page has not been created yet, so callers must select its tab first.
        return null;
    }

    static String openedGoodsId(IndexActivity activity, RecyclerView list, int position) {
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        // The row must already be bound; the id is read from the intent of the last activity
        // started.
        return ((IntentGoodsDetailBean) startedIntent(activity).getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getId();
    }

    private HomePickNewFragment pickLoaded(IndexActivity activity) {
        HomePickNewFragment pick = homePage(activity, HomePickNewFragment.class, 0);
        // A bound position 0 means the first page's goods have arrived.
        waitUntil(() -> pick.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        return pick;
    }

    @Test
    public void gridShowsPickGoodsAndTapOpensDetail() {
        IndexActivity activity = startApp();
        RecyclerView grid = pickLoaded(activity).getRecyclerView();
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("101", openedGoodsId(activity, grid, 0));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        RecyclerView grid = pickLoaded(startApp()).getRecyclerView();
        grid.scrollBy(0, 5000);
        // Twenty items means the first page plus one appended page of ten.
        waitUntil(() -> grid.getAdapter().getItemCount() == 20);
    }

    @Test
    public void failedRefreshShowsNetErrorAndReloadLoadsAgain() {
        HomePickNewFragment pick = pickLoaded(startApp());
        serverDown();
        // Starting the refresh by hand sends the reload request to the dead port.
        pick.getSwipeLayout().setRefreshing(true);
        waitUntil(() -> pick.getErrorReloadLayout().isShown());
        // The error path must also stop the refresh indicator.
        assertFalse(pick.getSwipeLayout().isRefreshing());
        server();
        tap(pick.getErrorReloadButton());
        waitUntil(() -> !pick.getErrorReloadLayout().isShown());
        assertEquals(10, pick.getRecyclerView().getAdapter().getItemCount());
    }
}
