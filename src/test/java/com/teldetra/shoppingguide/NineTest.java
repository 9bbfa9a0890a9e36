/*
 * Exercises the 9.9 tab of the main activity against the stub API data. Each test starts the app
 * and opens the tab through openNine, which waits for the 今日爆款 module title and returns the nine
 * page's root view; the test then inspects or taps views found by id. The checks cover the module
 * list's holder kinds and item count, the tab and top-navigation texts, and the intents started by
 * tapping a hot item or a navigation entry. They also cover tab selection from a push URL, the
 * floating to-top button, and rebinding the hot row with an empty module.
 */
package com.teldetra.shoppingguide;

import static com.teldetra.shoppingguide.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldetra.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.page.detail.GoodsDetailActivity;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.teldetra.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.teldetra.shoppingguide.page.index.nine.adapter.NineNewListAdapter;
import com.teldetra.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.teldetra.shoppingguide.page.list.adapter.vh.ModuleEmptyVH;
import com.teldetra.shoppingguide.page.list.adapter.vh.ModuleGoodsTitleVH;
import com.teldetra.shoppingguide.page.list.adapter.vh.ModuleSubHotVH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineTest {

    // 打开 9.9 标签，等第一页的模块到达，返回 9.9 页的根视图
    private static View openNine(IndexActivity activity) {
        tapTab(activity, 3);
        waitUntil(() -> shows(activity, "今日爆款"));
        // Returns the view of the first IndexNineNewFragment in the activity's fragment manager.
        // If there is none it returns null, and callers then fail with a NullPointerException at
        // findViewById.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof IndexNineNewFragment) return page.getView();
        }
        return null;
    }

    @Test
    public void firstTabShowsItsModules() {
        IndexActivity activity = startApp();
        View nine = openNine(activity);
        RecyclerView list = (RecyclerView) nine.findViewById(R.id.recycler_nine_new_list);
        // Expected holder class for adapter positions 0 to 4 of the first page's module list: a
        // title, the hot row, an empty module, another title, then a goods row.
        Class<?>[] kinds = {ModuleGoodsTitleVH.class, ModuleSubHotVH.class, ModuleEmptyVH.class,
                ModuleGoodsTitleVH.class, NormGoodsListLinearVH1.class};
        for (int i = 0; i < kinds.length; i++) {
            // Scrolls each position into view and calls idle() before the lookup, since
            // findViewHolderForAdapterPosition returns null for a position that has no bound view.
            list.scrollToPosition(i);
            idle();
            assertEquals(kinds[i], list.findViewHolderForAdapterPosition(i).getClass());
        }
        assertEquals(Arrays.asList("9.9精选", "美食", "百货"), texts(nine.findViewById(R.id.tab)));
        assertEquals(Arrays.asList("超值美食", "居家好物"), texts(nine.findViewById(R.id.recycler_nine_new_top_navigation)));
        // There are eight items in all, and only the first five are checked by class above.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void hotGoodsTapOpensGoodsDetail() {
        IndexActivity activity = startApp();
        RecyclerView hot = (RecyclerView) openNine(activity).findViewById(R.id.item_recycler_nine_new_module_recycler);
        // The first child of the horizontal hot list is the first hot goods item. Its detail data
        // is read back as an IntentGoodsDetailBean from the intent the activity started.
        tap(hot.getChildAt(0));
        Intent started = startedIntent(activity);
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) started.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS);
        assertEquals("106", bean.getId());
        assertEquals(20011, bean.getFromType());
    }

    @Test
    public void pushSelectsItsTab() {
        IndexActivity activity = startApp();
        View nine = openNine(activity);
        IntentDataBean bean = new IntentDataBean();
        // The tag parameter of the push URL chooses the tab; the test expects nine_home to select
        // viewpager page index 2.
        bean.setUrl("nine://page?tag=nine_home");
        push(activity, bean);
        assertEquals(2, ((ViewPager) nine.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void navigationOpensGatherListOfItsTag() {
        IndexActivity activity = startApp();
        ViewGroup nav = (ViewGroup) openNine(activity).findViewById(R.id.recycler_nine_new_top_navigation);
        // Child 1 of the top navigation is its second entry, 居家好物 according to the texts check in
        // firstTabShowsItsModules, so the gather list must open with that title.
        tap(nav.getChildAt(1));
        Intent intent = startedIntent(activity);
        assertEquals(NineGatherGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is fed into a new activity built by Robolectric, so the gather page
        // reads the same extras that the navigation tap put there.
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        RecyclerView goods = (RecyclerView) gather.findViewById(R.id.swipe_target);
        // Waits for the goods request to fill the adapter before counting; the stub data gives
        // three goods for this tag.
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        assertEquals("居家好物", ((TextView) gather.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertEquals(3, goods.getAdapter().getItemCount());
        assertTrue(texts(goods).containsAll(Arrays.asList("卸妆棉200片装", "手机支架桌面懒人", "厨房抹布加厚10条")));
    }

    // 模块页滑离顶部显示浮动按钮（回到顶部部分）；点击回到顶部并隐藏
    @Test
    public void scrolledModulePageShowsToTopButton() {
        View nine = openNine(startApp());
        RecyclerView list = (RecyclerView) nine.findViewById(R.id.recycler_nine_new_list);
        View button = nine.findViewById(R.id.relative_float_btn);
        // Scrolling 2000 pixels goes well past the top, which is when the floating button is
        // expected to appear.
        list.scrollBy(0, 2000);
        idle();
        assertTrue(button.isShown());
        tap(nine.findViewById(R.id.linear_float_btn_to_top));
        // After the to-top tap, the button must be hidden and the list must be unable to scroll
        // further up, which means it is back at its first row.
        assertFalse(button.isShown() || list.canScrollVertically(-1));
    }

    // 显示过商品的爆款行换成没有商品的模块：横条清空，不留上一个模块的商品
    @Test
    public void hotRowReboundToAModuleWithoutGoodsShowsNone() {
        View nine = openNine(startApp());
        RecyclerView list = (RecyclerView) nine.findViewById(R.id.recycler_nine_new_list);
        ((NineNewListAdapter) list.getAdapter()).setData(new Gson().<List<NineNewListDataBean>>fromJson(
                "[{\"title\":\"今日爆款\",\"type\":\"hot\",\"list\":[]}]", new TypeToken<List<NineNewListDataBean>>() { }.getType()));
        idle();
        RecyclerView hot = (RecyclerView) nine.findViewById(R.id.item_recycler_nine_new_module_recycler);
        // If the rebound hot row kept the adapter that showed goods before, the count here would
        // still report those old items.
        assertEquals(0, hot.getAdapter().getItemCount());
    }
}
