package com.teldetra.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * Starts GoodsDetailActivity from the given activity, passing the bean as its single extra under
 * that activity's EXTRA_GOODS key. A null bean is passed through as is.
 */
public class GoodsDetailRouter {

    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS, bean);
        activity.startActivity(intent);
    }
}
