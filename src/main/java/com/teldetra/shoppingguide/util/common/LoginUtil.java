/*
 * Reads and writes one token string in the app's private "user_login" preferences. isLogin depends
 * only on whether the token exists.
 */
package com.teldetra.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录状态：保存在 SharedPreferences 中的用户 token。
 */
public class LoginUtil {

    private static final String PREFS = "user_login";
    private static final String KEY_TOKEN = "token";

    public static boolean isLogin(Context context) {
        // Any stored string counts as logged in, even an empty one. Only a missing key counts as
        // logged out.
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so every caller reads the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
