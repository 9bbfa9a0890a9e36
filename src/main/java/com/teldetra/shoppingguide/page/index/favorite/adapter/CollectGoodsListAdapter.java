/*
 * Extends the shared goods list with a manage mode for favorites. A set of selected goods ids is
 * changed by row taps, select-all and select-invalid, and each row's check box is bound from that
 * set. Any change of mode or data clears the selection, so the ids always refer to the current
 * list.
 */
package com.teldetra.shoppingguide.page.index.favorite.adapter;

import android.app.Activity;
import android.view.View;

import com.teldetra.shoppingguide.adapter.NormGoodsListAdapter;
import com.teldetra.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.teldetra.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏商品列表：管理模式下每行显示选择框，点击行切换选中
 */
public class CollectGoodsListAdapter extends NormGoodsListAdapter {

    /**
     * Keeps insertion order, so getSelectedIds returns ids in the order they were picked, each one
     * once.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    private boolean isManage;

    public CollectGoodsListAdapter(Activity activity, int fromType) {
        super(activity, fromType);
    }

    public boolean isManage() {
        return isManage;
    }

    //进入 / 退出管理模式，清空选择
    public void setManage(boolean manage) {
        isManage = manage;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<NormGoodsBean> list) {
        selectedIds.clear();
        super.setData(list);
    }

    //全选 / 取消全选
    public void selectAll(boolean checked) {
        selectedIds.clear();
        if (checked) {
            for (NormGoodsBean item : goods) {
                selectedIds.add(item.getId());
            }
        }
        notifyDataSetChanged();
    }

    //只选失效宝贝 / 取消
    public void selectInvalid(boolean checked) {
        selectedIds.clear();
        for (NormGoodsBean item : goods) {
            // With checked false nothing is added, so the call just clears the selection.
            if (checked && !item.isValid()) {
                selectedIds.add(item.getId());
            }
        }
        notifyDataSetChanged();
    }

    public List<String> getSelectedIds() {
        return new ArrayList<>(selectedIds);
    }

    @Override
    public void onBindViewHolder(NormGoodsListLinearVH1 holder, int position) {
        super.onBindViewHolder(holder, position);
        // The check box ignores taps, so the row click reaches onItemClick, which toggles the id.
        holder.checkBox.setClickable(false);
        holder.checkBox.setVisibility(isManage ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectedIds.contains(goods.get(position).getId()));
    }

    @Override
    protected void onItemClick(NormGoodsBean item) {
        if (!isManage) {
            super.onItemClick(item);
            return;
        }
        // remove returns false when the id was absent, so the id is added instead; together a tap
        // toggles the selection.
        if (!selectedIds.remove(item.getId())) {
            selectedIds.add(item.getId());
        }
        notifyDataSetChanged();
    }
}
