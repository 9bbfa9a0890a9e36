/*
 * Flattens the nine page's modules into RecyclerView rows and chooses a view holder for each row.
 * setData walks the modules in order. A "goods" module adds itself as a header row only when its
 * title is non-empty, then adds one row per goods item, and any other module becomes one row.
 * getItemViewType tells rows apart by class and module type, onCreateViewHolder maps that type to
 * a layout and holder, and onBindViewHolder casts the row back to match the holder. Tapping a
 * goods row opens its detail page.
 */
package com.teldetra.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.model.NormGoodsBean;
import com.teldetra.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.teldetra.shoppingguide.page.list.adapter.vh.ModuleEmptyVH;
import com.teldetra.shoppingguide.page.list.adapter.vh.ModuleGoodsTitleVH;
import com.teldetra.shoppingguide.page.list.adapter.vh.ModuleSubHotVH;
import com.teldetra.shoppingguide.util.navigation.GoodsDetailRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 9.9 模块列表：标题行、爆款横条、间隔、商品行（goods 模块先显示其标题）
 */
public class NineNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These ids only need to be distinct; getItemViewType returns them and onCreateViewHolder
     * switches on them.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_HOT = 2;
    private static final int TYPE_EMPTY = 3;
    private static final int TYPE_GOODS = 4;

    /**
     * Used as the inflation context, handed to every holder, and used as the starting point for
     * detail navigation.
     */
    private final Activity activity;
    // 每行一个模块或一个商品
    private final List<Object> rows = new ArrayList<>();

    public NineNewListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds every row from scratch. For example, modules [title "A", goods titled "B" with 3
     * items, empty] give 6 rows: A, B, the 3 goods, and the empty row.
     */
    public void setData(List<NineNewListDataBean> modules) {
        rows.clear();
        for (NineNewListDataBean module : modules) {
            if ("goods".equals(module.getType())) {
                // A goods module with an empty or null title adds no header, so its items follow
                // the previous row directly.
                if (!TextUtils.isEmpty(module.getTitle())) rows.add(module);
                rows.addAll(module.getList());
            } else {
                rows.add(module);
            }
        }
        // A full refresh is needed because positions from the old list no longer line up.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Goods items are the only NormGoodsBean rows, and every other row is a module.
        if (row instanceof NormGoodsBean) return TYPE_GOODS;
        String type = ((NineNewListDataBean) row).getType();
        // Any type other than hot or empty falls back to the title layout, including "goods" and
        // unknown types. This is how a goods module's header row is drawn.
        return "hot".equals(type) ? TYPE_HOT : "empty".equals(type) ? TYPE_EMPTY : TYPE_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_HOT:
                return new ModuleSubHotVH(inflater.inflate(R.layout.item_recycler_module_sub_hot, parent, false), activity);
            case TYPE_EMPTY:
                return new ModuleEmptyVH(inflater.inflate(R.layout.item_recycler_module_empty, parent, false), activity);
            case TYPE_GOODS:
                return new NormGoodsListLinearVH1(inflater.inflate(R.layout.item_recycler_norm_goods_list_linear1, parent, false), activity);
            default:
                // TYPE_TITLE lands here.
                return new ModuleGoodsTitleVH(inflater.inflate(R.layout.item_recycler_module_title, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // ModuleEmptyVH matches no branch, so empty rows show only their inflated layout with no
        // bound data.
        if (holder instanceof ModuleSubHotVH) {
            ((ModuleSubHotVH) holder).bindData((NineNewListDataBean) row);
        } else if (holder instanceof ModuleGoodsTitleVH) {
            ((ModuleGoodsTitleVH) holder).bindTitle((NineNewListDataBean) row);
        } else if (holder instanceof NormGoodsListLinearVH1) {
            final NormGoodsBean goods = (NormGoodsBean) row;
            ((NormGoodsListLinearVH1) holder).bind(goods);
            // The listener is set again on every bind, so a recycled view opens the goods
            // currently bound to it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                    bean.setId(goods.getId());
                    bean.setGoodsName(goods.getTitle());
                    // This is the same 20011 value the gather list passes to its goods adapter.
                    bean.setFromType(20011);
                    GoodsDetailRouter.openGoodsDetail(activity, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
