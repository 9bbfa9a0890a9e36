/*
 * Holds one goods row and fills its picture, title, coupon, price and sales fields from a
 * NormGoodsBean.
 */
package com.teldetra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.teldetra.shoppingguide.model.NormGoodsBean;

/**
 * 商品行：图片、标题、券、价格、销量
 */
public class NormGoodsListLinearVH1 extends RecyclerView.ViewHolder {

    /**
     * Public and left untouched by bind, so whoever shows selection state must set it.
     */
    public final CheckBox checkBox;
    private final SuperDraweeView imgPic;
    private final TextView tvName;
    private final TextView tvCoupon;
    private final TextView tvPrice;
    private final TextView tvSales;

    public NormGoodsListLinearVH1(View itemView, Activity activity) {
        super(itemView);
        // The adapter inflates rows with a null parent, so the view has no layout params; this
        // gives it full width and its own height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_goods);
        imgPic = (SuperDraweeView) itemView.findViewById(R.id.img_goods_pic);
        tvName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        tvCoupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
        tvSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
    }

    public void bind(NormGoodsBean goods) {
        imgPic.setImageURI(goods.getImage());
        tvName.setText(goods.getTitle());
        // A valid item shows the coupon amount, so coupon "5" gives "券 5元"; an invalid one shows
        // "已失效" instead.
        tvCoupon.setText(goods.isValid() ? "券 " + goods.getCoupon() + "元" : "已失效");
        tvPrice.setText("¥" + goods.getPrice());
        // Sales is an int, so 120 becomes "已售 120".
        tvSales.setText("已售 " + goods.getSales());
    }
}
