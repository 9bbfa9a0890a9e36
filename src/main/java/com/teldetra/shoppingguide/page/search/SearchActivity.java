package com.teldetra.shoppingguide.page.search;

import com.teldetra.shoppingguide.ui.activity.base.PlainPageActivity;

/**
 * Plain page whose content is a search label followed by the keyword, source and referrer extras,
 * one per line. SearchNavigator fills these keys. A missing extra prints as "null" through string
 * concatenation.
 */
public class SearchActivity extends PlainPageActivity {

    public static final String EXTRA_KEYWORD = "intent_search_keyword";
    public static final String EXTRA_FROM = "intent_search_from";
    public static final String EXTRA_REFER = "intent_search_refer";

    @Override
    protected String describeExtras() {
        return "搜索：" + getIntent().getStringExtra(EXTRA_KEYWORD) + "\n" + getIntent().getStringExtra(EXTRA_FROM)
                + "\n" + getIntent().getStringExtra(EXTRA_REFER);
    }
}
