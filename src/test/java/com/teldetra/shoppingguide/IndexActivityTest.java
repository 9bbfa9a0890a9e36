package com.teldetra.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;
import com.teldetra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.teldetra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.teldetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.teldetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.teldetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.teldetra.shoppingguide.page.index.personal.IndexPersonalCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private static final Class<?>[] PAGES = {IndexHomeNewFragment.class, IndexCategoryPro2Fg.class,
            IndexDdqNewFragment.class, IndexNineNewFragment.class, IndexCollectFragment.class,
            IndexPersonalCenterFragment.class};

    @Test
    public void opensOnHomeAndEachTabShowsItsPageAlone() {
        IndexActivity activity = AppTestSupport.startApp();
        assertEquals(IndexHomeNewFragment.class, shownPages(activity).get(0));
        for (int tab : new int[]{1, 2, 3, 4, 5, 0}) {
            AppTestSupport.tapTab(activity, tab);
            List<Class<?>> shown = shownPages(activity);
            assertEquals(1, shown.size());
            assertEquals(PAGES[tab], shown.get(0));
        }
    }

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
