package com.teldetra.shoppingguide.page.personal.setting;

import com.teldetra.shoppingguide.ui.activity.base.PlainPageActivity;

/**
 * Plain page that shows only its activity title and empty content.
 */
public class UserSettingNewActivity extends PlainPageActivity {
}
