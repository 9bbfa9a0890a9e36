package com.teldetra.shoppingguide.util.net;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system wireless settings screen. FLAG_ACTIVITY_NEW_TASK lets any Context start it,
 * including non-activity contexts.
 */
public class NetworkSettings {

    // 打开系统网络设置
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
