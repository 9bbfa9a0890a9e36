/*
 * Base activity that runs a fixed setup order in onCreate. It sets the layout from getLayoutResId,
 * binds ButterKnife fields, keeps the launching intent, then calls initPageTag, initPresenter,
 * initView and loadData in that order. onDestroy unbinds the fields.
 */
package com.teldetra.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding has to follow setContentView so the views exist. It has to come before initView
        // so injected fields are already set there.
        ButterKnife.bind(this);
        // Kept in a field so that subclass hooks called after this line can read it.
        intent = getIntent();
        initPageTag();
        initPresenter();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    protected void initPageTag() {
    }

    public abstract int getLayoutResId();

    public abstract void initView(Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void loadData() {
    }

    @Override
    public void onClick(View view) {
    }
}
