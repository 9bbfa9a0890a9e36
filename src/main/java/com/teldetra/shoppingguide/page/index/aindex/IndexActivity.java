/*
 * Hosts six main pages behind a bottom bar, creating each page on its first visit and afterwards
 * only hiding and showing it. Bottom bar child i opens page i through showPage, which keeps
 * current in step with the shown page and repaints the tabs. Back key presses and new intents are
 * routed to the page that is current.
 */
package com.teldetra.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.teldetra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.teldetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.teldetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.teldetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.teldetra.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.teldetra.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页：底部六个标签切换六个页面，首次点击时创建，之后显示 / 隐藏。
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled lazily by showPage; a null slot means the page has never been shown.
     */
    private final Fragment[] pages = new Fragment[6];
    private ViewGroup bottomBar;
    /**
     * Stays -1 until the first showPage, so there is nothing to hide on that call.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        bottomBar = (ViewGroup) findViewById(R.id.linear_index_bottom_bar);
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            bottomBar.getChildAt(i).setOnClickListener(this);
        }
        showPage(0);
    }

    /**
     * Index 5, and any other value outside 0 to 4, gets the personal center page.
     */
    private Fragment createPage(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance("tab_home");
            case 1:
                return IndexCategoryPro2Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("tab_ddq");
            case 3:
                return IndexNineNewFragment.newInstance("tab_nine");
            case 4:
                return IndexCollectFragment.newInstance("tab_collect");
            default:
                return IndexPersonalCenterFragment.newInstance("tab_personal");
        }
    }

    public void showPage(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            // Added only once, into the content frame; later visits call show on the same
            // instance, so its state survives tab switches.
            transaction.add(R.id.frame_index_content, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        // commitNow applies the change at once, so the page is attached before current and the tab
        // colors are updated.
        transaction.commitNow();
        current = index;
        refreshBottom();
    }

    public int getCurrentPage() {
        return current;
    }

    @Override
    public void onClick(View v) {
        // The tab's position in the bar is the page index.
        showPage(bottomBar.indexOfChild(v));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it before the current page is told about it.
        setIntent(intent);
        ((BaseFragment) pages[current]).onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean pageKey;
        // Each page decides through its own static check whether it keeps the key; indexes 4 and 5
        // both use the personal center check.
        switch (current) {
            case 0:
                // true：类目弹窗已关闭，或不是返回键
                pageKey = IndexHomeNewFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                pageKey = IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
                break;
            case 2:
                pageKey = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                pageKey = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            default:
                pageKey = IndexPersonalCenterFragment.onKeyDown(keyCode, event);
                break;
        }
        // The back key is swallowed only when the page check returns true; every other key goes to
        // the default handling.
        if (pageKey && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 刷新顶部：状态栏颜色随当前页面
    public void refreshHeader() {
        // Red for the home page, white for every other page.
        getWindow().setStatusBarColor(getResources().getColor(current == 0 ? R.color.color_red : R.color.color_white));
    }

    // 刷新底部导航：标出当前页面
    public void refreshBottom() {
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            // Every bar child must be a TextView; for current 2, the third tab is selected and red
            // and the rest are gray.
            TextView tab = (TextView) bottomBar.getChildAt(i);
            tab.setSelected(i == current);
            tab.setTextColor(getResources().getColor(i == current ? R.color.color_red : R.color.color_text_gray));
        }
    }
}
