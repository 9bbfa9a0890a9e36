/*
 * Shows the plain page with its action button made visible. A tap stores a fixed token through
 * LoginUtil and closes the page. Afterwards LoginUtil.isLogin returns true, because any stored
 * non-null token counts as logged in.
 */
package com.teldetra.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;

import com.teldetra.shoppingguide.ui.activity.base.PlainPageActivity;
import com.teldetra.shoppingguide.util.common.LoginUtil;

/**
 * 登录页：登录服务不在本项目内，按钮保存一个替身用户后关闭。
 */
public class UserLoginActivity extends PlainPageActivity {

    /**
     * The token written on tap.
     */
    public static final String STAND_IN_TOKEN = "stand-in-token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PlainPageActivity leaves the button as the layout defines it, so it is shown here.
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs before finish. SharedPreferences.apply updates the in-memory value at
                // once, so the page that opens next already sees the token.
                LoginUtil.saveToken(UserLoginActivity.this, STAND_IN_TOKEN);
                finish();
            }
        });
    }
}
