/*
 * Binds a list of goods to horizontal rows that show a picture, a title and a price, and passes
 * row taps to an optional listener. The adapter keeps its own list: the constructor and updateData
 * copy entries into it with addAll, so later edits to the caller's list are not shown until
 * updateData is called again. HotVH finds the three child views once per inflated row, and
 * onBindViewHolder fills them from the goods entry at that position.
 */
package com.teldetra.shoppingguide.page.list.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.teldetra.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆款横向商品条：图片、标题、价格
 */
public class RecAPISubListHotNewAdapter extends RecyclerView.Adapter<RecAPISubListHotNewAdapter.HotVH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    /**
     * Owned by the adapter and filled only through addAll. Passing a null list to the constructor
     * or to updateData throws NullPointerException.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    private OnItemClickListener listener;

    public RecAPISubListHotNewAdapter(Activity activity, List<NormGoodsBean> list) {
        this.activity = activity;
        goods.addAll(list);
    }

    public void updateData(List<NormGoodsBean> list) {
        goods.clear();
        goods.addAll(list);
        // Rebinds every visible row, because the whole content may have changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public NormGoodsBean getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0..getItemCount()-1. It pairs with the position
        // passed to onItemClick.
        return goods.get(position);
    }

    @Override
    public HotVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new HotVH(LayoutInflater.from(activity).inflate(R.layout.item_recycler_sub_list_hot_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final HotVH holder, int position) {
        NormGoodsBean item = goods.get(position);
        holder.imgPic.setImageURI(item.getImage());
        holder.tvName.setText(item.getTitle());
        // The price is joined after the yuan sign by string concatenation. For example, a price of
        // 9.9 shows as "¥9.9".
        holder.tvPrice.setText("¥" + item.getPrice());
        // A new listener is set on every bind. It reads the listener field and getAdapterPosition
        // at tap time, so a listener set later still fires and the index follows moved rows.
        // During a pending layout the index can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class HotVH extends RecyclerView.ViewHolder {
        final SuperDraweeView imgPic;
        final TextView tvName;
        final TextView tvPrice;

        HotVH(View itemView) {
            super(itemView);
            imgPic = (SuperDraweeView) itemView.findViewById(R.id.img_goods_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
