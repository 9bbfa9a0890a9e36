/*
 * Starts SearchActivity with the keyword, source and referrer extras that SearchActivity reads.
 * The keyword comes from the hot word's name, for the search box's default.
 */
package com.teldetra.shoppingguide.util.navigate;

import android.content.Context;
import android.content.Intent;

import com.teldetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.teldetra.shoppingguide.page.search.SearchActivity;

public class SearchNavigator {

    // 打开搜索页，热词为搜索框默认词
    public static void startSearch(Context context, String from, String refer, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        // A null hot word puts a null keyword, which SearchActivity then prints as "null".
        intent.putExtra(SearchActivity.EXTRA_KEYWORD, hotWord == null ? null : hotWord.getName());
        intent.putExtra(SearchActivity.EXTRA_FROM, from);
        intent.putExtra(SearchActivity.EXTRA_REFER, refer);
        // The passed context must be able to start activities without FLAG_ACTIVITY_NEW_TASK,
        // which is not set here.
        context.startActivity(intent);
    }
}
