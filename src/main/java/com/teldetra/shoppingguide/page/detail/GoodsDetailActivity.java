/*
 * Shows the goods detail page, whose text is built from the IntentGoodsDetailBean passed in the
 * launching intent.
 */
package com.teldetra.shoppingguide.page.detail;

import com.teldetra.shoppingguide.model.IntentGoodsDetailBean;
import com.teldetra.shoppingguide.ui.activity.base.PlainPageActivity;

public class GoodsDetailActivity extends PlainPageActivity {

    public static final String EXTRA_GOODS = "intent_goods_detail";

    @Override
    protected String describeExtras() {
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        // With no extra the text is empty; otherwise it is three lines: id, name and source type.
        return bean == null ? "" : "商品ID：" + bean.getId() + "\n" + bean.getGoodsName() + "\n来源：" + bean.getFromType();
    }
}
