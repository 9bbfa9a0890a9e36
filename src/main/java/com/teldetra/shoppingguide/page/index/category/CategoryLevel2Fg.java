/*
 * Shows one page of the vertical category pager: a level-1 category's title above a grid of its
 * level-2 children, each cell an image and a name. newInstance flattens the category into fragment
 * arguments as a title plus two parallel string lists. onCreateView then rebuilds the grid from
 * those arguments alone, so the page needs nothing beyond its Bundle when it is created again.
 */
package com.teldetra.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.teldetra.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.ArrayList;

/**
 * 竖直翻页中的一页：一个一级分类的名称和它的二级分类（图片与名称）。
 */
public class CategoryLevel2Fg extends Fragment {

    private static final String ARG_NAME = "level1_name";
    private static final String ARG_CHILD_NAMES = "level2_names";
    private static final String ARG_CHILD_IMAGES = "level2_images";

    /**
     * Index i of the two lists always describes the same child, because one loop fills both. A
     * null child list gives two empty lists and so an empty grid, not a crash later.
     */
    public static CategoryLevel2Fg newInstance(CategoryLevel1 category) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        if (category.getChildren() != null) {
            for (CategoryLevel1.Child child : category.getChildren()) {
                names.add(child.getName());
                images.add(child.getImage());
            }
        }
        Bundle args = new Bundle();
        args.putString(ARG_NAME, category.getName());
        args.putStringArrayList(ARG_CHILD_NAMES, names);
        args.putStringArrayList(ARG_CHILD_IMAGES, images);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        Bundle args = getArguments();
        ((TextView) rootView.findViewById(R.id.tv_category_level2_title)).setText(args.getString(ARG_NAME));
        GridLayout grid = (GridLayout) rootView.findViewById(R.id.grid_category_level2);
        ArrayList<String> names = args.getStringArrayList(ARG_CHILD_NAMES);
        ArrayList<String> images = args.getStringArrayList(ARG_CHILD_IMAGES);
        // Adds one cell per name and reads images at the same index, which holds as long as both
        // lists come from newInstance.
        for (int i = 0; i < names.size(); i++) {
            View item = inflater.inflate(R.layout.item_category_level2, grid, false);
            ((TextView) item.findViewById(R.id.tv_category_level2_name)).setText(names.get(i));
            ((SuperDraweeView) item.findViewById(R.id.img_category_level2_pic)).setImageURI(images.get(i));
            // 三列等宽
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 with column weight 1 makes every cell take an equal share of the row,
            // whatever the width of its content.
            params.width = 0;
            grid.addView(item, params);
        }
        return rootView;
    }
}
