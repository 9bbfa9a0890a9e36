/*
 * Shows a list of NormGoodsBean rows in a RecyclerView and opens the goods detail page when a row
 * is tapped. The list is owned here: setData replaces it and addData appends to it, and each is
 * followed by a full redraw. Each row is a NormGoodsListLinearVH1 filled by its bind method. A tap
 * turns the item, plus the fromType given at construction, into an IntentGoodsDetailBean for
 * GoodsDetailRouter.
 */
package com.teldetra.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.model.NormGoodsBean;
import com.teldetra.shoppingguide.util.navigation.GoodsDetailRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品行列表，点击打开商品详情
 */
public class NormGoodsListAdapter extends RecyclerView.Adapter<NormGoodsListLinearVH1> {

    protected final Activity activity;
    /**
     * getData returns this list itself, so changes made through that reference alter the shown
     * rows without any notify call.
     */
    protected final List<NormGoodsBean> goods = new ArrayList<>();
    private final int fromType;

    public NormGoodsListAdapter(Activity activity, int fromType) {
        this.activity = activity;
        this.fromType = fromType;
    }

    public void setData(List<NormGoodsBean> list) {
        goods.clear();
        // Clearing first and notifying once inside addData means a replace costs one redraw; a
        // null list just empties the rows.
        addData(list);
    }

    public void addData(List<NormGoodsBean> list) {
        if (list != null) {
            goods.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getData() {
        return goods;
    }

    @Override
    public NormGoodsListLinearVH1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_recycler_norm_goods_list_linear1, null);
        return new NormGoodsListLinearVH1(view, activity);
    }

    @Override
    public void onBindViewHolder(final NormGoodsListLinearVH1 holder, int position) {
        holder.bind(goods.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound position, so a row that
                // moved since binding still opens its current item.
                onItemClick(goods.get(holder.getAdapterPosition()));
            }
        });
    }

    protected void onItemClick(NormGoodsBean item) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(item.getId());
        bean.setGoodsName(item.getTitle());
        bean.setFromType(fromType);
        GoodsDetailRouter.openGoodsDetail(activity, bean);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
