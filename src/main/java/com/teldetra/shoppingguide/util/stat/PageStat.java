/*
 * Writes page views and jumps to the app log through LogUtil, prefixed by event kind. The context
 * parameter is not read.
 */
package com.teldetra.shoppingguide.util.stat;

import android.content.Context;

import com.teldetra.shoppingguide.util.log.LogUtil;

/**
 * 页面统计：统计服务不在本项目内，事件写入日志。
 */
public class PageStat {

    public static void recordPage(Context context, String pageName) {
        LogUtil.info("stat-page:" + pageName);
    }

    public static void recordJump(Context context, String index, String refer, String name, String id) {
        // Fields are joined with "|", for example "stat-jump:1|home|shoes|42". A null field prints
        // as "null".
        LogUtil.info("stat-jump:" + index + "|" + refer + "|" + name + "|" + id);
    }
}
