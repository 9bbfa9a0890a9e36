package com.teldetra.shoppingguide.page.personal.msg;

import com.dtk.lib_base.entity.IntentDataBean;
import com.teldetra.shoppingguide.ui.activity.base.PlainPageActivity;

/**
 * Plain page whose content is the event route of the IntentDataBean passed as the "intentBean"
 * extra. Without that extra the content is empty.
 */
public class MessageActivity extends PlainPageActivity {

    @Override
    protected String describeExtras() {
        IntentDataBean bean = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        return bean == null ? "" : bean.getEventRoute();
    }
}
