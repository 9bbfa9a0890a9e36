/*
 * Shows one goods module in a list row: a gradient-painted title above a horizontal RecyclerView
 * of goods whose item clicks open a goods detail page. bindData stores the module bean and its
 * goods list; bindTitle then reads the title from the stored bean, and setupRecycler builds or
 * refreshes the inner list from the stored goods list, so both must run after those fields are
 * set. The adapter, item decoration and touch listener are kept across rebinds of a recycled
 * holder, while a new layout manager is installed each time the list is non-empty.
 */
package com.teldetra.shoppingguide.page.list.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app529232.R;
import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.model.NormGoodsBean;
import com.teldetra.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.teldetra.shoppingguide.page.list.adapter.RecAPISubListHotNewAdapter;
import com.teldetra.shoppingguide.util.log.LogUtil;
import com.teldetra.shoppingguide.util.navigation.GoodsDetailRouter;
import com.teldetra.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

public final class ModuleSubHotVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    /**
     * Created on the first bind with a non-empty list and reused afterwards, so later binds only
     * hand new data to it through updateData.
     */
    private RecAPISubListHotNewAdapter adapter;
    private LinearLayoutManager layoutManager;
    // modle-item
    private NineNewListDataBean listBean;
    private String title;
    @Bind(R.id.linear_recycler_module_title_base)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.tv_recycler_module_title)
    TextView tv_recycler_module_title;
    @Bind(R.id.item_recycler_nine_new_module_recycler)
    RecyclerView mRecyclerViewHot;
    // 商品列表数据
    private List<NormGoodsBean> goodsList;
    private Context context;
    private Activity activity;
    // 间距
    private SpaceItemDecoration itemDecoration;
    
    public ModuleSubHotVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        // Built once per holder so setupRecycler can remove this same instance before adding it
        // again.
        itemDecoration = new SpaceItemDecoration(context, 10010, 7);
    }
    
    // 标题
    private void bindTitle() {
        // Also kept in the title field, which the layout callback reads when it sets the text
        // again.
        title = listBean.getTitle();
        tv_recycler_module_title.setText(title);
        tv_recycler_module_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Runs once per bindTitle: removing itself keeps later layout passes from
                // rebuilding the shader.
                tv_recycler_module_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = tv_recycler_module_title.getWidth();
                tv_recycler_module_title.getHeight();
                LogUtil.debug("RecNineNewNavigationAdapter---tvTitle-width-->" + width);
                if (!TextUtils.isEmpty("#873CFE")) {
                    int mColorStart = Color.parseColor("#873CFE");
                    
                    if (!TextUtils.isEmpty("#FD295E")) {
                        int mColorEnd = Color.parseColor("#FD295E");
                        // Spans the measured width horizontally; REPEAT tiles it beyond that
                        // width.
                        LinearGradient mLg = new LinearGradient(0, 0, width, 0, mColorStart, mColorEnd, Shader.TileMode.REPEAT);
                        tv_recycler_module_title.getPaint().setShader(mLg);
                        tv_recycler_module_title.setText(title);
                    } else {
                        tv_recycler_module_title.setTextColor(mColorStart);
                    }
                }
            }
        });
    }
    
    // 列表
    private void setupRecycler() {
        // item_recycler_nine_new_module_recycler
        if (goodsList.size() > 0) {
            // Reached only with a non-empty list. An empty one only empties a reused adapter (below),
            // and a null list throws in the size check.
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerViewHot.setLayoutManager(layoutManager);
            // Removing before adding keeps exactly one copy of this decoration on a recycled
            // holder; RecyclerView would otherwise stack another copy, and its spacing, on every
            // bind.
            mRecyclerViewHot.removeItemDecoration(itemDecoration);
            mRecyclerViewHot.addItemDecoration(itemDecoration);
            if (adapter != null) {
                adapter.updateData(goodsList);
            } else {
                adapter = new RecAPISubListHotNewAdapter(activity, goodsList);
                adapter.setOnItemClickListener(new RecAPISubListHotNewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                        // The item is looked up when the click happens, through the adapter this
                        // holder keeps, rather than being captured at bind time.
                        intentBean.setId(adapter.getItem(position).getId());
                        intentBean.setFromType(20011);
                        intentBean.setGoodsName(adapter.getItem(position).getTitle());
                        GoodsDetailRouter.openGoodsDetail(activity, intentBean);
                    }
                });
                mRecyclerViewHot.setAdapter(adapter);
                // Attached only together with a new adapter, so the listener is added once per
                // holder; it returns false from onInterceptTouchEvent and so leaves every touch to
                // the children and to normal scrolling.
                addNoOpTouchListener();
            }
        } else if (adapter != null) {
            adapter.updateData(goodsList);
        }
    }
    
    public void addNoOpTouchListener() {
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return false;
            }
            
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
            
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                
            }
        });
    }
    
    public void bindData(NineNewListDataBean listBean) {
        this.listBean = listBean;
        goodsList = listBean.getList();
        // Turns off nested scrolling so the inner list does not pass its scrolling on to an
        // enclosing scrolling parent.
        mRecyclerViewHot.setNestedScrollingEnabled(false);
        // 设置显示数据
        bindTitle();
        setupRecycler();
    }
    
    @Override
    public void onClick(View v) {
    }
    
}
