/*
 * Grid adapter that shows each module item's icon and name. It reuses convertView when the grid
 * supplies one and inflates a new item view otherwise.
 */
package com.teldetra.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.teldetra.shoppingguide.page.index.personal.bean.PersonalModulesBean;

import java.util.List;

/**
 * 个人中心模块的 Grid：图标和名称
 */
public class PersonalModuleGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<PersonalModulesBean.ModuleItem> items;

    public PersonalModuleGridAdapter(Context context, List<PersonalModulesBean.ModuleItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PersonalModulesBean.ModuleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the grid supplies its own layout params.
            convertView = View.inflate(context, R.layout.item_grid_personal_module, null);
        }
        // Views are looked up with findViewById on every call, because no holder is cached on the
        // view.
        PersonalModulesBean.ModuleItem item = items.get(position);
        ((SuperDraweeView) convertView.findViewById(R.id.img_module_icon)).setImageURI(item.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_module_name)).setText(item.getName());
        return convertView;
    }
}
