/*
 * Tests the timed-sale page (bottom tab 2). Before each test the tab is opened, and the test waits
 * until the round indicator holds all six rounds. The tests then check that the round for the
 * current hour is selected and shows its goods, that tapping another round lists that round's
 * goods, that a round without goods shows the empty text, and that pulling down refreshes the
 * round. HOURS and FIRST_GOODS follow the server's rounds index by index, so the expected screen
 * can be worked out from the clock at any time of day.
 */
package com.teldetra.shoppingguide;

import static com.teldetra.shoppingguide.AppTestSupport.shows;
import static com.teldetra.shoppingguide.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.teldetra.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
public class DdqTest {

    // the server's rounds (r0, r8, r10, r12, r15, r20) and each one's first goods; r15 has none
    private static final int[] HOURS = {0, 8, 10, 12, 15, 20};
    /**
     * Index-aligned with HOURS; null marks the round with no goods, and waitForRound replaces it
     * with the ddq_empty string.
     */
    private static final String[] FIRST_GOODS = {"法式复古碎花连衣裙女夏", "纯棉短袖T恤女宽松百搭", "高腰显瘦A字半身裙",
            "冰丝阔腿裤女垂感", null, "针织开衫女春秋薄款"};

    private IndexActivity activity;
    private RecyclerIndicatorView indicator;

    @Before
    public void openTab() {
        activity = AppTestSupport.startApp();
        AppTestSupport.tapTab(activity, 2);
        indicator = (RecyclerIndicatorView) activity.findViewById(R.id.recycler_indicator);
        // The indicator fills only after the rounds request answers, so each test starts once all
        // six rounds are present.
        waitUntil(() -> indicator.getAdapter().getItemCount() == HOURS.length);
    }

    // as the server does: the last round whose hour has come is on now
    private static int roundOnNow() {
        // HOURS is ascending, so the last hour not later than now wins. Example: at 13:xx the
        // hours 0, 8, 10 and 12 qualify, giving index 3; before 08:00 only hour 0 qualifies,
        // giving index 0.
        int on = 0;
        for (int i = 0; i < HOURS.length; i++) {
            if (HOURS[i] <= LocalTime.now().getHour()) on = i;
        }
        return on;
    }

    private void waitForRound(int i) {
        String expected = FIRST_GOODS[i] != null ? FIRST_GOODS[i] : activity.getString(R.string.ddq_empty);
        waitUntil(() -> shows(activity, expected));
    }

    private void tapRound(int i) {
        // Scrolling first makes sure a view holder exists for the round; for an off-screen
        // position findViewHolderForAdapterPosition returns null.
        indicator.scrollToPosition(i);
        AppTestSupport.idle();
        AppTestSupport.tap(indicator.findViewHolderForAdapterPosition(i).itemView);
    }

    @Test
    public void showsRoundsWithTheCurrentOneSelectedAndItsGoods() {
        int on = roundOnNow();
        // The first round's time label and the in-progress label are both expected on screen.
        assertTrue(shows(activity, "00:00") && shows(activity, "抢购中"));
        assertEquals(on, indicator.getSelected());
        waitForRound(on);
    }

    @Test
    public void tappingAnotherRoundListsItsGoods() {
        // Picks any round other than the current one: 1, or 2 when round 1 is the current one.
        int other = roundOnNow() == 1 ? 2 : 1;
        tapRound(other);
        assertEquals(other, indicator.getSelected());
        waitForRound(other);
    }

    @Test
    public void roundWithoutGoodsShowsTheEmptyLayout() {
        // Index 4 is the 15:00 round, the one whose FIRST_GOODS entry is null.
        tapRound(4);
        waitForRound(4);
    }

    // 本页下拉：顶栏收起时先展开顶栏（松手后等顶栏动画和可能的刷新结束）
    private static void pull(SwipeToLoadLayout swipe) {
        // A downward drag from 10% to 90% of the layout's height, moving in four steps.
        AppTestSupport.swipe(swipe, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.9f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void pullAfterThePullThatOpenedTheBarRefreshesTheRound() {
        waitForRound(roundOnNow());
        IndexDdqNewListFragment round = null;
        // The round on screen is the child fragment whose user-visible hint is set; if several are
        // set, the last one found is kept.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f.getUserVisibleHint()) round = (IndexDdqNewListFragment) f;
            }
        }
        int[] loads = {0};
        // Counting onChanged calls detects a reload without depending on the list's content.
        round.getRecyclerView().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        // Done twice, so the collapse, expand and refresh sequence must also work after a refresh
        // has happened.
        for (int i = 0; i < 2; i++) {
            // Collapses the bar without animation so that each pass starts from the collapsed
            // state.
            IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
            AppTestSupport.idle();
            pull(round.getSwipeLayout());
            // The first pull must only re-expand the bar, bringing its offset back to 0.
            assertEquals(0, IndexDdqNewFragment.scrollOffset);
            // The count is taken after the first pull, so only a reload caused by the second pull
            // can satisfy the wait.
            int before = loads[0];
            pull(round.getSwipeLayout());
            waitUntil(() -> loads[0] > before);
        }
    }
}
