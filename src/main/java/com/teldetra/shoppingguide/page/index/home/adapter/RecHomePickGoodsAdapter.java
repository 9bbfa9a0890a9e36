/*
 * Reuses the shared goods list adapter for the home pick cards and changes only the row layout.
 */
package com.teldetra.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.adapter.NormGoodsListAdapter;
import com.teldetra.shoppingguide.adapter.holder.NormGoodsListLinearVH1;

/**
 * 精选两列商品卡片（图片、标题、价格、券），点击打开商品详情
 */
public class RecHomePickGoodsAdapter extends NormGoodsListAdapter {

    public RecHomePickGoodsAdapter(Activity activity) {
        super(activity, 20001);
    }

    @Override
    public NormGoodsListLinearVH1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_recycler_home_pick_goods, null);
        // Binding and clicks are inherited from the base adapter, which binds through this holder.
        return new NormGoodsListLinearVH1(view, activity);
    }
}
