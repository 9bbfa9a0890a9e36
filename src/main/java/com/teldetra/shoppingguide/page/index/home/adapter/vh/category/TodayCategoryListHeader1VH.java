/*
 * Holds the header row of a category list. It binds a classify record into the name, description
 * and image, or falls back to a plain title when there is no record.
 */
package com.teldetra.shoppingguide.page.index.home.adapter.vh.category;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.teldetra.shoppingguide.model.db.Today_Classify;

/**
 * 分类页头部：分类名称、描述和图片
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    private final TextView tvName;
    private final TextView tvDesc;
    private final SuperDraweeView imgPic;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        // Sets full width and content height so the header spans the list, whatever params the
        // inflated view carried.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        tvName = (TextView) itemView.findViewById(R.id.tv_category_head_name);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_category_head_desc);
        imgPic = (SuperDraweeView) itemView.findViewById(R.id.img_category_head_pic);
    }

    public void bind(Today_Classify classify, String title) {
        // Without a record, only the title is set; the description and image keep whatever they
        // showed before.
        if (classify == null) {
            tvName.setText(title);
            return;
        }
        tvName.setText(classify.getName());
        tvDesc.setText(classify.getDesc());
        // 没有图片的分类不显示图片
        if (TextUtils.isEmpty(classify.getImage())) {
            imgPic.setVisibility(View.GONE);
        } else {
            imgPic.setVisibility(View.VISIBLE);
            imgPic.setImageURI(classify.getImage());
        }
    }
}
