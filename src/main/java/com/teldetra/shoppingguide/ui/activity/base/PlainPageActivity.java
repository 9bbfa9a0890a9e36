/*
 * Base for the simple pages. It inflates one shared layout and finds the title, content and action
 * button views. It then fills the title from the activity title and the content from
 * describeExtras. describeExtras runs inside this onCreate, before a subclass's own onCreate
 * continues, so it cannot rely on fields the subclass sets after calling super.
 */
package com.teldetra.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;

/**
 * 只显示标题和打开方传入内容的简单页面（登录、签到、消息、设置、搜索、商品详情）。
 */
public abstract class PlainPageActivity extends AppCompatActivity {

    protected TextView tvTitle;
    protected TextView tvContent;
    protected Button btnAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        tvTitle = (TextView) findViewById(R.id.tv_plain_title);
        tvContent = (TextView) findViewById(R.id.tv_plain_content);
        btnAction = (Button) findViewById(R.id.btn_plain_action);
        tvTitle.setText(getTitle());
        tvContent.setText(describeExtras());
    }

    // 打开方传入的内容
    protected String describeExtras() {
        // An empty string keeps the content blank for pages that receive nothing.
        return "";
    }
}
