/*
 * Tests a category page in the Home tab strip (HomeCategoryNewFragment). The page shows a header,
 * a sort row, goods and a footer, and tapping a goods row opens the detail screen with its id.
 * Choosing the price sort reorders the goods and stores the order for that category id only. A
 * failed load-more turns the footer into a retry that loads the rest. The page lookup and the
 * detail-id helper come from HomePickTest.
 */
package com.teldetra.shoppingguide;

import static com.teldetra.shoppingguide.AppTestSupport.*;
import static com.teldetra.shoppingguide.HomePickTest.homePage;
import static com.teldetra.shoppingguide.HomePickTest.openedGoodsId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.dao.GoodsListOrderByDaoImpl;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.teldetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryTest {

    // taps the Home tab strip; the page shows its header, sort row, goods (5 a page) and footer
    private RecyclerView openCategory(IndexActivity activity, int index) {
        tap(((CustomTabLayout) activity.findViewById(R.id.index_home_custom_tab)).getTabAt(index));
        RecyclerView list = homePage(activity, HomeCategoryNewFragment.class, index).getRecyclerView();
        // Position 2 is the first goods row after the header and the sort row, so its view holder
        // appearing means the goods have arrived.
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        return list;
    }

    private String footerText(RecyclerView list) {
        // Scrolling to the last position binds the footer's view holder; its first shown text is
        // the footer message.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        View footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        return texts(footer).get(0);
    }

    @Test
    public void showsHeaderAndGoodsOfTheCategory() {
        IndexActivity activity = startApp();
        RecyclerView list = openCategory(activity, 1);
        assertTrue(texts(list).containsAll(java.util.List.of("时尚女装 每日上新", "法式复古碎花连衣裙女夏")));
        // Five goods from the first page plus three fixed rows: header, sort row and footer.
        assertEquals(5 + 3, list.getAdapter().getItemCount());
        assertEquals("101", openedGoodsId(activity, list, 2));
    }

    @Test
    public void choosingPriceSortsAndIsStoredPerCategory() {
        IndexActivity activity = startApp();
        RecyclerView list = openCategory(activity, 1);
        // The third child of the sort row is the price option.
        tap(((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(2));
        waitUntil(() -> texts(list).contains("蕾丝打底衫女长袖"));
        assertEquals("蕾丝打底衫女长袖", texts(list.findViewHolderForAdapterPosition(2).itemView).get(0));
        // The order chosen for category 1 is stored under the id cid_1 with the value 2.
        assertEquals("2", new GoodsListOrderByDaoImpl().query("goods_list=?", "id", "cid_1").get(0).getListOrderBy());
        RecyclerView men = openCategory(activity, 2);
        // Category 2 has no stored order, so its first goods is unaffected by the sort chosen in
        // category 1.
        assertEquals("男士纯棉商务衬衫", texts(men.findViewHolderForAdapterPosition(2).itemView).get(0));
    }

    @Test
    public void failedLoadMoreFooterRetriesOnTap() {
        RecyclerView list = openCategory(startApp(), 1);
        serverDown();
        // Scrolling past the end triggers load-more while the app points at the dead port.
        list.scrollBy(0, 5000);
        waitUntil(() -> footerText(list).equals("加载失败，点击重试"));
        server();
        tap(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView);
        // After the retry there are 7 goods plus the 3 fixed rows, and the footer must report that
        // nothing more is left.
        waitUntil(() -> list.getAdapter().getItemCount() == 7 + 3);
        assertEquals("没有更多了", footerText(list));
    }
}
