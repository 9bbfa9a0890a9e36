package com.teldetra.shoppingguide.page.point;

import com.teldetra.shoppingguide.ui.activity.base.PlainPageActivity;

/**
 * Plain page that shows only its activity title and empty content.
 */
public class SignInActivity extends PlainPageActivity {
}
