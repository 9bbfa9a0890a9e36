/*
 * Gives the collect page presenter direct access to the page's widgets and host activity, so the
 * presenter attaches listeners, switches visibility and sets texts itself.
 */
package com.teldetra.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页 view 接口
 */
public interface CollectView {

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    RecyclerView getRecyclerGoodsList();

    TextView getTvCollectManage();

    LinearLayout getLinearInvalidBase();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    LinearLayout getLinearLoading();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    /**
     * The presenter only stops this layout's refresh indicator, after a load, after a failure, or
     * when the user is not logged in.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    TextView getTvLoadingMessage();

    LinearLayout getLinearNotLogin();

    /**
     * Used as the context for the login check, the token, request signing and the list.
     */
    Activity getHostActivity();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();
}
