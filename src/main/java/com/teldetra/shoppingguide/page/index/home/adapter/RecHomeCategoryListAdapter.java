/*
 * Feeds a RecyclerView with a category page laid out as one list. Row 0 is the category header
 * bound to the classify data and title, row 1 is the order-by tab, then comes one row per goods
 * item and a footer last, so the count is goods.size() + 3. The order chosen on the tab is read
 * from and written to an order table through the dao, and a change makes the presenter reload
 * goods. Listeners set by the caller receive taps on goods rows, and on the footer only while its
 * status is failed.
 */
package com.teldetra.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.teldetra.shoppingguide.adapter.holder.FooterViewHolder;
import com.teldetra.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.teldetra.shoppingguide.dao.GoodsListOrderByDaoImpl;
import com.teldetra.shoppingguide.dao.api.GoodsListOrderByDao;
import com.teldetra.shoppingguide.model.NormGoodsBean;
import com.teldetra.shoppingguide.model.db.Goods_List_Order_By;
import com.teldetra.shoppingguide.model.db.Today_Classify;
import com.teldetra.shoppingguide.page.index.home.adapter.vh.category.TodayCategoryListHeader1VH;
import com.teldetra.shoppingguide.page.index.home.adapter.vh.category.TodayCategoryListHeader2VH;
import com.teldetra.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.teldetra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.teldetra.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RecHomeCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private Context context;
    /**
     * Held by reference, not copied, so addData appends to the caller's list as well.
     */
    private List<NormGoodsBean> goods;
    private Today_Classify classify;
    private String categoryTitle;
    private String categoryId;
    private OnItemClickListener itemListener;
    private OnFooterClickListener footerListener;
    private CategoryPresenterImpl presenter;
    private GoodsListOrderByDao dao;
    /**
     * Count of rows before the first goods item. getItemViewType sets it to 2 on a goods row, and
     * getItem and onBindViewHolder subtract it to get the list index.
     */
    private int offset = 0;
    /**
     * Passed to FooterViewHolder.bind. Footer clicks reach footerListener only while this equals
     * STATUS_FAILED.
     */
    private int footerStatus = FooterViewHolder.STATUS_LOADING;
    /**
     * Reset to 1 by every getItemViewType call; adding it to a position equals getItemCount only
     * for the footer row.
     */
    private int headerCount = 0;

    public RecHomeCategoryListAdapter() {

    }

    public RecHomeCategoryListAdapter(Activity activity, CategoryPresenterImpl presenter,
                                      String categoryId, Today_Classify classify, List<NormGoodsBean> normGoodsBeanList,
                                      String title) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.goods = normGoodsBeanList;
        this.classify = classify;
        this.presenter = presenter;
        this.categoryId = categoryId;
        this.categoryTitle = title;
        dao = new GoodsListOrderByDaoImpl();
    }

    /**
     * Applies the saved order_by of this category to the view
     */
    private void bindOrderBy(GoodsListOrderByView orderByView) {
        List<Goods_List_Order_By> list = new ArrayList<>();
        Goods_List_Order_By goods_list_order_by = new Goods_List_Order_By();
        // Looks up this category's row with the filter goods_list='cid_' plus categoryId, so
        // category 12 gives goods_list='cid_12'. If no row is found, or the row's order is null,
        // the view keeps its current selection.
        list = dao.query("goods_list='cid_" + categoryId + "'", "id");
        if (list.size() > 0) {
            goods_list_order_by = list.get(0);
            if (goods_list_order_by.getListOrderBy() != null) {
                if (!orderByView.getOrderTag().equals(goods_list_order_by.getListOrderBy())) {
                }
                orderByView.setSelectedOrder(true, goods_list_order_by.getListOrderBy());
            }
        }
        LogUtil.debug("RecTodayCategoryListAdapter_onAttachedToWindow--Find-->" +
                goods_list_order_by.getListOrderBy());
    }

    private void onOrderChanged(String orderBy) {
        LogUtil.debug("RecTodayCategoryListAdapter_onOrderSelectedChange-set-orderBy-->" + orderBy);

        // Uses the same filter as bindOrderBy, so the row updated here is the one bindOrderBy
        // reads back on the next attach.
        String where = "goods_list='cid_" + categoryId + "'";

        ContentValues contentValues = new ContentValues();
        contentValues.put("list_order_by", orderBy);
        dao.update(contentValues, where);

        // After storing the order, asks the presenter to load goods again with the fixed code
        // 70003.
        presenter.loadGoods(70003);
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        // The footer sits at goods.size() + 2. With 5 goods, rows 0 and 1 are headers, rows 2 to 6
        // are goods and row 7 is the footer.
        notifyItemChanged(goods.size() + 2);
    }

    public void setData(Today_Classify classify, List<NormGoodsBean> normGoodsBeanList) {
        this.classify = classify;
        this.goods = normGoodsBeanList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        this.footerListener = listener;
    }

    /**
     * 加载更多的数据
     */
    public void addData(List<NormGoodsBean> goodsData) {
        // Items are inserted one at a time, each reported at its list index plus 2 for the two
        // header rows. With 5 goods, one new item is reported at row 7 and the footer moves to row
        // 8. An empty list changes nothing.
        for (NormGoodsBean good : goodsData) {
            int pos = goods.size();
            goods.add(good);
            notifyItemInserted(pos + 2);
        }
    }

    /**
     * 获取具体位置的数据
     */
    public NormGoodsBean getItem(int position) {
        // position is an adapter row; with offset 2, row 2 maps to the first goods item.
        return goods.get(position - offset);
    }

    /**
     * 获取数量
     */
    @Override
    public int getItemCount() {
        return goods.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = position;
        // The checks run in this order: rows 0 and 1 are the headers, the row where headerCount +
        // position equals getItemCount is the footer, and the rows between are goods. With 5 goods
        // the count is 8, and row 7 gives 1 + 7 = 8, so it is the footer.
        headerCount = 1;
        if (position == 0) {
            viewType = -1;
        } else if (position == 1) {
            viewType = -2;
        } else if (headerCount + position == getItemCount()) {
            viewType = -3;
        } else if (1 < position && position <= goods.size() + 1) {
            offset = 2;
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView
                .getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager)
                    layoutManager;
            // getSpanSize returns 2 for every row, whatever the check inside finds, so in a
            // two-span grid the headers, goods rows and footer each take the full width.
            gridLayoutManager
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (position == 0 || position == 1 || headerCount + position !=
                                    getItemCount()) {
                            }
                            return 2;
                        }
                    });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NormGoodsListLinearVH1) {
            NormGoodsBean bean = goods.get(position - offset);
            ((NormGoodsListLinearVH1) holder).bind(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is read at tap time with getLayoutPosition and is an adapter row, so
                    // the first goods item reports 2. itemListener is used without a check, so it
                    // must be set before any goods row is tapped.
                    int position = holder.getLayoutPosition();
                    itemListener.onItemClick(view, position);
                }
            });
        } else if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).bind(classify, categoryTitle);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            ((TodayCategoryListHeader2VH) holder).bind();
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(footerStatus, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // footerStatus is read at tap time, while position is the row captured at bind
                    // time. footerListener must be set before the status becomes STATUS_FAILED and
                    // the footer is tapped.
                    if (footerStatus == FooterViewHolder.STATUS_FAILED) {
                        footerListener.onFooterClick(view, position);
                    }
                }
            });
        }
        // Each row's content description is its adapter position as text, for example "2" for the
        // first goods row.
        holder.itemView.setContentDescription("" + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == -1) {
            view = View.inflate(parent.getContext(), R.layout
                    .item_head_category_descpic, null);
            holder = new TodayCategoryListHeader1VH(view, activity);
        } else if (viewType == -2) {
            view = View.inflate(parent.getContext(), R.layout
                    .item_tab_order_by, null);
            holder = new TodayCategoryListHeader2VH(view, activity);
        } else if (viewType == -3) {
            view = View.inflate(parent.getContext(), R.layout
                    .layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else if (viewType == 0) {
            view = View.inflate(parent.getContext(), R.layout.item_recycler_norm_goods_list_linear1, null);
            holder = new NormGoodsListLinearVH1(view, activity);
        } else {
            view = View.inflate(parent.getContext(), R.layout
                    .layout_refresh_load_footer, null);
            holder = new FixFooterViewHolder(view, activity);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Runs on every attach. When the order-by header scrolls back into view, it gets the
        // stored order re-read from the dao and a new listener that writes any new choice back.
        if (holder instanceof TodayCategoryListHeader2VH) {
            TodayCategoryListHeader2VH orderByVH = ((TodayCategoryListHeader2VH) holder);
            bindOrderBy(orderByVH.orderByView);
            orderByVH.orderByView.setOnOrderSelectedListener(new GoodsListOrderByView.OnOrderSelectedListener() {
                @Override
                public void onOrderSelected(String orderBy) {
                    onOrderChanged(orderBy);
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnFooterClickListener {
        void onFooterClick(View view, int position);
    }

}
